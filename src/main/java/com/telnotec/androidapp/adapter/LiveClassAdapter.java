/*
 * Provides two pages, live and playback, for one class id. Page count and titles both come from
 * the titles array.
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.MyClassLivingFragment;
import com.telnotec.androidapp.fragment.MyClassPlayBackFragment;

public class LiveClassAdapter extends FragmentPagerAdapter {

    private MyClassLivingFragment livingFragment;
    private MyClassPlayBackFragment playBackFragment;
    private String[] titles = {"直播", "回放"};
    private String classId;
    private Bundle args;

    public LiveClassAdapter(FragmentManager fm, String classId) {
        super(fm);
        this.classId = classId;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        args = new Bundle();
        args.putString("classID", classId);

        // Each fragment is created once and cached in its field. The classID arguments are set
        // only at creation, although args is rebuilt on every call.
        switch (position) {
            case 0:
                if (livingFragment == null) {
                    livingFragment = MyClassLivingFragment.newInstance();
                    livingFragment.setArguments(args);
                }
                return livingFragment;
            case 1:
                if (playBackFragment == null) {
                    playBackFragment = MyClassPlayBackFragment.newInstance();
                    playBackFragment.setArguments(args);
                }
                return playBackFragment;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, the indexes of titles.
        return titles[position];
    }
}
