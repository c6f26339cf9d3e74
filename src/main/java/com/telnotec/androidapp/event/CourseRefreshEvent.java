package com.telnotec.androidapp.event;

/**
 * 课程刷新通知 (登录、退出后重建课程页). Carries no data.
 */
public class CourseRefreshEvent {
}
