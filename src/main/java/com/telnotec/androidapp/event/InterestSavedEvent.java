package com.telnotec.androidapp.event;

/**
 * 感兴趣课程已保存. Carries no data.
 */
public class InterestSavedEvent {
}
