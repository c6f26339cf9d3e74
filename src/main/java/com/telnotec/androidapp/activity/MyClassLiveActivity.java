/*
 * Shows a class's live content as tabbed pages. The "classid" extra goes to LiveClassAdapter and
 * the "classname" extra becomes the title, and the TabLayout mirrors the ViewPager. On resume and
 * on a btnDefault press, a no-network placeholder is shown over the pages when offline and hidden
 * otherwise; neither path reloads the pages.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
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
import com.telnotec.androidapp.adapter.LiveClassAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class MyClassLiveActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tab_playlist_layout;
    @BindView(R.id.vp_playlist)
    ViewPager vp_playlist;
    /**
     * Looked up in initView; onResume calls refreshDefaultView after onCreate, so it is set by
     * then.
     */
    View defaultLayout;

    private Context context;
    private String classId;
    private LiveClassAdapter adapter;
    private Unbinder unbinder;

    private void hideDefaultView() {
        this.defaultLayout.setVisibility(View.GONE);
        this.tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * Toggles only the placeholder; the pager content is not reloaded.
     */
    private void refreshDefaultView() {
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetworkView();
        } else {
            hideDefaultView();
        }
    }

    private void showNoNetworkView() {
        this.defaultLayout.setVisibility(View.VISIBLE);
        this.tvDefaultMsg.setVisibility(View.VISIBLE);
        this.btnDefault.setVisibility(View.VISIBLE);
        this.tvDefaultTitle.setText(R.string.default_no_network_title);
        this.tvDefaultMsg.setText(R.string.default_no_network_msg);
        this.btnDefault.setText(R.string.default_no_network_btn);
    }

    public void initView() {
        this.defaultLayout = findViewById(R.id.layout_default);
        this.classId = getIntent().getStringExtra("classid");
        this.tvTitle.setText(getIntent().getStringExtra("classname"));
        this.tvTitle.setSelected(true);
        // The adapter is built once per instance; onDestroy clears it.
        if (this.adapter == null) {
            this.adapter = new LiveClassAdapter(getSupportFragmentManager(), classId);
            this.vp_playlist.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page stays alive instead of
            // being rebuilt when tabs switch.
            this.vp_playlist.setOffscreenPageLimit(this.adapter.getCount());
            this.vp_playlist.setCurrentItem(0);
            // Called after the adapter is set so the tabs are built from the adapter's pages.
            this.tab_playlist_layout.setupWithViewPager(vp_playlist);
        }
    }

    @OnClick({R.id.btn_default, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                refreshDefaultView();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_class_detail layout must contain every bound id, or binding throws.
        setContentView(R.layout.activity_class_detail);
        this.unbinder = ButterKnife.bind(this);
        this.context = this;

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops the adapter reference, which holds the fragment manager.
        this.adapter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDefaultView();
    }

}
