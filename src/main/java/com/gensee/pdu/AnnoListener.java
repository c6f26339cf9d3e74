/*
 * Callbacks from annotation handling to its host: checks on whether erasing and selecting are
 * allowed, action submission, and notices of changes and timestamps.
 */
package com.gensee.pdu;

public interface AnnoListener {
    public boolean isErasable(Anno anno);

    public boolean isSelectable(Anno anno, boolean isDragMode);

    public boolean submitAction(Anno anno, Runnable runnable);

    public void onAnnoChanged(int docType, int action, Anno anno);

    public void onTimestamp(int docType, int viewerId, long timestamp);
}
