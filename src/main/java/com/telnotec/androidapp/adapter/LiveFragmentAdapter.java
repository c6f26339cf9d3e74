/*
 * Supplies the two pages of the 直播 tab to a ViewPager. The titles array is the single source for
 * both the page count and the tab labels, and getItem builds a new fragment for a position only
 * when the pager asks for one.
 */
package com.telnotec.androidapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.liveFragments.MyClassFragment;
import com.telnotec.androidapp.fragment.liveFragments.OpenClassFragment;

/**
 * 首页“直播”tab 的两页：我的课程（MyClassFragment）和公开课（OpenClassFragment）。
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 顺序与 getItem 的 switch 一致。
     */
    private final String[] titles = {"我的课程", "公开课"};

    /**
     * 两页都靠 setUserVisibleHint 在可见时刷新，所以用会调用它的默认行为。
     */
    public LiveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 is checked, so any other index falls through to OpenClassFragment. A
        // third title would therefore need its own case here.
        if (position == 0) {
            return MyClassFragment.newInstance();
        }
        return OpenClassFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position outside 0..1 throws ArrayIndexOutOfBoundsException, because the index goes
        // straight into the array.
        return titles[position];
    }
}
