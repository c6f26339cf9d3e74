/*
 * Shows one exam section's papers as a two-level tree: each FourPaperList entry becomes a level-0
 * node, and each of its papers becomes a level-1 child carrying an id and an OperateStatus.
 * initData reads the extras written by start, creates the presenter and adapter, and fills the
 * tree in that order. Tapping a paper asks the presenter to submit that paper's exercise, and the
 * result opens TestReportActivity through showPaperResult. The refresh strings posted on EventBus
 * cause the whole paper tree to be requested again, and showPaperTree copies a changed
 * OperateStatus into the tree that is already on screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListLevel0Bean;
import com.telnotec.androidapp.been.TreeListLevel1Bean;
import com.telnotec.androidapp.presenter.TiKuPresenter2;
import com.telnotec.androidapp.ui.question.tree.TreeListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.PaperTreeContract;

/**
 * 章节练习
 *
 */
public class ZhangjieActivity extends BaseActivityNew implements PaperTreeContract.View{
    @BindView(R.id.rv_tree_list)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private TreeListAdapter adapter;
    private TiKuPresenter2 presenter;
    private String subjectId;
    private String subjectName;
    /**
     * The section passed in by start. initData and showPaperTree both dereference it, so it must
     * be present in the launching intent.
     */
    private PaperTreeListBean.ResultDataBean resultData;
    private boolean isBuy;

    /**
     * Converts the section into adapter nodes. A null section or an empty FourPaperList returns
     * without calling setNewData, so the adapter keeps its current data.
     */
    private void fillTreeData(PaperTreeListBean.ResultDataBean resultDataBean) {
        if (resultDataBean == null) {
            return;
        }
        List<PaperTreeListBean.FourPaperListBean> fourPaperList = resultDataBean.FourPaperList;

        if (fourPaperList == null || fourPaperList.size() <= 0) {
            return;
        }
        List<MultiItemEntity> fillTreeList = new ArrayList<>();

        for (PaperTreeListBean.FourPaperListBean bean : fourPaperList) {
            TreeListLevel0Bean treeLevel0 = new TreeListLevel0Bean();
            treeLevel0.setExamName(bean.ExamName);
            // The count falls back to 0 when PaperList is null, and that node is still added with
            // no children.
            treeLevel0.setPagerCount(bean.PaperList != null ? bean.PaperList.size() : 0);
            List<PaperTreeListBean.PaperListBean> defaultList = bean.PaperList;

            if (defaultList != null && defaultList.size() > 0) {
                for (PaperTreeListBean.PaperListBean item : defaultList) {
                    TreeListLevel1Bean treeLevel1 = new TreeListLevel1Bean();
                    treeLevel1.setPaperName(item.PaperName);
                    treeLevel1.setPaperId(item.PaperID);
                    treeLevel1.setOperateStatus(item.OperateStatus);
                    treeLevel0.addSubItem(treeLevel1);
                }
            }
            fillTreeList.add(treeLevel0);
        }

        // Replaces the adapter's data in one step after the whole list has been built.
        adapter.setNewData(fillTreeList);
    }

