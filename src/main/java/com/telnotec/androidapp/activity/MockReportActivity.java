/*
 * Shows a mock exam report. The paper id comes from the launching intent. On each resume the
 * loading-state page is asked whether to load, and if so the presenter fetches the report and
 * reports back through showLoading, hideLoading, showMessage and showReport. showReport fills the
 * score labels, builds the ranking line and feeds the history scores to the histogram. The state
 * page inside flContent can retry the load or open the login page, and the check-list button
 * passes the same paper id on to the ranking list page.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.telnotec.androidapp.been.MockReportResult;
import com.telnotec.androidapp.customView.CircleProgressView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.TGHistogramView;
import com.telnotec.androidapp.presenter.MockReportPresenter;
import com.telnotec.androidapp.utils.ToastUtils2;

import java.util.List;

import contract.MockReportContract;

/**
 * 功能说明：模考报告页面
 */

public class MockReportActivity extends BaseActivity implements MockReportContract.View {


    /**
     * Bar chart that showReport fills with two parallel history score series, their time labels
     * and two axis labels.
     */
    @BindView(R.id.activity_examination_histogram_view)
    TGHistogramView activityExaminationHistogramView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Its centre text is cleared in initViews, so only the ring itself is drawn.
     */
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    @BindView(R.id.btn_check_list)
    Button btnCheckList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mock_title)
    TextView tvMockTitle;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_beat)
    TextView tv_beat;
    @BindView(R.id.tv_top_score)
    TextView tvTopScore;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Created in initViews with the paper id. reloadData uses it, so initViews must run before the
     * first onResume, which the onCreate-then-onResume order of the activity lifecycle ensures.
     */
    private MockReportPresenter reportPresenter;
    private Context context;
    private LoadingStatePage loadingStatePage;
    private LoadingDialog loadingDialog;
    /**
     * Paper id from the MOCK_EXAMS_PAGERID extra, or 0 when the extra is absent. It goes to the
     * presenter and is forwarded to the ranking list page.
     */
    private int mockPagerId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_report);
        // Binding has to come before initViews, because initViews writes to the bound views.
        ButterKnife.bind(this);
        context = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the report when the user comes back from another
        // page, such as the ranking list or the login page.
        reloadData();
    }

    @Override
    protected void reloadData() {
        // The presenter is asked for the report only when checkAndShowState returns true;
        // otherwise nothing is requested.
        if (loadingStatePage.checkAndShowState()) {
            reportPresenter.onReportOpen();
        }
    }

    private void initViews() {

        tvTitle.setText("模考报告");

        //设置进度条中间的文字为空
        cir_pro.setProgressText("");

        Intent intent = getIntent();
        mockPagerId = intent.getIntExtra("MOCK_EXAMS_PAGERID", 0);

        reportPresenter = new MockReportPresenter(this, mockPagerId);
        loadingDialog = new LoadingDialog(context);
        // The retry button on this state page reruns reloadData, and the login button opens
        // LoginActivity with goToPageType 0. The page is added to flContent just below.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                MockReportActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MockReportActivity.this.context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MockReportActivity.this.startActivity(intent);
            }
        };

        flContent.addView(loadingStatePage);
    }

    @Override
    public void showReport(MockReportResult mockReportResult) {

        tvMockTitle.setText(mockReportResult.getInfo().getTestTitle());

        tvMyScore.setText(mockReportResult.getInfo().getNewMyScore());
        tvTopScore.setText(mockReportResult.getInfo().getNewMaxScore());
        tvAverageScore.setText(mockReportResult.getInfo().getNewSumScore());
        tv_beat.setText(String.valueOf(mockReportResult.getInfo().getBeatCount()));

        // A non-empty timeOutStr replaces the ranking text outright; the styled rank is built only
        // when it is empty.
        String timeOutStr = mockReportResult.getInfo().getTimeOutStr();
        if (TextUtils.isEmpty(timeOutStr)) {
            String paking = String.valueOf(mockReportResult.getInfo().getPaking());
            String recommendStr = "您的排名:   第" + paking + "名";
            SpannableString spannableString = new SpannableString(recommendStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
            // The prefix before the rank is nine characters long, so the rank starts at index 9.
            // For rank 12 both spans cover indexes 9 to 11, darkening and enlarging just "12" and
            // leaving the trailing 名 plain.
            spannableString.setSpan(colorSpan, 9, 9 + paking.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(sizeSpan, 9, 9 + paking.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMyRanking.setText(spannableString);
        } else {
            tvMyRanking.setText(timeOutStr);
        }


        List<MockReportResult.InfoBean.MockHistorySumScoreBean> mockHistorySumScore = mockReportResult.getInfo().getMockHistorySumScore();
        List<MockReportResult.InfoBean.MyHistoryScoreBean> myHistoryScore = mockReportResult.getInfo().getMyHistoryScore();

        int mockMaxScore = mockReportResult.getInfo().getMockMaxScore();

        // Axis labels at half and full score, using integer division: a max score of 100 gives
        // "50" and "100", and 99 gives "49" and "99".
        String[] velColumnValues = {
                mockMaxScore / 2 + "",
                mockMaxScore + ""
        };

        // The arrays are sized from mockHistorySumScore. myHistoryScore is read at the same index,
        // so it needs at least as many entries.
        String[] horLineValues = new String[mockHistorySumScore.size()];
        Integer[] myScoreValues = new Integer[mockHistorySumScore.size()];
        Integer[] sumScoreValues = new Integer[mockHistorySumScore.size()];
        for (int i = 0; i < mockHistorySumScore.size(); i++) {
            horLineValues[i] = mockHistorySumScore.get(i).getTestTime();
            myScoreValues[i] = myHistoryScore.get(i).getScore();
            sumScoreValues[i] = mockHistorySumScore.get(i).getScore();
        }

        activityExaminationHistogramView.setData(myScoreValues, sumScoreValues, horLineValues, velColumnValues, mockMaxScore);
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {

        // The loading dialog is hidden first, so any message from the presenter also ends the
        // loading state.
        hideLoading();
        ToastUtils2.showCenterToast(context, message);

    }

    @OnClick({R.id.btn_back, R.id.btn_check_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_check_list:
                // The paper id is passed on under the same extra key this page reads it from.
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID",mockPagerId);
                openPage(MockRankingListActivity.class,bundle);
                break;
        }
    }
}
