/*
 * Shows one mock exam's details and drives the sign-up, report, purchase and share actions from
 * them. Every onResume, reloadData asks MockExamPresenter for the paper. The showMockBean callback
 * fills the fields and views, derives a status code from enroll and mockState, and styles the
 * sign-up button by that code. A sign-up click goes through presenter.onItemClicked, and the
 * showSignUpResult callback stores reportId and reloads; a report click reloads directly. The
 * signUpPending and reportPending flags carry the click across that round trip, so showMockBean
 * can act on it once the new data arrives.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.presenter.MockExamPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import contract.MockSignUpContract;

public class MockExamsActivity extends BaseActivity implements MockSignUpContract.View {

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mock_sing_up)
    TextView tv_mock_sing_up;
    @BindView(R.id.tv_mock_report)
    TextView tv_mock_report;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.iv_float)
    ImageView iv_float;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_model_test_title)
    TextView tv_model_test_title;
    @BindView(R.id.tv_joincount)
    TextView tv_joincount;
    @BindView(R.id.tv_model_test_time)
    TextView tv_model_test_time;
    @BindView(R.id.tv_shoud_know)
    TextView tv_shoud_know;
    @BindView(R.id.iv_model_test_bottom)
    ImageView iv_model_test_bottom;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_purchase_des)
    TextView tv_purchase_des;
    @BindView(R.id.tv_share)
    TextView tv_share;
    private MockExamPresenter presenter;
    private Context context;
    private String timeTitle;
    private String examTitle;
    private String time;
    private int enrolmentNum;
    private String notes;
    private int nowTime;
    private String imgUrl;
    /**
     * Status code of the last rendered load: "0", or "1" followed by mockState. The pending
     * handlers read it before it is recomputed, so they act on the status the button showed when
     * tapped.
     */
    private String signUpState;
    /**
     * Set by a sign-up or report click and consumed by the next showMockBean. The click handler
     * sets the two flags opposite each other, so only one handler fires per reload.
     */
    private boolean signUpPending;
    private boolean reportPending;
    private LoadingDialog loadingDialog;
    private LoadingStatePage loadingStatePage;
    /**
     * Stays -1 until the first load. With enroll also at -1, the status code is "0".
     */
    private int mockState = -1;//模考状态
    private int enroll = -1;//是否报名
    /**
     * Starts from the launch intent (0 when absent) and is then overwritten with the paper id each
     * load returns.
     */
    private int paperId = 0;
    private int subjectId;//项目
    private String packageTitle; //模考套餐标题
    private String packageId;//模考套餐ID
    /**
     * Set only by showSignUpResult. It is read when the status is "17".
     */
    private String reportId;
    private boolean jpushTag; //判断是否为Jpush跳转
    private Unbinder unbinder;

    /**
     * Reads the paper and subject ids from the launch intent, with 0 when either is absent, then
     * builds the loading dialog, the presenter and the state page.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            paperId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
            jpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
            subjectId = intent.getIntExtra("SubjectID", 0);
        }
        loadingDialog = new LoadingDialog(context);
        presenter = new MockExamPresenter(this);
        //空布局
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() { //重试
                reloadData();
            }

            @Override
            public void onLoginClick() {
            }
        };
        fl_content.addView(loadingStatePage);
    }

    @Override
    public void showMockBean(MockBean mockBean) {
        if (mockBean != null) {
            MockBean.InfoBean infoBean = mockBean.getInfo();
            if (infoBean == null) {
                loadingStatePage.showEmptyState("暂无模考数据");
                return;
            }
            // Only the first mock message is read. Paper id, title, notes, enrolment count and
            // package come from it; the time texts, image and enrolment flags come from infoBean.
            MockBean.InfoBean.MockMessageBean messageBean = infoBean.getMockMessage().get(0);
            timeTitle = infoBean.getStrTimeTitle();
            examTitle = messageBean.getExamTitle();
            time = infoBean.getStrTime();
            notes = messageBean.getExaminationNotes();
            imgUrl = infoBean.getImgUrl();
            enroll = infoBean.getEnroll();
            mockState = infoBean.getMockState();
            nowTime = infoBean.getNowTime();
            // The server's paper id replaces the intent value, so later clicks, the share link and
            // the answer-cache key all use it.
            paperId = messageBean.getPaperId();
            enrolmentNum = messageBean.getEnrolmentNum();
            packageId = messageBean.getPackageIdStr();
            packageTitle = messageBean.getPackageTitle();
        }
        //如果模考包ID为"-1" 则不显示模考购买按钮
        if (!TextUtils.isEmpty(packageId) && !TextUtils.equals("-1", packageId)) {
            tv_purchase.setVisibility(View.VISIBLE);
        } else {
            tv_purchase.setVisibility(View.GONE);
        }

        mTvTitle.setText(timeTitle);
        tv_model_test_title.setText(examTitle);
        tv_model_test_time.setText(time);
        tv_purchase_des.setText(packageTitle.trim());
        // sign_up_num is a format string that is filled with the enrolment count.
        String joinCount = String.format(context.getResources().getString(R.string.sign_up_num), enrolmentNum);
        tv_joincount.setText(joinCount);
        tv_shoud_know.setText(notes);
        Glide.with(context).load(imgUrl).into(iv_model_test_bottom);
        // Runs before signUpState is recomputed below, so the handler gets the status from the
        // previous render. The flag is cleared so the next onResume reload does not repeat the
        // action.
        if (signUpPending) {
            handleExamStatus(signUpState, paperId, reportId);
            signUpPending = false;
        }
        if (reportPending) {
            showExamStatusTip(signUpState, paperId, reportId);
            reportPending = false;
        }
        // E.g. enroll 1 with mockState 3 gives "13" (start exam); enroll 0 gives "0" (sign up
        // now).
        signUpState = getExamStatusCode(enroll, mockState);
        setExamButtonStyle(tv_mock_sing_up, signUpState);
        // cached answers are kept only for status "12" and "13"
        if ("12".equals(signUpState) || "13".equals(signUpState)) {
            // Answers are cached per paper id string. A non-empty list replaces the label set just
            // above with the continue-exam text.
            List<UserAnswer.LstTExamSubjectsBean> cachedAnswers = ExamAnswerCache.getInstance().loadCachedAnswers(String.valueOf(paperId));
            if (cachedAnswers != null && cachedAnswers.size() > 0) {
                tv_mock_sing_up.setText("继续考试");
            }
        } else {
            // Any other status discards the cached answers for this paper.
            ExamAnswerCache.getInstance().clearAnswers(paperId);
        }
        // The content and the floating button are made visible only after data has been bound.
        ll_content.setVisibility(View.VISIBLE);
        iv_float.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "正在加载...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }


    @Override
    public void showEmptyState() {
        // A failed load only dismisses the dialog and shows a toast; the state page and any
        // earlier content stay as they were.
        hideLoading();
        ToastUtils2.showCenterToast(context, "亲，请检查网络");
    }

    @Override
    public void showMessage(String message) {
        loadingStatePage.showLoginMessage(message);
    }


    @Override
    public void showSignUpResult(MockSingUpResult mockSingUpResult) {
        // mockState holds only until the reload's showMockBean overwrites it. reportId persists
        // and is used by a later status "17" action.
        MockSingUpResult.InfoBean infoBean = mockSingUpResult.getInfo();
        mockState = infoBean.getMockState();
        reportId = infoBean.getReportId();
        reloadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so that results from share screens opened via tv_share reach
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With JPUSH_TAG set, MainActivity is opened before this page finishes; otherwise the page
        // simply finishes.
        if (jpushTag) {
            openPage(MainActivity.class);
        }
        finish();
    }

    /**
     * Sign-up, report and purchase first check the network and return with a toast when offline.
     * Sign-up and report also send a logged-out user to LoginActivity with goToPageType 0 instead
     * of acting.
     */
    @OnClick({R.id.btn_back, R.id.tv_mock_sing_up, R.id.tv_mock_report, R.id.tv_purchase, R.id.iv_float, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (jpushTag) {
                    openPage(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_mock_sing_up:
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, CommonUtils.getStringOrEmpty(context, R.string.no_network_upgrade));
                    return;
                } else if (!UserSettings.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    // The click is not handled here. The flag makes the showMockBean that follows
                    // the sign-up round trip call handleExamStatus.
                    signUpPending = true;
                    reportPending = false;
                    presenter.onItemClicked(paperId);
                }
                break;
            case R.id.tv_mock_report:
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, CommonUtils.getStringOrEmpty(context, R.string.no_network_upgrade));
                    return;
                } else if (!UserSettings.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    // Reloads so that showMockBean can call showExamStatusTip with the status
                    // currently shown.
                    reportPending = true;
                    signUpPending = false;
                    reloadData();
                }
                break;
            case R.id.tv_purchase:
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, CommonUtils.getStringOrEmpty(context, R.string.no_network_upgrade));
                    return;
                } else {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", packageId);
                    // A null user table id is sent as an empty string.
                    intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_float:
                //浮动按钮，点击打开我的模考
                openPage(MyMockPageActivity.class);
                break;
            case R.id.tv_share:
                // The link carries paperId as a query parameter. The text puts the exam title and
                // time on two lines.
                new ShareHelper(this).share(AppConfig.SITE_URL_ALT + "/bk/mk.html?paperId=" + paperId, "万人模考，我已报名，快来参加！", examTitle + "\r\n" +
                        time);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams);
        // context must be set before initViews, which passes it to LoadingDialog and the state
        // page. Binding must also come first, because initViews adds to fl_content.
        context = this;
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only paperId is taken from the new intent; the onResume reload that follows fetches that
        // paper.
        if (intent != null) {
            paperId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status after returning from login, the question
        // page or purchase.
        reloadData();
    }


    @Override
    protected void reloadData() {
        // No request is made when checkNetworkState returns false.
        if (loadingStatePage.checkNetworkState()) {
            presenter.onPageChanged(paperId, subjectId);
        }
    }

    // ------------------------------------------------------------------ 模考状态
    // 状态码：未报名为 "0"；已报名为 "1" 加 MockState，MockState 与“我的模考”列表的状态同义：
    // 1 考试结束、2 已交卷、3 开始考试、4 报名成功（未开考）、5 考试中、7 可查看解析和报告。

    private String getExamStatusCode(int enroll, int mockState) {
        // Any enroll other than 1 gives "0" whatever mockState is. Otherwise mockState is
        // appended, e.g. 7 gives "17".
        return enroll == 1 ? "1" + mockState : "0";
    }

    /**
     * 报名按钮的文字与样式。
     */
    private void setExamButtonStyle(TextView button, String status) {
        String text;
        boolean enabled = true;
        // String.valueOf turns a null status into "null", which falls to the default sign-up label
        // instead of throwing.
        switch (String.valueOf(status)) {
            case "11":
                text = "考试结束";
                enabled = false;
                break;
            case "12":
                text = "已交卷";
                enabled = false;
                break;
            case "13":
                text = "开始考试";
                break;
            case "14":
                text = "报名成功";
                break;
            case "15":
                text = "考试中";
                break;
            case "17":
                text = "查看解析";
                break;
            default:
                text = "立即报名";
                break;
        }
        button.setText(text);
        button.setEnabled(enabled);
        // Only "11" and "12" disable the button, which is then drawn at half opacity.
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * 报名按钮点击（报名请求返回并重新加载后）：能答题时进入答题页，有报告时看解析，其他状态给出提示。
     */
    private void handleExamStatus(String status, int paperId, String reportId) {
        // "13" and "15" open the question page for this paper. "17" opens the test report only
        // when a reportId has been stored. Every other code shows a toast, and "0" or an unknown
        // code reads as sign-up success.
        switch (String.valueOf(status)) {
            case "13":
            case "15":
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", paperId);
                openPage(MockExamsQuestionsActivity.class, bundle);
                break;
            case "17":
                if (!TextUtils.isEmpty(reportId)) {
                    Intent intent = new Intent(context, TestReportActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("tag", "MOCK_REPORT");
                    startActivity(intent);
                }
                break;
            case "11":
                ToastUtils2.showCenterToast(context, "考试已结束");
                break;
            case "12":
                ToastUtils2.showCenterToast(context, "已交卷");
                break;
            case "14":
                ToastUtils2.showCenterToast(context, "报名成功，考试尚未开始");
                break;
            default:
                ToastUtils2.showCenterToast(context, "报名成功");
                break;
        }
    }

    /**
     * 报告按钮点击（重新加载后）：可看报告（7）时打开模考报告，否则提示。
     */
    private void showExamStatusTip(String status, int paperId, String reportId) {
        // Only "17" opens the mock report by paper id. "0" asks the user to sign up first, and any
        // other code shows the no_completer message.
        if ("17".equals(status)) {
            Bundle bundle = new Bundle();
            bundle.putInt("MOCK_EXAMS_PAGERID", paperId);
            openPage(MockReportActivity.class, bundle);
        } else if ("0".equals(status)) {
            ToastUtils2.showCenterToast(context, "请先报名参加模考");
        } else {
            ToastUtils2.showCenterToast(context, context.getResources().getString(R.string.no_completer));
        }
    }
}
