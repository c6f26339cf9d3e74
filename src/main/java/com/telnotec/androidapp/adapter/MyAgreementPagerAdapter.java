/*
 * Supplies two tabs of agreement fragments with fixed titles; the number of tabs follows the
 * length of the title array.
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.AgreementFragment;

public class MyAgreementPagerAdapter extends FragmentPagerAdapter {

    private String tag = "MyAgreementPagerAdapter";

    private String[] pageTitles = {"待签协议", "已签协议"};

    public MyAgreementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Creates a new AgreementFragment for each index and passes the index under AGREEMENT_TAG: 0
     * for the first tab, 1 for the second.
     */
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("AGREEMENT_TAG", i);
        Fragment fragment = AgreementFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by position, so position must be 0 or 1.
        return pageTitles[position];
    }

}
