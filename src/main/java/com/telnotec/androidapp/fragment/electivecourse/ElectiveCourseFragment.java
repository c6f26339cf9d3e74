/*
 * Hosts the elective course screen: a TabLayout linked to a ViewPager that gets its pages from
 * ElectiveCourseAdapter, one per stored tag, plus a back button and a link to the class list.
 * onCreateView inflates the root once, binds the views with ButterKnife and builds the tabs.
 * adjustTabWidth then uses reflection, after layout, to narrow each tab to its text width.
 */
package com.telnotec.androidapp.fragment.electivecourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.MyClassListActivity;
import com.telnotec.androidapp.adapter.ElectiveCourseAdapter;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @description 选课页面
 */

public class ElectiveCourseFragment extends Fragment {

    private final static String TAG = ElectiveCourseFragment.class.getSimpleName();

    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance.
     */
    private View rootView;
    @BindView(R.id.ta_eletive)
    TabLayout ta_eletive;
    @BindView(R.id.vp_elective)
    ViewPager vp_elective;
    private ElectiveCourseAdapter adapter;
    @BindView(R.id.item_myclass)
    TextView itemMyclass;

    private Unbinder unbinder;
    private Context context;

    private void initTabs() {
        List<PkTagBean.InfoBean> infoBeans = UserSettings.getPkTagInfos("pktg");
        // Builds the tabs at most once. It returns when the adapter already exists or when no tags
        // are stored, leaving the pager empty in that case.
        if (adapter != null || !CommonUtils.isCollectionNotEmpty(infoBeans)) return;

        adapter = new ElectiveCourseAdapter(getChildFragmentManager());
        adapter.setTags(infoBeans);
        vp_elective.setAdapter(adapter);
        // The offscreen limit equals the tag count, so every tag page stays alive once created
        // instead of being destroyed when swiped away.
        vp_elective.setOffscreenPageLimit(infoBeans.size());
        vp_elective.setCurrentItem(0);
        ta_eletive.setupWithViewPager(vp_elective);
        // 25 is used as raw pixels for each side margin; adjustTabWidth does not convert it from
        // dp.
        ElectiveCourseFragment.adjustTabWidth(ta_eletive, 25);
    }

    public static ElectiveCourseFragment newInstance() {
        return new ElectiveCourseFragment();
    }

    /**
     * Posts the work so it runs after the TabLayout has been laid out and its tab views exist.
     */
    public static void adjustTabWidth(final TabLayout tabLayout, final int marginIndent) {

        tabLayout.post(new Runnable() {

            @Override
            public void run() {

                // Assumes the TabLayout's first child is the strip holding the tab views and that
                // each tab view class declares a field named mTextView. A missing field ends the
                // whole loop, so later tabs keep their default width.
                try {

                    // 拿到tabLayout的mTabStrip

                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int j = 0; j < mTabStrip.getChildCount(); j++) {

                        View tabView = mTabStrip.getChildAt(j);

                        //拿到tabView的mTextView属性

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");

                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the tab is exactly as wide as its text.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度，作为tab的宽度

                        int width = mTextView.getWidth();

                        // A text view not yet laid out reports width 0. measure(0, 0) measures it
                        // with unspecified size, so its natural text width is used instead.
                        if (width == 0) {

                            mTextView.measure(0, 0);

                            width = mTextView.getMeasuredWidth();

                        }

                        //设置tab的margin属性

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

                        // For example, a text 48 px wide with marginIndent 25 gives a tab 48 px
                        // wide that takes 98 px of the strip.
                        params.width = width;

                        params.leftMargin = marginIndent;

                        params.rightMargin = marginIndent;

                        tabView.setLayoutParams(params);

                        tabView.invalidate();

                    }

                } catch (NoSuchFieldException e) {

                    e.printStackTrace();

                } catch (IllegalAccessException e) {

                    e.printStackTrace();

                }

            }

        });

    }

    @SuppressLint("NewApi")

    public void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");


            tabStrip.setAccessible(true);
            LinearLayout ll_tab = null;
            try {
                ll_tab = (LinearLayout) tabStrip.get(ta_eletive);
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMarginStart(DensityUtils.dp2px(context, leftDip));
                    params.setMarginEnd(DensityUtils.dp2px(context, rightDip));
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.xuanke_back)
    void onClickBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.item_myclass)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_myclass:
                startActivity(new Intent(getContext(), MyClassListActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the cached root is reused, but the views are bound again and the
        // new unbinder overwrites the old one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.elective_course, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        // After the first call that builds the tabs, initTabs returns early because the adapter
        // exists.
        initTabs();
        return rootView;
    }

}
