/*
 * Shows the user's red packets as tabbed pages. onCreate binds the views, keeps the unbinder,
 * makes the status bar white with light mode, and calls initViews, which sets the title and links
 * a pager adapter to the tabs. onDestroy releases the bindings.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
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
import com.telnotec.androidapp.adapter.RedEnvelopesAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class MyRedPacketActivity extends BaseActivity {

    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.vp_red_envelopes)
    ViewPager vp_red_envelopes;
    @BindView(R.id.tab_red_envelopes)
    TabLayout tab_red_envelopes;


    private RedEnvelopesAdapter redEnvelopesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this,Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initViews();

    }
    private void initViews() {
        tvTitle.setText(context.getString(R.string.red_envelopes_title));

        // The null check means the adapter and the tab link are set up only once for this activity
        // instance.
        if (redEnvelopesAdapter == null) {
            redEnvelopesAdapter = new RedEnvelopesAdapter(getSupportFragmentManager());
            vp_red_envelopes.setAdapter(redEnvelopesAdapter);
            vp_red_envelopes.setCurrentItem(0);
            // Keeps up to three pages on each side of the current one alive instead of rebuilding
            // them on swipe.
            vp_red_envelopes.setOffscreenPageLimit(3);
            // Tab titles come from the pager's adapter, so this must follow setAdapter.
            tab_red_envelopes.setupWithViewPager(vp_red_envelopes);
        }

    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // The binding passes in the clicked view, and btn_back is the only id handled.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
