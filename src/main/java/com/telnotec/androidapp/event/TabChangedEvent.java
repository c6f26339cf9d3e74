package com.telnotec.androidapp.event;

/**
 * 选中的分类标签已变化: the index of the tab now selected.
 */
public class TabChangedEvent {
    private int position;

    public TabChangedEvent(int position) {
        this.position = position;
    }
}
