/*
 * Runs a timed question-bank exam screen. The intent's tag and ids pick which presenter request
 * loads the paper, and the presenter reports back through the QuestionBankContract.View callbacks
 * here. showExamInfo keeps the first container's subjects, fills ExamAnswerCache on an io thread,
 * then gives the subjects to the ViewPager adapter, opens the saved question or the answer card,
 * and starts a one-second timer. Paging, the answer card, auto-advance events from EventBus and
 * the title menu all share currentIndex as the position of the shown question. Submitting sends
 * the cached answers with the timer's elapsed seconds, and releaseResources stops the
 * subscriptions and unregisters the event listeners.
 */
package com.telnotec.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.TuyaPopupController;
import com.telnotec.androidapp.event.AnswerPositionEvent;
import com.telnotec.androidapp.event.ExamStateEvent;
import com.telnotec.androidapp.presenter.TiKuExamPresenter;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.PrefsHelper;
import com.telnotec.androidapp.utils.TimeUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.QuestionBankContract;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TiKuKaoShiActivity extends BaseActivity implements QuestionBankContract.View {
    private static final String TAG = "TiKuKaoShiActivity";
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.vp_tikukaoshi_content)
    ViewPager mVpTikukaoshiContent;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.ll_top)
    RelativeLayout ll_top;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.v_title_line)
    View title_line;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.empty_question)
    LinearLayout llEmptyView;
    @BindView(R.id.fl_ti_ku_kao_shi)
    FrameLayout flTiKuKaoShi;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Type code of the subject at the selected page, or at the last scrolled position once
     * scrolling stops; onPageSelected and the page listener's idle branch both overwrite it.
     */
    private int sbjType;
    private TiKuExamPresenter examPresenter;
    private Context context;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Picks the load request in reloadData and the submit request in submitPaper; the values
     * handled are "special", "moni_linian" and "intelligenBrush".
     */
    private String tag;
    private int subjectId;
    private int paperId;
    private String userId;
    /**
     * Seconds of answering time as a decimal string, computed in submitPaper just before each
     * submit request.
     */
    private String timeSpent;
    /**
     * String form of the container's ReportID, set in showExamInfo and passed to both submit
     * requests.
     */
    private String reportId;
    /**
     * A value of 1 makes reloadData call the "continue" request for special and "moni_linian"
     * papers; any other value calls the plain request.
     */
    private int operateStatus;
    /**
     * Time already used on this paper as the server returned it, or "0" when absent; startTimer
     * counts on from it.
     */
    private String totalUseTime;
    private TiKuKaoShiBean.ListContainerBean listContainerBean;
    /**
     * Stays null until showExamInfo accepts a paper, and reloadData relies on that null to decide
     * whether a load request is still needed.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> subjects;
    private BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> pagerAdapter;
    private TextView correctCollectText, fontSmallText, fontMediumText, fontLargeText, dayModeText, nightModeText;
    private LinearLayout shareLayout, collectLayout, errorCorrectLayout, dayNightLayout, titlePopupLayout;
    /**
     * collectState is 0 (not collected) or 1 (collected) for the shown page; onPageSelected and
     * refreshCollectIcon recompute it, so a value set in the menu click handler lasts only until
     * the next page change or menu opening.
     */
    private int collectState, currentSubjectType, currentSubjectId;
    private int collectIndex, collectRequested; // page and state of the last collect request sent

    /**
     * Read once, when the activity object is built, so a change to the auto-turn setting only
     * applies to the next instance of this screen.
     */
    private boolean autoNext = UserSettings.isAutoTurning();

    /**
     * Index into subjects of the shown question; onEvent and jumpToQuestion set it before moving
     * the pager, and onPageSelected sets it after any page change.
     */
    private int currentIndex = 0;
    private ImageView collectIcon;
    /**
     * Answering time in milliseconds, seeded from totalUseTime and increased by 1000 on each timer
     * tick.
     */
    private long elapsedMillis = 0;
    private Subscription timerSubscription, delaySubscription, answersSubscription;
    //交卷类型,0：续做，1：交卷
    private int submitType = 0;
    private PopupWindow titlePopup;
    private int specialLevel;
    private int specialId;
    /**
     * Written by dispatchTouchEvent: touchDownX on finger down, touchX on every move.
     */
    private float touchX, touchDownX;
    /**
     * True when the latest move event was to the right of where the finger went down; the page
     * listener reads it when scrolling stops.
     */
    private boolean swipedRight = false;
    /**
     * True whenever the answer card panel is visible, whatever argument showAnswerCard got;
     * reloadData and the back handling test it.
     */
    private boolean answerCardShown = false;
    /**
     * True only when the card was opened so that back or close should just hide it; when the card
     * is shown with this false, back goes to the exit confirmation instead.
     */
    private boolean answerCardAllowed = false;
    /**
     * Page index to "0" or "1", holding collect results the server has confirmed;
     * refreshCollectIcon prefers these over the isCollect value from the loaded paper.
     */
    private SparseArray<String> collectStates = new SparseArray<>();
    /**
     * Set only when the submit button is tapped with a network connection; showQuestionResult then
     * opens the report instead of just finishing.
     */
    private boolean submitting = false;

    private LoadingStatePage loadingStatePage;
    /**
     * Empty until a paper loads; back handling offers the card and save steps only when it is
     * non-empty, and simply finishes otherwise.
     */
    private List<TiKuKaoShiBean.ListContainerBean> listContainers = new ArrayList<>();

    /**
     * Id under which ExamAnswerCache keeps the answer of the shown page; for group types 16, 17,
     * 50 and 51 it is the first child subject's id rather than the group's own id.
     */
    private int currentAnswerSubjectId;
    /**
     * Opens the answer card when the user drags past the last question, keeps the counter, collect
     * state and special name in step with the selected page, and stamps the start time of the
     * question being shown.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Last position reported by onPageScrolled, the left-hand page of the current scroll; the
        // state callback reads the subject at this index.
        int scrollPosition;
        // Subject id under scrollPosition when a drag starts or the pager begins settling,
        // compared with the id when scrolling stops.
        int savedSubjectId;

        @Override
        public void onPageScrollStateChanged(int state) {
            // ViewPager reports dragging, then settling if released mid-swipe, then idle, so
            // savedSubjectId holds the page seen just before the scroll came to rest.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    savedSubjectId = subjects.get(scrollPosition).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    int subjectId = subjects.get(scrollPosition).getSbjId();
                    sbjType = subjects.get(scrollPosition).getSbjType();
                    // With a single question, a rightward drag does not open the card; with more
                    // than one question a rightward drag is not excluded here.
                    if (!swipedRight || subjects.size() != 1) {
                        // Matching ids on the last page mean the drag did not move the pager, so
                        // it was a swipe past the end. For example, with 10 questions on index 9 a
                        // leftward drag leaves scrollPosition at 9, both ids are equal, and the
                        // card opens with answerCardAllowed false.
                        if (currentIndex == subjects.size() - 1 && savedSubjectId == subjectId) {
                            answerCardAllowed = false;
                            showAnswerSheet(answerCardAllowed);
                            swipedRight = false;
                        }
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    savedSubjectId = subjects.get(scrollPosition).getSbjId();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            scrollPosition = position;
            // Closes the soft keyboard as soon as paging starts, so it does not stay open over the
            // next page.
            if (CommonUtils.isKeyboardShowing(TiKuKaoShiActivity.this)) {
                CommonUtils.hideKeyboard(TiKuKaoShiActivity.this);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            // A null isCollect, or any value of zero or less, counts as not collected; "1" gives
            // 1. Integer.parseInt throws on a non-numeric string.
            String isCollect = subjects.get(currentIndex).getIsCollect();
            if (isCollect == null) {
                collectState = 0;
            } else {
                collectState = Integer.parseInt(isCollect);
            }
            if (collectState <= 0) {
                collectState = 0;
            }
            sbjType = subjects.get(currentIndex).getSbjType();
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX bean = subjects.get(currentIndex);
            // The counter is 1-based: position 0 with 25 subjects shows "1" and "/25".
            mTvCurrentNum.setText(String.valueOf(1 + position));
            mTvTotalNum.setText("/" + String.valueOf(subjects.size()));
            showSpecialName(subjects.get(position).getSpecialName());
            // Taken before the type check so the start time stored below is the moment this page
            // was selected.
            int currentSeconds = ExamAnswerCache.getInstance().currentTimeSeconds();

            // Group types 16, 51, 50 and 17 hold child subjects, and their answer is cached under
            // the first child's id. If that list is empty, currentAnswerSubjectId keeps the id of
            // the previous page.
            if (sbjType == 16 || sbjType == 51 || sbjType == 50 || sbjType == 17) {

                if (bean != null) {
                    List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = bean.getLstTExamSubjects();
                    if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subjectsBean = lstTExamSubjects.get(0);
                        if (subjectsBean != null) {
                            currentAnswerSubjectId = subjectsBean.getSbjId();
                        }
                    }
                }
            } else {
                currentAnswerSubjectId = bean.getSbjId();
            }
            // Restamps the cached answer's start time every time the page is shown, so time on a
            // question is measured from its latest display; nothing is written when the cache has
            // no entry for the id.
            UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean = ExamAnswerCache.getInstance().getAnswer(currentAnswerSubjectId);
            if (lstTExamSubjectsBean != null) {
                lstTExamSubjectsBean.setStartTime(currentSeconds);
                ExamAnswerCache.getInstance().putAnswer(lstTExamSubjectsBean);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // Extras that are absent default to 0. The tag must be present: reloadData switches on it
        // and submitPaper calls equals on it.
        tag = getIntent().getStringExtra("tag");
        userId = UserSettings.getUserTableId();
        paperId = getIntent().getIntExtra("PaperID", 0);
        operateStatus = getIntent().getIntExtra("operateStatus", 0);
        specialLevel = getIntent().getIntExtra("SpecialLevel", 0);
        specialId = getIntent().getIntExtra("specialID", 0);
        subjectId = getIntent().getIntExtra("SubjectID", 0);
        // initViews builds the presenter and adapter and starts the load, so the extras above have
        // to be read first.
        initViews();
        // Registered after the views exist, because onEvent uses subjects and the pager.
        EventBus.getDefault().register(this);
    }

    /**
     * The back icon shares its logic with onBackPressed, and each toolbar action first closes an
     * open title menu.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_datika, R.id.iv_more, R.id.iv_tuya, R.id.tv_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tijiao:
                // submitType 1 means hand in the paper, and submitting makes showQuestionResult
                // open the report. releaseResources runs first so the timer stops and
                // elapsedMillis stays fixed while the request is built.
                submitType = 1;
                if (CommonUtils.isNetworkConnected(context)) {
                    submitting = true;
                    releaseResources();
                }
                // Without a network, submitPaper only shows a toast, and because releaseResources
                // was skipped the timer keeps running.
                submitPaper(submitType);
                break;
            case R.id.btn_datika_back:
                // Dismisses the menu first, then hides a card opened from the toolbar, and only
                // then asks to leave. Before any paper has loaded, the screen simply closes.
                if (UserSettings.isLogin() && listContainers.size() != 0) {
                    if (titlePopup != null && titlePopup.isShowing()) {
                        titlePopup.dismiss();
                    } else {
                        if (answerCardShown && answerCardAllowed) {
                            hideAnswerCard();
                        } else {
                            confirmExit();
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_datika:
                if (titlePopup != null && titlePopup.isShowing()) {
                    titlePopup.dismiss();
                }
                // Opened by the user, so a later back press or close tap hides the card rather
                // than leaving the exam.
                answerCardAllowed = true;
                showAnswerSheet(answerCardAllowed);
                break;
            case R.id.iv_more:
                if (titlePopup != null && titlePopup.isShowing()) {
                    titlePopup.dismiss();
                } else {
                    showTitleMenu(ll_top);
                }

                break;
            case R.id.iv_tuya:
                if (titlePopup != null && titlePopup.isShowing()) {
                    titlePopup.dismiss();
                }
                // Shows a draft-paper popup along the bottom of the first child of the content
                // root; it is created anew on every tap.
                View contentView = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuyaPopupController popupController = new TuyaPopupController(this);
                popupController.showPopup(contentView);
                popupController.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
                break;
        }
    }

    /**
     * 确定退出
     */
    private void confirmExit() {

        // Only asks about saving when at least one answer exists. "Save" submits with type 0
        // (continue later), and submitting stays false, so showQuestionResult just closes the
        // screen.
        if (ExamAnswerCache.getInstance().hasAnyReply()) {
            MessageDialog saveDialog = new MessageDialog.Builder(context, 2).setBody(context.getResources().getString(R.string.saverecord))
                    .setOkText(context.getResources().getString(R.string.save))
                    .setCancelText(context.getResources().getString(R.string.nosave))
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitType = 0;
                            submitPaper(submitType);
                            dialog.dismiss();
                        }
                    }).setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Not saving a special or intelligent-practice session goes through
                            // exitSpecialMode, which asks the server to delete the paper built for
                            // it; other papers simply close.
                            if ("special".equals(tag) || "intelligenBrush".equals(tag)) {
                                exitSpecialMode();
                            } else {
                                finish();
                            }
                        }
                    }).create();
            saveDialog.show();
        } else {
            if ("special".equals(tag) || "intelligenBrush".equals(tag)) {
                exitSpecialMode();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same order as the back icon: title menu, then a user-opened answer card, then
        // the exit confirmation.
        if (UserSettings.isLogin() && listContainers.size() != 0) {
            if (titlePopup != null && titlePopup.isShowing()) {
                titlePopup.dismiss();
            } else {
                if (answerCardShown && answerCardAllowed) {
                    hideAnswerCard();
                } else {
                    confirmExit();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 提交试卷
     *
     * @param submitType
     */
    private void submitPaper(int submitType) {
        // The network is checked again here because confirmExit's save path calls this method
        // without any earlier check.
        if (!CommonUtils.isNetworkConnected(context)) {
            ToastUtils2.showToast(context, "当前无网络，请检查网络状况");
            return;
        }
        // Whole seconds only: 125400 ms becomes "125", and the remainder is dropped by integer
        // division.
        timeSpent = String.valueOf(elapsedMillis / 1000);
        // The full answer list from the cache is sent, including questions with no reply.
        List<UserAnswer.LstTExamSubjectsBean> list = ExamAnswerCache.getInstance().getAnswers();
        // Special and intelligent sessions submit with the level and special id, and ordinary
        // papers with the user id.
        if (tag.equals("special") || tag.equals("intelligenBrush")) {
            //保存指定试卷
            examPresenter.requestSubmitSpecialExam(reportId, paperId, timeSpent, submitType, list, specialLevel, specialId);
        } else {
            //保存模拟考试
            examPresenter.requestSubmitExamPaper(reportId, paperId, userId, timeSpent, submitType, list);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs when the screen closes after the submit path has already called it.
        releaseResources();
    }

    /**
     * Stops the answer-init task, the auto-advance delay, the adapter's timer and the exam timer,
     * then detaches image loading and the event listeners of both the activity and the adapter.
     */
    private void releaseResources() {
        if (answersSubscription != null) {
            answersSubscription.unsubscribe();
        }
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        // The cast holds because initViews always builds a KaoShiViewPagerAdapter.
        KaoShiViewPagerAdapter adapter = (KaoShiViewPagerAdapter) pagerAdapter;
        Subscription pagerSubscription = adapter.getTimerSubscription();
        if (pagerSubscription != null) {
            pagerSubscription.unsubscribe();
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Tells Glide's RequestManager for this activity to stop and clear its requests.
        Glide.with(this).onDestroy();
        EventBus.getDefault().unregister(this);
        ((KaoShiViewPagerAdapter) pagerAdapter).unregisterEvents();
    }

    private void initViews() {
        // Built before reloadData below, which sends the first request through it.
        examPresenter = new TiKuExamPresenter(this);

        // Retry reloads the paper, and the login button opens LoginActivity.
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
        fl_content.addView(loadingStatePage);
        loadingDialog = new LoadingDialog(context);
        // Starts with no data; showExamInfo supplies the subjects once the answer cache is ready.
        pagerAdapter = new
                KaoShiViewPagerAdapter(context, null, R.layout.question_layout);
        // Keeps one page on each side built, so the neighbouring questions are ready when the user
        // swipes.
        mVpTikukaoshiContent.setOffscreenPageLimit(1);
        mVpTikukaoshiContent.setAdapter(pagerAdapter);
        mVpTikukaoshiContent.addOnPageChangeListener(pageChangeListener);
        // The first-use mask disappears on any touch and consumes that touch, so the page
        // underneath gets nothing.
        iv_question_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                iv_question_mask.setVisibility(View.GONE);
                return true;
            }
        });
        // First load; it goes through reloadData so the retry button can follow the same path.
        reloadData();

    }

    /**
     * Also makes the title bar holding the name visible, which it may not be before the first
     * question is shown.
     */
    public void showSpecialName(String specialName) {
        tv_special_titile.setText(specialName);
        kaoshi_title.setVisibility(View.VISIBLE);
    }


    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as the loading page's login dialog.
        loadingStatePage.showLoginDialog(message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to the window first, so child views and the pager handle it normally;
        // this method only records where the finger goes.
        super.dispatchTouchEvent(ev);
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                touchX = ev.getX();
                // For example, down at x 300 and a move to 340 gives 40, a rightward swipe; a move
                // back to 300 gives 0 and clears the flag.
                if (touchX - touchDownX > 0) {
                    swipedRight = true;
                } else {
                    swipedRight = false;
                }
                break;
        }
        return false;
    }

    @Override
    public void showLoading() {
        // A dialog must not be shown over a finishing activity, so the call is skipped once finish
        // has run.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!isFinishing()) {
            ToastUtils2.showCenterToast(context, msg);
            // Every presenter toast also reveals the empty-question view.
            llEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Guards against a hide call before initViews has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showEmpty() {
        // This is the result of a collect or uncollect request. The toast reports the state that
        // was requested, and it is stored for the page it was requested on (the user may have
        // swiped on since) so that the menu shows it later.
        switch (collectRequested) {
            case 0:
                ToastUtils2.showToast(context, "取消收藏");
                break;
            case 1:
                ToastUtils2.showToast(context, "收藏成功");
                break;
        }
        // Stored as a string keyed by page index; refreshCollectIcon parses it when the menu next
        // opens.
        collectStates.put(collectIndex, String.valueOf(collectRequested));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng share results come back as activity results, so they are forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     */
    class MyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            titlePopup.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExamStateEvent event) {
        // Acts only when the event asks to advance and auto-turning was on when the screen was
        // created.
        if (event.shouldAdvance() && autoNext) {
            // currentIndex moves at once, while the pager moves 200 ms later. Each event replaces
            // delaySubscription, and releaseResources cancels only the latest one.
            if (currentIndex < subjects.size() - 1) {
                currentIndex = currentIndex + 1;
                delaySubscription = Observable
                        .timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mVpTikukaoshiContent.setCurrentItem(currentIndex);
                            }
                        });

            } else {
                // On the last question, types 1, 3, 51, 16 and 17 open the card with
                // answerCardAllowed false, so back leads to the exit dialog. currentIndex is reset
                // to 0, but the pager stays on the last page.
                int sbjType = subjects.get(currentIndex).getSbjType();
                if (sbjType == 1 ||
                        sbjType == 3 ||
                        sbjType == 51 ||
                        sbjType == 16 ||
                        sbjType == 17) {
                    currentIndex = 0;
                    answerCardAllowed = false;
                    showAnswerSheet(answerCardAllowed);
                }
            }
        }
    }


    @Override
    public void showCompleted() {
        // Shown when the paper has no questions, both from here and from showExamInfo.
        hideLoading();
        loadingStatePage.showEmptyState(CommonUtils.getStringOrEmpty(context, R.string.no_questions));
    }

    @Override
    public void showExamInfo(TiKuKaoShiBean data) {
        // Kept whole because jumpToQuestion reads child counts through it.
        paperBean = data;
        hideLoading();
        // A null container list becomes an empty one, so the size check below cannot fail on null.
        listContainers = paperBean.getListContainer() == null ? new ArrayList<TiKuKaoShiBean.ListContainerBean>() : paperBean.getListContainer();
        // The paper counts as empty when there is no container, or when the first one has no
        // subjects; later containers are never read.
        if (listContainers != null && listContainers.size() == 0) {
            showCompleted();
            return;
        } else {
            if (listContainers.get(0).getLstTExamSubjects().size() == 0) {
                showCompleted();
                return;
            }
        }
        listContainerBean = listContainers.get(0);
        subjects = listContainerBean.getLstTExamSubjects();//题目

        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        // The ids from the server replace the intent's paperId, and later submits, collects and
        // deletes use them.
        paperId = listContainerBean.getPaperID();
        totalUseTime = listContainerBean.getTotalUseTime() == null ? "0" : listContainerBean.getTotalUseTime();
        reportId = String.valueOf(listContainerBean.getReportID());

        // initAnswers runs on the io scheduler; the UI steps in onNext run on the main thread, in
        // the order listed there.
        answersSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Builds cache entries for every subject, with or without a stored reply, so the
                // pages and the answer card find one for each question.
                boolean initialized = ExamAnswerCache.getInstance().initAnswers(null, subjects);//初始化缓存，有记录的没记录的都在这里
                subscriber.onNext(initialized);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logError("onError", e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mTvCurrentNum.setText(String.valueOf(1));
                        mTvTotalNum.setText("/" + String.valueOf(subjects.size()));

                        // The pager gets its data only after the cache is filled.
                        pagerAdapter.setData(subjects);
                        // A saved question number means a resumed paper, which reopens at that
                        // question; otherwise the card opens first and back will just close it.
                        String defineNo = ExamAnswerCache.getInstance().getDefineNo();
                        if (!TextUtils.isEmpty(defineNo)) {
                            jumpToQuestion(defineNo);
                        } else {
                            answerCardAllowed = true;
                            showAnswerSheet(answerCardAllowed);
                        }
                        // currentIndex is where jumpToQuestion left it, or 0.
                        showSpecialName(subjects.get(currentIndex).getSpecialName());
                        //开始计时
                        startTimer(totalUseTime);
                        //初始化做题浮标
                        Boolean hasMastQuestion = PrefsHelper.getBoolean("firstQuestion");
                        if (!hasMastQuestion) {
                            iv_question_mask.setVisibility(View.VISIBLE);
                            PrefsHelper.putBoolean("firstQuestion", true);
                        }

                    }
                });

    }


    @Override
    protected void reloadData() {
        // Nothing happens unless loadingStatePage.checkAndShowState() returns true. While the card
        // is visible, a retry only redraws the card with the back icon and does not request data.
        if (loadingStatePage.checkAndShowState()) {
            if (answerCardShown) {
                showAnswerCard(false);
                return;
            }
            // Once a paper has loaded, a retry does not request it again.
            if (subjects == null) {
                // Tags other than these three send no request.
                switch (tag) {
                    case "special":
                        if (operateStatus == 1) {
                            examPresenter.requestContinueSpecialSubjects(specialId, specialLevel);
                        } else {
                            examPresenter.requestSpecialSubjects(specialId, specialLevel);
                        }
                        break;
                    case "moni_linian":
                        if (operateStatus == 1) {
                            examPresenter.requestContinuePaperSubjects(paperId);
                        } else {
                            examPresenter.requestPaperSubjects(paperId);
                        }
                        break;
                    case "intelligenBrush":
                        examPresenter.requestIntelligentPractice(subjectId);
                        break;
                }

            }
        }
    }

    /**
     * Puts only tag, PaperID and operateStatus in the intent, so SpecialLevel, specialID and
     * SubjectID read 0 in onCreate.
     */
    public static void start(Context context, String tag, int paperId, int operateStatus) {
        context.startActivity(new Intent(context, TiKuKaoShiActivity.class)
                .putExtra("tag", tag)
                .putExtra("PaperID", paperId)
                .putExtra("operateStatus", operateStatus));
    }


    /**
     * Redraws the whole answer card: the panel, the unanswered count and the grid. The grid
     * adapter is built on the first call and only refreshed afterwards, and its binding and click
     * code keep reading the list captured on that first call.
     */
    private void showAnswerSheet(boolean visiable) {
        List<UserAnswer.LstTExamSubjectsBean> answers = ExamAnswerCache.getInstance().getAnswers();
        showAnswerCard(visiable);
        showUnansweredHint(tv_datika_des, answers);
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five question numbers per row.
            rlc_datika.setLayoutManager(new GridLayoutManager(context, 5));
            CommonAdapter<UserAnswer.LstTExamSubjectsBean> commonAdapter = new CommonAdapter<UserAnswer.LstTExamSubjectsBean>(context, R.layout.datika_item, answers) {
                @Override
                protected void convert(ViewHolder holder, UserAnswer.LstTExamSubjectsBean s, int position) {
                    TextView textView = holder.getView(R.id.tv_datika_option);
                    textView.setText(answers.get(position).getDefineNO());
                    // A number with no reply gets grey text on the outline shape; a number with a
                    // reply gets white text on the round shape.
                    if (TextUtils.isEmpty(answers.get(position).getReplyAnswer())) {
                        textView.setTextColor(getResources().getColor(R.color.color_666666));
                        textView.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_white));
                        textView.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A card number may look like "7-2" for a child question; jumpToQuestion
                    // handles both forms.
                    String defineNum = answers.get(position).getDefineNO();
                    jumpToQuestion(defineNum);
                    hideAnswerCard();
                    // The special name follows currentIndex as set by the jump.
                    showSpecialName(subjects.get(currentIndex).getSpecialName());

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            loadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
            rlc_datika.setAdapter(loadMoreWrapper);
        }

    }

    /**
     * 试卷数据
     */
    private TiKuKaoShiBean paperBean;

    /**
     * Marks the card as shown even when called with false. The argument only picks the icon: the
     * back arrow for false, the close icon for true. The timer, card, draft and menu icons are
     * hidden while the card covers the question.
     */
    private void showAnswerCard(boolean visiable) {
        answerCardShown = true;
        if (!visiable) {
            mBtnBack.setImageResource(R.drawable.ti_back);
        } else {
            mBtnBack.setImageResource(R.drawable.close_datika);
        }
        mTvTitle.setText(context.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.INVISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_tuya.setVisibility(View.INVISIBLE);
        iv_more.setVisibility(View.INVISIBLE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(context, R.anim.show_datika_anim));

    }

    /**
     * Counts the answers whose reply is empty. For example, 3 such answers give
     * "你还有3道题没有完成，确定交卷么", and none gives the completed message.
     */
    private void showUnansweredHint(TextView tvHint, List<UserAnswer.LstTExamSubjectsBean> data) {

        int unansweredQuestion = 0;
        for (UserAnswer.LstTExamSubjectsBean item : data) {
            if (TextUtils.isEmpty(item.getReplyAnswer())) {
                unansweredQuestion = unansweredQuestion + 1;
            }
        }
        if (unansweredQuestion > 0) {
            tvHint.setText("你还有" + unansweredQuestion + "道题没有完成，确定交卷么");
        } else {
            tvHint.setText("你已完成所有考题，确定交卷么");
        }
    }


    /**
     * Clears both card flags, so the next back press goes to the exit check, and brings back the
     * toolbar icons that showAnswerCard hid.
     */
    private void hideAnswerCard() {
        answerCardShown = false;
        answerCardAllowed = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(context, R.anim.hide_datika_anim));
    }


    /**
     * The first call inflates the menu, looks up its views and shows it. Later calls only show the
     * same popup again. Either way the collect state is refreshed and every click listener is
     * bound again.
     */
    @SuppressLint("NewApi")
    private void showTitleMenu(View anchor) {
        if (titlePopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = DensityUtils.getScreenHeight(context);
            int h = anchor.getBottom() - anchor.getTop();
            // The height fills the screen below the anchor. For example, a 1920 px screen with the
            // anchor's top at 60 and a height of 120 gives 1740.
            titlePopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height - location[1] - h);
            titlePopup.setContentView(contentView);
            titlePopup.setFocusable(true);
            titlePopup.setOutsideTouchable(true);
            titlePopup.showAsDropDown(anchor);
            collectIcon = contentView.findViewById(R.id.iv_popu_shoucang);
            correctCollectText = contentView.findViewById(R.id.tv_correct_collect);
            collectLayout = contentView.findViewById(R.id.ll_collect);
            errorCorrectLayout = contentView.findViewById(R.id.ll_error_correction);
            shareLayout = contentView.findViewById(R.id.ll_share);
            fontSmallText = contentView.findViewById(R.id.tv_title_pop_font1);
            fontMediumText = contentView.findViewById(R.id.tv_title_pop_font2);
            fontLargeText = contentView.findViewById(R.id.tv_title_pop_font3);

            dayNightLayout = contentView.findViewById(R.id.ll_title_pop_change_daynight);
            dayModeText = contentView.findViewById(R.id.tv_title_pop_change_day);
            nightModeText = contentView.findViewById(R.id.tv_title_pop_change_night);
            titlePopupLayout = contentView.findViewById(R.id.ll_layout_title_popuwindow);

            // A tap on the popup's background closes it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titlePopup.dismiss();
                }
            });
        } else {
            titlePopup.showAsDropDown(anchor, 0, 0, Gravity.END);
        }
        refreshCollectIcon();
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX bean = subjects.get(currentIndex);

                currentSubjectId = bean.getSbjId();
                currentSubjectType = bean.getSbjType();
                // Collecting is sent at once, with the icon updated before any reply. Uncollecting
                // first asks for confirmation in confirmCancelCollect. collectIndex and
                // collectRequested record the page and state for showEmpty.
                switch (collectState) {
                    case 0:
                        collectState = 1;
                        collectIcon.setImageResource(R.drawable.pu_soucang_press);
                        collectIndex = currentIndex;
                        collectRequested = collectState;
                        examPresenter.toggleCollect(paperId, String.valueOf(currentSubjectId));
                        break;
                    case 1:
                        collectState = 0;
                        confirmCancelCollect();
                        break;
                }
                titlePopup.dismiss();
            }
        });
        errorCorrectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX bean = subjects.get(currentIndex);
                currentSubjectId = bean.getSbjId();
                currentSubjectType = bean.getSbjType();
                titlePopup.dismiss();
                // The correction screen gets the id and type as strings.
                Intent intent = new Intent(context, CorrectActivity.class);
                intent.putExtra("SubjectID", String.valueOf(currentSubjectId));
                intent.putExtra("SubjectType", String.valueOf(currentSubjectType));
                startActivity(intent);
            }
        });


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper shareHelper = new ShareHelper(TiKuKaoShiActivity.this);
                shareHelper.showShareBoard("https://a.app.qq.com/o/simple.jsp?pkgname=com.telnotec.androidapp", context.getString(R.string.app_name),
                        context.getString(R.string.title_share), new MyUMShareListener());
            }
        });

        // Sizes 16, 18 and 20 go to the adapter, and notifyDataSetChanged rebuilds the pages to
        // apply them.
        fontSmallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagerAdapter.setTextSize(16);
                pagerAdapter.notifyDataSetChanged();

            }
        });
        fontMediumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagerAdapter.setTextSize(18);
                pagerAdapter.notifyDataSetChanged();

            }
        });
        fontLargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagerAdapter.setTextSize(20);
                pagerAdapter.notifyDataSetChanged();
            }
        });

        // The day and night choices change the screen, the pages and the status bar together, then
        // close the menu.
        dayModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTheme(false);
                setStatusBarNight(false);
                if (titlePopup != null) {
                    titlePopup.dismiss();
                }

            }
        });
        nightModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTheme(true);
                setStatusBarNight(true);
                if (titlePopup != null) {
                    titlePopup.dismiss();
                }
            }
        });


    }

    /**
     * 从Sparse中读取当前收藏状态
     */
    private void refreshCollectIcon() {
        // A collect result confirmed for this page takes priority. Otherwise the value from the
        // loaded paper is used, with null or zero or less read as 0.
        String collectStateChange = collectStates.get(currentIndex);
        if (collectStateChange != null) {
            int currentCollect = Integer.parseInt(collectStateChange);
            if (currentCollect != collectState) {
                collectState = currentCollect;
            }
        } else {
            String isCollect = subjects.get(currentIndex).getIsCollect();
            if (isCollect == null) {
                collectState = 0;
            } else {
                collectState = Integer.parseInt(isCollect);
            }
            if (collectState <= 0) {
                collectState = 0;
            }
        }
        // Only states 0 and 1 change the icon and label.
        switch (collectState) {
            case 0:
                collectIcon.setImageResource(R.drawable.pu_soucang_normal);
                correctCollectText.setText("收藏");
                break;
            case 1:
                collectIcon.setImageResource(R.drawable.pu_soucang_press);
                correctCollectText.setText("已收藏");
                break;
        }
    }

    /**
     * These hold color resource ids; getColorValue turns them into color ints.
     */
    private int nightBackgroundColor = R.color.black_14191d, nightTitleColor = R.color.black_36404a;
    private int dayBackgroundColor = R.color.color_white, accentColor = R.color.color_red;


    /**
     * Also restyles the title menu's views, which exist only after showTitleMenu has run; the
     * theme switches are reached only from inside that menu.
     */
    private void applyNightTheme() {
        mBtnBack.setImageResource(R.drawable.back);
        ll_top.setBackgroundColor(getColorValue(nightTitleColor));
        title_line.setBackgroundColor(getColorValue(nightTitleColor));
        flTiKuKaoShi.setBackgroundColor(getColorValue(nightBackgroundColor));
        titlePopupLayout.setBackgroundColor(getColorValue(nightTitleColor));
        dayNightLayout.setBackground(getResources().getDrawable(R.drawable.bg_popu_night));
        nightModeText.setTextColor(getColorValue(R.color.color_white));
        nightModeText.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_blue_left));
        dayModeText.setTextColor(getColorValue(R.color.color_666666));
        dayModeText.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_white_right_list));
        kaoshi_title.setBackgroundColor(getColorValue(nightBackgroundColor));
        mTvCurrentNum.setTextColor(getColorValue(R.color.black_5e6366));
        mTvTotalNum.setTextColor(getColorValue(R.color.black_5e6366));
        tv_special_titile.setTextColor(getColorValue(R.color.black_5e6366));
        mBottomLine.setBackgroundColor(getColorValue(nightTitleColor));

    }

    private void applyDayTheme() {
        mBtnBack.setImageResource(R.drawable.ti_back);
        ll_top.setBackgroundColor(getColorValue(dayBackgroundColor));
        title_line.setBackgroundColor(getColorValue(R.color.option_round_color));
        flTiKuKaoShi.setBackgroundColor(getColorValue(dayBackgroundColor));
        titlePopupLayout.setBackgroundColor(getColorValue(dayBackgroundColor));
        dayNightLayout.setBackground(getResources().getDrawable(R.drawable.bg_popu));
        nightModeText.setTextColor(getColorValue(R.color.color_666666));
        nightModeText.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_white_left_list));
        dayModeText.setTextColor(getColorValue(R.color.color_white));
        dayModeText.setBackground(getResources().getDrawable(R.drawable.bg_tv_half_blue_right));
        kaoshi_title.setBackgroundColor(getColorValue(dayBackgroundColor));
        mTvCurrentNum.setTextColor(getColorValue(accentColor));
        mTvTotalNum.setTextColor(getColorValue(R.color.color_222222));
        tv_special_titile.setTextColor(getColorValue(R.color.color_222222));
        mBottomLine.setBackgroundColor(getColorValue(R.color.option_round_color));
    }

    /**
     * Looks up the color int for a resource id in the current resources.
     */
    private int getColorValue(int colorRes) {
        return getResources().getColor(colorRes);
    }

    /**
     * Night uses the dark title color with light status icons, and day uses white with dark icons.
     */
    private void setStatusBarNight(boolean night) {
        if (night) {
            StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.black_36404a));
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.color_white));
            StatusBarUtils.setLightMode(this);
        }
    }

    private void switchTheme(boolean darkMode) {
        if (darkMode) {
            applyTheme(true);
        } else {
            applyTheme(false);
        }
    }

    /**
     * The activity's views change first, then the adapter rebuilds its pages in the chosen mode.
     */
    private void applyTheme(boolean darkFlag) {
        if (darkFlag) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
        pagerAdapter.setDarkMode(darkFlag);
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * 跳题
     *
     * @param defineNum
     */
    private void jumpToQuestion(String defineNum) {

        if (TextUtils.isEmpty(defineNum)) {
            return;
        }
        if (defineNum.contains("-")) {
            String[] s = defineNum.split("-");
            if (s.length > 0) {
                currentIndex = Integer.parseInt(s[0]) - 1;
            } else {
                currentIndex = 0;
            }
        } else {
            currentIndex = Integer.parseInt(defineNum) - 1;
        }


        // An index past the end is ignored: the pager does not move, and currentIndex keeps the
        // out-of-range value.
        if (currentIndex < subjects.size()) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX bean = subjects.get(currentIndex);
            int sbjType = bean.getSbjType();
            if (sbjType == 16 || sbjType == 17 || sbjType == 50 || sbjType == 51) {

                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = bean.getLstTExamSubjects();
                if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subjectsBean = lstTExamSubjects.get(0);
                    if (subjectsBean != null) {
                        currentAnswerSubjectId = subjectsBean.getSbjId();
                    }
                }
            } else {
                currentAnswerSubjectId = bean.getSbjId();
            }
            // When the page changes, onPageSelected also runs and records a start time; the steps
            // below record it again.
            mVpTikukaoshiContent.setCurrentItem(currentIndex);
            if (defineNum.contains("-")) {
                String[] s = defineNum.split("-");
                int subIndex = 0;
                if (s.length > 1) {
                    subIndex = Integer.parseInt(s[1]) - 1;
                } else {
                    subIndex = 0;
                }
                AnswerPositionEvent event = new AnswerPositionEvent(true, 0, 0);
                event.setPosition(subIndex - 1);
                event.setCount(paperBean.getListContainer().get(0).getLstTExamSubjects().get(currentIndex).getLstTExamSubjects().size() - 1);
                EventBus.getDefault().post(event);
            }
            //记录本题开始答题的时间
            int currentSeconds = ExamAnswerCache.getInstance().currentTimeSeconds();
            UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean = ExamAnswerCache.getInstance().getAnswer(currentAnswerSubjectId);
            // Unlike onPageSelected, this assumes the cache holds an entry for
            // currentAnswerSubjectId.
            lstTExamSubjectsBean.setStartTime(currentSeconds);
            ExamAnswerCache.getInstance().putAnswer(lstTExamSubjectsBean);
        }
    }


    /**
     * 答题时间
     *
     * @param totalTime
     */
    private void startTimer(String totalTime) {
        // The count starts from the time already used, so a resumed paper keeps its total. The
        // label is set at once so it does not wait for the first tick.
        elapsedMillis = TimeUtils.secondsToMillis(totalTime);
        String strTime = TimeUtils.formatMillis(elapsedMillis);
        tv_total_time.setText(strTime);
        // Ticks every 1000 ms on the main thread, adding one second each time. On an error,
        // elapsedMillis goes back to 0 and the counting stops.
        timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        elapsedMillis = elapsedMillis + 1000;
                        tv_total_time.setText(TimeUtils.formatMillis(elapsedMillis));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logError(TAG, throwable.toString());
                        elapsedMillis = 0;
                    }
                });
    }


    /**
     * Only "confirm" sends the uncollect request, with collectRequested taken from collectState,
     * which the menu handler has already set to 0. Cancelling sends nothing, and the next menu
     * opening reads the state again.
     */
    private void confirmCancelCollect() {
        MessageDialog cancleCollect = new MessageDialog.Builder(context, 2).setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectIcon.setImageResource(R.drawable.pu_soucang_normal);
                        collectIndex = currentIndex;
                        collectRequested = collectState;
                        examPresenter.toggleCollect(paperId, String.valueOf(currentSubjectId));
                        dialog.dismiss();
                    }
                }).setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        cancleCollect.show();
    }

    private void exitSpecialMode() {
        // Offline, the screen closes without a delete request. Online, it stays open until the
        // presenter reports back.
        if (!CommonUtils.isNetworkConnected(context)) {
            finish();
            return;
        }
        examPresenter.requestDeleteSpecialPaper(paperId);

    }

    /**
     * Handles the result of a submit or delete. Both card flags are cleared and "refresh_tag" is
     * posted on EventBus. After a handed-in paper, TestReportActivity opens with the returned
     * extData as reportID; otherwise the screen just closes.
     */
    @Override
    public void showQuestionResult(TiKuResult data) {

        answerCardShown = false;
        answerCardAllowed = false;
        EventBus.getDefault().post("refresh_tag");
        if (submitting) {
            submitting = false;
            String result = data.getExtData();
            Intent intent = new Intent(context, TestReportActivity.class);
            intent.putExtra("reportID", result);
            intent.putExtra("tag", tag);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
