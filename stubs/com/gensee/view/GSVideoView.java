/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the view that shows the room's video. The stand-in room sends no video, so this is a plain view that
 * keeps its render mode and shows its background.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public enum RenderMode {
        /** Stretch the frame to the view. */
        RM_FILL_XY,
        /** Fit the frame into the view, keeping its proportions. */
        RM_ADPT_XY
    }

    private RenderMode renderMode = RenderMode.RM_FILL_XY;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        invalidate();
    }

    public RenderMode getRenderMode() {
        return renderMode;
    }

    /** Drops any frame and shows the default picture, which for this plain view is its background. */
    public void renderDefault() {
        invalidate();
    }
}
