/*
 * Pages through a caller-given list of fragments with optional titles on
 * FragmentStatePagerAdapter, which saves the state of pages that leave the kept range and destroys
 * them. setFragments and setTitles swap the lists. Because getItemPosition returns POSITION_NONE,
 * the ViewPager rebuilds every page on notifyDataSetChanged, so the swapped lists take effect.
 * setPrimaryItem records the page shown, which getCurrentFragment returns.
 */
package com.telnotec.androidapp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LRTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> titles;
    private Fragment primaryFragment;

    public LRTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        // A null titles list at construction becomes an empty list, so getPageTitle returns empty
        // strings.
        if (titles != null)
            this.titles = titles;
        else
            this.titles = new ArrayList<>();
    }

    public Fragment getCurrentFragment() {
        return this.primaryFragment;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles.size() == 0)
            return "";
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before super runs. getCurrentFragment returns null until the ViewPager first sets
        // a primary item.
        this.primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
