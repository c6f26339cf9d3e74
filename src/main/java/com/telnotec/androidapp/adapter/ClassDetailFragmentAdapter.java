/*
 * Two-tab pager for a class detail screen: position 0 is the live tab and position 1 the recorded
 * tab, titled from pageTitles. getItem creates each fragment once, keeps it in a field and passes
 * packageId under the key "packageID".
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.MyClassLiveFragment;
import com.telnotec.androidapp.fragment.MyClassRecordFragment;

/**
 * 类详情适配器
 */
public class ClassDetailFragmentAdapter extends FragmentPagerAdapter {

    private String TAG = ClassDetailFragmentAdapter.class.getSimpleName();

    private Bundle arguments;
    /**
     * The page count and titles both come from this array, so it fixes the pager at two pages.
     */
    private String[] pageTitles = new String[]{"直播", "录播"};
    private String packageId;

    private MyClassLiveFragment liveFragment;
    private MyClassRecordFragment recordFragment;

    public ClassDetailFragmentAdapter(FragmentManager fm, String packageId) {
        super(fm);
        this.packageId = packageId;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh bundle is built on every call, but it is attached only when a fragment is first
        // created.
        arguments = new Bundle();
        arguments.putString("packageID", packageId);
        switch (position) {

            case 0:
                //直播
                if (liveFragment == null) {
                    liveFragment = MyClassLiveFragment.newInstance();
                    liveFragment.setArguments(arguments);
                }
                return liveFragment;
            case 1:
                //录播
                if (recordFragment == null) {
                    recordFragment = MyClassRecordFragment.newInstance();
                    recordFragment.setArguments(arguments);
                }
                return recordFragment;

            // Positions beyond 1 return null; getCount never reports them.
            default:
                break;

        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
