/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the view that shows the room's shared document. The stand-in room shares no document, so this is a
 * plain view that shows its background and reports single and double taps to its listener (with no
 * document, so the document argument is null).
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.pdu.AbsDoc;

public class GSDocViewGx extends View {

    public interface OnDocViewEventListener {
        boolean onDoubleClicked(AbsDoc doc);

        /** A horizontal swipe past the first or last page. */
        boolean onEndHDirection(AbsDoc doc, int direction, int distance);

        boolean onSingleClicked(AbsDoc doc);
    }

    private OnDocViewEventListener docViewListener;
    private AbsDoc doc;
    private boolean fill;
    private boolean zoomEnable = true;
    private GestureDetector gestureDetector;

    public GSDocViewGx(Context context) {
        super(context);
        init(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return docViewListener != null && docViewListener.onSingleClicked(doc);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return docViewListener != null && docViewListener.onDoubleClicked(doc);
            }
        });
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.docViewListener = listener;
    }

    /** Pages are drawn filling the whole view. */
    public void showFillView() {
        fill = true;
        invalidate();
    }

    /** Whether pinch zoom is allowed on pages. */
    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
