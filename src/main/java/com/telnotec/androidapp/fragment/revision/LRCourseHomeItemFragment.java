/*
 * Shows the course home page for one directory. The directory comes from the arguments, from a
 * popup choice, or from the first liked directory. ChooseClassPresenter is asked for both the
 * class list and the top info, and its callbacks showChooseClass and showChooseClassList fill an
 * expandable list and a last-studied card, first storing site settings into UserSettings.
 * classList and classTypeLists are kept parallel, one child list per group index, and every click
 * handler indexes both by the same group position. needsReload ties onPause to onResume so both
 * requests are reissued on return, while the shortcut buttons open other screens or call
 * playLesson, which builds the player intent from a local download or a joined server URL.
 */
package com.telnotec.androidapp.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ClassCacheActivity;
import com.telnotec.androidapp.activity.ElectiveCourseActivity;
import com.telnotec.androidapp.activity.ExportNotesActivity;
import com.telnotec.androidapp.activity.LRCourseLectureRecordActivity;
import com.telnotec.androidapp.activity.LRCourseListActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MainActivity;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.activity.MyAgreementActivity;
import com.telnotec.androidapp.adapter.CourseHomeAdapter;
import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.customView.ClassSelectPop;
import com.telnotec.androidapp.customView.LRExpandableListView;
import com.telnotec.androidapp.customView.LRScrollLinearLayoutManager;
import com.telnotec.androidapp.customView.MultipleStatusView;
import com.telnotec.androidapp.customView.cardview.LRCustomCardView;
import com.telnotec.androidapp.fragment.BaseFragment;
import com.telnotec.androidapp.interfaces.NoDoubleChildClickListener;
import com.telnotec.androidapp.presenter.ChooseClassPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import contract.ChooseClassContract;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Acts as the presenter's view and as the pull-to-refresh listener; its annotated view fields are
 * filled by LRCourseHomeItemFragment_ViewBinding.
 */
