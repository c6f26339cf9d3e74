package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.RedEnvelopesFragment;

/**
 * Supplies three tab pages, one per title, each a new RedEnvelopesFragment told its list type
 * through the "red_envelopes_type" argument.
 */
public class RedEnvelopesAdapter  extends FragmentPagerAdapter {


    private static final String TAG = "RedEnvelopesAdapter";
    /**
     * Array order sets both the tab order and the type number each page receives.
     */
    private String[] titles = {"可用券","已使用","已失效"};


    public RedEnvelopesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    // 显示第几个界面
    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // The type is position + 1, so tabs 0, 1 and 2 pass types 1, 2 and 3.
        bundle.putInt("red_envelopes_type" ,position + 1);
        // A fresh fragment is built on each call; FragmentPagerAdapter only calls getItem when no
        // fragment exists yet for that position.
        Fragment fragment = RedEnvelopesFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }


    // 相应的title
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
