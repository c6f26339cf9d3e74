/*
 * Backs a tab pager whose page count is the length of a one-entry titles array, so the pager asks
 * only for position 0. getItem creates a fragment lazily for positions 0 to 2, keeps it in a
 * field, and returns null for any other position. instantiateItem records each fragment's tag by
 * position. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged makes the pager
 * rebuild its pages.
 */
package com.telnotec.androidapp.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.ExpalinFragment;
import com.telnotec.androidapp.fragment.InterviewFragment;
import com.telnotec.androidapp.fragment.LineTestFragment;

public class TiKuTabAdapter extends FragmentPagerAdapter {


    private String[] titles = {"法考"};

    //记录每个position对应的tag
    protected SparseArray<String> tagsByPosition = new SparseArray<>();
    private FragmentManager fragmentManager;
    private LineTestFragment lineTestFragment;
    private ExpalinFragment explainFragment;
    private InterviewFragment interviewFragment;

    public TiKuTabAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;

    }

    //移除某个fragment的缓存
    public void removePageTag(int position) {
        // removeAt takes an index into the stored entries, not a key; the two match only while
        // entries exist for every position from 0 upward.
        tagsByPosition.removeAt(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    // 显示第几个界面
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Keeping the instance in a field makes repeated calls return the same fragment
                // for this position.
                if (lineTestFragment == null) {
                    lineTestFragment = LineTestFragment.newInstance();
                }
                return lineTestFragment;
            case 1:
                if (explainFragment == null) {
                    explainFragment = ExpalinFragment.newInstance();
                }

                return explainFragment;
            case 2:
                if (interviewFragment == null) {
                    interviewFragment = InterviewFragment.newInstance();
                }

                return interviewFragment;

        }

        // Positions outside 0 to 2 produce no fragment.
        return null;
    }


    // 相应的title
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    //用来记录tag
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses the fragment already in the FragmentManager under this position's
        // tag, or adds the one from getItem; the tag read next is the one it was added with.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        tagsByPosition.put(position, tag);
        return fragment;
    }

    //返回NONE的效果是每次notifyDataSetChanged都会刷新adapter
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and recreate pages on each
        // notifyDataSetChanged, which removePageTag relies on.
        return POSITION_NONE;
    }
}
