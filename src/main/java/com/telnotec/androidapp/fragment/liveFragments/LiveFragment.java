/*
 * Hosts a titled ViewPager with a TabLayout, set up once a tag list is found in user settings.
 * onCreateView inflates the root view once and keeps it, then binds the annotated fields through
 * ButterKnife. initViews sets the title and attaches a LiveFragmentAdapter built on the child
 * fragment manager.
 */
package com.telnotec.androidapp.fragment.liveFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.LiveFragmentAdapter;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

public class LiveFragment extends Fragment {

    private View rootView;
    private LiveFragmentAdapter adapter;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tab_playlist_layout;
    @BindView(R.id.vp_playlist)
    ViewPager vp_playlist;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Context mContext;
    private Unbinder unbinder;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so later calls reuse it instead of inflating
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initViews();
        return rootView;
    }

    private void initViews() {
        tv_title.setText("我的直播");
        List<PkTagBean.InfoBean> pkTagInfos = UserSettings.getPkTagInfos("pktg");
        // The adapter is attached only on the first pass that finds a non-null tag list. With a
        // null list the pager stays empty until a later onCreateView finds one.
        if (adapter == null && pkTagInfos != null) {
            adapter = new LiveFragmentAdapter(getChildFragmentManager());
            vp_playlist.setAdapter(adapter);
            // Keeps as many pages on each side as there are tags, so with 4 tags no page is torn
            // down while swiping.
            vp_playlist.setOffscreenPageLimit(pkTagInfos.size());
            vp_playlist.setCurrentItem(0);
            tab_playlist_layout.setupWithViewPager(vp_playlist);
        }
    }

}
