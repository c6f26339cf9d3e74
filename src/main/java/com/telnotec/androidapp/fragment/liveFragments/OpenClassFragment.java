/*
 * Shows a grouped, pull-to-refresh list of open classes and turns each row's status into an
 * action: joining a live class, sending a booking or cancel request, playing a replay, or opening
 * a web live page. onCreateView binds the views and calls initView, which builds the adapter and
 * both presenters and then calls loadData. OpenClassPresenter answers through showOpenClass, which
 * refills the shared groups list that the adapter reads. A booking request goes through
 * OpenAppointmentPresenter and comes back in showAppointment, which finds the row again by the
 * live id that openLive stored and rewrites its status. A side panel for information collection is
 * shrunk by animating its width.
 */
package com.telnotec.androidapp.fragment.liveFragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ExportNotesNewApiActivity;
import com.telnotec.androidapp.activity.InformationCollectionActivity;
import com.telnotec.androidapp.activity.LiveNewActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.activity.NickNameSettingActivity;
import com.telnotec.androidapp.adapter.openClass.MemberViewHolder;
import com.telnotec.androidapp.adapter.openClass.TeamViewHolder;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.ChildClickListener;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.OpenAppointmentPresenter;
import com.telnotec.androidapp.presenter.OpenClassPresenter;
import com.telnotec.androidapp.ui.web.WebLiveActivity;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.NotificationPermissionUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import contract.OpenAppointmentContract;
import contract.OpenClassContract;

/*
 * 公开课
 * */
public class OpenClassFragment extends Fragment implements OpenClassContract.View, OpenAppointmentContract.View {

    /**
     * Inflated once and kept across view recreations; onCreateView detaches it from its old parent
     * before returning it again.
     */
    private View rootView;
    private Context context;
    private LoadingDialog loadingDialog;
    private OpenClassPresenter presenter;
    private OpenAppointmentPresenter appointmentPresenter;
    private LoadingStatePage loadingStatePage;
    /**
     * Position of the row last passed to openLive; locateAppointmentRow overwrites both with the
     * row's current position before showAppointment uses them.
     */
    private int groupIndex, childIndex;
    /**
     * Live id of the last row passed to openLive, held as text so the row can be matched again
     * after the list is reloaded.
     */
    private String appointmentLiveId;
    private Unbinder unbinder;
    private boolean isLoading;
    /**
     * The same list instance is handed to the adapter and refilled in place by showOpenClass;
     * showAppointment edits rows inside it.
     */
    private List<OpenClassResult.InfoBean> groups;
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> adapter;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    /**
     * Pull-to-refresh container; its listener calls loadData and showOpenClass ends the refresh
     * animation.
     */
    @BindView(R.id.refresh_open_class)
    SmartRefreshLayout mRefreshLayout;

    public OpenClassFragment() {
    }

