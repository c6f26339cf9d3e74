/*
 * Shows an evaluation report for a paper whose id comes from the launching intent. On each resume
 * the loading-state page is asked whether to load, and if so the presenter fetches the report and
 * passes it to showTestReport. showTestReport fills the title, score, full score and time labels
 * and keeps the package id. The buy button opens TGHtmlActivity with that package id and the user
 * id, but does nothing until a usable package id has arrived. The state page inside flContent
 * offers retry and login.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MockTestReportResult;
import com.telnotec.androidapp.customView.CircleProgressView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.MockTestReportPresenter;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockTestReportContract;

/**
 * 功能说明：测评报告页面
 */

public class MockTestReportActivity extends BaseActivity implements MockTestReportContract.View {

    @BindView(R.id.cir_pro)
    CircleProgressView cirPro;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_model_test_title)
    TextView tvModelTestTitle;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_full_score)
    TextView tvFullScore;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_stipulated_time)
    TextView tvStipulatedTime;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private MockTestReportPresenter testPresenter;
    private Context context;
    private LoadingStatePage loadingStatePage;
    private LoadingDialog loadingDialog;
    private int mockPagerId;
    /**
     * Set only by showTestReport, so it stays null until a report has been shown, and the buy
     * button does nothing until then.
     */
    private String packageIdStr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_report);
        context = this;
        // Must come before the cirPro call below, because binding is what fills that field.
        ButterKnife.bind(this);
        //设置进度条中间的文字为空
        cirPro.setProgressText("");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the purchase or login page shows fresh
        // data.
        reloadData();
    }

    @Override
    protected void reloadData() {
        // The presenter is asked for the report only when checkAndShowState returns true;
        // otherwise nothing is requested.
        if (loadingStatePage.checkAndShowState()) {
            testPresenter.onTestReportOpen();
        }
    }

    private void initViews() {
        tvTitle.setText("测评报告");
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent has no MOCK_EXAMS_PAGERID extra. It is passed to
        // the presenter on the next line.
        mockPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);
        testPresenter = new MockTestReportPresenter(this, mockPagerId);
        loadingDialog = new LoadingDialog(context);
        // The retry button on this state page reruns reloadData, and the login button opens
        // LoginActivity with goToPageType 0. The page is added to flContent below.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                MockTestReportActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MockTestReportActivity.this.context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MockTestReportActivity.this.startActivity(intent);
            }
        };
        flContent.addView(loadingStatePage);
    }


    @Override
    public void showTestReport(MockTestReportResult testReportResult) {

        tvModelTestTitle.setText(testReportResult.getInfo().getExamTitle());
        tvMyScore.setText(testReportResult.getInfo().getNewScore());
        tvFullScore.setText(testReportResult.getInfo().getMockMaxScore());
        tvUsedTime.setText(testReportResult.getInfo().getTotalUseTime());
        tvStipulatedTime.setText(testReportResult.getInfo().getTestTime());
        // Kept for the buy button rather than shown on screen.
        packageIdStr = testReportResult.getInfo().getPackageIdStr();
    }

    @Override
    public void showEmptyReport() {

    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }


    @OnClick({R.id.btn_back, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_buy:
                // The purchase page opens only for a non-empty package id other than "-1". A click
                // made before any report has arrived, or when the id is "-1", does nothing.
                if (!TextUtils.isEmpty(packageIdStr) && !TextUtils.equals(packageIdStr, "-1")) {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_pid", String.valueOf(packageIdStr));
                    // A missing user id is sent as an empty string, so the extra is never null.
                    intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
                    context.startActivity(intent);
                }
                break;
        }
    }
}
