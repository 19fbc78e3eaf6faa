/*
 * Paints a white circle that grows from a given screen point until it covers the view, then fills
 * the view solid. startFromLocation turns the screen point into view coordinates, sets state 1 and
 * runs a 400 ms animator whose updates set the radius and redraw. When the animator ends it calls
 * setToFinishedFrame, which sets state 2. Every state change is passed to the listener, and in
 * state 0 onDraw paints nothing.
 */
package com.mivezo.colornumber.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background that grows as a circle from a point until it fills the view. States: 0 not
 * started, 1 growing, 2 finished.
 */
public class RevealBackgroundView extends View {

    /**
     * Called synchronously from setState, with 1 when the circle starts growing and 2 when the
     * view is filled.
     */
    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private final Paint paint = new Paint();
    private OnStateChangeListener listener;
    private int state;
    private float radius;
    private int x;
    private int y;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * location is the point on screen that the circle grows from.
     */
    public void startFromLocation(int[] location) {
        int[] own = new int[2];
        getLocationOnScreen(own);
        // Subtracts the view's own screen position: a tap at (100, 200) on a view whose top-left
        // corner is at (0, 50) gives a center of (100, 150).
        x = location[0] - own[0];
        y = location[1] - own[1];
        setState(1);
        // The end radius is twice the diagonal, so the circle covers the view from any center,
        // even one outside it; a 300 by 400 view has diagonal 500, so the radius ends at 1000.
        // Before layout the width and height are 0, so the circle never grows.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()) * 2);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // setToFinishedFrame is public, so a caller can also jump straight to the filled
                // state without animating.
                setToFinishedFrame();
            }
        });
        animator.start();
    }

    public void setToFinishedFrame() {
        setState(2);
        invalidate();
    }

    /**
     * The listener is told on every call, even when the state does not change.
     */
    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChange(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 2) {
            canvas.drawColor(paint.getColor());
        } else if (state == 1) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
