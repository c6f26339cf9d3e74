/*
 * Runs a practice pass over wrong questions in a ViewPager, with a collect toggle for each
 * question and an answer submission at the end. initViews reads the intent extras. The "tag" extra
 * picks the source: "errorprone" shows a TiKuKaoShiBean passed in the intent, and "cuiti" asks
 * WrongQuestionPresenter2 to load questions by report id. Results come back through the
 * AnswerSubmitContract.View callbacks, fill questions, and are handed to ExamAnswerCache and the
 * adapter. Swiping past the last question in "cuiti" mode switches to the commit view; after that,
 * back actions submit the cached answers, and the presenter's success callback closes the screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.wongexerciseadapter.WrongExerciseAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.WrongQuestionPresenter2;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.AnswerSubmitContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WrongExerciseActivity extends BaseActivity implements AnswerSubmitContract.View {
    private static final String TAG = WrongExerciseActivity.class.getSimpleName();

    private Context context;
    private String tag;
    private String specialId;
    private String specialName;
    /**
     * Null until data arrives; onResume uses this to decide whether to load again.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions;

    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    private TiKuKaoShiBean errorproneData;
    private String reportId;
    private int specialLevel;
    private int currentPosition = 0;
    private List<UserAnswer.LstTExamSubjectsBean> userAnswers;
    private WrongExerciseAdapter adapter;
    @BindView(R.id.layout_commit_answers)
    LinearLayout layout_commit_answers;

    /**
     * Set only by showCommitState; it changes what the back button, system back and showMessage
     * do.
     */
    private boolean examFinished = false;
    private WrongQuestionPresenter2 presenter;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private int collectState;
    private int pendingCollectPosition, pendingCollectState; // page and state of the last collect request
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    /**
     * Maps a page position to the collect state string ("0" or "1") stored by showEmpty after a
     * toggle request returns; in updateCollectButton it takes priority over the question's own
     * isCollect flag.
     */
    private SparseArray collectStates = new SparseArray<>();
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage loadingStatePage;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    private int answerCount;
    private int correctCount;
    @BindView(R.id.iv_datika)
    ImageView mIvDaTiKa;
    @BindView(R.id.tv_back_wrong_exercise)
    TextView tv_back_wrong_exercise;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    private int currentSubjectId;

    /**
     * Detects a swipe past the last page. lastSubject records the subject shown when a drag or
     * settle begins; when scrolling goes idle on that same subject at the last position in "cuiti"
     * mode, the commit view appears. Example: with 5 questions, on page 4 the user drags left, the
     * pager cannot move, both ids match, and showCommitState runs.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        int scrolledPosition;
        int lastSubject;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://什么都没做的时候
                    int currentSubject = questions.get(scrolledPosition).getSbjId();
                    //如果当前是在最后一题
                    if (currentPosition == questions.size() - 1 && lastSubject == currentSubject && "cuiti".equals(tag)) {
                        showCommitState();
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://正在滑动
                    lastSubject = questions.get(scrolledPosition).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    lastSubject = questions.get(scrolledPosition).getSbjId();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            // Gives the index of the leftmost visible page, which is the index the state callbacks
            // above read.
            scrolledPosition = position;
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Shown 1-based: page 0 displays "1" next to "/size".
            mTvCurrentNum.setText(String.valueOf(currentPosition + 1));
            mTvTotalNum.setText("/" + String.valueOf(questions.size()));
            // In "errorprone" mode the header follows each question's own special name; in other
            // modes it keeps the name it was given on load.
            if ("errorprone".equals(tag)) {
                String special_name = questions.get(currentPosition).getSpecialName();
                showSpecialTitle(special_name);
            }
            updateCollectButton();
        }
    };

    private void showCancelCollectDialog() {
        new MessageDialog.Builder(context,2)
                .setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(context.getString(R.string.soucang));
                        // The UI switches to uncollected before the request is sent; showEmpty
                        // later caches this state for the position recorded here.
                        collectState = 0;
                        pendingCollectPosition = currentPosition;
                        pendingCollectState = collectState;
                        // The same toggle call serves both collect and uncollect. currentSubjectId
                        // was set in onClick when the icon was tapped.
                        presenter.toggleCollect(String.valueOf(currentSubjectId));
                        dialog.dismiss();
                        disableCollectButtonTemporarily();
                    }
                })
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Ignores taps on the collect icon for 3000 ms, then re-enables it on the main thread. The
     * empty error action keeps a timer failure from being rethrown.
     */
    private void disableCollectButtonTemporarily() {
        iv_shoucang.setClickable(false);
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_shoucang.setClickable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void updateCollectButton() {
        // A state cached for this page wins over the server flag. Example: if page 2 was collected
        // in this session, collectStates holds "1" under key 2, and the icon shows collected even
        // though the question's isCollect may still read "0".
        String stringState = (String) collectStates.get(currentPosition);
        if (stringState != null) {
            int cachedState = Integer.parseInt(stringState);
            if (cachedState != this.collectState)
                this.collectState = cachedState;
        } else {
            String isCollect = questions.get(currentPosition).getIsCollect();
            if (isCollect == null) {
                this.collectState = 0;
            } else {
                this.collectState = Integer.parseInt(isCollect);
            }
            // Negative values are clamped to 0; a value above 1 matches neither case below, so the
            // icon keeps its previous look.
            if (this.collectState <= 0) {
                this.collectState = 0;
            }
        }

        switch (collectState) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(context.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(context.getString(R.string.have_souchang));
                break;
        }
    }

    private void initViews() {
        presenter = new WrongQuestionPresenter2(this);
        // The state page retries through reloadData and sends login requests to LoginActivity.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {//如果点击重新连接
                reloadData();
            }

            @Override
            public void onLoginClick() {
                openPage(LoginActivity.class);
            }
        };
        fl_content.addView(loadingStatePage);
        loadingDialog = new LoadingDialog(context);
        specialId = getIntent().getStringExtra("specialID");
        specialName = getIntent().getStringExtra("special_name");
        specialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        tag = getIntent().getStringExtra("tag");
        reportId = getIntent().getStringExtra("reportID");
        // The adapter starts with no data; setData is called when questions arrive.
        adapter = new WrongExerciseAdapter(context, null);
        adapter.setMode(tag);
        // Keeps one page on each side of the current page alive.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(adapter);
        mVpTikukaoshiContent.setOnPageChangeListener(pageChangeListener);
        // The intent must carry "tag"; a null tag throws here.
        if (tag.equals("errorprone")) {
            errorproneData = (TiKuKaoShiBean) getIntent().getSerializableExtra("errorprone_date");
        }
    }

    private void showCommitState() {
        // Hides the question area and collect controls and shows the commit buttons; from here on
        // the back actions submit answers.
        examFinished = true;
        ll_content.setVisibility(View.GONE);
        tv_total_time.setVisibility(View.GONE);
        iv_shoucang.setVisibility(View.GONE);
        tv_soucang.setVisibility(View.GONE);
        layout_commit_answers.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();
        LogUtils.logDebug(TAG, "========提交错题练习答案成功");
        // The screen closes only after a successful submit.
        finish();
    }

    public void showSpecialTitle(String specialName) {
        tv_special_titile.setText(specialName);
        kaoshi_title.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        updateCollectButton();
    }

    @Override
    public void showLoading() {
        // Skips showing the dialog on an activity that is already closing.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }

    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showEmpty() {
        // Runs after a collect toggle request. The state and page recorded when the request was sent
        // are announced and cached, even if another page is current now.
        switch (pendingCollectState) {
            case 0:
                ToastUtils2.showToast(context, "取消收藏");
                break;
            case 1:
                ToastUtils2.showToast(context, "收藏成功");
                break;
        }
        collectStates.put(pendingCollectPosition, String.valueOf(pendingCollectState));
    }

    @Override
    public void showExamDetail(TiKuKaoShiBean tiKuKaoShiBean) {
        List<TiKuKaoShiBean.ListContainerBean> listContainer = tiKuKaoShiBean.getListContainer();
        // An empty container shows the no-questions state and leaves questions null, so the next
        // onResume tries to load again.
        if (listContainer == null || listContainer.size() == 0) {
            showCompleted();
            return;
        }
        questions = listContainer.get(0).getLstTExamSubjects();
        //清空已作答的答案
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : questions) {
            question.setReplyAnswer("");
            switch (question.getSbjType()) {
                case 16:
                case 17:
                case 50:
                case 51:
                    for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean listTExamSubject : question.getLstTExamSubjects())
                        listTExamSubject.setReplyAnswer("");
                    break;
                default:
                    break;
            }
        }
        // The answer cache is reset for this question list before the adapter shows it, so the
        // answers submitted later match these questions.
        ExamAnswerCache.getInstance().initAnswers(null, questions);
        adapter.setData(questions);
        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(questions.size()));
        if ("cuiti".equals(tag)) {
            showSpecialTitle(specialName);
        } else {
            showSpecialTitle(questions.get(0).getSpecialName());
        }
        // The body shows the question count. Cancel closes the screen; no OK listener is attached
        // here.
        new MessageDialog.Builder(context,2)
                .setBody("共" + questions.size() + "道错题，" +
                        "\n做对将会自动移出错题本！")
                .setCancelText("下次再练")
                .setOkText("开始练习")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                })
                .create().show();
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        // After the commit view, any error message closes the screen. Before it, the loading
        // dialog is hidden and a network hint is shown.
        if (examFinished) {
            finish();
        } else {
            // Hides the dialog so the user can retry; the screen stays open.
            hideLoading();
            ToastUtils2.showCenterToast(context, "亲，请检查网络");
        }
    }

    /**
     * 当点击系统的"返回"键时被触发
     */
    @Override
    public void onBackPressed() {
        // After the commit view appears, back submits the cached answers instead of leaving; the
        // screen closes in onSubmitSuccess, or in showMessage if the submit fails.
        if (examFinished) {
            userAnswers = ExamAnswerCache.getInstance().getAnswers();
            presenter.submitAnswers(userAnswers);
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_datika_back, R.id.tv_back_wrong_exercise, R.id.iv_shoucang, R.id.iv_datika})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                if (examFinished) {
                    userAnswers = ExamAnswerCache.getInstance().getAnswers();
                    presenter.submitAnswers(userAnswers);
                } else {
                    finish();
                }
                break;
            // The answer-card icon has no action.
            case R.id.iv_datika:
                break;
            case R.id.iv_shoucang:
                // Reads the subject id of the page that is current at tap time; the cancel dialog
                // later reuses this id.
                currentSubjectId = questions.get(currentPosition).getSbjId();
                // State 0 collects at once and locks the icon; state 1 asks for confirmation
                // first, and the dialog's OK sends the uncollect.
                switch (collectState) {
                    case 0:
                        collectState = 1;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(context.getString(R.string.have_souchang));
                        disableCollectButtonTemporarily();
                        pendingCollectPosition = currentPosition;
                        pendingCollectState = collectState;
                        presenter.toggleCollect(String.valueOf(currentSubjectId));
                        break;
                    case 1:
                        showCancelCollectDialog();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_back_wrong_exercise:
                // This commit-view button submits whatever examFinished is.
                userAnswers = ExamAnswerCache.getInstance().getAnswers();
                presenter.submitAnswers(userAnswers);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_esercise);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings after the base teardown; unbinder was set in onCreate.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while no questions are held, so once a list is shown, returning to the screen
        // keeps the current pass.
        if (questions == null) {
            reloadData();
        }
    }

    @Override
    public void showWarning(String msg) {
        loadingStatePage.showLoginDialog(msg);
    }

    @Override
    public void showCompleted() {
        loadingStatePage.showEmptyState(CommonUtils.getStringOrEmpty(context, R.string.no_questions));
    }

    @Override
    protected void reloadData() {
        // Nothing is requested when checkAndShowState returns false.
        if (loadingStatePage.checkAndShowState()) {
            // Only these two tags load anything; any other tag leaves the screen empty.
            switch (tag) {
                case "errorprone":
                    showExamSummary(errorproneData);
                    break;
                case "cuiti":
                    presenter.loadWrongQuestions(reportId);
                    break;
            }
        }
    }

    @Override
    public void showExamSummary(TiKuKaoShiBean data) {
        // Unlike showExamDetail, replies are not cleared and no start dialog is shown; in
        // "errorprone" mode the intent's data is shown as it is.
        List<TiKuKaoShiBean.ListContainerBean> listContainer = data.getListContainer();
        if (listContainer == null || listContainer.size() == 0) {
            showCompleted();
            return;
        }
        questions = listContainer.get(0).getLstTExamSubjects();
        ExamAnswerCache.getInstance().initAnswers(null, questions);
        adapter.setData(questions);
        mTvCurrentNum.setText(String.valueOf(1));
        mTvTotalNum.setText("/" + String.valueOf(questions.size()));
        if ("cuiti".equals(tag)) {
            showSpecialTitle(specialName);
        }else{
            showSpecialTitle(questions.get(0).getSpecialName());
        }
        // Hides the loading dialog once the first page and the header are set.
        hideLoading();
    }

}
