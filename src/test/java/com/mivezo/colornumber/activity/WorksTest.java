/*
 * Tests the screens that list and show works: the bundled offline pages, the server's online
 * categories, the replay with save and share, the image book with its reveal and refresh, and the
 * user screen. Most tests chain activities, starting each one from the intent the previous one
 * sent, which lastStarted returns. openBook is shared by the image book tests.
 */
package com.mivezo.colornumber.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.constants.FilePathConstants;
import com.mivezo.colornumber.pixel.ColoringTest;
import com.mivezo.colornumber.pixel.UserActivity;
import com.mivezo.colornumber.bean.ColorBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import pixel.art.no.draw.color.by.number.sandbox.coloring.R;

public class WorksTest extends AppHost {

    @Test
    public void offlinePageOfBundledWorks() throws Exception {
        ListActivity pages = start(SelectCategoryActivity.class, null);
        // There are two pages of bundled works: the first holds 50 and the second 13, and the
        // second page's first item opens sea.png from the assets.
        assertEquals(2, pages.getListAdapter().getCount());
        shadowOf(pages.getListView()).performItemClick(0);
        assertEquals(50, start(OfflineActivity.class, lastStarted()).recyclerView.getAdapter().getItemCount());
        shadowOf(pages.getListView()).performItemClick(1);
        OfflineActivity offline = start(OfflineActivity.class, lastStarted());
        assertEquals(13, offline.recyclerView.getAdapter().getItemCount());
        tapItem(offline.recyclerView, 0);
        assertEquals("file:///android_asset/sea.png", lastStarted().getStringExtra("uri"));
    }

    @Test
    public void onlineWorksOfACategory() throws Exception {
        launch();
        ListActivity categories = start(SelectCategoryOnlineActivity.class, null);
        // Item 1 is the Food category. The server returns three works for it, and tapping the
        // second opens its image through the pixel URL.
        shadowOf(categories.getListView()).performItemClick(1);
        final OnlineActivity online = start(OnlineActivity.class, lastStarted());
        waitFor(() -> online.onlineAdapter != null);
        assertEquals("Food", online.tag);
        assertEquals(3, online.data.size());
        assertEquals("1ddda1logo.png", online.data.get(2).getImage());
        tapItem(online.recyclerView, 1);
        assertEquals(SandBoxDemoApplication.pixelUrl + "files/pear.png", lastStarted().getStringExtra("uri"));
        // Item 3 lists the same image file name as Food, this time at index 1.
        shadowOf(categories.getListView()).performItemClick(3);
        final OnlineActivity flowers = start(OnlineActivity.class, lastStarted());
        waitFor(() -> flowers.onlineAdapter != null);
        assertEquals("1ddda1logo.png", flowers.data.get(1).getImage());
        // Going back from an online list shows the ad toast.
        online.onBackPressed();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replayInClickOrderThenSaveAndShare() throws Exception {
        // Coloring the tree fully leaves the click order and colors in shared application state.
        // PlayVideoActivity is started with no intent, so it must read them from there.
        ColoringTest.colorAll(ColoringTest.open("file:///android_asset/tree.png"));
        PlayVideoActivity replay = start(PlayVideoActivity.class, null);
        HashMap<Integer, ColorBean> colors = replay.pixelGameTool.getmColorBeanHashMap();
        int step = 0;
        // Skips leading clicks whose color is white, since those leave the white frame unchanged;
        // step ends on the first click that shows.
        while (colors.get(replay.clickSquareList.get(step)).getColor() == Color.WHITE) {
            step++;
        }
        int square = replay.clickSquareList.get(step);
        int size = (int) replay.pixelGameTool.getSquareSize();
        // Sized for a grid 10 squares wide, as the index arithmetic below assumes.
        Bitmap frame = Bitmap.createBitmap(size * 10, size * 10, Bitmap.Config.ARGB_8888);
        // Draws frames step and step + 1: the square's top-left pixel must be white before its own
        // click and its color after. For square 23 with size 20 that pixel is (60, 40).
        for (int steps = step; steps <= step + 1; steps++) {
            replay.backgroundSurfaceView.drawFrame(new Canvas(frame), steps);
            int expected = steps == step ? Color.WHITE : colors.get(square).getColor();
            assertEquals(expected, frame.getPixel(square % 10 * size, square / 10 * size));
        }
        // Creates an empty file where the replay's video is saved, named from the finished image
        // plus .mp4; save then reports success, and share sends that same file.
        File video = new File(Environment.getExternalStorageDirectory() + FilePathConstants.VIDEO_SAVE_PATH, "treefinish.png.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        replay.save.performClick();
        assertEquals(replay.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        replay.share.performClick();
        // createChooser wraps the send intent in EXTRA_INTENT, so the stream is read from the
        // inner intent.
        Intent send = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The second user-work button, then a tap on the image book at (100, 200).
     */
    static NewImageActivity openBook() throws Exception {
        launch().imageBook.performClick();
        ImageBookActivity book = start(ImageBookActivity.class, lastStarted());
        ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 200, 0));
        // The touch point is passed on as reveal_start_location, and its y must still be 200.
        Intent intent = lastStarted();
        assertEquals(200, intent.getIntArrayExtra("reveal_start_location")[1]);
        final NewImageActivity grid = start(NewImageActivity.class, intent);
        waitFor(() -> grid.data != null);
        // One second of clock lets the 400 ms reveal finish before callers check the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return grid;
    }

    @Test
    public void imageBookRevealsEveryServerImageAndRefreshes() throws Exception {
        final NewImageActivity grid = openBook();
        assertEquals(View.VISIBLE, grid.rvUserProfile.getVisibility());
        // Calling onStateChange(1) directly, as the reveal view does when it starts, must hide the
        // list.
        grid.onStateChange(1);
        assertEquals("hidden until the reveal is finished", View.INVISIBLE, grid.rvUserProfile.getVisibility());
        assertEquals(6, grid.rvUserProfile.getAdapter().getItemCount());
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads it to
        // trigger a refresh the way a pull would. data is cleared first so that waitFor waits for
        // the new fetch, and the spinner must be off afterwards.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        grid.data = null;
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(grid.swipeRefreshLayout)).onRefresh();
        waitFor(() -> grid.data != null);
        assertFalse(grid.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void sharedImageShowsItsUserLikesAndTag() throws Exception {
        // The second image in the book belongs to Bob, has 7 likes and carries the dogs tag.
        tapItem(openBook().rvUserProfile, 1);
        ImageUserShow show = start(ImageUserShow.class, lastStarted());
        assertEquals("Bob", show.nameUser.getText().toString());
        assertEquals("7 likes", show.likeTotal.getText().toString());
        assertEquals("#dogs", show.txtTag.getText().toString());
    }

    @Test
    public void userIdAndNameThatCanChange() throws Exception {
        launch().imageBook.performClick();
        UserActivity user = start(UserActivity.class, null);
        // The shown id must match the stored one and be longer than 13 characters.
        assertEquals("ID: " + spf.getUserId(), ((TextView) user.findViewById(R.id.user_id)).getText().toString());
        assertTrue(spf.getUserId().length() > 13);
        EditText name = user.findViewById(R.id.user_name);
        // The name field starts as "Coloring Book", and saving writes the edited name to the
        // preferences.
        assertEquals("Coloring Book", name.getText().toString());
        name.setText("Zoe");
        user.findViewById(R.id.save_name).performClick();
        assertEquals("Zoe", spf.getUserName());
    }
}
