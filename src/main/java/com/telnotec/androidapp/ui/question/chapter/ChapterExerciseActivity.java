/*
 * Loads and lists the chapters of one subject, and opens a chapter's tree page when its row is
 * tapped. initData reads the subject id from the intent and creates the loading dialog, presenter,
 * title and list. initView then asks the presenter to load, so initData has to run first. The
 * presenter answers through showLoading, hideLoading, showExercises and showError, and the adapter
 * holds whatever list showExercises last passed to it.
 */
package com.telnotec.androidapp.ui.question.chapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.ChapterCourseBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.ui.question.tree.TreeListActivity;
import com.telnotec.androidapp.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class ChapterExerciseActivity extends BaseActivityNew implements ChapterExerciseContract.ChapterExerciseView {

    private ChapterExerciseAdapter adapter;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.rv_chapter_exercise)
    RecyclerView rv;

    /**
     * Holds the last chapter list handed to the adapter; showExercises replaces this reference
     * with the server's list rather than filling it.
     */
    private List<ChapterCourseBean.ResultDataDTO> dataList = new ArrayList<>();
    private ChapterExerciseContract.ChapterExercisePresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Read from the "subjectId" extra, 0 when absent, and sent to the server as the ExamId of the
     * chapter request.
     */
    private int subjectId;

    /**
     * Uses presenter, which only exists after initData has run.
     */
    private void requestChapters() {
        presenter.loadExercises(subjectId);
    }

    private void initRecyclerView() {
        adapter = new ChapterExerciseAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows come from the adapter's own data, so position indexes the list that is
                // on screen; the size check stops a tap from doing anything while the list is
                // empty.
                List<ChapterCourseBean.ResultDataDTO> list = adapter.getData();
                if(list.size()>0){
                    ChapterCourseBean.ResultDataDTO chapterCourseData = list.get(position);
                    //点击进入二级页面
                    TreeListActivity.start(ChapterExerciseActivity.this, 1, chapterCourseData.getDirectoryID().toString(), chapterCourseData.getDirectoryName(), chapterCourseData.getDirectoryName(), false);
                }
            }
        });
        // The adapter shows layout_empty inside rv whenever its data list is empty, including
        // before the first response arrives.
        adapter.setEmptyView(R.layout.layout_empty, rv);
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    /**
     * Entry point for other screens; the "subjectId" key must match the one initData reads.
     */
    public static void start(Context context, int subjectId) {
        Intent intent = new Intent(context, ChapterExerciseActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        subjectId = getIntent().getIntExtra("subjectId", 0);
        loadingDialog = new LoadingDialog(this);
        //创建部分 接收实例
        presenter = new ChapterExercisePresenterImpl(this);

        //代码修改标题名字
        mTvTitle.setText(getString(R.string.questions_zangjie));

        initRecyclerView();

    }

    @Override
    public void initView() {
        // Starts the single chapter request; no refresh path exists, so the list loads once per
        // activity instance.
        requestChapters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_exercise;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void showExercises(ChapterCourseBean bean) {
        // A null bean is ignored, so the adapter keeps whatever it showed before.
        if (bean != null) {
            dataList = bean.getResultData();
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initData has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError() {
        // Hides the dialog again before the toast, so this also works when called on its own.
        hideLoading();
        ToastUtils2.showCenterToast(this, "亲，请检查网络");
    }
}
