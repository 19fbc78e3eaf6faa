/*
 * Immutable pair of a palette colour and its one-based number, which PixelGameTool assigns in
 * order of first appearance.
 */
package com.mivezo.colornumber.bean;

/**
 * One colour of a picture's palette and the number its squares show.
 */
public class ColorBean {
    private final int color;
    private final int number;

    public ColorBean(int color, int number) {
        this.color = color;
        this.number = number;
    }

    public int getColor() { return color; }
    public int getNumber() { return number; }
}
