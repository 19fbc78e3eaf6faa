/*
 * Loads the picture named by the "uri" extra through Picasso, builds a PixelGameTool sized to the
 * screen width, and shows the board above a scrolling row of numbered colour buttons. Each release
 * on the board tries to color one square with the selected colour, and accepted squares are
 * recorded in order. When the last square is colored, finishGame writes the bitmap as a PNG, hands
 * the game, the tap order and the file name to SandBoxDemoApplication's static fields, opens the
 * replay screen and closes this one. pixelGameTool is null until the load finishes, so drawing and
 * touches do nothing before then.
 */
package com.mivezo.colornumber.pixel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mivezo.colornumber.SandBoxDemoApplication;
import com.mivezo.colornumber.activity.FullScreenActivity;
import com.mivezo.colornumber.activity.PlayVideoActivity;
import com.mivezo.colornumber.bean.ColorBean;
import com.mivezo.colornumber.constants.FilePathConstants;
import com.mivezo.colornumber.tools.PixelGameTool;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Colors the picture at the "uri" extra (an asset, a server image, an imported image or a saved
 * work) square by square. Finished, it saves the picture as "<name>finish.png" in the works
 * folder and opens its replay.
 */
public class ColoringActivity extends FullScreenActivity {

    PixelGameTool pixelGameTool;
    /**
     * Row-major indices of the accepted squares, in tap order, as PixelGameTool.click returns
     * them. The list is handed on for the replay.
     */
    ArrayList<Integer> clickSquareList = new ArrayList<>();
    /**
     * Set by a palette button's click. startGame clicks the first button, so a colour is selected
     * as soon as the game starts.
     */
    ColorBean selected;
    /**
     * The picture's base name with the finish suffix removed, so coloring a saved work again
     * writes over the same file.
     */
    String name;
    View board;
    LinearLayout palette;
    /**
     * Picasso holds its targets weakly, so this field keeps the load alive.
     */
    final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            startGame(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failed load closes the screen, since there is nothing to color.
            finish();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public static void start(Context context, String uri) {
        context.startActivity(new Intent(context, ColoringActivity.class).putExtra("uri", uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        // The board draws nothing until startGame has built the game.
        board = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (pixelGameTool != null) {
                    pixelGameTool.draw(canvas);
                }
            }
        };
        board.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only releases count, and only once the game exists. A result of -1 from click
                // means a wrong colour, a point outside the grid or a square already colored, and
                // nothing changes.
                if (event.getAction() == MotionEvent.ACTION_UP && pixelGameTool != null) {
                    int index = pixelGameTool.click(event.getX(), event.getY(), selected);
                    if (index != -1) {
                        clickSquareList.add(index);
                        board.invalidate();
                        // Checked after each accepted square, so finishGame runs on the tap that
                        // colors the last square. After that, every further tap returns -1.
                        if (pixelGameTool.isFinish()) {
                            finishGame();
                        }
                    }
                }
                return true;
            }
        });
        palette = new LinearLayout(this);
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(palette);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Zero height with weight 1 lets the board take all the height left above the palette.
        root.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(scroll);
        setContentView(root);
        String uri = getIntent().getStringExtra("uri");
        // Removes every occurrence of finish and .png from the last path segment. A URI ending in
        // catfinish.png or in cat.png both give cat, so the saved file is catfinish.png either
        // way.
        name = Uri.parse(uri).getLastPathSegment().replace("finish", "").replace(".png", "");
        // The load runs asynchronously, and the target then calls startGame or finish.
        Picasso.with(this).load(uri).into(target);
    }

    /**
     * One numbered button per colour; the selected one is drawn opaque, the others faded.
     */
    void startGame(Bitmap bitmap) {
        // The square size is the screen width divided by the grid's column count: 1080 px over 48
        // columns gives 22.5 px squares.
        pixelGameTool = new PixelGameTool(bitmap, getResources().getDisplayMetrics().widthPixels);
        for (final ColorBean bean : pixelGameTool.getColorBeanArrayList()) {
            Button button = new Button(this);
            button.setText("" + bean.getNumber());
            button.setBackgroundColor(bean.getColor());
            // Weighted brightness, scaled by 1000. Pure yellow gives 255*299 + 255*587 = 225930,
            // above 128000, so it gets black text; pure blue gives 29070 and gets white text.
            int light = Color.red(bean.getColor()) * 299 + Color.green(bean.getColor()) * 587 + Color.blue(bean.getColor()) * 114;
            button.setTextColor(light > 128000 ? Color.BLACK : Color.WHITE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected = bean;
                    // Fades every button except the clicked one, so exactly one stands at full
                    // opacity.
                    for (int i = 0; i < palette.getChildCount(); i++) {
                        palette.getChildAt(i).setAlpha(palette.getChildAt(i) == view ? 1f : 0.4f);
                    }
                }
            });
            palette.addView(button);
        }
        // Selects colour 1 at start. The palette is never empty, because a bitmap has at least one
        // pixel.
        palette.getChildAt(0).performClick();
        board.invalidate();
    }

    void finishGame() {
        String fileName = name + "finish.png";
        // getExternalFilesDir creates the works folder if it is missing, and FileOutputStream
        // replaces any file with the same name.
        File file = new File(getExternalFilesDir(FilePathConstants.WORK_SAVE_PATH), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value. The saved image is the game's bitmap at grid size,
            // one pixel per square, and it is quantised when the source was scaled.
            pixelGameTool.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The replay screen reads these statics after this activity has finished, so they must be
        // set before startActivity.
        SandBoxDemoApplication.pixelGameTool = pixelGameTool;
        SandBoxDemoApplication.clickSquareList = clickSquareList;
        SandBoxDemoApplication.bitmapContentUrl = fileName;
        // Finishing afterwards removes the coloring screen, so Back from the replay does not
        // return to it.
        startActivity(new Intent(this, PlayVideoActivity.class));
        finish();
    }
}
