/*
 * Shows a finished test report. initViews reads the tag and report id from the launching intent
 * and builds the loading-state page and the tree adapter. reloadData then sends one of three
 * presenter requests, chosen by the tag. The presenter answers through the View callbacks:
 * showTestReportList fills the header, the result grid, the group breakdown and the assessment
 * list, while showMessage and showError send failures to the state page or a toast. Two lists,
 * subjects and reportItems, are shared with their adapters and are refilled in place, so the
 * adapters must never be handed new list objects.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ReportItemData;
import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.TestReportPresenter;
import com.telnotec.androidapp.threerecyclerview.TreeRecylerReportAdapter;
import com.telnotec.androidapp.utils.ItemTreeManager;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.TestReportContract;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows a finished test's report: the score ring, a grid of question numbers coloured by result,
 * the per-group breakdown and the assessment lines. The data arrives through the View callbacks
 * after reloadData asks the presenter for it.
 */
public class TestReportActivity extends BaseActivity implements TestReportContract.View {

    /**
     * Bound by the binding class, which also routes its clicks to onClick.
     */
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_report_title)
    TextView tv_report_title;
    @BindView(R.id.tv_ring_des)
    TextView tv_ring_des;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_ring_num)
    TextView tv_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_result)
    RecyclerView rlv_result;
    @BindView(R.id.rlv_situation)
    RecyclerView rlv_situation;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.lst_assessment)
    ListView lst_assessment;
    /**
     * Set to this activity in onCreate before initViews, because the dialog, the state page and
     * the adapters are all built with it.
     */
    private Context context;
    private String userId;
    private String reportId;
    private String reportTag;
    /**
     * Taken from the latest report and forwarded to TestExpalinActivity. It stays 0 until the
     * first report arrives.
     */
    private int paperId;
    private Unbinder unbinder;
    private TestReportPresenter presenter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Holds the same reportItems list object as this activity, so refilling that list and then
     * notifying is enough to redraw it.
     */
    private TreeRecylerReportAdapter treeReportAdapter;
    // 做题正确率 单位是100%
    private int correctRate;
    private int rightNum;
    private String totalUseTime;
    /**
     * Created here, not on arrival, because the grid adapter is given this exact list object and
     * keeps it.
     */
    private List<TestReportBean.InfoBean.LstTExamSubjectsBean> subjects = new ArrayList<>();
    private List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> specialExamGroups;
    private List<String> analysisList;
    private LoadingStatePage loadingStatePage;
    private LoadingDialog loadingDialog;
    /**
     * Created in initViews before any request is sent, so the asynchronous callback in
     * showTestReportList always finds a list to clear.
     */
    private List<ReportItemData> reportItems;

    @Override
    public void showTestReportList(List<TestReportBean.InfoBean> testReportBeans) {
        // Only the first report is used. An empty list throws IndexOutOfBoundsException here.
        TestReportBean.InfoBean reportBean = testReportBeans.get(0);
        paperId = reportBean.getPaperID();
        // 用时
        totalUseTime = reportBean.getTotalUseTime();
        // Refilled in place so the result adapter keeps counting the same list object.
        subjects.clear();
        subjects.addAll(reportBean.getLstTExamSubjects());
        String title = reportBean.getTitle();
        tv_report_title.setText(title);

        // 根据报告类型，显示答对题数或正确率
        switch (reportTag) {
            case "special":
            case "intelligenBrush":
                rightNum = reportBean.getRightNum();
                tv_ring_des.setText("答对");
                tv_unit.setText("题");
                tv_num.setText(String.valueOf(rightNum));
                break;
            case "MOCK_REPORT":
            case "moni_linian":
                correctRate = reportBean.getCorrectRate();
                tv_ring_des.setText("正确率");
                tv_unit.setText("%");
                tv_num.setText(String.valueOf(correctRate));
                break;
        }

        // 答对情况初始化RecyclerView
        rlv_result.setLayoutManager(new GridLayoutManager(context, 5));
        // The wrapper is built only on the first report. Later reports only notify it. convert
        // reads the subjects field by position rather than its item argument, so after a reload it
        // indexes the refilled list.
        if (loadMoreWrapper == null) {
            CommonAdapter commonAdapter = new CommonAdapter<TestReportBean.InfoBean.LstTExamSubjectsBean>(context, R.layout.datika_item, subjects) {
                @Override
                protected void convert(ViewHolder holder, TestReportBean.InfoBean.LstTExamSubjectsBean item, int position) {
                    TestReportBean.InfoBean.LstTExamSubjectsBean dataBean = subjects.get(position);
                    TextView tv_number = holder.getView(R.id.tv_datika_option);
                    tv_number.setText(dataBean.getDefineNO());
                    // A value of 0 gets the neutral option background, 1 the round_right_shape and
                    // 2 the round_wrong_shape. Any other value sets nothing, so a recycled holder
                    // keeps whatever colours it showed last.
                    int judgeResult = dataBean.getJudgeResult();
                    switch (judgeResult) {
                        case 0:
                            tv_number.setTextColor(getResources().getColor(R.color.color_666666));
                            tv_number.setBackgroundResource(R.drawable.bg_option_shape);
                            break;
                        case 1:
                            tv_number.setTextColor(getResources().getColor(R.color.color_white));
                            tv_number.setBackgroundResource(R.drawable.round_right_shape);
                            break;
                        case 2:
                            tv_number.setTextColor(getResources().getColor(R.color.color_white));
                            tv_number.setBackgroundResource(R.drawable.round_wrong_shape);
                            break;
                    }
                }
            };
            loadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
            rlv_result.setAdapter(loadMoreWrapper);
        } else {
            loadMoreWrapper.notifyDataSetChanged();
        }

        // 做题情况
        specialExamGroups = reportBean.getLstTSpecialExamGroup();
        // buildReportItems runs on an io thread, and its result is delivered on the main thread,
        // where views and adapters may be touched.
        Observable.create(new Observable.OnSubscribe<List<ReportItemData>>() {
            @Override
            public void call(Subscriber<? super List<ReportItemData>> subscriber) {
                List<ReportItemData> reportItemData = ItemTreeManager.getInstance().buildReportItems(specialExamGroups);
                subscriber.onNext(reportItemData);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReportItemData>>() {
                    @Override
                    public void call(List<ReportItemData> reportData) {
                        // The list is emptied before adding, so a reload replaces the previous
                        // groups rather than appending to them.
                        reportItems.clear();
                        reportItems.addAll(reportData);
                        treeReportAdapter.notifyDataSetChanged();
                    }
                });
        // 报告评估
        analysisList = reportBean.getLstAnalysis();
        // A fresh adapter is built on every report, replacing the previous one.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.list_item, analysisList);
        lst_assessment.setAdapter(arrayAdapter);

    }

    /**
     * Must run after ButterKnife.bind, because it adds to fl_content and configures rlv_situation,
     * which are bound views.
     */
    private void initViews() {
        //初始化loading 框
        loadingDialog = new LoadingDialog(context);
        Intent intent = getIntent();
        // The tag chooses both the presenter call in reloadData and the score display in
        // showTestReportList. With a null tag, nothing is loaded.
        reportTag = intent.getStringExtra("tag");
        userId = UserSettings.getUserTableId();
        reportId = intent.getStringExtra("reportID");

        presenter = new TestReportPresenter(this);

        // Retry re-runs the same request as the first load. The login button serves the message
        // that showMessage puts on this page.
        loadingStatePage = new LoadingStatePage(context) {

            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                openPage(LoginActivity.class);
            }
        };

        // Added as a child of fl_content, so it can cover the report content while a state is
        // shown.
        fl_content.addView(loadingStatePage);

        //做题情况
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        reportItems = new ArrayList<>();
        treeReportAdapter = new TreeRecylerReportAdapter(context, reportItems);
        //设置布局管理器
        rlv_situation.setLayoutManager(linearLayoutManager);
        //设置Adapter
        rlv_situation.setAdapter(treeReportAdapter);
    }

    @OnClick({R.id.btn_datika_back, R.id.tv_consultation, R.id.tv_baogao_jiexi, R.id.tv_baogao_all_jiexi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                // The string is posted before finish, so any EventBus subscriber for String events
                // receives it while this page is closing.
                EventBus.getDefault().post("refresh_tag");
                finish();
                break;
            case R.id.tv_consultation:
                callPhone("12345678");
                break;
            case R.id.tv_baogao_jiexi:
                // Mock reports open MockExpalinActivity with only the report id. Every other tag
                // opens TestExpalinActivity, which also gets paperId and the tag. Here explain_tag
                // is explain_no_all.
                if (reportTag.equals("MOCK_REPORT")) {
                    Intent intent = new Intent(context, MockExpalinActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TestExpalinActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("PaperID", paperId);
                    intent.putExtra("tag", reportTag);
                    intent.putExtra("explain_tag", "explain_no_all");
                    startActivity(intent);
                }
                break;
            case R.id.tv_baogao_all_jiexi:
                // Same routing as the single-explanation button, except that explain_tag is
                // explain_all.
                if (reportTag.equals("MOCK_REPORT")) {
                    Intent intent = new Intent(context, MockExpalinActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TestExpalinActivity.class);
                    intent.putExtra("reportID", reportId);
                    intent.putExtra("PaperID", paperId);
                    intent.putExtra("tag", reportTag);
                    intent.putExtra("explain_tag", "explain_all");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test_report);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
        // Called last, because it needs the loadingStatePage, presenter and reportTag that
        // initViews set up.
        reloadData();
    }


    /**
     * Serves both the first load and the retry button on the state page. Requests go out only when
     * checkAndShowState returns true. For example, moni_linian calls requestTestReportScore, and
     * an unrecognised tag sends no request.
     */
    @Override
    protected void reloadData() {
        //处理loading状态显示
        if (loadingStatePage.checkAndShowState()) {
            if (reportTag != null) {
                switch (reportTag) {
                    case "special":
                    case "intelligenBrush":
                        presenter.requestTestReportDetail(reportId);
                        break;
                    case "MOCK_REPORT":
                        presenter.requestTestReport(reportId);
                        break;
                    case "moni_linian":
                        presenter.requestTestReportScore(reportId);
                        break;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Showing a dialog for an activity that is already finishing can fail, so a request that
        // completes during shutdown is ignored here.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        // Sends the presenter's message to the state page, whose login button is handled by
        // onLoginClick.
        loadingStatePage.showLoginMessage(message);
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.showCenterToast(context, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners that ButterKnife.bind set up in onCreate.
        unbinder.unbind();
    }
}
