/*
 * Immutable event carrying the chosen directory's id and name. Both are set once in the
 * constructor and only read through the two getters.
 */
package com.telnotec.androidapp.event;

/**
 * 选择了感兴趣的考试分类: the directory the user picked.
 */
public class LikeClassEvent {
    private int directoryId;
    private String directoryName;

    public LikeClassEvent(int directoryId, String directoryName) {
        this.directoryId = directoryId;
        this.directoryName = directoryName;
    }

    public int getDirectoryId() {
        return directoryId;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
