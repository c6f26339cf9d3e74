/*
 * Shows the details of one question. onCreate reads the problemId extra, builds the list and asks
 * ProblemDetailPresenter for the details, which come back through the ProblemDetailContract.View
 * callbacks. showProblemDetail refills infoList, the same list object the adapter holds, so a
 * data-set notification is enough to redraw. The ask button opens ProblemAskActivity for this
 * problemId. When that page returns RESULT_OK, the details are fetched again and needRefresh is
 * set, so leaving by back reports RESULT_OK to the caller.
 */
package com.telnotec.androidapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.problemdetail.ProblemDetailAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.ProblemDetailPresenter;
import com.telnotec.androidapp.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import contract.ProblemDetailContract;

public class ProblemDetailActivity extends BaseActivity implements ProblemDetailContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private Context context;
    private ProblemDetailPresenter presenter;

    private ProblemDetailAdapter adapter;

    private LoadingDialog loadingDialog;
    private int problemId;

    /**
     * The adapter holds this list by reference, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    List<ProblemDetailBean.InfoBean> infoList = new ArrayList<>();

    private static final int REQUEST_CODE_ASK = 10001;

    /**
     * Stays false until the ask page returns RESULT_OK. It is never reset after that, so every
     * later back press returns RESULT_OK.
     */
    private boolean needRefresh=false;

    /**
     * 初始化视图
     */
    private void initViews() {
        tvTitle.setText("问题详情");

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ProblemDetailAdapter(context, infoList);
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onError(String message) {
        ToastUtils2.showCenterToast(context, "亲，请检查网络");
    }

    @Override
    public void showProblemDetail(ProblemDetailBean problemDetailBean) {
        // Any other message code leaves the current list and screen untouched.
        if (TextUtils.equals("001", problemDetailBean.getMsgCode())) {
            infoList.clear();
            infoList.addAll(problemDetailBean.getInfo());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "加载中...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled ask page comes back with another result code, and
        // nothing is refetched.
        if (resultCode== Activity.RESULT_OK&&requestCode==REQUEST_CODE_ASK){
            needRefresh=true;
            presenter.requestProblemDetail(problemId);
        }
    }

    @Override
    public void onBackPressed() {
        if (needRefresh){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }


    @OnClick({R.id.btn_back,R.id.btn_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ask:
                Bundle bundle = new Bundle();
                // The ask page receives is_ask_again=true plus this problemId, and its result
                // comes back in onActivityResult under REQUEST_CODE_ASK.
                bundle.putBoolean("is_ask_again", true);
                bundle.putInt("problemId", problemId);
                openPageForResult(ProblemAskActivity.class, REQUEST_CODE_ASK,bundle);
                break;
            case R.id.btn_back:
                // Routed through onBackPressed so the on-screen back button also returns RESULT_OK
                // when needRefresh is set.
                onBackPressed();
                break;

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        ButterKnife.bind(this);

        context = this;
        loadingDialog = new LoadingDialog(context);
        // The presenter must exist before the request below, and initViews must create the adapter
        // before any reply reaches showProblemDetail.
        presenter = new ProblemDetailPresenter(this);
        initViews();
        // A missing extra yields 0, and the request is still sent with that id.
        problemId = getIntent().getIntExtra("problemId", 0);
        presenter.requestProblemDetail(problemId);
    }
}
