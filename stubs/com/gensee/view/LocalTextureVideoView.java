/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the view that previews the user's own camera during a video call. The stand-in captures nothing, so
 * this is a plain view.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LocalTextureVideoView extends View {

    public LocalTextureVideoView(Context context) {
        super(context);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