    /**
     * Opens the screen or sends the request that matches the row's status. The clicked position is
     * stored first so that showAppointment, which gets no position of its own, can update the same
     * row when the reply arrives. The live id is kept too, so the row can be found again if the
     * list was reloaded before the reply comes back.
     */
    private void openLive(OpenClassResult.InfoBean.LiveListsBean bean, int groupPos, int childPos) {
        groupIndex = groupPos;
        childIndex = childPos;
        // Appending an empty string turns the id into text, the form that locateAppointmentRow
        // compares against.
        appointmentLiveId = bean.getLiveId() + "";
        // Status codes follow the case labels: 1 opens the live page, 2 sends a cancel request
        // ("0"), 3 plays the replay, 4 sends a booking request ("1"), 5 opens the web live page;
        // any other value does nothing.
        switch (bean.getStatue()) {
            case 1://开课页面
                String name = UserSettings.getNickName();
                // Without a saved nickname the user goes to NickNameSettingActivity with the same
                // extras the live screen gets, minus NickName; otherwise LiveNewActivity opens
                // directly with the nickname added.
                if (TextUtils.isEmpty(name)) {
                    Intent ite = new Intent(context, NickNameSettingActivity.class);
                    ite.putExtra("LiveName", bean.getLiveName());
                    ite.putExtra("Domain", bean.getDomain());
                    ite.putExtra("Num", bean.getNum());
                    ite.putExtra("Code", bean.getCode());
                    ite.putExtra("ServiceType", bean.getServiceType());
                    ite.putExtra("WebUrl",  bean.getZhiBoUrl());
                    ite.putExtra("isOpen", false);
                    ite.putExtra("LiveTime", bean.getLiveTime());
                    ite.putExtra("LiveId", bean.getLiveId() + "");
                    ite.putExtra("TeacherName", bean.getTeacherName());
                    ite.putExtra("EndTime", bean.getEndTime());
                    startActivity(ite);
                } else {
                    Intent intent = new Intent(context, LiveNewActivity.class);
                    intent.putExtra("NickName", name);
                    intent.putExtra("LiveName", bean.getLiveName());
                    intent.putExtra("Domain", bean.getDomain());
                    intent.putExtra("Num", bean.getNum());
                    intent.putExtra("Code", bean.getCode());
                    intent.putExtra("ServiceType", bean.getServiceType());
                    intent.putExtra("WebUrl", bean.getZhiBoUrl());
                    intent.putExtra("isOpen", false);
                    intent.putExtra("LiveTime", bean.getLiveTime());
                    intent.putExtra("LiveId", bean.getLiveId() + "");
                    intent.putExtra("TeacherName", bean.getTeacherName());
                    intent.putExtra("EndTime", bean.getEndTime());
                    startActivity(intent);
                }
                break;
            case 2://取消预约
                // Booking calls need a logged-in user and notification permission; without
                // permission only the settings screen opens and no request is sent, so the user
                // must tap again after granting it.
                if (UserSettings.isLogin()) {// 已经登录
                    if (NotificationPermissionUtils.isNotificationEnabled(context)) {// 打开了通知权限
                        // The reply arrives in showAppointment, which uses appointmentLiveId
                        // stored above to find this row.
                        appointmentPresenter.requestAppointment(UserSettings.getUserTableId(), bean.getLiveId(), "0");
                    } else {// 跳转到授权
                        NotificationPermissionUtils.openNotificationSettings(getActivity());
                    }
                } else {//跳到登录首页
                    // Not logged in: the login screen opens with goToPageType 0 and no request is
                    // sent.
                    Intent i = new Intent(context, LoginActivity.class);
                    i.putExtra("goToPageType", 0);
                    startActivity(i);
                }
                break;
            case 3://回放页面
                Intent it = new Intent(context, MediaPlayerActivity.class);
                String strVideoPath = "";
                // An MP4 link is preferred when it contains ".mp4" in any letter case; otherwise
                // an HLS path is built from webUrl, so webUrl "abc" gives videoBaseUrl +
                // "abc/low.m3u8".
                if (!TextUtils.isEmpty(bean.getWebUrlMP4()) && bean.getWebUrlMP4().toLowerCase().contains(".mp4")) {
                    strVideoPath = bean.getWebUrlMP4();
                } else if (!TextUtils.isEmpty(bean.getWebUrl())) {
                    strVideoPath = TGApplication.videoBaseUrl + bean.getWebUrl() + "/low.m3u8";
                    //对视频清晰度进行传值
                    if (!TextUtils.isEmpty(bean.getHighPath())) {
                        it.putExtra("highPath", TGApplication.videoBaseUrl + bean.getHighPath());
                    }
                    if (!TextUtils.isEmpty(bean.getMidPath())) {
                        it.putExtra("midPath", TGApplication.videoBaseUrl + bean.getMidPath());
                    }
                }

                // Neither source gave a path: show a toast and open nothing.
                if (TextUtils.isEmpty(strVideoPath)) {
                    ToastUtils2.showCenterToast(context, "暂无课件!");
                    return;
                }
                it.putExtra("lessonName", bean.getLiveName());
                it.putExtra("strVideoPath", strVideoPath);
                // lesson_id is sent as an Integer object, and paras_videotype is fixed at 1 from
                // this screen.
                it.putExtra("lesson_id", Integer.valueOf(bean.getLiveId()));
                it.putExtra("paras_videotype", 1);
                startActivity(it);
                break;
            case 4://预约
                if (UserSettings.isLogin()) {// 已经登录
                    if (NotificationPermissionUtils.isNotificationEnabled(context)) {// 开启了通知权限
                        // Same login and permission checks as case 2, but "1" asks to book instead
                        // of cancel.
                        appointmentPresenter.requestAppointment(UserSettings.getUserTableId(), bean.getLiveId(), "1");
                    } else {// 跳转到授权
                        NotificationPermissionUtils.openNotificationSettings(getActivity());
                    }
                } else {//跳到登录首页
                    Intent i = new Intent(context, LoginActivity.class);
                    i.putExtra("goToPageType", 0);
                    startActivity(i);
                }
                break;
            case 5://网页直播
                Intent intent = new Intent(context, WebLiveActivity.class);
                intent.putExtra("url", bean.getZhiBoUrl());
                intent.putExtra("isMixedContentAllowed", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each InfoBean becomes a header and each entry of its getLiveLists() a child row. Both click
     * listeners read the bean from the adapter's current data at click time, so they follow
     * reloads.
     */
    private void initAdapter() {
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(groups) {


            @Override
            protected int getChildCount(OpenClassResult.InfoBean group) {
                // getLiveLists() must be non-null for every group, since its size is read
                // directly.
                return group.getLiveLists().size();
            }

            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MemberViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupIndex) {
                holder.bind(getGroup(groupIndex));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupIndex, int childIndex) {
                holder.bind(getGroup(groupIndex).getLiveLists().get(childIndex));
            }

        };
        recyclerview.setAdapter(adapter);

        GroupItemDecoration itemDecoration = new GroupItemDecoration(adapter);
        // The same thin drawable is set for all three divider kinds.
        itemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        itemDecoration.setGroupEndDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        // initView runs on every onCreateView while recyclerview may be the same cached view, so
        // old decorations are removed first; without this, dividers would stack up on each
        // recreation.
        while (recyclerview.getItemDecorationCount() > 0) {
            recyclerview.removeItemDecorationAt(0);
        }
        recyclerview.addItemDecoration(itemDecoration);

        adapter.setOnChildViewClickListener(new ChildClickListener() {

            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean.LiveListsBean bean = adapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                // tv_right and iv_right run the status action; ll_download_area opens
                // ExportNotesNewApiActivity for this live with type "2".
                switch (view.getId()) {
                    case R.id.tv_right:
                    case R.id.iv_right:
                        openLive(bean, groupPosition, childPosition);
                        break;
                    case R.id.ll_download_area:
                        ExportNotesNewApiActivity.start(requireActivity(), bean.getLiveName(), "2", bean.getLiveId() + "");
                        break;
                }
            }
        });

        // A tap on the row itself runs the same status action as tv_right and iv_right.
        adapter.setOnChildItemClickListener(new ChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean.LiveListsBean bean = adapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                openLive(bean, groupPosition, childPosition);
            }
        });
    }

    /**
     * Order matters: groups must exist before initAdapter hands it to the adapter, and both
     * presenters must exist before the final loadData sends the first request.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        groups = new ArrayList<>();
        initAdapter();
        loadingDialog = new LoadingDialog(context);
        presenter = new OpenClassPresenter(this);
        appointmentPresenter = new OpenAppointmentPresenter(this);
        // With a cached rootView, fl_content still holds the page added last time, so it is
        // removed before a new one is added.
        if (loadingStatePage != null) {
            fl_content.removeView(loadingStatePage);
        }
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                // Retry just repeats the request; the login button does nothing on this page.
                loadData();
            }

            @Override
            public void onLoginClick() {
            }
        };
        fl_content.addView(loadingStatePage);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    public static OpenClassFragment newInstance() {
        return new OpenClassFragment();
    }

    private boolean isCollectExpanded = false;

    /**
     * Flips isCollectExpanded and animates liveCollectDataRl's width over 500 ms: from its current
     * width to liveCollectData's width when the flag was false, or down to 0 when it was true.
     * Each frame writes the width into the layout params and calls requestLayout so the new width
     * is measured.
     */
    private void toggleCollectPanel() {
        if (!isCollectExpanded) {
            isCollectExpanded = true;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int width = (int) valueAnimator.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        } else if (isCollectExpanded) {
            isCollectExpanded = false;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int width = (int) valueAnimator.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        }
    }

    private void openInformationCollection() {
        Intent intent = new Intent(context, InformationCollectionActivity.class);
        startActivity(intent);
    }

    /**
     * Both buttons set isCollectExpanded to true before toggling, so toggleCollectPanel always
     * takes the collapse branch and shrinks the panel to width 0; the data button first opens
     * InformationCollectionActivity.
     */
    @OnClick({R.id.live_collect_data, R.id.live_collect_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_collect_data:
                openInformationCollection();
                isCollectExpanded = true;
                toggleCollectPanel();
                break;
            case R.id.live_collect_close:
                isCollectExpanded = true;
                toggleCollectPanel();
                break;
        }
    }

    /**
     * Sends the request only when the loading page exists and reports a network connection; these
     * guards, with the presenter check, make calls before initView do nothing. An empty user table
     * id is sent as 0; any other value must be numeric text, since it is parsed with
     * Integer.parseInt.
     */
    public void loadData() {
        if (loadingStatePage != null && loadingStatePage.checkNetworkState()) {
            int userId = 0;
            if (!TextUtils.isEmpty(UserSettings.getUserTableId())) {
                userId = Integer.parseInt(UserSettings.getUserTableId());
            }
            if (presenter != null)
                presenter.requestOpenClass(userId);
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showToast(context, msg);
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showAppointment(OpenAppointmentBean appointmentBean) {
        // The toast follows the returned status: 2 shows "取消预约" and 4 shows "预约成功"; any other
        // status shows no toast but is still written to the row.
        if (appointmentBean.getInfo().getStatue() == 2) {
            ToastUtils2.showToast(context,"取消预约");
        } else if (appointmentBean.getInfo().getStatue() == 4) {
            ToastUtils2.showToast(context,"预约成功");
        }

        // The list may have been reloaded since the tap, so the row is found again by live id; if
        // it is gone the new status is dropped.
        if (!locateAppointmentRow()) {
            return;
        }
        OpenClassResult.InfoBean group = groups.get(groupIndex);
        OpenClassResult.InfoBean.LiveListsBean child = group.getLiveLists().get(childIndex);
        // Writes the returned status into the bean so the next openLive on this row takes the
        // matching case; the set calls put back the same objects, and setGroups refreshes the
        // adapter.
        child.setStatue(appointmentBean.getInfo().getStatue());
        group.getLiveLists().set(childIndex, child);
        groups.set(groupIndex, group);
        adapter.setGroups(groups);
    }

    /**
     * Scans groups in order and stops at the first child whose live id, as text, equals
     * appointmentLiveId, storing its group and child positions; returns false when no row matches
     * or groups is empty.
     */
    private boolean locateAppointmentRow() {
        for (int g = 0; g < groups.size(); g++) {
            List<OpenClassResult.InfoBean.LiveListsBean> lives = groups.get(g).getLiveLists();
            for (int c = 0; c < lives.size(); c++) {
                if ((lives.get(c).getLiveId() + "").equals(appointmentLiveId)) {
                    groupIndex = g;
                    childIndex = c;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showOpenClass(OpenClassResult openClassResult) {
        // A null info keeps the previous rows; otherwise groups is refilled in place so the
        // adapter's reference stays valid.
        if (openClassResult.getInfo() != null) {
            groups.clear();
            groups.addAll(openClassResult.getInfo());
        }
        // An empty list shows the empty-state page instead of updating the adapter; the refresh
        // animation is finished in both cases.
        if (groups.size() <= 0) {
            loadingStatePage.showEmptyState("暂无课程");
        } else {
            adapter.setGroups(groups);
            recyclerview.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is inflated only once; later calls reuse it but still rebind the views and
        // rerun initView, which rebuilds the adapter and presenters and reloads the data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_open_class_list, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
        //要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Set before initView, since the adapter, dialog and loading page are all built from it.
        context = getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, the status bar is set to white with light mode.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarUtils.setLightMode(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking starts in onResume and ends here, both under the class's simple name.
        PageTrackUtils.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTrackUtils.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible to the user; before onCreateView, the
        // null checks in loadData make this do nothing.
        if (isVisibleToUser) {
            loadData();
        }
    }

}
