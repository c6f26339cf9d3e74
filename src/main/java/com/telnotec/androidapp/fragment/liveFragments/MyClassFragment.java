/*
 * Lists the user's classes as a grouped list: each InfoBean is a group row, and each entry of its
 * live list is a child row. loadData asks MyClassPresenter, which holds this fragment as its view,
 * and showMyClass takes a result. It fills allData, picks the login, empty or list state and feeds
 * the adapter. Loads start from initViews, setUserVisibleHint, pull-to-refresh, the retry button
 * and an "evenbus_tag_refresh" EventBus message. Tapping a child row goes to jumpToLive, which
 * chooses a web page, the live room or the nickname screen from the item's status.
 */
package com.telnotec.androidapp.fragment.liveFragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ExportNotesNewApiActivity;
import com.telnotec.androidapp.activity.LiveNewActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.NickNameSettingActivity;
import com.telnotec.androidapp.adapter.openClass.MyClassViewHolder;
import com.telnotec.androidapp.adapter.openClass.TeamMyClassViewHolder;
import com.telnotec.androidapp.been.MyClassResult;
import com.telnotec.androidapp.customView.EndLessOnScrollListener;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.ChildClickListener;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.MyClassPresenter;
import com.telnotec.androidapp.ui.web.WebLiveActivity;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.MyClassContract;

public class MyClassFragment extends Fragment implements MyClassContract.View {
    /**
     * Values for stateType; onRetryClick sets STATE_RETRY before it reloads.
     */
    protected static final int STATE_NORMAL = 1;
    protected static final int STATE_RETRY = 2;

