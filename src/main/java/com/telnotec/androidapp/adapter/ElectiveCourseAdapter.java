/*
 * Pager with one CourseFragment per tag from setTags, titled by the tag name. Tag ids serve both
 * as item ids and as the fragment argument. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager look up all of its pages again, and a fragment already made
 * for a tag id is reused by that id.
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.fragment.electivecourse.CourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的选课适配器
 */
public class ElectiveCourseAdapter extends FragmentPagerAdapter {

    private final static String TAG = ElectiveCourseAdapter.class.getSimpleName();

    private Bundle arguments;
    private List<PkTagBean.InfoBean> tags = new ArrayList<>();

    public ElectiveCourseAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list; the pager sees the new tags only after notifyDataSetChanged.
     */
    public void setTags(List<PkTagBean.InfoBean> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Each page gets a new fragment carrying its tag id under "elective_tag".
        // FragmentPagerAdapter calls this only when no fragment exists yet for that item id.
        arguments = new Bundle();
        arguments.putInt("elective_tag", tags.get(position).getTagId());

        Fragment courseFragment = CourseFragment.newInstance();
        courseFragment.setArguments(arguments);
        return courseFragment;
    }

    @Override
    public long getItemId(int position) {
        // The tag id is the item id, so a page keeps the same fragment when tags are reordered.
        return tags.get(position).getTagId();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed so that tag lists of a different length or order are
        // rebuilt.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).getTagName();
    }
}
