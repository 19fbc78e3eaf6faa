/*
 * Draws a replay of a colored grid. Callers set the grid width, square size, color map and click
 * order through the setters before the surface exists. surfaceCreated starts a worker thread that
 * draws frames 0 through N, where each frame repaints white and then the first `steps` clicked
 * squares. surfaceDestroyed interrupts that thread. When finish is set, the loop starts at the
 * last frame, so only the full picture appears.
 */
package com.mivezo.colornumber.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivezo.colornumber.bean.ColorBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Replays a coloring: once its surface exists, it colors the clicked squares one frame at a
 * time, in the order they were clicked. Finished, it shows the whole picture at once.
 */
public class BackgroundSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * At 50 ms a frame a replay runs 20 frames a second, so a picture with 100 clicks takes about
     * 5 seconds.
     */
    private static final long FRAME_MS = 50;
    private int squareSize;
    private int width;
    private ArrayList<ColorBean> mColorBeanArrayList;
    private HashMap<Integer, ColorBean> mColorBeanHashMap;
    /**
     * Starts empty, so a replay given no clicks draws a single white frame.
     */
    private ArrayList<Integer> clickSquareList = new ArrayList<>();
    private boolean finish;
    private boolean gif;
    private String gifFileName;
    private Thread thread;

    public BackgroundSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Draws the first steps clicks on white.
     */
    public void drawFrame(Canvas canvas, int steps) {
        // Each frame is redrawn from scratch, so its cost grows with steps: every earlier square
        // is painted again.
        Paint paint = new Paint();
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < steps; i++) {
            // Indexes are row-major. With width 10 and squareSize 20, index 23 is column 3, row 2,
            // and is drawn from (60, 40) to (80, 60).
            int index = clickSquareList.get(i);
            // Every index in the click list needs an entry in the map; otherwise get returns null
            // and this line throws.
            paint.setColor(mColorBeanHashMap.get(index).getColor());
            int x = index % width * squareSize;
            int y = index / width * squareSize;
            canvas.drawRect(x, y, x + squareSize, y + squareSize, paint);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        thread = new Thread() {
            @Override
            public void run() {
                int total = clickSquareList.size();
                // The bound is inclusive, so the last frame shows all total clicks. Starting at
                // total when finish is set draws only that last frame.
                for (int step = finish ? total : 0; step <= total && !isInterrupted(); step++) {
                    Canvas canvas = holder.lockCanvas();
                    // lockCanvas gives null when the surface is no longer valid, and the thread
                    // then stops without drawing.
                    if (canvas == null) {
                        return;
                    }
                    drawFrame(canvas, step);
                    holder.unlockCanvasAndPost(canvas);
                    try {
                        sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // thread is still null if the surface was never created.
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void setSquareSize(int squareSize) { this.squareSize = squareSize; }
    public void setWidth(int width) { this.width = width; }
    public void setmColorBeanArrayList(ArrayList<ColorBean> list) { mColorBeanArrayList = list; }
    public void setmColorBeanHashMap(HashMap<Integer, ColorBean> map) { mColorBeanHashMap = map; }
    public void setClickSquareList(ArrayList<Integer> list) { clickSquareList = list; }
    public void setFinish(boolean finish) { this.finish = finish; }
    public void setGif(boolean gif) { this.gif = gif; }
    public void setGifFileName(String gifFileName) { this.gifFileName = gifFileName; }
}
