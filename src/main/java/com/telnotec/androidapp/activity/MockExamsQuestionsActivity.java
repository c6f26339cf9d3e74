/*
 * Runs a timed mock exam: it loads a paper through ExamPresenter, keeps the user's replies in
 * ExamAnswerCache, shows the questions in a ViewPager and lets the user submit from an
 * answer-sheet overlay. When the paper's allowTest is 0, an Rx interval first counts up to
 * examSecond and then calls startExam. Otherwise, a QuestionTimer counts remainingTime down and
 * submits on its own when it reaches zero. The "cannot_test" preference is true only during that
 * waiting phase, and while it is true the answer sheet stays closed. Collect taps in the
 * more-popup go to presenter.toggleCollect, and showEmpty caches the confirmed state per page in
 * collectStates for refreshCollectState to read.
 */
package com.telnotec.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.telnotec.androidapp.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.TuyaPopupController;
import com.telnotec.androidapp.event.ExamStateEvent;
import com.telnotec.androidapp.presenter.ExamPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.PrefsHelper;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.TimeUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.ExamSubmitContract;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MockExamsQuestionsActivity extends BaseActivity implements ExamSubmitContract.View {

    /**
     * Exam countdown. Each tick copies the time left into remainingMillis, which submitAnswers
     * later uses to work out usedTime.
     */
    private QuestionTimer countDownTimer;
    /**
     * Set only by startElapsedTimer and cleared by startExam. While it is true, onClick blocks
     * every button except back, and back closes the activity without asking.
     */
    private boolean isTimerRunning;
    private int subjectId;
    private int pagerId;
    private int subjectType;
    /**
     * Recorded in dispatchTouchEvent to decide isSwipeRight, which the idle-state check in
     * pageChangeListener reads.
     */
    private float touchDownX, touchMoveX;
    private boolean isSwipeRight;
    private boolean isDatikaShowing = false;
    /**
     * Index into subjects of the page on screen. onPageSelected, jumpToSubject and onEvent all
     * write it, and the popup, title and collect code read it.
     */
    private int currentPosition = 0;
    private Subscription subscription;
    private ImageView collectIcon;
    private TextView collectText;
    /**
     * Collect state of the current page, 0 or 1. Only these two values get an icon in
     * refreshCollectState.
     */
    private int collectStatus;
    private int pendingCollectPosition, pendingCollectStatus; // page and state of the last collect tap
    private LinearLayout collectLayout, errorCorrectionLayout;
    private String startTime, endTime, createTime;
    /**
     * Seconds spent on the exam, computed in submitAnswers just before it is sent.
     */
    private long usedTime;
    private Subscription answerSubscription, timerSubscription;
    private boolean isExitDialogShowing;
    private PopupWindow morePopupWindow;
    private Context context;
    /**
     * Total exam budget in seconds as reported with the paper. It seeds the countdown and is the
     * base for usedTime.
     */
    private int remainingTime;
    /**
     * Seconds to wait before the exam may start when allowTest is 0. Its absolute value is
     * truncated to an int before use.
     */
    private float examSecond;
    /**
     * Key for the ExamAnswerCache entry of the current page. For subject types 16, 51 and 17 it is
     * the id of the first child subject, not of the group.
     */
    private int currentSubjectId;
    private int allowTest; //0不允许测试 1允许测试
    private LinearLayout shareLayout;
    /**
     * elapsedMillis counts up during the waiting phase. remainingMillis has two uses: it is the
     * waiting target during that phase and the time left on the countdown afterwards.
     */
    private long elapsedMillis, remainingMillis;
    private BaseTiKuPagerAdapter pagerAdapter;
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> subjects;
    private TiKuKaoShiBean.ListContainerBean listContainer;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private LoadingStatePage loadingStatePage;
    private ExamPresenter presenter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Maps a page position to the collect state, "0" or "1", that the server confirmed during this
     * session. Values are stored as strings because refreshCollectState parses them.
     */
    private SparseArray collectStates = new SparseArray<>();
    private MessageDialog cannotBackDialog, timeWarningDialog;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_mokao_top)
    RelativeLayout ll_mokao_top;
    @BindView(R.id.iv_tuya)
    ImageView iv_tuya;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.vp_mockQuestions_content)
    ViewPager vp_mockQuestions_content;
    @BindView(R.id.iv_question_mask)
    ImageView iv_question_mask;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rlc_mock_datika)
    RecyclerView rlc_mock_datika;
    @BindView(R.id.tv_mock_datika_title)
    TextView tv_mock_datika_title;
    @BindView(R.id.tv_mock_datika_des)
    TextView tv_mock_datika_des;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_mock_total_time)
    TextView tv_mock_total_time;
    @BindView(R.id.kaoshi_title)
    RelativeLayout kaoshi_title;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.btn_mock_desdatika_back)
    ImageView btn_mock_desdatika_back;
    @BindView(R.id.tv_mock_tijiao)
    TextView tv_mock_tijiao;

    /**
     * Ends the waiting phase. It stops the interval and clears "cannot_test" so the answer sheet
     * can open again. It then starts the countdown from remainingTime and shows a dialog whose OK
     * jumps to the defineNO of the first cached answer.
     */
    private void startExam() {
        isTimerRunning = false;
        timerSubscription.unsubscribe();
        PrefsHelper.putBoolean("cannot_test", false);
        startCountDownTimer(String.valueOf(remainingTime));

        MessageDialog messageDialog = new MessageDialog.Builder(context, 1)
                .setBody(context.getResources().getString(R.string.mock_start_exams))
                .setOkText(context.getResources().getString(R.string.confime))
                .setOkListener((dialog, which) -> {
                    dialog.dismiss();
                    String defineNo = ExamAnswerCache.getInstance().getAnswers().get(0).getDefineNO();
                    jumpToSubject(defineNo);
                })
                .create();
        messageDialog.show();
    }

    /**
     * The time argument is in seconds; for example "90" becomes a 90,000 ms target. The label is
     * set to a fixed two hours (2 * 3600000 ms). The interval then adds 1000 ms on every tick on
     * the main thread, and startExam runs on the tick where the sum equals the target exactly (the
     * 90th tick here). An error resets the count.
     */
    private void startElapsedTimer(String time) {
        isTimerRunning = true;
        remainingMillis = TimeUtils.secondsToMillis(time);
        tv_total_time.setText(TimeUtils.formatMillis(2 * 3600000));
        timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    elapsedMillis += 1000;
                    if (elapsedMillis == remainingMillis) {
                        elapsedMillis = 0;
                        startExam();
                    }
                }, throwable -> elapsedMillis = 0);
    }

    /**
     * Converts the seconds string to milliseconds and starts a QuestionTimer that ticks once per
     * second.
     */
    private void startCountDownTimer(String time) {
        remainingMillis = TimeUtils.secondsToMillis(time);
        countDownTimer = new QuestionTimer(remainingMillis, 1000);
        countDownTimer.start();
    }

    /**
     * Confirmation for removing a collect. OK calls the same presenter.toggleCollect used for
     * collecting, using the subjectId set by the tap, and resets the icon. Cancel only dismisses
     * the dialog. The pending position and state were recorded by the tap before this dialog
     * opened.
     */
    private void showCancelCollectDialog() {
        new MessageDialog.Builder(context, 2)
                .setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener((dialog, which) -> {
                    collectIcon.setImageResource(R.drawable.pu_soucang_normal);
                    presenter.toggleCollect(String.valueOf(pagerId), String.valueOf(subjectId));
                    dialog.dismiss();
                })
                .setCancelListener((dialog, which) -> {
                    dialog.dismiss();
                })
                .create().show();
    }

    /**
     * Clears the flag that onBackPressed and the close button rely on, then hides the overlay with
     * its exit animation.
     */
    private void hideDatika() {
        isDatikaShowing = false;
        layoutDatika.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.hide_datika_anim);
        layoutDatika.setAnimation(animation);
    }

    @SuppressLint("NewApi")
    private void showMorePopup(View view) {
        if (morePopupWindow == null) {
            View morePopupView = LayoutInflater.from(this).inflate(R.layout.layout_title_popuwindow, null);
            View cl_title_pop_font_size = morePopupView.findViewById(R.id.cl_title_pop_font_size);
            cl_title_pop_font_size.setVisibility(View.GONE);
            View ll_title_pop_change_daynight = morePopupView.findViewById(R.id.ll_title_pop_change_daynight);
            ll_title_pop_change_daynight.setVisibility(View.GONE);
            int localion[] = new int[2];
            view.getLocationOnScreen(localion);
            int screenHeight = DensityUtils.getScreenHeight(context);
            int height = view.getBottom() - view.getTop();
            int morePopupWindowHeight = screenHeight - localion[1] - height;

            morePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, morePopupWindowHeight);
            morePopupWindow.setContentView(morePopupView);
            morePopupWindow.setFocusable(true);
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.showAsDropDown(view);
            collectIcon = morePopupView.findViewById(R.id.iv_popu_shoucang);
            collectText = morePopupView.findViewById(R.id.tv_correct_collect);
            collectLayout = morePopupView.findViewById(R.id.ll_collect);
            errorCorrectionLayout = morePopupView.findViewById(R.id.ll_error_correction);
            errorCorrectionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_popu));
            shareLayout = morePopupView.findViewById(R.id.ll_share);
            // A tap on the popup's empty area closes it.
            morePopupView.setOnClickListener(v -> morePopupWindow.dismiss());
        } else {
            // Later calls reuse the existing window and open it aligned to the end edge of the
            // anchor.
            morePopupWindow.showAsDropDown(view, 0, 0, Gravity.END);
        }
        refreshCollectState();
        // Reads the subject on the current page. From state 0 it marks the subject collected and
        // calls the server at once. From state 1 it sets 0 and asks for confirmation first. The
        // position and new state are then saved so that showEmpty can match the server's reply to
        // this tap.
        collectLayout.setOnClickListener(v -> {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = subjects.get(currentPosition);
            subjectId = lstTExamSubjectsBeanX.getSbjId();
            switch (collectStatus) {
                case 0: //收藏
                    collectStatus = 1;
                    collectIcon.setImageResource(R.drawable.pu_soucang_press);
                    presenter.toggleCollect(String.valueOf(pagerId), String.valueOf(subjectId));
                    break;
                case 1: //取消收藏
                    collectStatus = 0;
                    showCancelCollectDialog();
                    break;
            }
            pendingCollectPosition = currentPosition;
            pendingCollectStatus = collectStatus;
            morePopupWindow.dismiss();
        });
        // Opens CorrectActivity for the current subject, passing its id and type as strings.
        errorCorrectionLayout.setOnClickListener(v -> {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = subjects.get(currentPosition);
            subjectId = lstTExamSubjectsBeanX.getSbjId();
            int sbjType = lstTExamSubjectsBeanX.getSbjType();
            morePopupWindow.dismiss();
            Intent intent = new Intent(context, CorrectActivity.class);
            intent.putExtra("SubjectID", String.valueOf(subjectId));
            intent.putExtra("SubjectType", String.valueOf(sbjType));
            startActivity(intent);
        });

        // Shares the app link with the app name and share title through ShareHelper.
        shareLayout.setOnClickListener(view1 -> {
            ShareHelper shareHelper = new ShareHelper(MockExamsQuestionsActivity.this);
            shareHelper.share("https://a.app.qq.com/o/simple.jsp?pkgname=com.telnotec.androidapp",
                    context.getString(R.string.app_name), context.getString(R.string.title_share));
        });
    }


    /**
     * States confirmed in this session through collectStates take precedence here. A position
     * without an entry shows the isCollect value reported for the subject.
     */
    private void refreshCollectState() {
        String collect = (String) collectStates.get(currentPosition);
        if (collect != null) {
            // A cached entry is parsed back from the "0"/"1" string stored by showEmpty.
            int status = Integer.parseInt(collect);
            if (status != collectStatus)
                collectStatus = status;
        } else {
            String isCollect = subjects.get(currentPosition).getIsCollect();
            // Without a cached entry, a null isCollect counts as 0 and negative values are clamped
            // to 0; for example "-1" gives 0.
            collectStatus = isCollect == null ? 0 : Math.max(0, Integer.parseInt(isCollect));
        }
        // Values other than 0 and 1 leave the icon and text as they were.
        switch (collectStatus) {
            case 0:
                collectIcon.setImageResource(R.drawable.pu_soucang_normal);
                collectText.setText("收藏");
                break;
            case 1:
                collectIcon.setImageResource(R.drawable.pu_soucang_press);
                collectText.setText("已收藏");
                break;
        }
    }

    /**
     * Must run after ButterKnife.bind and after context is set, because it uses the bound views.
     * The adapter starts with null data and is filled only in showExamInfo. The retry button on
     * the loading page goes back to reloadData.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(context);
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
            }
        };
        fl_content.addView(loadingStatePage);
        tv_total_time.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_tuya.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra gives pagerId 0.
            pagerId = bundle.getInt("MOCK_EXAMS_PAGERID");
        }
        presenter = new ExamPresenter(this);
        pagerAdapter = new MockQuestionsPagerAdapter(context, null, R.layout.question_layout);
        ((MockQuestionsPagerAdapter) pagerAdapter).setQuestionType(String.valueOf(pagerId));
        vp_mockQuestions_content.setOffscreenPageLimit(1);
        vp_mockQuestions_content.setAdapter(pagerAdapter);
        vp_mockQuestions_content.setOnPageChangeListener(pageChangeListener);
    }

    private void jumpToSubject(String defineNo) {
        // defineNo is 1-based, so "5" selects position 4.
        currentPosition = Integer.parseInt(defineNo) - 1;
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = subjects.get(currentPosition);
        int sbjType = lstTExamSubjectsBeanX.getSbjType();
        // Types 16, 51 and 17 are keyed by their first child subject. If the child list is empty,
        // currentSubjectId keeps the value from the previous page.
        if (16 == sbjType || 51 == sbjType || 17 == sbjType) {
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects =
                    lstTExamSubjectsBeanX.getLstTExamSubjects();
            if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean =
                        lstTExamSubjects.get(0);
                currentSubjectId = lstTExamSubjectsBean.getSbjId();
            }
        } else {
            currentSubjectId = lstTExamSubjectsBeanX.getSbjId();
        }
        // Changing the item can also fire onPageSelected, which stamps the start time as well. The
        // stamp below records the time the user reached this subject in the cached answer.
        vp_mockQuestions_content.setCurrentItem(currentPosition);
        int currentTimeSeconds = ExamAnswerCache.getInstance().currentTimeSeconds();
        UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(currentSubjectId);
        answer.setStartTime(currentTimeSeconds);
        ExamAnswerCache.getInstance().putAnswer(answer);
    }

    /**
     * Called from onDestroy. It stops every Rx subscription, including the adapter's, and cancels
     * the countdown. It also resets "cannot_test" so the flag does not outlive the screen, frees
     * Glide's memory cache and unregisters this activity and the adapter from EventBus.
     */
    private void releaseResources() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        if (answerSubscription != null) {
            answerSubscription.unsubscribe();
        }
        Subscription subscription = ((MockQuestionsPagerAdapter) pagerAdapter).getSubscription();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        PrefsHelper.putBoolean("cannot_test", false);
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        ((MockQuestionsPagerAdapter) pagerAdapter).unregisterEvents();
    }

    private void submitAnswers() {
        // Without a network connection it only shows a toast, and nothing is sent.
        if (!CommonUtils.isNetworkConnected(context)) {
            ToastUtils2.showToast(context, "当前无网络，请检查网络状况");
            return;
        }
        List<UserAnswer.LstTExamSubjectsBean> answers = ExamAnswerCache.getInstance().getAnswers();
        if (remainingMillis <= 0) {
            remainingMillis = 0;
        }
        // For example, remainingTime 3600 s and remainingMillis 1,500,000 give (3,600,000 -
        // 1,500,000) / 1000 = 2100 s used. The presenter's reply arrives in showExamTitle.
        usedTime = (remainingTime * 1000 - remainingMillis) / 1000;
        presenter.onSubmit(pagerId, startTime, endTime, createTime, usedTime, answers);
    }

    /**
     * The first call builds a five-column grid adapter over the cached answers and wraps it in a
     * LoadMoreWrapper. Later calls reuse that adapter and only notify it of changes. The hint text
     * is refreshed on every call.
     */
    private void showDatika() {
        final List<UserAnswer.LstTExamSubjectsBean> answers = ExamAnswerCache.getInstance().getAnswers();
        isDatikaShowing = true;
        tv_mock_datika_title.setText(context.getString(R.string.datika));
        layoutDatika.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.show_datika_anim);
        layoutDatika.setAnimation(animation);
        showUnfinishedHint(tv_mock_datika_des, answers);
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            rlc_mock_datika.setLayoutManager(new GridLayoutManager(context, 5));
            CommonAdapter adapter = new CommonAdapter(context, R.layout.datika_item, answers) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    TextView textView = holder.getView(R.id.tv_datika_option);
                    textView.setText(answers.get(position).getDefineNO());
                    // A reply that is null or empty counts as unanswered and gets the grey outline
                    // style. Any other reply gets the filled style.
                    if (TextUtils.isEmpty(answers.get(position).getReplyAnswer())) { //未作答
                        textView.setTextColor(getResources().getColor(R.color.color_666666));
                        textView.setBackgroundResource(R.drawable.bg_option_shape);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.color_white));
                        textView.setBackgroundResource(R.drawable.datika_round_shape);
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Jumps to the tapped question by its defineNO, closes the sheet and shows the
                    // section title of the new page.
                    String defineNo = answers.get(position).getDefineNO();
                    jumpToSubject(defineNo);
                    hideDatika();
                    showSpecialTitle(subjects.get(currentPosition).getSpecialName());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            loadMoreWrapper = new LoadMoreWrapper<>(adapter);
            rlc_mock_datika.setAdapter(loadMoreWrapper);
        }
    }

    private void showExitDialog() {
        // showExamTitle reads this flag, so a submission that finishes while this dialog is open
        // only closes the screen and does not open the report.
        isExitDialogShowing = true;
        cannotBackDialog = new MessageDialog.Builder(context, 2)
                .setBody(context.getResources().getString(R.string.cannot_back))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setCancelListener((dialog, which) -> {
                    dialog.dismiss();
                    isExitDialogShowing = false;
                })
                .setOkListener((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create();
        cannotBackDialog.show();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // scrollPosition is the left page reported by onPageScrolled. pendingSbjId is the id of
        // that page when a drag or settle starts.
        int scrollPosition;
        int pendingSbjId;

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            scrollPosition = i;
        }

        @Override
        public void onPageSelected(int i) {
            // collectStatus is taken from the subject's isCollect here, with null or negative
            // values treated as 0. Session results in collectStates are applied only when the
            // popup calls refreshCollectState.
            currentPosition = i;
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subject = subjects.get(currentPosition);
            String isCollect = subjects.get(currentPosition).getIsCollect();
            if (isCollect == null) {
                collectStatus = 0;
            } else {
                collectStatus = Integer.parseInt(isCollect);
            }
            if (collectStatus <= 0) {
                collectStatus = 0;
            }
            mTvCurrentNum.setText(String.valueOf(i + 1));
            mTvTotalNum.setText("/" + String.valueOf(subjects.size()));
            showSpecialTitle(subjects.get(i).getSpecialName());
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = subjects.get(currentPosition);
            int sbjType = lstTExamSubjectsBeanX.getSbjType();
            int currentTimeSeconds = ExamAnswerCache.getInstance().currentTimeSeconds();
            if (16 == sbjType || 51 == sbjType || 17 == sbjType) {
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects =
                        subject.getLstTExamSubjects();
                if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean =
                            lstTExamSubjects.get(0);
                    currentSubjectId = lstTExamSubjectsBean.getSbjId();
                }
            } else {
                currentSubjectId = subject.getSbjId();
            }

            // Records the time the user reached the selected subject in its cached answer.
            UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(currentSubjectId);
            answer.setStartTime(currentTimeSeconds);
            ExamAnswerCache.getInstance().putAnswer(answer);


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: //停止状态
                    int sbjId = subjects.get(scrollPosition).getSbjId();
                    subjectType = subjects.get(scrollPosition).getSbjType();
                    // The sheet opens only when the drag ends on the last page with the same
                    // subject id it started with, which means the user pulled past the end. For
                    // example, with 10 subjects, dragging left on position 9 keeps id 9 at both
                    // ends and opens the sheet. Dragging from 8 to 9 records id 8 first and does
                    // not. With a single subject, a rightward swipe is excluded.
                    if ((!isSwipeRight || subjects.size() != 1)
                            && currentPosition == subjects.size() - 1 //如果是最后一页
                            && pendingSbjId == sbjId) {
                        if (!PrefsHelper.getBoolean("cannot_test"))
                            showDatika();
                        isSwipeRight = false;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING: //滑动状态
                    pendingSbjId = subjects.get(scrollPosition).getSbjId();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: //滑动后自然停止
                    pendingSbjId = subjects.get(scrollPosition).getSbjId();
                    break;
            }
        }

    };

    /**
     * Counts answers whose reply is empty. With 3 such answers the text names 3 open questions;
     * with none it says that every question is done.
     */
    private void showUnfinishedHint(TextView tv_datika_des, List<UserAnswer.LstTExamSubjectsBean> answers) {
        int unFinished = 0;
        for (UserAnswer.LstTExamSubjectsBean answer : answers) {
            if (TextUtils.isEmpty(answer.getReplyAnswer()))
                unFinished++;
        }
        if (unFinished > 0) {
            tv_datika_des.setText("你还有" + unFinished + "道题没有完成，确定交卷么");
        } else {
            tv_datika_des.setText("你已完成所有考题，确定交卷么");
        }
    }

    /**
     * Automatic submit at time-out. It closes the ten-minute warning if it is open, shows a toast
     * and then goes through the normal submit path, including the network check.
     */
    private void submitOnTimeout() {
        if (timeWarningDialog != null && timeWarningDialog.isShowing()) {
            timeWarningDialog.dismiss();
        }
        ToastUtils2.showCenterToast(context, context.getResources().getString(R.string.send_mock_answer));
        submitAnswers();
    }

    /**
     * One-button dialog, opened from QuestionTimer.onTick. Its reference is kept so
     * submitOnTimeout can close it.
     */
    private void showTimeWarning() {
        timeWarningDialog = new MessageDialog.Builder(context, 1)
                .setBody(context.getResources().getString(R.string.mock_time_waring))
                .setOkText(context.getResources().getString(R.string.confime))
                .setOkListener((dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        timeWarningDialog.show();
    }

    @Override
    public void showExamTitle(String take) {
        if ("001".equals(take)) {
            Intent intent = new Intent(context, MockTestReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MOCK_EXAMS_PAGERID", pagerId);
            intent.putExtras(bundle);
            if (isExitDialogShowing) {
                finish();
            } else {
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void showExamInfo(TiKuKaoShiBean tiKuKaoShiBean) {
        listContainer = tiKuKaoShiBean.getListContainer().get(0);
        allowTest = listContainer.getAllowTest();
        examSecond = listContainer.getSecond();
        remainingTime = listContainer.getRemainingtime();
        startTime = listContainer.getStartTime();
        endTime = listContainer.getEndTime();
        createTime = listContainer.getCreateTime();
        subjects = listContainer.getLstTExamSubjects();
        subscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean isSuccess = ExamAnswerCache.getInstance().initAnswers(
                        String.valueOf(pagerId), subjects);
                subscriber.onNext(isSuccess);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSuccess) {
                        mTvCurrentNum.setText(String.valueOf(1));
                        mTvTotalNum.setText("/" + String.valueOf(subjects.size()));
                        pagerAdapter.setData(subjects);
                        String defineNo = ExamAnswerCache.getInstance().getDefineNo();
                        if (!TextUtils.isEmpty(defineNo)) { //如果在本地缓存中找到考卷
                            jumpToSubject(defineNo);
                        } else {
                            showDatika();
                        }
                        // Uses currentPosition after any jump above, so the title matches the page
                        // shown.
                        showSpecialTitle(subjects.get(currentPosition).getSpecialName());
                        if (allowTest == 0) {
                            PrefsHelper.putBoolean("cannot_test", true);
                            int second = (int) Math.abs(examSecond);
                            startElapsedTimer(String.valueOf(second));
                        } else {
                            PrefsHelper.putBoolean("cannot_test", false);
                            int second = Math.abs(remainingTime);
                            startCountDownTimer(String.valueOf(second));
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "正在加载...", false, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveX = ev.getX();
                if (touchMoveX - touchDownX > 0) {
                    isSwipeRight = true;
                } else {
                    isSwipeRight = false;
                }
                break;
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        loadingStatePage.showLoginDialog(message);
    }

    /**
     * Reached after a collect or uncollect call. The confirmed state is cached under the position
     * that was tapped for refreshCollectState.
     */
    @Override
    public void showEmpty() {
        // The toast follows the state recorded by the last tap, not the response itself.
        switch (pendingCollectStatus) {
            case 0:
                ToastUtils2.showToast(context, "取消收藏");
                break;
            case 1:
                ToastUtils2.showToast(context, "收藏成功");
                break;
        }
        collectStates.put(pendingCollectPosition, String.valueOf(pendingCollectStatus));
    }

    @Override
    public void showCompleted() {
        hideLoading();
        ToastUtils2.showCenterToast(context, "亲，请检查网络");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            return;
        }
        if (isDatikaShowing) {
            hideDatika();
        } else if (isTimerRunning) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @OnClick({R.id.tv_mock_tijiao, R.id.btn_datika_back, R.id.iv_datika, R.id.iv_tuya, R.id.btn_mock_desdatika_back, R.id.iv_more})
    public void onClick(View v) {
        if (isTimerRunning && v.getId() != R.id.btn_datika_back) {
            ToastUtils2.showToast(context, getResources().getString(R.string.cannot_test));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_datika_back:
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                    return;
                }
                if (isTimerRunning) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.iv_more:
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                    return;
                }
                showMorePopup(ll_mokao_top);
                break;
            case R.id.iv_datika:
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
                showDatika();
                break;
            case R.id.iv_tuya:
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
                View tuyaView = getLayoutInflater().inflate(R.layout.layout_draft_paper, null);
                TuyaPopupController controller = new TuyaPopupController(this);
                controller.showPopup(tuyaView);
                controller.showAtBottom(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), null);
                break;
            case R.id.btn_mock_desdatika_back:
                hideDatika();
                break;
            case R.id.tv_mock_tijiao:
                submitAnswers();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams_questions);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExamStateEvent stateEvent) {
        if (stateEvent.shouldAdvance()) {
            if (currentPosition < subjects.size() - 1) {
                currentPosition++;
                answerSubscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                vp_mockQuestions_content.setCurrentItem(currentPosition);
                            }
                        });
            } else {
                int sbjType = subjects.get(currentPosition).getSbjType();
                if (sbjType == 1 || sbjType == 3 ||
                        sbjType == 51 || sbjType == 16 ||
                        sbjType == 17) {
                    //如果滑到最后一页
                    if (!PrefsHelper.getBoolean("cannot_test"))
                        showDatika();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume fetches data only while subjects is still null, so returning to this screen
        // after loading does not start the exam again.
        reloadData();
    }

    @Override
    protected void reloadData() {
        if (subjects == null) {
            presenter.onPageChanged(pagerId);
        }
    }

    public void showSpecialTitle(String title) {
        // Writes the section name and makes the title bar visible. The bar is never hidden again
        // in this class.
        tv_special_titile.setText(title);
        kaoshi_title.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class, so it writes the activity's views and remainingMillis directly.
     */
    class QuestionTimer extends CountDownTimer {

        public QuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // ButterKnife.unbind sets the bound views to null, so ticks that arrive after
            // onDestroy change nothing.
            if (tv_total_time != null && tv_mock_total_time != null) {
                tv_total_time.setText(TimeUtils.formatMillis(millisUntilFinished));
                tv_mock_total_time.setText(TimeUtils.formatMillis(millisUntilFinished));
                // The warning dialog opens on ticks where TimeUtils.isWholeMinutesEqual matches
                // the time left against ten minutes (600,000 ms).
                if (TimeUtils.isWholeMinutesEqual(millisUntilFinished, 10 * 60 * 1000)) {
                    showTimeWarning();
                }
                remainingMillis = millisUntilFinished;
                LogUtils.logInfo("秒数", "====================" + millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Sets the time left to zero so that submitAnswers counts the whole budget as used,
            // updates both labels and submits on its own.
            remainingMillis = 0;
            long remaining = remainingMillis;
            tv_total_time.setText(TimeUtils.formatMillis(remaining));
            tv_mock_total_time.setText(TimeUtils.formatMillis(remaining));
            submitOnTimeout();
        }
    }
}
