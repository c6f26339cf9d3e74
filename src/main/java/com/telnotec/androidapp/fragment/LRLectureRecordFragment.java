/*
 * Shows a paged, pull-to-refresh list of lecture records for one exam id and opens the media
 * player for a tapped lesson. newInstance stores the exam id and an initial lesson list, and
 * initView shows that list before the presenter is asked for page 1. Refresh resets page to 1 and
 * load-more increments it. showLecture reads the same page field to decide whether to end the
 * refresh and replace the rows, or end the load-more and append. A DownloadProgressEvent that asks
 * for a refresh reloads from page 1.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.adapter.LRLectureRecordAdapter;
import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.event.DownloadProgressEvent;
import com.telnotec.androidapp.presenter.LectureListPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import contract.LectureContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听课记录下的记录
 */
public class LRLectureRecordFragment extends BaseFragment implements LectureContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_lecture_record)
    RecyclerView mRecyclerView;

    /**
     * Page sent with the next request; 1 means a fresh list, and showLecture reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Used as the request's exam id and again to pick the matching LessonData group out of the
     * response.
     */
    private int examId;
    /**
     * Rows shown by initView before the first response arrives; page 1 data replaces them.
     */
    private List<LRLectureBean.LessonListBean> lessonList;
    private LRLectureRecordAdapter adapter;
    private LectureListPresenter presenter;

    /**
     * Both values live only in fields, not in the fragment's arguments Bundle.
     */
    public static LRLectureRecordFragment newInstance(int examId, List<LRLectureBean.LessonListBean> lessonListBeans) {
        LRLectureRecordFragment lectureRecordFragment = new LRLectureRecordFragment();
        lectureRecordFragment.setExamId(examId);
        lectureRecordFragment.setLessonList(lessonListBeans);
        return lectureRecordFragment;
    }

    /**
     * Requests whichever page the page field holds; the result comes back through showLecture.
     */
    private void loadData() {
        presenter.requestLecture(String.valueOf(examId), page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecture_record;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LRLectureRecordAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(lessonList);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to the first page, so showLecture replaces the rows instead of appending.
                page = 1;
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so showLecture sees a page above 1 and appends.
                page++;
                loadData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                LRLectureBean.LessonListBean bean = adapter.getItem(position);
                // A lesson without a TSTopUrl has no courseware, so only a toast is shown and
                // nothing is launched.
                if (TextUtils.isEmpty(bean.getTSTopUrl())) {
                    ToastUtils2.showCenterToast(context, "暂无课件!");
                    return;
                }
                Intent intent = new Intent(context, MediaPlayerActivity.class);
                String localPath = "";
                // The download record is looked up by lesson id to choose between local and
                // streamed playback.
                DownloadRecord downloadRecord = DownloadDao2.findByServerId(view.getContext(), bean.getLessonId());
                // 已下载完成且本地文件存在时播放本地文件
                if (downloadRecord != null &&
                        !TextUtils.isEmpty(downloadRecord.localPath) &&
                        CommonUtils.fileExists(downloadRecord.localPath) &&
                        4 == downloadRecord.downloadStatus) {
                    localPath = downloadRecord.localPath;
                    intent.putExtra("isLocal", true);
                } else {
                    // With no play URL on the lesson, the last one saved in UserSettings is used;
                    // a non-empty one is saved for later lessons.
                    String boFangUrl = bean.getBoFangUrl();
                    if (TextUtils.isEmpty(boFangUrl)) {
                        boFangUrl = UserSettings.getBoFangUrl();
                    } else {
                        UserSettings.setBoFangUrl(boFangUrl);
                    }
                    if (!TextUtils.isEmpty(bean.getTSTopUrl())) {
                        // An .mp4 path is appended to the base URL unchanged; any other path is
                        // treated as a folder, so base plus "x" becomes base plus "x/low.m3u8".
                        if (bean.getTSTopUrl().endsWith(".mp4")) {
                            localPath = boFangUrl + bean.getTSTopUrl();
                        } else {
                            localPath = boFangUrl + bean.getTSTopUrl() + "/low.m3u8";
                        }
                    }
                    // High and mid quality paths are sent only for streamed playback and only when
                    // present.
                    if (!TextUtils.isEmpty(bean.getHighPath())) {
                        intent.putExtra("highPath", boFangUrl + bean.getHighPath());
                    }
                    if (!TextUtils.isEmpty(bean.getMidPath())) {
                        intent.putExtra("midPath", boFangUrl + bean.getMidPath());
                    }
                }
                intent.putExtra("strVideoPath", localPath);
                intent.putExtra("lessonName", bean.getLessonName());
                // The play position must parse as an int; a non-numeric or null value throws
                // NumberFormatException before the player starts.
                intent.putExtra("currPosition", Integer.parseInt(bean.getPlayPosition()));
                intent.putExtra("lesson_id", bean.getLessonId());
                intent.putExtra("paras_videotype", 1);
                startActivity(intent);
            }
        });
        presenter = new LectureListPresenter(this);
        loadData();
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setLessonList(List<LRLectureBean.LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so download events arrive only while
        // the view exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent event) {
        // When event.shouldRefresh() is true, the list is reloaded from page 1.
        if (event.shouldRefresh()) {
            page = 1;
            loadData();
        }
    }

    /**
     * Ends whichever indicator matches the page. Page 1 also re-enables load-more before the size
     * check below can turn it off again. A null or empty response leaves the rows untouched.
     */
    @Override
    public void showLecture(LRLectureBean data) {
        if (null != mRefreshLayout) {
            if (page == 1) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (null != data && null != data.LessonData && data.LessonData.size() > 0) {
            List<LRLectureBean.LessonListBean> listBeans = new ArrayList<>();
            for (LRLectureBean.LessonDataBean dataBean : data.LessonData) {
                // Only the first group whose exam id equals examId is used; the break skips any
                // later groups.
                if (examId != dataBean.getExamId()) continue;
                listBeans.addAll(dataBean.getLessonList());
                // A group with fewer than 10 lessons counts as the last page. For example, 7
                // lessons on page 2 append 7 rows and stop load-more.
                if (dataBean.getLessonList().size() < 10 && null != mRefreshLayout) {
                    mRefreshLayout.setNoMoreData(true);
                }
                break;
            }
            if (page == 1) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
        }
    }
}
