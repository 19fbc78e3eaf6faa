/*
 * Turns a bitmap into a grid of squares, one per pixel, each mapped by its row-major index to a
 * numbered palette colour. The view width passed in sets the square size that both click and draw
 * use, so both must receive coordinates in that same view. click records colored squares in a set,
 * and isFinish compares that set's size with the number of squares. draw paints colored squares in
 * their colour and blank squares grey with their number.
 */
package com.mivezo.colornumber.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mivezo.colornumber.bean.ColorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * One coloring game: a square per pixel of the picture, each with the numbered colour it must get.
 */
public class PixelGameTool {

    /**
     * A wider picture is scaled down to this many columns, with its height kept in proportion:
     * 96x64 becomes 48x32.
     */
    private static final int MAX_WIDTH = 48;
    private final Bitmap bitmap;
    private final int width;
    private final float squareSize;
    private final ArrayList<ColorBean> colorBeanArrayList = new ArrayList<>();
    private final HashMap<Integer, ColorBean> mColorBeanHashMap = new HashMap<>();
    private final HashSet<Integer> colored = new HashSet<>();

    /**
     * Numbers the colours in their order of appearance. A wider picture, such as a photo, is
     * scaled to MAX_WIDTH squares across and keeps three levels a channel: 27 colours at most.
     */
    public PixelGameTool(Bitmap source, int viewWidth) {
        boolean scaled = source.getWidth() > MAX_WIDTH;
        if (scaled) {
            // The height is rounded down but kept at least 1, so a 200x2 strip becomes 48x1
            // instead of having zero rows.
            source = Bitmap.createScaledBitmap(source, MAX_WIDTH, Math.max(1, source.getHeight() * MAX_WIDTH / source.getWidth()), true);
        }
        // A mutable ARGB_8888 copy, so setPixel can quantise it and the finished picture can be
        // saved from it.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        width = bitmap.getWidth();
        squareSize = (float) viewWidth / width;
        HashMap<Integer, ColorBean> byColor = new HashMap<>();
        // Walks the pixels in row-major order: index i is column i % width and row i / width, so
        // with width 48, index 100 is column 4, row 2.
        for (int i = 0; i < width * bitmap.getHeight(); i++) {
            int color = bitmap.getPixel(i % width, i / width);
            if (scaled) {
                // Each channel snaps to 0, 127 or 254. For example, 63 gives 127/128 = 0, so 0;
                // 100 gives 164/128 = 1, so 127; 200 gives 264/128 = 2, so 254.
                color = Color.rgb((Color.red(color) + 64) / 128 * 127, (Color.green(color) + 64) / 128 * 127, (Color.blue(color) + 64) / 128 * 127);
                bitmap.setPixel(i % width, i / width, color);
            }
            ColorBean bean = byColor.get(color);
            if (bean == null) {
                // Numbers start at 1 and follow first appearance, so the top-left pixel's colour
                // is always number 1.
                bean = new ColorBean(color, colorBeanArrayList.size() + 1);
                byColor.put(color, bean);
                colorBeanArrayList.add(bean);
            }
            // Every index gets a bean, so the map's size equals the square count that isFinish
            // compares against.
            mColorBeanHashMap.put(i, bean);
        }
    }

    /**
     * Colors the blank square under (x, y) if it has the selected colour; returns its index or -1.
     */
    public int click(float x, float y, ColorBean selected) {
        // Converts view coordinates to a square. With 22.5 px squares, a tap at (50, 30) is column
        // 2, row 1, so its index is width + 2.
        int column = (int) (x / squareSize);
        int index = (int) (y / squareSize) * width + column;
        // column >= width rejects taps to the right of the grid. A row past the bottom finds no
        // bean and fails the test, which compares instances, so selected must come from this
        // tool's own palette. colored.add runs last, so only a correct, new square is recorded.
        if (column >= width || mColorBeanHashMap.get(index) != selected || !colored.add(index)) {
            return -1;
        }
        return index;
    }

    public boolean isFinish() {
        return colored.size() == mColorBeanHashMap.size();
    }

    public void draw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        // Numbers are half a square tall: 11.25 px on 22.5 px squares.
        paint.setTextSize(squareSize / 2);
        for (Map.Entry<Integer, ColorBean> square : mColorBeanHashMap.entrySet()) {
            float x = square.getKey() % width * squareSize;
            float y = square.getKey() / width * squareSize;
            boolean done = colored.contains(square.getKey());
            paint.setColor(done ? square.getValue().getColor() : Color.LTGRAY);
            // Each square stops one pixel short on the right and at the bottom, leaving a
            // one-pixel gap that reads as the grid line.
            canvas.drawRect(x, y, x + squareSize - 1, y + squareSize - 1, paint);
            if (!done) {
                paint.setColor(Color.DKGRAY);
                // The number is centred horizontally, with its baseline at 70% of the square's
                // height.
                canvas.drawText("" + square.getValue().getNumber(), x + squareSize / 2, y + squareSize * 0.7f, paint);
            }
        }
    }

    public Bitmap getBitmap() { return bitmap; }
    public float getSquareSize() { return squareSize; }
    public int getWidth() { return width; }
    public ArrayList<ColorBean> getColorBeanArrayList() { return colorBeanArrayList; }
    public HashMap<Integer, ColorBean> getmColorBeanHashMap() { return mColorBeanHashMap; }
}
