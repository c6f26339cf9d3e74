/*
 * Shows the user's mock exams as a list and routes each row's buttons to the exam, report,
 * analysis, login or purchase pages. onCreate binds the views, and initViews builds the state
 * page, the list adapter, the presenter and the loading dialog. onResume calls reloadData, which
 * asks the presenter for data once the state page allows it. The presenter answers through
 * showMockPage, which refills infoList and refreshes the wrapped adapter, and through
 * showMockSignUp after a row's sign-up request, which maps the returned state to an action and
 * reloads. The adapter reads rows straight from infoList, so that list keeps one object identity.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MockPageResult;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.MockPagePresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.MockPageContract;

public class MyMockPageActivity extends BaseActivity implements MockPageContract.View {



    /**
     * Set to this activity in onCreate before initViews, since every helper builds views, colors
     * and intents from it.
     */
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.x_recyclerview)
    XRecyclerView xRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Shared by the adapter and showMockPage. It is only cleared and refilled, never replaced,
     * because the adapter holds this same list object.
     */
    List<MockPageResult.InfoBean> infoList;
    private MockPagePresenter presenter;


    private LoadingDialog loadingDialog;
    private LoadingStatePage loadingStatePage;


    private void initViews() {
        tvTitle.setText("我的模考");
        infoList = new ArrayList<>();
        // Retry reloads through the same path as onResume. The login action opens LoginActivity
        // with goToPageType 0.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                MyMockPageActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MyMockPageActivity.this.context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MyMockPageActivity.this.startActivity(intent);
            }
        };
        flContent.addView(loadingStatePage);
        initRecyclerView();
        // The presenter is created here, before onResume can call reloadData, which uses it.
        presenter = new MockPagePresenter(this);
        loadingDialog = new LoadingDialog(context);


    }

    private void initRecyclerView() {
        xRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        xRecyclerview.setPullRefreshEnabled(false);//下拉刷新关闭
        xRecyclerview.setLoadingMoreEnabled(false);//加载更多关闭
        xRecyclerview.setRefreshProgressStyle(22);
        xRecyclerview.setLoadingMoreProgressStyle(22);
        // Read once here and made final so the adapter's convert can use them. The primary color
        // is for active buttons, and white is for text on grey or red buttons.
        final int color = context.getResources().getColor(R.color.color_first);
        final int white = context.getResources().getColor(R.color.color_white);

        // Rows use item_model_test and read infoList directly. convert sets every label, style,
        // visibility and listener again on each bind, because holders are reused across rows.
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.item_model_test, infoList) {


            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tvTitle = holder.getView(R.id.item_model_test_title_tv);
                TextView tvTime = holder.getView(R.id.item_model_test_time_tv);
                TextView btnJoin = holder.getView(R.id.item_model_test_buy_tv);
                TextView tvLeft = holder.getView(R.id.item_model_test_tv_left);
                TextView tvRight = holder.getView(R.id.item_model_test_tv_right);
                TextView tvBuyDes = holder.getView(R.id.tv_buy_des);
                // The list index is one less than the position convert receives; for example,
                // position 1 shows infoList.get(0). showMockSignUp applies the same offset to the
                // position handed to the presenter.
                MockPageResult.InfoBean infoBean = infoList.get(position - 1);
                tvTitle.setText(infoBean.getExamTitle());
                tvTime.setText(infoBean.getTime());
                tvBuyDes.setText(infoBean.getPackageTitle());

                //按钮点击事件
                View.OnClickListener onClickListener=new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.item_title:
                                // 进入模考页面
                                Bundle eBundle = new Bundle();
                                eBundle.putInt("MOCK_EXAMS_PAGERID", infoBean.getPaperId());
                                openPage(MockExamsActivity.class, eBundle);
                                break;
                            case R.id.item_model_test_tv_left:
                                // 左侧---考试状态
                                if (!UserSettings.isLogin()) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }
                                //点击左按钮查看报告，或者开始考试
                                String reportID = infoBean.getReportID();
                                // A non-empty reportID means the exam already has a report, so the
                                // click opens it instead of signing up again. Only when there is
                                // no report does the presenter get the sign-up request, and
                                // showMockSignUp later answers it with the same position.
                                if (reportID != null && !TextUtils.isEmpty(reportID)) {
                                    // 需要跳转到模考报告
                                    Intent intent = new Intent(context, TestReportActivity.class);
                                    intent.putExtra("reportID", reportID);
                                    intent.putExtra("tag","MOCK_REPORT");
                                    startActivity(intent);
                                    return;
                                }
                                // 报名，开始考试
                                presenter.onMockChanged(infoBean.getPaperId(),position );
                                break;
                            case R.id.item_model_test_tv_right:
                                // 右侧---查看报告
                                if (!CommonUtils.isNetworkConnected(context)){
                                    ToastUtils2.showCenterToast(context, CommonUtils.getStringOrEmpty(context, R.string.no_network_upgrade));
                                    return;
                                }
                                if (!UserSettings.isLogin()) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.putExtra("goToPageType", 0);
                                    startActivity(intent);
                                    return;
                                }
                                // Only status 7 has a report to open. Any other status shows the
                                // not-completed toast instead.
                                if (infoBean.getStatus() == 7) {
                                    // 查看报告
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("MOCK_EXAMS_PAGERID", infoBean.getPaperId());
                                    openPage(MockReportActivity.class, bundle);
                                } else {
                                    ToastUtils2.showToast(context,context.getResources().getString(R.string.no_completer));
                                }
                                break;
                            case R.id.item_model_test_buy_tv:
                                // Opens the purchase page with the package id and user id. A null
                                // user id is sent as an empty string.
                                Intent intent = new Intent(context, TGHtmlActivity.class);
                                intent.putExtra("web_pid",String.valueOf(infoBean.getPackageIdStr()));
                                intent.putExtra("web_uid", UserSettings.getUserTableId()==null? "":UserSettings.getUserTableId());
                                context.startActivity(intent);
                                break;
                        }
                    }
                };
                holder.getView(R.id.item_title).setOnClickListener(onClickListener);
                btnJoin.setOnClickListener(onClickListener);
                tvLeft.setOnClickListener(onClickListener);
                tvRight.setOnClickListener(onClickListener);

                //根据试卷状态，改变按钮样式和文字
                int paperId = infoBean.getPaperId();
                int state = infoBean.getStatus();

                //状态不是3或5时，清除本地缓存
                if (state != 3 && state != 5){
                    ExamAnswerCache.getInstance().clearAnswers(paperId);
                }
                // In states 3 and 5 the label depends on the answer cache for this paperId. For
                // example, state 3 with two cached answers shows "继续考试", and with none it shows
                // "开始考试". Each case also sets tvRight's visibility, since a reused holder may
                // still show it from a state 7 row.
                switch (state) {
                    case 1://1：考试结束
                        tvLeft.setBackgroundResource(R.drawable.shape_grey_bt);
                        tvLeft.setTextColor(white);
                        tvLeft.setText("考试结束");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case 3://3：开始考试
                        tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                        tvLeft.setTextColor(color);
                        List<UserAnswer.LstTExamSubjectsBean> localAnswerList = ExamAnswerCache.getInstance().loadCachedAnswers(String.valueOf(paperId));
                        if (localAnswerList!=null && localAnswerList.size()>0){
                            tvLeft.setText("继续考试");
                        } else {
                            tvLeft.setText("开始考试");
                        }
                        tvRight.setVisibility(View.GONE);
                        break;
                    case 5://5:考试中
                        tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                        tvLeft.setTextColor(color);

                        List<UserAnswer.LstTExamSubjectsBean> answerList = ExamAnswerCache.getInstance().loadCachedAnswers(String.valueOf(paperId));
                        if (answerList!=null && answerList.size()>0){
                            tvLeft.setText("继续考试");
                        } else {
                            tvLeft.setText("考试中");
                        }
                        tvRight.setVisibility(View.GONE);
                        break;
                    case 4://4:报名成功
                        tvLeft.setBackgroundResource(R.drawable.shape_red_bt);
                        tvLeft.setTextColor(white);
                        tvLeft.setText("报名成功");
                        tvRight.setVisibility(View.GONE);
                        break;
                    case 7://7:可查看解析和报告
                        tvLeft.setBackgroundResource(R.drawable.model_join_shape);
                        tvLeft.setTextColor(color);
                        tvLeft.setText("查看解析");
                        tvRight.setVisibility(View.VISIBLE);
                        tvRight.setText("查看报告");
                        break;
                    case 2://2:已交卷
                        tvLeft.setBackgroundResource(R.drawable.shape_grey_bt);
                        tvLeft.setTextColor(white);
                        tvLeft.setText("已交卷");
                        tvRight.setVisibility(View.GONE);
                        break;
                }
                // PackageId 为空或 -1 时隐藏购买按钮
                if (TextUtils.isEmpty(infoBean.getPackageIdStr()) || TextUtils.equals(infoBean.getPackageIdStr(),"-1")){
                    // Both branches set visibility because a recycled holder may carry the other
                    // row's setting.
                    btnJoin.setVisibility(View.GONE);
                }else {
                    btnJoin.setVisibility(View.VISIBLE);
                }
            }
        };

        // The wrapper, not the CommonAdapter, is set on the list, so refreshes go through
        // loadMoreWrapper.notifyDataSetChanged.
        loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        xRecyclerview.setAdapter(loadMoreWrapper);

    }

    @Override
    public void showMockSignUp(MockSingUpResult result, int position) {
         // Expects the position that convert passed to onMockChanged, so position-1 finds the same
         // infoList entry. Enrollment is fixed at 1 here, giving a code of 10 plus the returned
         // mock state.
         int mockState = result.getInfo().getMockState();
         int paperId = infoList.get(position-1).getPaperId();
         String reportID = infoList.get(position-1).getReportID();
        handleExamStatus(getExamStatusCode(1, mockState),paperId,reportID);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mock_page);
        // Views are bound and context is set before initViews, which uses both.
        ButterKnife.bind(this);
        context = this;
        initViews();


    }

    @Override
    public void showLoading() {
        // Requires initViews to have created loadingDialog first.
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {
        // Messages are shown through the state page's login prompt, not as a toast.
        loadingStatePage.showLoginMessage(msg);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the row states after returning from an exam, report
        // or login page.
        reloadData();
    }
    @Override
    protected void reloadData() {
        // checkAndShowState decides whether a request goes out. When it returns false, the
        // presenter is not called.
        if (!loadingStatePage.checkAndShowState()){
            return;
        }
        presenter.onMockOpen();
    }
    @Override
    public void showMockEmpty() {
    }
    @Override
    public void showMockPage(MockPageResult mockPageResult) {
        // Only a non-empty result replaces the rows. A null or empty list shows the empty state
        // and leaves infoList and the adapter unchanged.
        List<MockPageResult.InfoBean> info = mockPageResult.getInfo();
        if ( info != null && info.size()>0){
            infoList.clear();
            infoList.addAll(info);
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            loadingStatePage.showEmptyState("暂无模考信息");
        }


    }

    // ------------------------------------------------------------------ 模考状态
    // 与 MockExamsActivity 相同的状态码（此处为 int）：未报名为 0；已报名为 10 加 MockState
    // （1 考试结束、2 已交卷、3 开始考试、4 报名成功、5 考试中、7 可查看解析和报告）。

    private int getExamStatusCode(int enroll, int mockState) {
        // Worked example: enroll 1 with mockState 5 gives 15. Any enroll other than 1 gives 0,
        // which handleExamStatus sends to its default toast.
        return enroll == 1 ? 10 + mockState : 0;
    }

    /**
     * 列表里报名后：能答题时进入答题页，有报告时看解析，其他状态给出提示。
     */
    private void handleExamStatus(int status, int paperId, String reportId) {
        // Codes 13 and 15 open the question page directly, and 17 opens the report only when
        // reportId is non-empty. 0 and unlisted codes such as 16 fall to the default toast.
        switch (status) {
            case 13:
            case 15:
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", paperId);
                openPage(MockExamsQuestionsActivity.class, bundle);
                break;
            case 17:
                if (!TextUtils.isEmpty(reportId)) {
                    Intent intent = new Intent(context, TestReportActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("tag", "MOCK_REPORT");
                    startActivity(intent);
                }
                break;
            case 11:
                ToastUtils2.showCenterToast(context, "考试已结束");
                break;
            case 12:
                ToastUtils2.showCenterToast(context, "已交卷");
                break;
            case 14:
                ToastUtils2.showCenterToast(context, "报名成功，考试尚未开始");
                break;
            default:
                ToastUtils2.showCenterToast(context, "报名成功");
                break;
        }
        // Always reloads afterwards, whichever branch ran, so the row shows the state that came
        // back.
        reloadData();
    }
}