    private void initAdapter() {
        // The adapter is created without data, and fillTreeData supplies the nodes afterwards.
        adapter = new TreeListAdapter(
                null,
                0,
                subjectName,
                isBuy
        );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(adapter);

        adapter.setOnPaperClickListener(new TreeListAdapter.OnPaperClickListener() {
            @Override
            public void onPaperClick(String paperId) {
                // initData creates the presenter before calling initAdapter, so it is set by the
                // time a paper can be tapped.
                if (presenter != null) {
                    presenter.requestSubmitPaperExercise(paperId);
                }
            }
        });

        // Shows layout_empty in the list when the adapter holds no items.
        adapter.setEmptyView(R.layout.layout_empty,rv);


    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * The extra keys must match the ones read in initData. resultData is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void start(Context context, PaperTreeListBean.ResultDataBean resultData, String subjectId,String subjectName, boolean isBuy) {
        Intent starter = new Intent(context, ZhangjieActivity.class);
        starter.putExtra("subjectId",subjectId);
        starter.putExtra("subjectName",subjectName);
        starter.putExtra("isBuy",isBuy);
        starter.putExtra("data",resultData);
        context.startActivity(starter);
    }

    @Override
    public void showPaperTree(PaperTreeListBean data) {
        /**
         * 查找有做过的考卷，更新OperateStatus
         */
        List<MultiItemEntity> treeList = adapter.getData();
        // Finds the matching section by ExamName. The n-th section node (expanded paper rows
        // between nodes are skipped) and its child j are paired with
        // FourPaperList.get(n).PaperList.get(j), so the new data must keep the same order and
        // sizes as the tree on screen.
        for (PaperTreeListBean.ResultDataBean bean : data.ResultData) {
            if (bean.ExamName.equals(resultData.ExamName)) {
                // Counts only level-0 nodes, so it indexes FourPaperList even though treeList is
                // the adapter's flat data.
                int sectionIndex = -1;
                for (int i = 0; i < treeList.size(); i++) {
                    if (!(treeList.get(i) instanceof TreeListLevel0Bean)) {
                        continue;
                    }
                    TreeListLevel0Bean level0Bean=(TreeListLevel0Bean)treeList.get(i);
                    sectionIndex++;
                    List<TreeListLevel1Bean> subItems= level0Bean.getSubItems();
                    for (int j = 0; j < subItems.size(); j++) {
                        TreeListLevel1Bean level1=subItems.get(j);
                        PaperTreeListBean.PaperListBean paperListBean=bean.FourPaperList.get(sectionIndex).PaperList.get(j);
                        // The status is copied only when the paper ids match at the same position.
                        // For example, if paper 12 shows status 0 and the new data has 1, the row
                        // is set to 1 and redrawn.
                        if(level1.getPaperId()==paperListBean.PaperID){
                          if(level1.getOperateStatus()!=paperListBean.OperateStatus){
                              level1.setOperateStatus(paperListBean.OperateStatus);
                              adapter.notifyDataSetChanged();
                              // Returns after the first changed status, so each call updates at
                              // most one paper.
                              return;
                          }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showPaperPath(String subjectId, String paperId) {

    }

    @Override
    public void showPaperResult(TiKuResult result) {
        Intent intent = new Intent(this, TestReportActivity.class);
        // The result's extData is passed as the report id, tagged "moni_linian" for
        // TestReportActivity.
        intent.putExtra("reportID",result.getExtData());
        intent.putExtra("tag","moni_linian");
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhangjie;
    }

    @Override
    public void initView() {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Either of the two tags triggers the same reload, and any other string is ignored.
        if(message.equals("refresh_tag")||message.equals("evenbus_tag_refresh")){
            onRefresh();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The presenter must exist before initAdapter registers the paper-click listener that uses
        // it.
        presenter = new TiKuPresenter2(this);
        subjectId=getIntent().getStringExtra("subjectId");
        subjectName=getIntent().getStringExtra("subjectName");
        resultData=(PaperTreeListBean.ResultDataBean) getIntent().getSerializableExtra("data");
        isBuy=getIntent().getBooleanExtra("isBuy",false);
        // Dereferences resultData, so this fails if the activity was started without the "data"
        // extra.
        tv_title.setText("章节练习 "+resultData.ExamName);
        // The adapter must exist before fillTreeData, which hands the built nodes to it.
        initAdapter();
        fillTreeData(resultData);


    }

    @Override
    protected void onRefresh() {
        // Asks for the whole tree of subjectId, and showPaperTree then merges the statuses into
        // the current nodes.
        presenter.requestPaperTree(subjectId);
    }

    @Override
    public void showMessage(String message) {

    }
}