    /**
     * rootView outlives the view lifecycle: it is kept after onDestroyView and reused by the next
     * onCreateView.
     */
    private View rootView;
    private Unbinder unbinder;
    private Context mContext;
    private boolean isLoading = false;
    private boolean hasData;
    private LoadingDialog loadingDialog;
    private MyClassPresenter presenter;
    /**
     * allData is the list handed to the adapter at construction and again on each setGroups;
     * showMyClass clears and refills it in place.
     */
    private List<MyClassResult.InfoBean> allData;
    private GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder> mAdapter;
    private LoadingStatePage loadingStatePage;
    private EndLessOnScrollListener scrollListener;
    /**
     * Page number sent with each request; onRetryClick resets it to 1.
     */
    private int page = 1;
    /**
     * groupPosition and childPosition record where the last class was tapped, set by jumpToLive.
     */
    private int groupPosition;
    private int childPosition;
    private int stateType;
    @BindView(R.id.refresh_my_class)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    public static MyClassFragment newInstance() {
        return new MyClassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once; after onDestroyView the same view object comes back here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_class_list, null);
        }
        // The cached view may still sit in its old container, and a view with a parent cannot be
        // added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every onCreateView because onDestroyView unbinds and nulls the fields.
        unbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering waits for onDestroy rather than onDestroyView, so the subscription
        // survives view recreation. initViews checks before it registers again.
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        // Only this exact tag triggers a refresh, and every other string posted on the bus is
        // ignored. The handler runs on the main thread, so it may touch views.
        if (tag.equals("evenbus_tag_refresh")) {
            loadData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //当fragment切换到前面时，修改状态栏颜色为白色和字体为深色
            StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarUtils.setLightMode(getActivity());//白色背景黑色字体
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are both reported under the class's simple name, so each visit is
        // timed from onResume to onPause.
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
        // This can be called before onCreateView. loadingStatePage and presenter are still null
        // then, so loadData does nothing.
        if (isVisibleToUser) {
            //显示时加载数据
            loadData(true);
        }
    }

    private void jumpToLive(MyClassResult.InfoBean.LiveListsBean item, int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        // Only statuses 5 and 1 act. Any other status leaves the tap without effect, though the
        // positions above are still recorded.
        switch (item.getStatue()) {
            case 5://外链
                Intent intent = new Intent(mContext, WebLiveActivity.class);
                intent.putExtra("url", item.getZhiBoUrl());
                intent.putExtra("isMixedContentAllowed", true);
                startActivity(intent);
                break;
            case 1://可以上课
                String nickName = UserSettings.getNickName();
                // Without a stored nickname the user goes to the nickname screen first. It
                // receives the same live fields as the live screen, all except NickName.
                if (TextUtils.isEmpty(nickName)) {
                    Intent nickNameIntent = new Intent(mContext, NickNameSettingActivity.class);
                    nickNameIntent.putExtra("LiveName", item.getLiveName());
                    nickNameIntent.putExtra("Domain", item.getDomain());
                    nickNameIntent.putExtra("Num", item.getNum());
                    nickNameIntent.putExtra("Code", item.getCode());
                    nickNameIntent.putExtra("ServiceType", item.getServiceType());
                    nickNameIntent.putExtra("WebUrl", item.getZhiBoUrl());
                    nickNameIntent.putExtra("LiveTime", item.getLiveTime());
                    // LiveId is sent as a string, e.g. 305 becomes "305".
                    nickNameIntent.putExtra("LiveId", item.getLiveId() + "");
                    nickNameIntent.putExtra("TeacherName", item.getTeacherName());
                    nickNameIntent.putExtra("EndTime", item.getEndTime());
                    startActivity(nickNameIntent);
                } else {
                    Intent iLive = new Intent(mContext, LiveNewActivity.class);
                    iLive.putExtra("NickName", nickName);
                    iLive.putExtra("LiveName", item.getLiveName());
                    iLive.putExtra("Domain", item.getDomain());
                    iLive.putExtra("Num", item.getNum());
                    iLive.putExtra("Code", item.getCode());
                    iLive.putExtra("ServiceType", item.getServiceType());
                    iLive.putExtra("WebUrl", item.getZhiBoUrl());
                    iLive.putExtra("LiveTime", item.getLiveTime());
                    iLive.putExtra("LiveId", item.getLiveId() + "");
                    iLive.putExtra("TeacherName", item.getTeacherName());
                    iLive.putExtra("EndTime", item.getEndTime());
                    startActivity(iLive);
                }
                break;
        }
    }


    /**
     * 课程列表
     */
    private void initViews() {

        // initViews runs on every onCreateView, so the check keeps the same subscriber from being
        // registered twice.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        // A fresh list and adapter are built on each view creation, and setAdapter replaces the
        // old adapter.
        allData = new ArrayList<>();
        initAdapter();

        loadingDialog = new LoadingDialog(mContext);
        // The presenter takes this fragment as its view, and loadData does nothing until the
        // presenter exists.
        presenter = new MyClassPresenter(this);

        // A state page from an earlier view creation is removed first, so fl_content, which
        // belongs to the reused root view, holds only one.
        if (loadingStatePage != null) {
            fl_content.removeView(loadingStatePage);
        }
        loadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void onRetryClick() {
                stateType = STATE_RETRY;
                page = 1;
                loadData(true);
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MyClassFragment.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
        // The state page is added before the first load because loadData only requests data when
        // loadingStatePage exists.
        fl_content.addView(loadingStatePage);
        loadData(true);
    }

    /**
     * 课程列表
     */
    private void initAdapter() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mAdapter = new GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder>(allData) {
            @Override
            protected int getChildCount(MyClassResult.InfoBean item) {
                return item.getLiveLists().size();
            }

            @Override
            protected TeamMyClassViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamMyClassViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MyClassViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MyClassViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamMyClassViewHolder viewHolder, int position) {
                viewHolder.bind(getGroup(position));
            }

            @Override
            protected void onBindChildViewHolder(MyClassViewHolder viewHolder, int groupPosition, int childPosition) {
                viewHolder.bind(getGroup(groupPosition).getLiveLists().get(childPosition));
            }
        };
        recyclerview.setAdapter(mAdapter);
        GroupItemDecoration mDecoration = new GroupItemDecoration(mAdapter);
        // The same thin divider drawable is used between groups, between children and after a
        // group's last child.
        mDecoration.setGroupDivider(ResourcesCompat.getDrawable(this.getResources(), R.drawable.divider_thin, null));
        mDecoration.setChildDivider(ResourcesCompat.getDrawable(this.getResources(), R.drawable.divider_thin, null));
        mDecoration.setGroupEndDivider(ResourcesCompat.getDrawable(this.getResources(), R.drawable.divider_thin, null));
        // The RecyclerView belongs to the cached root view and keeps its decorations across view
        // recreations. Old ones are removed before the new one is added so dividers do not stack.
        while (recyclerview.getItemDecorationCount() > 0) {
            recyclerview.removeItemDecorationAt(0);
        }
        recyclerview.addItemDecoration(mDecoration);

        mAdapter.setOnChildViewClickListener(new ChildClickListener() {
            @Override
            public void onChildClick(View rootView, final int groupPosition, int childPosition) {
                // Both listeners look up the tapped live item from the adapter's groups by the
                // reported group and child positions.
                MyClassResult.InfoBean.LiveListsBean item = mAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                int viewId = rootView.getId();
                // Clicks on the right-hand text or icon go to jumpToLive, and the download area
                // opens the notes export for this live. Any other view id is ignored.
                switch (viewId) {
                    case R.id.tv_right:
                    case R.id.iv_right:
                        jumpToLive(item, groupPosition, childPosition);
                        break;
                    case R.id.ll_download_area:
                        // The live id is passed as a string, together with the live name and the
                        // type argument "2".
                        ExportNotesNewApiActivity.start(requireActivity(), item.getLiveName(), "2", item.getLiveId() + "");
                        break;
                }
            }
        });
        // A tap on the child row itself takes the same path as the right-hand views.
        mAdapter.setOnChildItemClickListener(new ChildClickListener() {
            @Override
            public void onChildClick(View rootView, int groupPosition, int childPosition) {
                MyClassResult.InfoBean.LiveListsBean item = mAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                jumpToLive(item, groupPosition, childPosition);

            }
        });
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    public void loadData(boolean isRefresh) {
        // A request is sent only when loadingStatePage exists and its checkAndShowState returns
        // true; otherwise the call is dropped.
        if (loadingStatePage != null && loadingStatePage.checkAndShowState()) {
            int memberId = 0;
            // memberId stays 0 when no user id is stored. A stored "1024" becomes 1024, and a
            // non-numeric value makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(UserSettings.getUserTableId())) {
                memberId = Integer.parseInt(UserSettings.getUserTableId());
            }
            String token = UserSettings.getAuthKey();
            if (presenter != null) {
                presenter.onClassFilter(isRefresh, memberId, token, page);
            }
        }
    }

    @Override
    public void showLoading() {
        // getString needs the fragment to be attached to a context when the loading dialog is
        // shown.
        loadingDialog.showWithMessage(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showMyClass(MyClassResult result) {
        // The list is emptied before it is refilled, so each result replaces the previous one, and
        // a null info leaves it empty.
        allData.clear();
        if (result.getInfo() != null) {
            allData.addAll(result.getInfo());
        }
        // "100" 需要登录
        if (result.getMsgCode().equals("100")) {
            // The login state takes precedence over the others, even when info carried classes.
            loadingStatePage.showLoginMessage(result.getErrMsg());
        } else if (allData.size() <= 0) {
            loadingStatePage.showEmptyState("暂无课程");
        } else {
            // unbind nulls recyclerview and mRefreshLayout, so these checks keep a result that
            // arrives after onDestroyView from touching them.
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is updated in every branch, so rows from an earlier result disappear when
        // the new result is empty or needs login.
        mAdapter.setGroups(allData);
        if (mRefreshLayout != null) {
            // The pull-to-refresh indicator is stopped whatever the outcome.
            mRefreshLayout.finishRefresh();
        }

    }

}
