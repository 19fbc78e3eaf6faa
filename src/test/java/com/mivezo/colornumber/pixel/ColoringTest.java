/*
 * Drives ColoringActivity as a player would. open starts it on an image URI and waits until the
 * grid is built. tap turns a square index into a touch at that square's center. colorAll picks
 * each square's number in the palette before tapping the square. The tests cover a full coloring
 * that ends in the replay, the import quota, the reduction of a photo to a small grid, and
 * reopening finished works.
 */
package com.mivezo.colornumber.pixel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.activity.AppHost;
import com.mivezo.colornumber.activity.PlayVideoActivity;
import com.mivezo.colornumber.bean.ColorBean;
import com.mivezo.colornumber.tools.PixelGameTool;

import org.junit.Test;

import java.io.File;
import java.util.Map;

public class ColoringTest extends AppHost {

    public static ColoringActivity open(String uri) throws Exception {
        final ColoringActivity coloring = start(ColoringActivity.class, new Intent().putExtra("uri", uri));
        // pixelGameTool appears only after the image has loaded, so waitFor keeps turning the
        // looper until it exists.
        waitFor(() -> coloring.pixelGameTool != null);
        return coloring;
    }

    static void tap(ColoringActivity coloring, int square) {
        PixelGameTool tool = coloring.pixelGameTool;
        // Touches the square's center: with width 10 and square size 20, square 44 is column 4,
        // row 4, touched at (90, 90).
        float x = (square % tool.getWidth() + 0.5f) * tool.getSquareSize();
        float y = (square / tool.getWidth() + 0.5f) * tool.getSquareSize();
        coloring.board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Colors every square with the right number, as a player would.
     */
    public static void colorAll(ColoringActivity coloring) {
        for (Map.Entry<Integer, ColorBean> square : coloring.pixelGameTool.getmColorBeanHashMap().entrySet()) {
            // Palette children are in number order from 1, so number n is child n - 1. The map's
            // iteration order does not matter, because each square's own number is picked just
            // before its tap.
            coloring.palette.getChildAt(square.getValue().getNumber() - 1).performClick();
            tap(coloring, square.getKey());
        }
    }

    @Test
    public void colorAPictureToTheEnd() throws Exception {
        ColoringActivity coloring = open("file:///android_asset/heart.png");
        // The heart has two palette numbers, and a tap with no number picked records nothing.
        assertEquals(2, coloring.palette.getChildCount());
        tap(coloring, 44);
        assertTrue("a wrong number colors nothing", coloring.clickSquareList.isEmpty());
        // Picking number 2 (child 1) makes square 44 the first recorded click.
        coloring.palette.getChildAt(1).performClick();
        tap(coloring, 44);
        assertEquals(44, (int) coloring.clickSquareList.get(0));
        // Coloring the rest finishes the picture. The replay starts, SandBoxDemoApplication keeps
        // the finished name and all 100 clicks, and the finished image is saved under works.
        colorAll(coloring);
        assertEquals(PlayVideoActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals("heartfinish.png", SandBoxDemoApplication.bitmapContentUrl);
        assertEquals(100, SandBoxDemoApplication.clickSquareList.size());
        assertTrue(new File(coloring.getExternalFilesDir("works"), "heartfinish.png").isFile());
    }

    @Test
    public void importUsesTheDailyQuota() throws Exception {
        // With one import left, the picker asks for content and passes the picked URI on to
        // coloring while the quota drops to 0. A second start with no quota finishes without
        // asking.
        spf.setNumImport(1);
        Activity picker = start(ImportImageActivity.class, null);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals(0, spf.getNumImport());
        assertEquals("content://media/7", lastStarted().getStringExtra("uri"));
        picker = start(ImportImageActivity.class, null);
        assertNull(shadowOf(picker).getNextStartedActivityForResult());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void importedPhotoBecomesSmallGridWithShortPalette() {
        // A 200 by 100 gradient at size 480 becomes a grid 48 squares wide and, keeping the aspect
        // ratio, 24 high: 1152 squares with at most 27 palette colors.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 * 100; i++) {
            photo.setPixel(i % 200, i / 200, Color.rgb(i % 200, i / 100, i % 256));
        }
        PixelGameTool tool = new PixelGameTool(photo, 480);
        assertEquals(48, tool.getWidth());
        assertEquals(48 * 24, tool.getmColorBeanHashMap().size());
        assertTrue(tool.getColorBeanArrayList().size() <= 27);
    }

    @Test
    public void myWorkReopensFinishedPictures() throws Exception {
        // Coloring the server's cat saves catfinish.png under works. My Work lists it first, and
        // reopening that file gives a grid 12 wide again.
        colorAll(open(SandBoxDemoApplication.pixelUrl + "files/cat.png"));
        MyWorkActivity works = start(MyWorkActivity.class, null);
        tapItem(works.recyclerView, 0);
        String uri = lastStarted().getStringExtra("uri");
        assertTrue(uri, uri.endsWith("/works/catfinish.png"));
        assertEquals(12, open(uri).pixelGameTool.getWidth());
    }
}
