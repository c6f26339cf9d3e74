package com.telnotec.androidapp.event;

/**
 * 小题作答后的位置事件: position is the answered sub-page, count the last sub-page index, and
 * autoNext asks the receiver to move on to the next sub-page.
 */
public class AnswerPositionEvent {
    private boolean autoNext;
    private int position;
    private int count;

    public AnswerPositionEvent(boolean autoNext, int position, int count) {
        this.autoNext = autoNext;
        this.position = position;
        this.count = count;
    }

    public boolean isAutoNext() {
        return autoNext;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
