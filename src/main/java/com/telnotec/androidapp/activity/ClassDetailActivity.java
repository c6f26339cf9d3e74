/*
 * Shows a course package's playlist as tabbed pages. The package id and the title come from the
 * launching intent. ClassDetailFragmentAdapter builds one fragment per page, and TabLayout mirrors
 * the ViewPager. A no-network layer covers the screen whenever the device is offline; this is
 * checked on every resume and again when the layer's button is tapped.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ClassDetailFragmentAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class ClassDetailActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tab_playlist_layout;
    @BindView(R.id.vp_playlist)
    ViewPager vp_playlist;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    private Context context;
    private Unbinder unbinder;
    private String packageId;
    private ClassDetailFragmentAdapter pagerAdapter;

    View layoutDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // Keeps the Unbinder so onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the views stay bound for the whole of the superclass
        // teardown.
        unbinder.unbind();
        pagerAdapter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run initView, so layoutDefault is set before this check uses it.
        updateNetworkState();
    }
    private void updateNetworkState() {
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetworkLayer();
        } else {    // 有网络
            hideDefaultLayer();
        }
    }
    /**
     * Hides the layer and its message. The button keeps its visibility but sits inside the hidden
     * layer.
     */
    private void hideDefaultLayer(){
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
    private void showNoNetworkLayer() {
        layoutDefault.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }
    /**
     * Reads PARAS_TITLE and PARAS_PackageId from the intent. Either may be null if the caller did
     * not set it.
     */
    public void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("PARAS_TITLE");
        packageId = intent.getStringExtra("PARAS_PackageId");
        tvTitle.setText(title);
        // Selecting the title lets a marquee-styled TextView scroll long titles.
        tvTitle.setSelected(true);

        layoutDefault = findViewById(R.id.layout_default);
        // Builds the pager only once, so calling initView again does not replace the adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new ClassDetailFragmentAdapter(getSupportFragmentManager(),packageId);
            vp_playlist.setAdapter(pagerAdapter);
            // Sets the offscreen limit to the page count, so every page stays alive while the user
            // switches tabs.
            vp_playlist.setOffscreenPageLimit(pagerAdapter.getCount());
            vp_playlist.setCurrentItem(0);
            tab_playlist_layout.setupWithViewPager(vp_playlist);
        }
    }

    @OnClick({R.id.btn_back,R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // The retry button re-checks connectivity and hides the layer once the device is
                // back online.
                updateNetworkState();
                break;
        }
    }
}