public class LRCourseHomeItemFragment extends BaseFragment implements ChooseClassContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_course_home_item_listen_time)
    TextView tvCourseHomeItemListenTime;
    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;
    @BindView(R.id.elv_course_home_list)
    LRExpandableListView elvCourseHomeList;
    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;
    @BindView(R.id.cardv_course_home_last_time)
    LRCustomCardView cardView;
    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;

    private Context context;
    /**
     * Group rows shared with the adapter; showChooseClass clears and refills this same object
     * rather than replacing it.
     */
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> classList;
    /**
     * Child rows parallel to classList: entry i is the class type list of classList entry i, so
     * both lists always have the same length after a refill.
     */
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> classTypeLists;
    private CourseHomeAdapter adapter;
    /**
     * Directory every request is sent for; 0 means none chosen yet, and loadData then replaces it
     * with the first liked directory.
     */
    private int directoryId;
    private String directoryName;
    private boolean isBuy;
    private ChooseClassPresenter presenter;
    private ClassSelectPop classSelectPop;
    /**
     * Last top info from showChooseClassList; it stays null until one arrives, and the continue
     * button does nothing while it is null.
     */
    private LRChooseClass.ResultDataBean.TopInfoBean topInfo;
    private boolean needsReload;

    public static LRCourseHomeItemFragment newInstance(Bundle args) {
        LRCourseHomeItemFragment fragment = new LRCourseHomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the directory the caller passed once, so a directory picked later is not reset when the
     * view is recreated. Without one, directoryId stays 0 and loadData takes the first liked directory.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        directoryId = requireArguments().getInt("SubjectId");
        directoryName = requireArguments().getString("SubjectName");
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Only pull-to-refresh is active; load more and auto load more are off, so onLoadMore is
        // never needed.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_item_layout;
    }

    @Override
    public void initView() {
        context = getContext();
        tvTitle.setText("全部课程");
        tvRight.setVisibility(View.VISIBLE);
        // Choosing a directory in the popup replaces id, name and purchase flag, then reissues
        // both requests; the list and card update later through the presenter callbacks.
        classSelectPop = new ClassSelectPop(context, tvRight, new ClassSelectPop.LikeClassListener() {
            @Override
            public void onClassSelected(LikeClassBean like) {
                LRCourseHomeItemFragment.this.directoryId = like.DirectoryID;
                LRCourseHomeItemFragment.this.directoryName = like.DirectoryName;
                LRCourseHomeItemFragment.this.isBuy = like.isBuy;
                // 重置按钮内容
                tvRight.setText(like.DirectoryName);
                // 使用替换后的目录ID重新发送请求
                presenter.requestChooseClass(directoryId);
                presenter.requestChooseClassList(directoryId);
            }
        });
        LRScrollLinearLayoutManager linearLayoutManager = new LRScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(true);

        // Stays true from onPause until onResume reissues the requests. While true, onRequestStart skips
        // the base loading state.
        needsReload = false;
        // 初始化presenter
        presenter = new ChooseClassPresenter(this);

        classList = new ArrayList<>();
        classTypeLists = new ArrayList<>();
        // The adapter is given the same list objects that showChooseClass clears and refills
        // later.
        adapter = new CourseHomeAdapter(context, classList, classTypeLists);
        elvCourseHomeList.setAdapter(adapter);

        // 展开与折叠逻辑
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // 有目录ID且类型为2的分组拦截点击，不展开
                if (classList.get(i).getDirectoryId() > 0) {
                    if (classList.get(i).getType() == 2) {
                        return true;
                    }
                }

                // Returning false lets the list expand or collapse every other group as usual.
                return false;
            }
        });

        // Item点击事件处理
        elvCourseHomeList.setOnChildClickListener(new NoDoubleChildClickListener() {
            @Override
            public boolean onSafeChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // 获取当前点击对象
                LRChooseClass.ResultDataBean.ClassListBean prentClassList = classList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = classTypeLists.get(groupPosition).get(childPosition);

                // 启动跳转
                LRCourseListActivity.launch(v.getContext(), prentClassList.getExamId(), prentClassList.getExamName(),
                        classTypeListBean.getClassType(), classTypeListBean.getClassTypeName());
                // Returning true marks the click as handled.
                return true;
            }
        });

        // Long press on a child opens the notes export for that row's exam and class type, looked
        // up again by position in the parallel lists.
        adapter.setOnChildLongClickListener(new CourseHomeAdapter.ChildLongClickListener() {
            @Override
            public void onChildLongClick(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean classListBean) {
                LRChooseClass.ResultDataBean.ClassListBean prentClassList = classList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = classTypeLists.get(groupPosition).get(childPosition);

                // 将数据传递至笔记列表页
                ExportNotesActivity.start(context, prentClassList.getExamId(), classTypeListBean.getClassType(),
                        classTypeListBean.getClassTypeName());
            }
        });

        initRefreshLayout();

        //缺省页事件监听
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
        // The first load waits until the fragment first becomes visible, by which time initView
        // has created the presenter and popup.
        loadData();
    }

    /**
     * Also skips the base loading state when mSmartRefreshLayout is null, which is the case after
     * the views are unbound.
     */
    @Override
    public void onRequestStart() {
        // 下拉刷新中或需重新加载时不显示加载状态
        if (mSmartRefreshLayout != null && !mSmartRefreshLayout.isRefreshing() && !needsReload) {
            super.onRequestStart();
        }
    }

    @Override
    public void onFinish() {
        // Closes the refresh header only if a refresh is running and the fragment is still
        // attached; a delay of 0 closes it at once.
        if (null != mSmartRefreshLayout && mSmartRefreshLayout.isRefreshing() && isAdded()) {
            mSmartRefreshLayout.finishRefresh(0);
        }
        super.onFinish();
    }

    @Override
    public void onError(String err) {
        // An empty error text shows nothing.
        if (!TextUtils.isEmpty(err)) {
            ToastUtils2.showToast(context, err);
        }
    }

    @Override
    public void onSuccess(String message) {
        UserSettings.logoutAndGoToLogin(context, message, 1);
    }

    @Override
    public void showChooseClass(LRChooseClass body) {
        // Site settings are saved before the class list is checked, so they update even when the
        // list comes back empty.
        UserSettings.setCourseRankStatus(body.getExpendData());

        LRChooseClass.ResultDataBean resultData = body.getResultData();
        // Each site value is stored only when non-empty, so a blank field keeps whatever value was
        // stored before.
        if (!TextUtils.isEmpty(resultData.getSiteBoFangValue())) {
            UserSettings.setSiteType(resultData.getSiteBoFangValue());
        }

        if (!TextUtils.isEmpty(resultData.getSiteDownValue())) {
            UserSettings.setDownloadSiteType(resultData.getSiteDownValue());
        }

        if (!TextUtils.isEmpty(resultData.getSiteBoFangProtocol())) {
            UserSettings.setPlaySiteProtocol(resultData.getSiteBoFangProtocol());
        }

        if (!TextUtils.isEmpty(resultData.getSiteDownProtocol())) {
            UserSettings.setDownloadSiteProtocol(resultData.getSiteDownProtocol());
        }

        if (!TextUtils.isEmpty(resultData.getCloseDown())) {
            UserSettings.setCloseDownValue(resultData.getCloseDown());
        }

        if (!TextUtils.isEmpty(resultData.getSiteBoFangPCDN())) {
            UserSettings.setPlaySiteCdn(resultData.getSiteBoFangPCDN());
        }

        if (!TextUtils.isEmpty(resultData.getSiteDownPCDN())) {
            UserSettings.setDownloadSiteCdn(resultData.getSiteDownPCDN());
        }

        // A null or empty class list switches the status view to empty and leaves the previous
        // rows in the adapter untouched.
        if (resultData.getClassList() != null && resultData.getClassList().size() > 0) {
            if (multCourseHomeList != null) {
                multCourseHomeList.showContent();
            }

            // Clearing both lists before refilling keeps them the same length and aligned by
            // index.
            classList.clear();
            classTypeLists.clear();
            // The cast requires getClassList to return an ArrayList; the sort reorders that list
            // in place, using a ClassListBean instance as its Comparator.
            ArrayList<LRChooseClass.ResultDataBean.ClassListBean> working = (ArrayList<LRChooseClass.ResultDataBean.ClassListBean>) resultData.getClassList();
            Collections.sort(working, new LRChooseClass.ResultDataBean.ClassListBean());

            classList.addAll(working);

            // 通过List创建对应ClassTypeList
            for (int count = 0; count < classList.size(); count++) {
                // One child list is added per group, so for example 3 groups give 3 child lists at
                // indexes 0 to 2.
                classTypeLists.add(classList.get(count).getClassTypeList());
            }

            // 重置内容
            adapter.setGroupData(classList);
            adapter.setChildData(classTypeLists);
            adapter.notifyDataSetChanged();
        } else {
            if (multCourseHomeList != null) {
                multCourseHomeList.showEmpty();
            }
        }
    }

    @Override
    public void showChooseClassList(LRChooseClass body) {
        // The card is hidden first and shown again only when the lesson has a non-empty top URL.
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }

        // Any missing level resets the listen time to 0 and keeps topInfo at its previous value.
        if (body == null || body.getResultData() == null || body.getResultData().getTopInfo() == null) {
            tvCourseHomeItemListenTime.setText("0");
            return;
        }

        topInfo = body.getResultData().getTopInfo();
        // Requires getLessonObj to be non-null; the card appears only for a lesson with a top URL,
        // the same check playLesson makes before playing.
        if (!TextUtils.isEmpty(topInfo.getLessonObj().getTsTopUrl())) {
            tvCourseHomeLasttimeContent.setText(topInfo.getLessonObj().getLessonName());

            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        }

        // Total learn hours are shown whether or not the card is visible.
        tvCourseHomeItemListenTime.setText(String.valueOf(topInfo.getTotalLearnHour()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull to refresh reissues both requests for the current directory; onFinish then closes
        // the refresh header.
        presenter.requestChooseClass(directoryId);
        presenter.requestChooseClassList(directoryId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Resolves the directory, syncs the popup selection and the title button, starts both requests
     * and checks the agreement.
     */
    public void loadData() {
        // 未选择目录时取第一个喜欢的目录
        if (directoryId == 0) {
            // Entry 0 is read without a size check, so at least one liked directory must exist
            // when no directory was passed.
            List<LikeClassBean> mLikeList = UserSettings.getMergedLikeClasses();
            directoryId = mLikeList.get(0).DirectoryID;
            directoryName = mLikeList.get(0).DirectoryName;
            isBuy = mLikeList.get(0).isBuy;
        }

        // 记忆状态
        classSelectPop.setSelectedIndex(directoryId);
        tvRight.setText(directoryName);

        // 开始请求
        presenter.requestChooseClass(directoryId);
        presenter.requestChooseClassList(directoryId);

        // In this class the agreement check runs only from loadData, so only on first visibility
        // and not on refresh or resume.
        requestAgreement();
    }

    /**
     * 请求用户协议
     */
    private void requestAgreement() {
        // The result is observed on the main thread because onAgreementResult may start an
        // activity from it.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", UserSettings.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", UserSettings.getAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAgreementResult, LRCourseHomeItemFragment::showRequestError);
    }

    private void onAgreementResult(MyAgreementResult body) throws Throwable {
        if (body == null) {
            return;
        }

        String code = body.getMsgCode();
        // Message code 001 with at least one info entry opens MyAgreementActivity with back option
        // false; a null body, any other code or an empty list does nothing.
        if (code != null && code.equals("001")) {
            List<MyAgreementResult.InfoBean> infoBeans = body.getInfo();
            if (infoBeans != null && infoBeans.size() > 0) {
                MyAgreementActivity.startWithBackOption(requireActivity(), false);
            }
        }
    }

    private static void showRequestError(Throwable throwable) throws Throwable {
        // Being static, the error handler shows a toast with the throwable message and touches no
        // fragment state.
        ToastUtils.show("请求发生错误：" + throwable.getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        needsReload = true;
        PageTrackUtils.onPageEnd("LRCourseHomeItemFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when userVisible is set; if it is not, needsReload stays true and the next
        // visible resume reloads. presenter is null before initView, so the flag is not cleared
        // then.
        if (userVisible && needsReload) {
            if (presenter != null) {
                presenter.requestChooseClass(directoryId);
                presenter.requestChooseClassList(directoryId);

                needsReload = false;
            }
        }

        PageTrackUtils.onPageStart("LRCourseHomeItemFragment");
    }

    @OnClick({R.id.tv_course_home_offline, R.id.tv_course_home_listen_record, R.id.tv_course_home_collection, R.id.tv_course_home_live, R.id.tv_course_home_lasttime_continue, R.id.tv_right})
    public void onViewClicked(View view) {
        // Every button needs an auth key; without one the login page opens with goToPageType 0 and
        // no other case runs.
        if (TextUtils.isEmpty(UserSettings.getAuthKey())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // 直播
            case R.id.tv_course_home_live:
                // Opens MainActivity with PARAS_Position 2.
                intent.setClass(context, MainActivity.class);
                intent.putExtra("PARAS_Position", 2);

                break;

            // 听课记录
            case R.id.tv_course_home_listen_record:
                intent.setClass(context, LRCourseLectureRecordActivity.class);
                bundle.putInt("examId", directoryId);
                intent.putExtras(bundle);

                break;

            // 下载列表
            case R.id.tv_course_home_offline:
                intent = new Intent(getContext(), ClassCacheActivity.class);
                break;

            // 我的收藏
            case R.id.tv_course_home_collection:
                // Returns before any activity starts, so this button only performs the login
                // check.
                return;

            // 播放最近学习课程
            case R.id.tv_course_home_lasttime_continue:
                // Nothing can be continued until showChooseClassList has stored top info.
                if (topInfo == null) {
                    return;
                }

                playLesson(topInfo.getLessonObj());
                break;

            case R.id.tv_right:
                classSelectPop.show();
                break;
        }

        // Continue and the directory button start nothing here, because playLesson starts its own
        // activity and the popup needs no intent; the other cases start the intent built above.
        if (view.getId() != R.id.tv_course_home_lasttime_continue && view.getId() != R.id.tv_right) {
            startActivity(intent);
        }
    }

    /**
     * 播放课程
     *
     * @param targetLesson 目标课程
     */
    private void playLesson(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean targetLesson) {
        if (targetLesson == null) return;

        if (TextUtils.isEmpty(targetLesson.getTsTopUrl())) {
            ToastUtils2.showCenterToast(context, "暂无课件!");
            return;
        }

        Intent intent = new Intent(context, MediaPlayerActivity.class);
        //本地视频
        DownloadRecord downloadRecord = DownloadDao2.findByServerId(context, targetLesson.getLessonId());
        String mVideoPath = null;
        if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.localPath)
                && CommonUtils.fileExists(downloadRecord.localPath)) {
            mVideoPath = downloadRecord.localPath;
            //当前视频路径
            intent.putExtra("isLocal", true);
        } else {
            // Falls back to the last cached play URL when the lesson carries none.
            String boFangUrl = targetLesson.getBoFangUrl();
            if (TextUtils.isEmpty(boFangUrl)) {
                boFangUrl = UserSettings.getBoFangUrl();
            } else {
                //服务器返回URL时，缓存起来
                UserSettings.setBoFangUrl(boFangUrl);
            }

            if (!TextUtils.isEmpty(targetLesson.getTsTopUrl())) {
                String videoUrl = targetLesson.getTsTopUrl();
                // Drops one slash so the join has exactly one: with a base ending in a slash,
                // /v/12 becomes base + v/12.
                if (videoUrl.startsWith("/") && boFangUrl.endsWith("/")) {
                    videoUrl = videoUrl.substring(1);
                }

                // An .mp4 path is played as it is; any other path is treated as a folder and
                // low.m3u8 is appended, so v/12 becomes base + v/12/low.m3u8.
                if (videoUrl.endsWith(".mp4")) {
                    mVideoPath = boFangUrl + videoUrl;
                } else {
                    mVideoPath = boFangUrl + videoUrl + "/low.m3u8";
                }
            }

            // High and mid quality paths are joined the same way but get no suffix, and each extra
            // is added only when its path is present.
            if (!TextUtils.isEmpty(targetLesson.getHighPath())) {
                String highPath = targetLesson.getHighPath();
                if (highPath.startsWith("/") && boFangUrl.endsWith("/")) {
                    highPath = highPath.substring(1);
                }
                //高清
                intent.putExtra("highPath", boFangUrl + highPath);
            }

            if (!TextUtils.isEmpty(targetLesson.getMidPath())) {
                String midPath = targetLesson.getMidPath();
                if (midPath.startsWith("/") && boFangUrl.endsWith("/")) {
                    midPath = midPath.substring(1);
                }
                //标清
                intent.putExtra("midPath", boFangUrl + midPath);
            }
        }

        // mVideoPath is non-null here: it is either the local file path or, since the top URL was
        // already checked non-empty, a joined URL.
        intent.putExtra("strVideoPath", mVideoPath);
        intent.putExtra("lessonName", targetLesson.getLessonName());
        intent.putExtra("currPosition", targetLesson.getPlayPosition());
        intent.putExtra("lesson_id", targetLesson.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }
}
