/*
 * Course home screen for one subject. It reads the subject id from its arguments and asks
 * ChooseClassPresenter for the class catalogue and for the latest-study summary. It also checks
 * over RxHttp whether an agreement page must be shown. Presenter results come back through
 * showChooseClass, which fills the group and child lists behind the expandable list, and
 * showChooseClassList, which fills the study-hours text and the continue-learning card. loadData
 * relies on the presenter and subjectId that initView sets, and the paused flag links onPause,
 * onResume and onRequestStart so that returning to the page reloads both presenter requests.
 */
package com.telnotec.androidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.hjq.toast.ToastUtils;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ClassCacheActivity;
import com.telnotec.androidapp.activity.ElectiveCourseActivity;
import com.telnotec.androidapp.activity.ExportNotesActivity;
import com.telnotec.androidapp.activity.LRCourseLectureRecordActivity;
import com.telnotec.androidapp.activity.LRCourseListActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.activity.MyAgreementActivity;
import com.telnotec.androidapp.adapter.CourseHomeAdapter;
import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.customView.LRExpandableListView;
import com.telnotec.androidapp.customView.LRScrollLinearLayoutManager;
import com.telnotec.androidapp.customView.MultipleStatusView;
import com.telnotec.androidapp.customView.cardview.LRCustomCardView;
import com.telnotec.androidapp.interfaces.NoDoubleChildClickListener;
import com.telnotec.androidapp.presenter.ChooseClassPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.ChooseClassContract;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

