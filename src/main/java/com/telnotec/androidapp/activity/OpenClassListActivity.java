/*
 * Shows public live classes as a grouped list, where each group holds live entries. A tap on an
 * entry is routed by its status: join a running live, book or cancel a booking, or play a
 * recording. onCreate binds the views and calls initView, which builds the adapter, presenters and
 * loading page, expands the collect panel and starts the first load through reloadData. The class
 * presenter answers in showOpenClass, which refills the shared openClassList. The appointment
 * presenter answers in showAppointment, which patches one entry using the indices saved at the
 * tap.
 */
package com.telnotec.androidapp.activity;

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
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.openClass.MemberViewHolder;
import com.telnotec.androidapp.adapter.openClass.TeamViewHolder;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.ChildClickListener;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.telnotec.androidapp.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.OpenAppointmentPresenter;
import com.telnotec.androidapp.presenter.OpenClassPresenter;
import com.telnotec.androidapp.utils.NotificationPermissionUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.OpenAppointmentContract;
import contract.OpenClassContract;

public class OpenClassListActivity extends BaseActivity implements OpenClassContract.View, OpenAppointmentContract.View {

    public static String TAG = "OpenClassListActivity";
    private OpenClassPresenter openClassPresenter;
    private OpenAppointmentPresenter classEnrollPresenter;
    /**
     * Read from the JPUSH_TAG extra. When true, both back paths start MainActivity before
     * finishing.
     */
    private boolean fromJPush;
    private LoadingDialog loadingDialog;
    /**
     * Indices of the last tapped entry, set before any request is sent. showAppointment reads them
     * to find the entry to update.
     */
    private int selectedGroupIndex;
    private int selectedChildIndex;
    /**
     * Created once in initView before the adapter. showOpenClass refills it in place, and
     * showAppointment patches it.
     */
    private List<OpenClassResult.InfoBean> openClassList;
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> adapter;
    private LoadingStatePage loadingStatePage;
    /**
     * false means collapsed. toggleCollectPanel flips this flag and animates the panel to match.
     */
    private boolean liveCollectExpanded = false;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    private Context context;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class_list);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses them.
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    private void initAdapter() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Groups are InfoBean items and children are their live lists, so a group's child count is
        // the size of its live list.
        adapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(openClassList) {

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder viewHolder, int groupPosition) {
                viewHolder.bind(getGroup(groupPosition));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MemberViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder viewHolder, int groupPosition, int childPosition) {
                viewHolder.bind(getGroup(groupPosition).getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean teams) {
                return teams.getLiveLists().size();
            }

            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }
        };
        recyclerview.setAdapter(adapter);
        GroupItemDecoration decoration = new GroupItemDecoration(adapter);
        // The same thin divider drawable is used between groups, between children and at the end
        // of each group.
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setGroupEndDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(decoration);

        adapter.setOnChildItemClickListener(new ChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // The entry is read from the adapter's current groups. Its indices are stored for
                // showAppointment before the switch on status.
                OpenClassResult.InfoBean.LiveListsBean  bean = adapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                selectedGroupIndex = groupPosition;
                selectedChildIndex = childPosition;
                // A status other than 1 to 4 matches no case, so the tap does nothing.
                switch (bean.getStatue()) {
                    case 1:
                        //正在直播
                        String nickName = UserSettings.getNickName();
                        // With no saved nickname, NickNameSettingActivity opens with the same live
                        // extras except NickName. Otherwise LiveNewActivity opens directly with
                        // the nickname added.
                        if (TextUtils.isEmpty(nickName)) {
                            //如果没有昵称， 必须先输入昵称
                            Intent intent = new Intent(OpenClassListActivity.this.context, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", bean.getLiveName());
                            intent.putExtra("Domain", bean.getDomain());
                            intent.putExtra("Num", bean.getNum());
                            intent.putExtra("Code", bean.getCode());
                            intent.putExtra("ServiceType", bean.getServiceType());
                            intent.putExtra("WebUrl", bean.getZhiBoUrl());
                            intent.putExtra("isOpen", false);
                            intent.putExtra("LiveTime", bean.getLiveTime());
                            // LiveId is sent as a string by concatenating it with an empty string.
                            intent.putExtra("LiveId", bean.getLiveId() + "");
                            intent.putExtra("TeacherName", bean.getTeacherName());
                            intent.putExtra("EndTime", bean.getEndTime());
                            startActivity(intent);
                        } else {
                            // Both screens get getZhiBoUrl() as WebUrl.
                            String webUrl = bean.getZhiBoUrl();
                            Intent intent = new Intent(OpenClassListActivity.this.context, LiveNewActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", bean.getLiveName());
                            intent.putExtra("Domain", bean.getDomain());
                            intent.putExtra("Num", bean.getNum());
                            intent.putExtra("Code", bean.getCode());
                            intent.putExtra("ServiceType", bean.getServiceType());
                            intent.putExtra("WebUrl", webUrl);
                            intent.putExtra("isOpen", false);
                            intent.putExtra("LiveTime", bean.getLiveTime());
                            intent.putExtra("LiveId", bean.getLiveId() + "");
                            intent.putExtra("TeacherName", bean.getTeacherName());
                            intent.putExtra("EndTime", bean.getEndTime());
                            startActivity(intent);
                        }
                        break;
                    // Cases 2 and 4 run the same flow and differ only in the last argument of
                    // requestAppointment: "0" here and "1" for bookable entries. The reply arrives
                    // in showAppointment.
                    case 2:
                        //已预约
                        if(!UserSettings.isLogin()){
                            //没有登录
                            Intent intent1 = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent1.putExtra("goToPageType",0);
                            startActivity(intent1);
                        }else{
                            // When notifications are off, no request is sent and the dialog is the
                            // only result of the tap.
                            if(NotificationPermissionUtils.isNotificationEnabled(context)){
                                classEnrollPresenter.requestAppointment(UserSettings.getUserTableId(), bean.getLiveId(), "0");
                            }else{
                                NotificationPermissionUtils.showEnableNotificationDialog(OpenClassListActivity.this);
                            }
                        }
                        break;
                    case 3:
                        //观看回放
                        Intent intent = new Intent(OpenClassListActivity.this.context, MediaPlayerActivity.class);
                        String playUrl = "";

                        // An MP4 address is used only when it is non-empty and contains .mp4 in
                        // any letter case. Otherwise a non-empty webUrl becomes baseUrl + webUrl +
                        // "/low.m3u8", so webUrl "x" gives baseUrl + "x/low.m3u8". If neither
                        // applies, playUrl stays empty and a toast is shown instead.
                        if (!TextUtils.isEmpty(bean.getWebUrlMP4()) && bean.getWebUrlMP4().toLowerCase().contains(".mp4")) {
                            playUrl = bean.getWebUrlMP4();
                        } else if (!TextUtils.isEmpty(bean.getWebUrl())) {
                            playUrl = TGApplication.baseUrl + bean.getWebUrl() + "/low.m3u8";
                        }
                        if (TextUtils.isEmpty(playUrl)) {
                            ToastUtils2.showCenterToast(context, "暂无课件!");
                        } else {
                            intent.putExtra("lessonName", bean.getLiveName());//视频名称
                            intent.putExtra("strVideoPath", playUrl);//视频路径
                            // lesson_id is passed through Integer.valueOf, unlike the string
                            // LiveId used in the live branches.
                            intent.putExtra("lesson_id", Integer.valueOf(bean.getLiveId()));
                            intent.putExtra("paras_videotype", 1);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        //可预约
                        if(!UserSettings.isLogin()){
                            //没有登录
                            Intent intent1 = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent1.putExtra("goToPageType",0);
                            startActivity(intent1);
                        }else{
                            if (NotificationPermissionUtils.isNotificationEnabled(context)) {
                                classEnrollPresenter.requestAppointment(UserSettings.getUserTableId(), bean.getLiveId(), "1");
                            } else {
                                //通知权限已被拒绝 弹窗提示开启
                                NotificationPermissionUtils.showEnableNotificationDialog(OpenClassListActivity.this);
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        this.fromJPush = getIntent().getBooleanExtra("JPUSH_TAG", false);
        tvTitle.setText(getResources().getText(R.string.title_open_class_list));
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(llm);

        // Order matters here. The list is created before initAdapter, and the presenters and
        // loadingStatePage before reloadData, which uses both.
        openClassList = new ArrayList<>();
        initAdapter();
        loadingDialog = new LoadingDialog(this);
        openClassPresenter = new OpenClassPresenter(this);
        classEnrollPresenter = new OpenAppointmentPresenter(this);

        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                OpenClassListActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {

            }
        };

        fl_content.addView(loadingStatePage);

        // liveCollectExpanded starts false, so this call expands the collect panel as the screen
        // opens.
        toggleCollectPanel();
        // The first load. The same method is also the retry action of loadingStatePage.
        reloadData();
    }

    /**
     * 展开或收起收藏面板
     */
    private void toggleCollectPanel() {
        // Expanding animates liveCollectDataRl over 500 ms from its current width to the width of
        // liveCollectData. Each frame writes the value into the layout params and calls
        // requestLayout, because changing the params alone does not re-measure the view.
        if (!liveCollectExpanded) {
            liveCollectExpanded = true;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = value;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        } else if (liveCollectExpanded) {
            liveCollectExpanded = false;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = value;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        }
    }

    private void jumpToDefaultClass() {
        // Both the my-class item and the collect image lead here, and each passes the same fixed
        // number string to callPhone.
        callPhone("10098092");
    }


    @OnClick({R.id.btn_back, R.id.item_myclass, R.id.live_collect_close, R.id.live_collect_data})
    public void onClick(View v) {
        // The two collect handlers set liveCollectExpanded to true before toggling, which forces
        // the collapse branch whatever the current state. Tapping the collect image calls
        // jumpToDefaultClass first.
        switch (v.getId()) {
            case R.id.btn_back:
                // When the screen was opened from a push, MainActivity is started before this
                // activity finishes. onBackPressed does the same.
                if(fromJPush){
                    openPage(MainActivity.class);
                }
                finish();
                break;
            case R.id.item_myclass:
                jumpToDefaultClass();
                break;
            case R.id.live_collect_close:
                liveCollectExpanded = true;
                toggleCollectPanel();
                break;
            case R.id.live_collect_data:
                jumpToDefaultClass();
                liveCollectExpanded = true;
                toggleCollectPanel();
                break;
        }
    }


    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils2.showToast(this, errMsg);
    }

    @Override
    public void showAppointment(OpenAppointmentBean appointmentBean) {

        // Only statuses 2 and 4 show a toast. The returned status still replaces the tapped
        // entry's status whatever its value.
        if(appointmentBean.getInfo().getStatue() == 2){
            ToastUtils2.showToast(this, "取消预约");
        }else if(appointmentBean.getInfo().getStatue() == 4){
            ToastUtils2.showToast(this, "预约成功");
        }
        // Relies on selectedGroupIndex and selectedChildIndex from the last tap still pointing at
        // the same entry. The entry is changed in place, and the whole list is reset on the
        // adapter so the row redraws.
        OpenClassResult.InfoBean parentData = openClassList.get(selectedGroupIndex);
        OpenClassResult.InfoBean.LiveListsBean childData = parentData.getLiveLists().get(selectedChildIndex);
        childData.setStatue(appointmentBean.getInfo().getStatue());
        parentData.getLiveLists().set(selectedChildIndex, childData);
        openClassList.set(selectedGroupIndex, parentData);
        adapter.setGroups(openClassList);
    }

    @Override
    public void showOpenClass(OpenClassResult openClassResult) {
        // When info is null the list is left as it was. The empty state then shows only if the
        // list was already empty.
        if (openClassResult.getInfo() != null) {
            openClassList.clear();
            openClassList.addAll(openClassResult.getInfo());
        }

        // An empty list shows the empty state through loadingStatePage. Otherwise the adapter gets
        // the list and the RecyclerView is made visible.
        if (openClassList.size() <= 0) {
            loadingStatePage.showEmptyState("暂无课程");
        } else {
            adapter.setGroups(openClassList);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if(fromJPush){
            openPage(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void reloadData() {
        // Nothing is requested when checkNetworkState returns false.
        if (loadingStatePage.checkNetworkState()) {
            // An empty user table id becomes 0. Any other value is parsed as an int, and a
            // non-numeric value throws NumberFormatException.
            int userTableId = TextUtils.isEmpty(UserSettings.getUserTableId()) ? 0 : Integer.parseInt(UserSettings.getUserTableId());
            openClassPresenter.requestOpenClass(userTableId);
        }

    }
}
