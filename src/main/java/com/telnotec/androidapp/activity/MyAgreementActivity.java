/*
 * Shows the agreement screen as two swipeable tabs. Each tab is an AgreementFragment, told by its
 * AGREEMENT_TAG argument which list to show: 0 for unsigned, 1 for signed. Callers open the screen
 * through start or startWithBackOption, which pass the isAllowBack flag that setupTabs reads into
 * allowBack. After that, EventBus events steer the screen: the signed-agreement string jumps the
 * pager to the signed tab, and a login result of 0 unlocks closing. onBackPressed checks allowBack
 * and either closes or keeps the user here with a toast.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.event.LoginResultEvent;
import com.telnotec.androidapp.fragment.AgreementFragment;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAgreementActivity extends BaseActivity {

    private Context activity;

    @BindView(R.id.tab_playlist_layout)
    SlidingTabLayout tabPlaylistLayout;

    @BindView(R.id.vp_playlist)
    IsSlideViewPager vpPlaylist;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<Fragment> fragments = new ArrayList();
    private List<String> tabTitles = new ArrayList();
    private LRTabAdapter tabAdapter;

    /**
     * Gates onBackPressed, where false keeps the screen open. It starts from the launching intent,
     * and a LoginResultEvent with result 0 can switch it to true.
     */
    private boolean allowBack;

    public static void start(Context activibty) {
        startWithBackOption(activibty, true);
    }

    /**
     * The extra is read back in setupTabs with a default of false, so an intent launched without
     * it behaves as if isAllowBack were false.
     */
    public static void startWithBackOption(Context activibty, boolean isAllowBack) {
        Intent intent = new Intent(activibty, MyAgreementActivity.class);
        intent.putExtra("isAllowBack", isAllowBack);
        activibty.startActivity(intent);
    }

    private void setupTabs() {
        allowBack = getIntent().getBooleanExtra("isAllowBack", false);
        tvTitle.setText("我的协议");

        // Clearing first keeps both lists at exactly two entries if setupTabs runs again, so
        // fragment positions and title positions stay paired.
        fragments.clear();
        tabTitles.clear();

        Bundle unsignedAgreementBundle = new Bundle();
        unsignedAgreementBundle.putInt("AGREEMENT_TAG", 0);
        Fragment unsignedAgreementFragment = AgreementFragment.newInstance();
        unsignedAgreementFragment.setArguments(unsignedAgreementBundle);
        fragments.add(unsignedAgreementFragment);

        Bundle signedAgreementBundle = new Bundle();
        signedAgreementBundle.putInt("AGREEMENT_TAG", 1);
        Fragment signedAgreementFragment = AgreementFragment.newInstance();
        signedAgreementFragment.setArguments(signedAgreementBundle);
        fragments.add(signedAgreementFragment);

        tabTitles.add("待签协议");
        tabTitles.add("已签协议");

        // The adapter pairs fragments and titles by position, so pager index 0 is the unsigned tab
        // and index 1 is the signed tab.
        tabAdapter = new LRTabAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        vpPlaylist.setAdapter(tabAdapter);
        tabPlaylistLayout.setViewPager(vpPlaylist, 0);

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agreement);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        activity = this;

        setupTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        // Index 1 is the signed-agreements tab built in setupTabs.
        if (event.equals("EVENBUS_TAG_AGREEMENT_SIGNED")) {
            vpPlaylist.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultEvent event) {
        // once closing is allowed it stays allowed
        if (allowBack) {
            return;
        }
        // A result of 0 unlocks closing and any other result keeps it locked. Because of the early
        // return above, this branch only runs while allowBack is false.
        if (event.getResult() == 0) {
            allowBack = true;
        } else {
            allowBack = false;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, even when the screen refuses to close.
        setResult(RESULT_OK);
        if (allowBack) {
            super.onBackPressed();
        } else {
            ToastUtils2.showCenterToast(MyAgreementActivity.this, "您需要签定协议之后才能关闭当前页面");
        }
    }
}
