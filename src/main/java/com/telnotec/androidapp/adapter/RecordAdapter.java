/*
 * Supplies two pages, one per title, each a new RecordFragment whose arguments hold the page index
 * as study_record_type and the subject id as SubjectID.
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.RecordFragment;

public class RecordAdapter extends FragmentPagerAdapter {
    private static final String TAG = "RecordAdapter";
    private String[] titles = {"真题", "练习"};
    private RecordFragment currentFragment;
    private Bundle arguments;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int subjectId;

    public RecordAdapter(FragmentManager fm) {
        super(fm);
    }
    public RecordAdapter(FragmentManager fm,int mSubjectID) {
        super(fm);
        this.subjectId = mSubjectID;
    }
    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle and fragment are built on each call; currentFragment and arguments end up
        // holding only the most recently created page.
        arguments = new Bundle();
        arguments.putInt("study_record_type",position);
        arguments.putInt("SubjectID",subjectId);
        currentFragment = RecordFragment.newInstance();
        currentFragment.setArguments(arguments);
        return currentFragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
