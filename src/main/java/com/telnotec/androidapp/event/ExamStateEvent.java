package com.telnotec.androidapp.event;

/**
 * 答题状态事件: advance asks the exam screen to move on to the next question.
 */
public class ExamStateEvent {
    private boolean advance;

    public ExamStateEvent(boolean advance) {
        this.advance = advance;
    }

    public boolean shouldAdvance() {
        return advance;
    }
}
