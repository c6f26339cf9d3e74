/*
 * Hosts the elective-course screen by placing a new CourseFragment in the fl_content container
 * when the activity is created.
 */
package com.telnotec.androidapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.fragment.electivecourse.CourseFragment;

/**
 * 选修课
 */
public class ElectiveCourseActivity extends BaseActivity {
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elective_course);
        
        // replace runs on every onCreate, including after recreation, so any fragment already in
        // fl_content is swapped for a fresh one.
        CourseFragment fragment = CourseFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit();
    }
}
