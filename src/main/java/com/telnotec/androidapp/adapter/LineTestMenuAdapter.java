/*
 * Supplies exactly two LineTestMenu pages. Each page's arguments Bundle carries its position and
 * the subject id, name and purchase flag given at construction.
 */
package com.telnotec.androidapp.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telnotec.androidapp.fragment.lineTestMenus.LineTestMenu;

public class LineTestMenuAdapter extends FragmentPagerAdapter {
    private int subjectId;
    private String subjectName;
    private boolean isBuy;

    /**
     * With this constructor subjectId stays 0, subjectName null and isBuy false.
     */
    public LineTestMenuAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet, so each page is created here once and then reused.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("subjectId", subjectId);
        bundle.putString("subjectName", subjectName);
        bundle.putBoolean("isBuy", isBuy);
        LineTestMenu lineTestMenu = new LineTestMenu();
        lineTestMenu.setArguments(bundle);
        return lineTestMenu;
    }

    public LineTestMenuAdapter(FragmentManager fragmentManager, int subjectId, String subjectName, boolean isBuy) {
        super(fragmentManager);
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.isBuy = isBuy;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