public class CourseHomeFragment extends BaseFragment implements ChooseClassContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_course_home_item_listen_time)
    TextView tvCourseHomeItemListenTime;//学习时长
    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;//上次看到第几课
    @BindView(R.id.elv_course_home_list)
    LRExpandableListView elvCourseHomeList;//自定义的课程目录列表
    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;
    @BindView(R.id.cardv_course_home_last_time)
    LRCustomCardView cardView;
    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;


    /**
     * Group rows. Index i here matches index i of classTypeLists, and this same instance is handed
     * to the adapter.
     */
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> classes;//总列表
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> classTypeLists;//子列表
    private ChooseClassPresenter presenter;//选课信息请求对象
    private Context context2;
    /**
     * Kept so the continue button can replay its lesson. It is null until showChooseClassList
     * receives a topInfo, and a later empty response leaves the previous value in place.
     */
    private LRChooseClass.ResultDataBean.TopInfoBean topInfo;//存储当前用户最新学习的数据
    /**
     * Set in onPause and cleared in onResume after re-requesting. While it is true, onRequestStart
     * skips the base handling.
     */
    private boolean paused;
    private int subjectId;

    public static CourseHomeFragment newInstance(Bundle bundle) {
        CourseHomeFragment fragment = new CourseHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Disables the pull-refresh, auto load-more and load-more gestures while still registering
     * this fragment as the listener.
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false);//是否在全部加载结束之后Footer仍然保留原来的位置
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);//刷新监听
        mSmartRefreshLayout.setOnRefreshListener(this);//加载更多监听
        mSmartRefreshLayout.setEnableLoadMore(false);//是否启用下拉加载功能
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {

    }

    //判断用户是否签署了协议
    private void loadAgreement() {
        // GET with the user's table id, type "0" and auth key added as parameters. The response is
        // parsed into MyAgreementResult and delivered on the main thread because the success
        // handler may start an activity.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", UserSettings.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", UserSettings.getAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        agreementResult -> onAgreementResult(agreementResult),
                        error -> onAgreementError(error));
    }

    /**
     * Opens MyAgreementActivity only when msgCode is "001" and the info list has at least one
     * entry. A null result, another code or an empty list does nothing. requireActivity throws if
     * the fragment is no longer attached when the response arrives.
     */
    private void onAgreementResult(MyAgreementResult result) throws Throwable {
        if (result != null) {
            String msgCode = result.getMsgCode();
            if (msgCode != null && msgCode.equals("001")) {
                List<MyAgreementResult.InfoBean> list = result.getInfo();
                if (null != list && list.size() > 0) {
                    MyAgreementActivity.startWithBackOption(requireActivity(), false);
                }
            }
        }
    }

    /**
     * Static because it only shows a toast with the error message after a fixed prefix. No
     * fragment state is touched.
     */
    private static void onAgreementError(Throwable error) throws Throwable {
        ToastUtils.show("请求发生错误：" + error.getMessage());
    }


    @Override
    public void initView() {
        context2 = getContext();
        LRScrollLinearLayoutManager lRScrollLinearLayoutManager = new LRScrollLinearLayoutManager(context2);
        lRScrollLinearLayoutManager.setScrollEnabled(true);
        paused = false;
        presenter = new ChooseClassPresenter(this);
        // Arguments must be set, as newInstance does. A missing "SubjectId" key falls back to 0,
        // which is then sent with every request.
        subjectId = getArguments().getInt("SubjectId", 0);
        classes = new ArrayList<>();
        classTypeLists = new ArrayList<>();
        adapter = new CourseHomeAdapter(context2, classes, classTypeLists);
        elvCourseHomeList.setAdapter(adapter);
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group with a positive directory id and
                // type 2 does not expand or collapse. Every other group uses the default toggle.
                return classes.get(groupPosition).getDirectoryId() > 0 && classes.get(groupPosition).getType() == 2;
            }
        });
        // A child row opens the course list for the group's exam and the child's class type. The
        // lookup relies on classTypeLists staying index-aligned with classes.
        elvCourseHomeList.setOnChildClickListener(new NoDoubleChildClickListener() {
            @Override
            public boolean onSafeChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LRChooseClass.ResultDataBean.ClassListBean classListBean = classes.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBeans = classTypeLists.get(groupPosition).get(childPosition);
                LRCourseListActivity.launch(v.getContext(), classListBean.getExamId(), classListBean.getExamName(), classTypeListBeans.getClassType(), classTypeListBeans.getClassTypeName());
                return true;
            }
        });
        // A long press on a child opens note export for that exam and class type, reading both
        // from the fragment's own lists by position.
        adapter.setOnChildLongClickListener(new CourseHomeAdapter.ChildLongClickListener() {
            @Override
            public void onChildLongClick(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean classListBean) {
                LRChooseClass.ResultDataBean.ClassListBean classListBean2 = classes.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBeans = classTypeLists.get(groupPosition).get(childPosition);
                ExportNotesActivity.start(context2, classListBean2.getExamId(), classTypeListBeans.getClassType(), classTypeListBeans.getClassTypeName());
            }
        });
        initRefreshLayout();

        // The status view's retry action opens ElectiveCourseActivity instead of re-requesting, so
        // an empty catalogue leads to course selection.
        multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ElectiveCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        // First visibility triggers the full load, including the agreement check that onResume
        // does not repeat.
        loadData();
    }


    @Override
    public void onRequestStart() {
        // Base start handling is skipped during an active refresh and while paused. It also needs
        // the refresh layout to be bound.
        if (null != mSmartRefreshLayout && !mSmartRefreshLayout.isRefreshing() && !paused) {
            super.onRequestStart();
        }

    }

    @Override
    public void onFinish() {
        // finishRefresh(0) is called only while isRefreshing() is true and the fragment is still attached. super.onFinish
        // runs in every case.
        if (null != mSmartRefreshLayout && mSmartRefreshLayout.isRefreshing() && isAdded()) {
            mSmartRefreshLayout.finishRefresh(0);
        }
        super.onFinish();
    }

    @Override
    public void onError(String message) {
        // Null or empty messages are dropped silently, so only real text reaches the toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils2.showToast(context2, message);
    }

    @Override
    public void onSuccess(String data) {
        // Any payload passed here goes to UserSettings.logoutAndGoToLogin together with context2
        // and the argument 1.
        UserSettings.logoutAndGoToLogin(context2, data, 1);
    }

    @Override
    public void showChooseClass(LRChooseClass bean) {
        // Rank status is stored unconditionally, while each site value below is stored only when
        // non-empty. A blank field therefore keeps the previously saved setting.
        UserSettings.setCourseRankStatus(bean.getExpendData());
        LRChooseClass.ResultDataBean resultDataBean = bean.getResultData();
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangValue())) {
            UserSettings.setSiteType(resultDataBean.getSiteBoFangValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownValue())) {
            UserSettings.setDownloadSiteType(resultDataBean.getSiteDownValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangProtocol())) {
            UserSettings.setPlaySiteProtocol(resultDataBean.getSiteBoFangProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownProtocol())) {
            UserSettings.setDownloadSiteProtocol(resultDataBean.getSiteDownProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getCloseDown())) {
            UserSettings.setCloseDownValue(resultDataBean.getCloseDown());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangPCDN())) {
            UserSettings.setPlaySiteCdn(resultDataBean.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownPCDN())) {
            UserSettings.setDownloadSiteCdn(resultDataBean.getSiteDownPCDN());
        }
        // An empty or missing class list switches the status view to empty and leaves the previous
        // rows in both lists.
        if (resultDataBean.getClassList() != null && resultDataBean.getClassList().size() > 0) {
            if (multCourseHomeList != null) {
                multCourseHomeList.showContent();
            }
            // Both lists are cleared together so they stay index-aligned before being refilled.
            classes.clear();
            classTypeLists.clear();

            // The sort runs in place on the response's own list, using a ClassListBean instance as
            // the comparator. The cast requires that list to be an ArrayList.
            ArrayList<LRChooseClass.ResultDataBean.ClassListBean> tempList = (ArrayList<LRChooseClass.ResultDataBean.ClassListBean>) resultDataBean.getClassList();
            Collections.sort(tempList, new LRChooseClass.ResultDataBean.ClassListBean());
            classes.addAll(tempList);

            // Child list i is the class-type list of group i. For example, two groups give two
            // child lists in the same order.
            for (int i = 0; i < classes.size(); i++) {
                classTypeLists.add(classes.get(i).getClassTypeList());
            }

            // The adapter already holds these instances. Setting them again and notifying redraws
            // the expandable list.
            adapter.setGroupData(classes);
            adapter.setChildData(classTypeLists);
            adapter.notifyDataSetChanged();
        } else {
            if (multCourseHomeList != null) {
                multCourseHomeList.showEmpty();
            }
        }
    }

    @Override
    public void showChooseClassList(LRChooseClass bean) {
        // The card is hidden on every response and shown again only when the latest lesson has a
        // TsTopUrl. Missing data shows 0 study hours and returns early.
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (bean == null || bean.getResultData() == null || bean.getResultData().getTopInfo() == null) {
            tvCourseHomeItemListenTime.setText("0");
            return;
        }

        topInfo = bean.getResultData().getTopInfo();
        if (!TextUtils.isEmpty(topInfo.getLessonObj().getTsTopUrl())) {
            tvCourseHomeLasttimeContent.setText(topInfo.getLessonObj().getLessonName());
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        }
        // Total learn hours are shown as plain text, for example 12 becomes "12".
        tvCourseHomeItemListenTime.setText(String.valueOf(topInfo.getTotalLearnHour()));
    }

    //获取数据
    public void loadData() {
        // Both presenter requests use the same subjectId, and their results come back through the
        // View callbacks. The agreement check runs separately over RxHttp.
        presenter.requestChooseClass(subjectId);//请求 选课信息
        presenter.requestChooseClassList(subjectId);//请求 选课列表
        loadAgreement();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page as left so the next onResume reloads. Page tracking ends under the name
        // LRCourseHomeItemFragment, and onResume restarts it.
        paused = true;
        PageTrackUtils.onPageEnd("LRCourseHomeItemFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the page was paused and the inherited userVisible flag is set, and the
        // agreement check is not repeated. paused is cleared only after the requests are issued,
        // so an onRequestStart made synchronously by these calls still sees it as true.
        if (userVisible && paused) {
            if (null != presenter) {
                presenter.requestChooseClass(subjectId);//请求 选课信息
                presenter.requestChooseClassList(subjectId);//请求 选课列表
                paused = false;
            }
        }

        PageTrackUtils.onPageStart("LRCourseHomeItemFragment");
    }

    /**
     * Builds the player intent for the last-studied lesson. A downloaded record whose local file
     * still exists plays from disk with isLocal set to true and no quality paths. Otherwise the
     * URL is built from the lesson's BoFangUrl, or from the last saved one when that is empty, and
     * a non-empty lesson value is saved for later.
     */
    private void playLesson(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObjBean) {
        if (lessonObjBean == null) {
            return;
        }
        if (TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
            ToastUtils2.showCenterToast(context2, "暂无课件!");
            return;
        }
        Intent intent = new Intent(context2, MediaPlayerActivity.class);
        DownloadRecord downloadRecord = DownloadDao2.findByServerId(context2, lessonObjBean.getLessonId());
        String url = null;
        if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.localPath) && CommonUtils.fileExists(downloadRecord.localPath)) {
            url = downloadRecord.localPath;
            intent.putExtra("isLocal", true);
        } else {
            String boFangUrl = lessonObjBean.getBoFangUrl();
            if (TextUtils.isEmpty(boFangUrl)) {
                boFangUrl = UserSettings.getBoFangUrl();
            } else {
                UserSettings.setBoFangUrl(boFangUrl);
            }
            if (!TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
                String videoUrl = lessonObjBean.getTsTopUrl();
                // url拼接
                if (videoUrl.startsWith("/") && boFangUrl.endsWith("/")) {
                    videoUrl = videoUrl.substring(1);
                }
                // Joining drops one slash only when both sides carry one. With base "b/", "/x/y"
                // gives "b/x/y/low.m3u8" and "/x.mp4" gives "b/x.mp4": mp4 paths are used as is,
                // and others get "/low.m3u8" appended.
                if (videoUrl.endsWith(".mp4")) {
                    url = boFangUrl + videoUrl;
                } else {
                    url = boFangUrl + videoUrl + "/" + "low.m3u8";
                }
            }

            // High and mid quality paths are joined the same way and added only when present.
            if (!TextUtils.isEmpty(lessonObjBean.getHighPath())) {
                String highPath = lessonObjBean.getHighPath();
                if (highPath.startsWith("/") && boFangUrl.endsWith("/")) {
                    highPath = highPath.substring(1);
                }
                intent.putExtra("highPath", boFangUrl + highPath);
            }
            if (!TextUtils.isEmpty(lessonObjBean.getMidPath())) {
                String midPath = lessonObjBean.getMidPath();
                if (midPath.startsWith("/") && boFangUrl.endsWith("/")) {
                    midPath = midPath.substring(1);
                }
                intent.putExtra("midPath", boFangUrl + midPath);
            }
        }
        // For local playback, url holds the file path. The remaining extras are set in both
        // branches, with paras_videotype fixed at 1.
        intent.putExtra("strVideoPath", url);
        intent.putExtra("lessonName", lessonObjBean.getLessonName());
        intent.putExtra("currPosition", lessonObjBean.getPlayPosition());
        intent.putExtra("lesson_id", lessonObjBean.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-issues both presenter requests without the agreement check. onFinish then ends the
        // refresh animation.
        presenter.requestChooseClass(subjectId);//请求 选课信息
        presenter.requestChooseClassList(subjectId);//请求 选课列表
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @OnClick({R.id.tv_course_home_offline, R.id.tv_course_home_listen_record, R.id.tv_course_home_collection, R.id.tv_course_home_live, R.id.tv_course_home_lasttime_continue})
    public void onViewClicked(View view) {
        // Without an auth key, every button goes to login with goToPageType 0 instead of its own
        // target.
        if (TextUtils.isEmpty(UserSettings.getAuthKey())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Collection and live return early without navigating. Continue-learning starts its own
        // activity in playLesson, so the shared startActivity below skips it.
        switch (view.getId()) {
            case R.id.tv_course_home_offline:
                //离线下载
                intent = new Intent(getContext(), ClassCacheActivity.class);
                break;
            case R.id.tv_course_home_listen_record:
                //听课记录列表
                intent.setClass(context2, LRCourseLectureRecordActivity.class);
                // The subject id is passed under the key examId.
                bundle.putInt("examId", subjectId);
                intent.putExtras(bundle);
                break;
            case R.id.tv_course_home_collection:
                //收藏
                return;
            case R.id.tv_course_home_live:
                //直播中心
                return;
            case R.id.tv_course_home_lasttime_continue:
                //继续学习 课件
                if (topInfo == null) {
                    return;
                }
                playLesson(topInfo.getLessonObj());
                break;
            default:
                break;
        }
        if (view.getId() != R.id.tv_course_home_lasttime_continue) {
            startActivity(intent);
        }
    }

    /**
     * Created in initView and used by the listeners and showChooseClass from then on.
     */
    private CourseHomeAdapter adapter;
}
