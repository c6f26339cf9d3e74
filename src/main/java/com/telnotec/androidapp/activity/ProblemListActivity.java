/*
 * Lists the questions for the user table id stored in UserSettings, with their answer state, and
 * leads to asking and to each question's details. onCreate adds a LoadingStatePage over the
 * content, builds the adapter around infoList and calls reloadData. reloadData asks
 * AnswerPresenter for the list, and the reply arrives in showAnswerResult. The ask page and the
 * detail page are both opened with REQUEST_CODE_ASK, so RESULT_OK from either reloads the whole
 * list. emptyState decides whether the state page's button opens the ask page or retries loading.
 */
package com.telnotec.androidapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.AnswerQuestionResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.AnswerPresenter;
import com.telnotec.androidapp.utils.UserSettings;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;

import contract.AnswerQuestionContract;

/**
 * 我的问题列表
 */
public class ProblemListActivity extends BaseActivity implements AnswerQuestionContract.View{

    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.answer_recyclerview)
    RecyclerView answerRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Context context;
    private AnswerPresenter presenter;
    /**
     * Created in initLoadingPage and handed to the adapter by reference; showAnswerResult refills
     * it in place.
     */
    private ArrayList<AnswerQuestionResult.InfoBean> infoList;
    private LoadingStatePage loadingPage;
    private LoadMoreWrapper loadMoreWrapper;

    private static final int REQUEST_CODE_ASK=10001;
    /**
     * Set to 1 after an empty list comes back, otherwise 0. reloadData resets it to 0 before each
     * request.
     */
    private int emptyState=0;
    private LoadingDialog loadingDialog;


    private void initRecyclerView() {
        answerRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This adapter is wrapped in a LoadMoreWrapper below, so data changes must be announced on
        // loadMoreWrapper, which is the adapter attached to the RecyclerView.
        MultiItemTypeAdapter multiItemTypeAdapter = new CommonAdapter<AnswerQuestionResult.InfoBean>(context,
                R.layout.item_answer_question, infoList) {
            @Override
            protected void convert(ViewHolder holder, AnswerQuestionResult.InfoBean infoBean, int position) {
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAnswerState = holder.getView(R.id.tv_answer_state);
                TextView tvProblem = holder.getView(R.id.tv_problem);
                // Reads infoList by position instead of using the infoBean argument; both come
                // from the same list the adapter was given.
                AnswerQuestionResult.InfoBean bean = infoList.get(position);
                tvTime.setText(bean.getCeateTimeStr());
                tvProblem.setText(bean.getProblemContent());
                // Status 1 gets the answered label and its color. Every other value, including 0
                // or unknown ones, gets the unanswered label.
                if (bean.getStatus() == 1) {
                    tvAnswerState.setTextColor(getResources().getColor(R.color.color_3599fe));
                    tvAnswerState.setText("已解答");
                } else {
                    tvAnswerState.setTextColor(getResources().getColor(R.color.color_first));
                    tvAnswerState.setText("未解答");
                }

            }
        };

        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The detail page returns RESULT_OK after a follow-up question, and that reloads
                // this list through onActivityResult.
                bundle.putInt("problemId",infoList.get(position).getProblemId());
                openPageForResult(ProblemDetailActivity.class,REQUEST_CODE_ASK,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMoreWrapper = new LoadMoreWrapper<>(multiItemTypeAdapter);
        answerRecyclerview.setAdapter(loadMoreWrapper);

    }


    /**
     * 初始化多状态切换页与列表
     */
    private void initLoadingPage() {
        // Must be assigned before initRecyclerView, since the adapter keeps this exact list
        // object.
        infoList = new ArrayList<>();

        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                // After an empty result the state page's button opens the ask page; in any other
                // state it retries the request.
                if (emptyState==1){
                    openPageForResult(ProblemAskActivity.class,REQUEST_CODE_ASK);
                }else {
                    reloadData();
                }
            }

            @Override
            public void onLoginClick() {

            }
        };

        flContent.addView(loadingPage);

        initRecyclerView();
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void showAnswerResult(AnswerQuestionResult answerQuestionResult) {
        if (TextUtils.equals("001", answerQuestionResult.getMsgCode())) {
            infoList.clear();
            infoList.addAll(answerQuestionResult.getInfo());
            // Only a non-empty list shows the header button and refreshes the adapter. For
            // example, a "001" reply with zero items sets emptyState to 1 and shows the prompt
            // whose button leads to asking.
            if (infoList.size()>0){
                loadingPage.checkAndShowState();
                btnRight.setVisibility(View.VISIBLE);
                loadMoreWrapper.notifyDataSetChanged();
            }else {
                emptyState=1;
                loadingPage.showNetworkErrorWithMessage("学贵知疑,学习疑难问老师", "去提问");
                btnRight.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("009", answerQuestionResult.getMsgCode())) {
            loadingPage.showEmptyState("本功能只对报班学员开放，暂时还不能提问哦！");
            btnRight.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK&&requestCode==REQUEST_CODE_ASK){
            reloadData();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                openPageForResult(ProblemAskActivity.class,REQUEST_CODE_ASK);
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        ButterKnife.bind(this);

        context = this;

        // This comes before reloadData, which needs loadingPage and the list.
        initLoadingPage();
        loadingDialog=new LoadingDialog(context);


        // The presenter must exist before the first reloadData.
        presenter = new AnswerPresenter(this);
        reloadData();
    }

    @Override
    protected void reloadData() {
        emptyState=0;

        // No request is made when checkNetworkState returns false.
        if (loadingPage.checkNetworkState()){
            // A null or empty id becomes 0. A non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            int userTabelId = TextUtils.isEmpty(UserSettings.getUserTableId()) ?
                    0 : Integer.parseInt(UserSettings.getUserTableId());
            presenter.requestProblemList(userTabelId);
        }
    }
}
