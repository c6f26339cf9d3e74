/*
 * AdapterViewFlipper that claims every touch event delivered to it, while still letting the base
 * class process each one.
 */
package com.telnotec.androidapp.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterViewFlipper;

import androidx.annotation.RequiresApi;

public class AdapterViewFlipper2 extends AdapterViewFlipper {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        // The base result is discarded. Returning true, ACTION_DOWN included, keeps the rest of
        // the gesture coming to this view and stops the event from being handed to the parent's
        // onTouchEvent.
        return true;
    }

    public AdapterViewFlipper2(Context context) {
        super(context);
    }

    public AdapterViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three- and four-argument constructors need API 21, the same level as the base
     * constructors they call.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdapterViewFlipper2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdapterViewFlipper2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
