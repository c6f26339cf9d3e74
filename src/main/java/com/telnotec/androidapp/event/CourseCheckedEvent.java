/*
 * Immutable event for one course being ticked or unticked in the interest list: the course id, its
 * name, and checked true for ticked or false for unticked. All three values are set in the
 * constructor and only read back.
 */
package com.telnotec.androidapp.event;

/**
 * 感兴趣课程勾选/取消事件.
 */
public class CourseCheckedEvent {
    private int courseId;
    private String courseName;
    private boolean checked;

    public CourseCheckedEvent(int courseId, String courseName, boolean checked) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.checked = checked;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public boolean isChecked() {
        return checked;
    }
}
