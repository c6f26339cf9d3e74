/*
 * Shows the learning-record screen for one subject. onCreate binds views, sets a white status bar
 * with dark icons, reads the SubjectID extra (0 when absent) and builds the tabs. initRecordTabs
 * creates a RecordAdapter from the fragment manager and subject id, sets it on the pager at page 0
 * and lets the TabLayout build its tabs from that pager. The back button finishes the activity.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.RecordAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

/**
 * 学习记录页
 */
public class LearningRecordActivity extends BaseActivity {

    private RecordAdapter adapter;
    private Context context;
    private Unbinder unbinder;
    private int subjectId;//科目ID

    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.tab_record)
    TabLayout tab_record;
    @BindView(R.id.vp_record)
    ViewPager vp_rcord;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learningrecord);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("SubjectID", 0);     //获取科目id
        }
        initRecordTabs();
    }

    /**
     * 学习记录初始化
     */
    private void initRecordTabs() {
        tv_datika_title.setText("学习记录");
        // The null check keeps a second call from replacing the adapter and relinking the tabs.
        if (adapter == null) {
            adapter = new RecordAdapter(getSupportFragmentManager(), subjectId);
            vp_rcord.setAdapter(adapter);
            vp_rcord.setCurrentItem(0);
            // Linking after the adapter is set lets the TabLayout build one tab for each adapter
            // page.
            tab_record.setupWithViewPager(vp_rcord);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields that were set up in onCreate.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }


}
