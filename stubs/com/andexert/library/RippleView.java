package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the RippleView library (not served here): a layout with no ripple that calls its
 * listener when tapped.
 */
public class RippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleCompleteListener(final OnRippleCompleteListener listener) {
        // Fires on tap at once; the library fires after its ripple animation.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onComplete(RippleView.this);
            }
        });
    }
}
