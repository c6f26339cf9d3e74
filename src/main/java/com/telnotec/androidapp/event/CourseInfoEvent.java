package com.telnotec.androidapp.event;

/**
 * 选中课程事件: the id and name of the course now selected.
 */
public class CourseInfoEvent {
    private int courseId;
    private String courseName;

    public CourseInfoEvent(int courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }
}
