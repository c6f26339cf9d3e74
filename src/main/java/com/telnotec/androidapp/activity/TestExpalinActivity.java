/*
 * Shows the explanations for a finished test: one ViewPager page per question, a grid answer card
 * that jumps to a question, a collect toggle and a link to the correction page. onCreate binds the
 * views, then initView reads the intent extras and builds the presenter, the loading page and the
 * pager adapter, and reloadData picks a presenter request from the tag and explain_tag extras. The
 * presenter answers through the contract callbacks: showAnalysisList fills the shared subjects
 * list, which the pages, the grid and the collect actions all index by position, and showEmpty
 * confirms a collect change. Collect state is held in three places: the question bean's isCollect,
 * the collectStates cache keyed by page position, and collectState for the current page.
 * refreshCollectIcon reconciles them.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.JieXiAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.JieXiDatikaBean;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.TiKuPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.QuestionAnalysisListContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 试卷解析页面
 */
public class TestExpalinActivity extends BaseActivity implements QuestionAnalysisListContract.View {
    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;
    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;
    @BindView(R.id.iv_correct)
    ImageView iv_correct;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;

    /**
     * Index into subjects. showAnalysisList does not reset it, so after a reload the same index is
     * shown again.
     */
    private int currentPosition = 0; //当前切换的题目的位置（题目的位置）
    private Context context;
    private TiKuPresenter presenter;
    private JieXiAdapter adapter;

    private LoadingDialog loadingDialog;
    private String tag;
    /**
     * The switches only handle 0 and 1, so any other isCollect value from the bean is folded to 0
     * before it is used.
     */
    private int collectState;  //收藏状态，1收藏，0取消收藏
    /**
     * Set in onClick just before a collect request, and read again by the cancel dialog's OK
     * handler.
     */
    private int subjectId;   //题目id
    private LoadingStatePage loadingPage;

    private String reportId; //报告ID
    private String userId;  //用户id
    private int paperId;  //试卷id

    private List<TiKuJiXiBean.ListContainerBean> subjects = new ArrayList<>();
    /**
     * Raw SparseArray of the strings "0" or "1", keyed by page position. showEmpty writes it and
     * refreshCollectIcon gives it priority over the bean's isCollect.
     */
    private SparseArray collectStates = new SparseArray<>();
    private boolean datikaShowing = false;// 是否显示答题卡
    private boolean collectPending = false; //本次操作是否为收藏（false为取消收藏）
    private int collectPosition = 0; // page position of the question whose collect state was requested
    /**
     * Built on the first showDatikaGrid only. Later openings just notify it, so the grid labels
     * keep the question layout that subjects had at that first opening.
     */
    private LoadMoreWrapper datikaWrapper;
    private Unbinder unbinder;

    /**
     * Must run after ButterKnife.bind and after context is assigned, because it uses bound views
     * such as fl_content and mVpJiexiContent.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(context);
        Intent intent = getIntent();
        // Selects which request reloadData sends. With a null tag nothing is ever loaded.
        tag = intent.getStringExtra("tag");
        userId = UserSettings.getUserTableId();
        reportId = getIntent().getStringExtra("reportID");// 试卷Id

        // Defaults to 0 when the PaperID extra is absent. In the shoucang mode it is replaced by
        // each question's own paper id before every collect request.
        paperId = getIntent().getIntExtra("PaperID", 0);//paperid

        presenter = new TiKuPresenter(this, reportId, userId);
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                openPage(LoginActivity.class);
            }
        };
        fl_content.addView(loadingPage);
        // Starts with no data; pages appear only after showAnalysisList passes the list through
        // setData.
        adapter = new JieXiAdapter(context, null);
        // Keeps one page on each side of the current one alive.
        mVpJiexiContent.setOffscreenPageLimit(1);
        mVpJiexiContent.setAdapter(adapter);
        mVpJiexiContent.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Keeps the counter, the title and the collect icon in step with the page the user swipes to.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Taken from the bean first. refreshCollectIcon below replaces it when collectStates
            // holds a value for this position.
            collectState = Integer.parseInt(subjects.get(currentPosition).getIsCollect());
            if (collectState != 1) {
                collectState = 0;
            }
            mTvCurrentNum.setText(String.valueOf(currentPosition + 1));
            // For position 2 in a list of 10 this gives "3" and "/10".
            mTvTotalNum.setText("/" + String.valueOf(subjects.size()));
            updateSubjectTitle(subjects.get(currentPosition).getSbjTypeName());//修改试卷标题
            refreshCollectIcon();  //显示收藏图标
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi_report);
        // Binding must come before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
        // The first load runs here. The loading page's retry button calls reloadData again.
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clears Glide's in-memory image cache when the page goes away.
        com.bumptech.glide.Glide.get(this).clearMemory();
    }

    /**
     * "explain_no_all" requests only the wrongly answered questions and "explain_all" requests all
     * of them. Any other value sends no request.
     */
    private String explainTag; // 解析标识

    /**
     * Sends nothing when the loading page reports a state that blocks loading. special and
     * intelligenBrush share the special wrong/all requests, moni_linian uses the plain wrong/all
     * requests, and shoucang loads the collected questions by paperId. An unknown tag also sends
     * nothing.
     */
    @Override
    protected void reloadData() {
        //判断页面状态
        if (!loadingPage.checkAndShowState()) {
            return;
        }
        //1，根据不同页面类型来做不同的接口请求
        if (tag == null) {
            return;
        }
        switch (tag) {
            case "special":  //专项练习
                explainTag = getIntent().getStringExtra("explain_tag");
                if (explainTag.equals("explain_no_all")) {
                    presenter.requestSpecialWrongSubjectsExplain(reportId);
                } else if (explainTag.equals("explain_all")) {
                    presenter.requestSpecialAllSubjectsExplain(reportId);
                }
                break;
            case "moni_linian":  //模拟试题  或者 历年真题解析
                explainTag = getIntent().getStringExtra("explain_tag");
                if (explainTag.equals("explain_no_all")) {
                    presenter.requestWrongSubjectsExplain(reportId);
                } else if (explainTag.equals("explain_all")) {
                    presenter.requestAllSubjectsExplain(reportId);
                }
                break;
            case "shoucang":  //收藏
                presenter.requestPaperCollection("" + paperId);
                break;
            case "intelligenBrush":  //智能刷题
                explainTag = getIntent().getStringExtra("explain_tag");
                if (explainTag.equals("explain_no_all")) {
                    presenter.requestSpecialWrongSubjectsExplain(reportId);
                } else if (explainTag.equals("explain_all")) {
                    presenter.requestSpecialAllSubjectsExplain(reportId);
                }
                break;
        }
    }

    // 取消收藏提示框
    private void showCancelCollectDialog() {
        // Only the OK button changes anything. Cancel just closes the dialog, so the question
        // stays collected and collectState is untouched.
        new MessageDialog.Builder(context, 2)
                .setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The icon is switched to unselected right away, but collectState and the
                        // bean are only updated when showEmpty reports success.
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        // In the collection view, each question can come from a different paper,
                        // so that question's own paperId is sent.
                        if ("shoucang".equals(tag)) {
                            paperId = subjects.get(currentPosition).getPaperId();
                        }
                        presenter.toggleCollect(paperId, subjectId + "");
                        dialog.dismiss();
                        debounceCollectButton();
                    }
                })
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 防抖，禁用收藏按钮4秒
     */
    private void debounceCollectButton() {
        iv_shoucang.setClickable(false);
        Observable.timer(4000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * 显示答题卡面板
     */
    private void showDatikaPanel() {
        // With this flag set, onBackPressed closes the panel instead of leaving the page.
        datikaShowing = true;
        mBtnBack.setImageResource(R.drawable.close_datika);
        mTvTitle.setText(context.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);

        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_shoucang.setVisibility(View.INVISIBLE);
        iv_correct.setVisibility(View.INVISIBLE);
        tv_datika_des.setVisibility(View.GONE);
        tv_tijiao.setVisibility(View.GONE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(context, R.anim.show_datika_anim));
    }

    /**
     * 隐藏答题卡面板
     */
    private void hideDatikaPanel() {
        // Restores the toolbar icons that showDatikaPanel hid. tv_datika_des and tv_tijiao stay
        // GONE.
        datikaShowing = false;
        mBtnBack.setImageResource(R.drawable.ti_back);

        mTvTitle.setVisibility(View.INVISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);
        // The hide animation is started before the view is set to GONE.
        layoutDatika.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hide_datika_anim));
        layoutDatika.setVisibility(View.GONE);
    }

    /**
     * 展示试题解析页面
     */
    private void showJiexiPanel() {
        //隐藏用时
        tv_total_time.setVisibility(View.GONE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);

        if (subjects != null && subjects.size() > 0) {
            mVpJiexiContent.setCurrentItem(currentPosition);
        }
    }

    /**
     * The collect branch stores subjectId and collectPosition first, so the reply in showEmpty
     * updates the tapped question even if the user has since swiped away. A collected question (1)
     * needs confirmation through a dialog; an uncollected one (0) is sent at once with the pressed
     * icon shown ahead of time. Both paths use the same toggleCollect call, and collectPending
     * tells showEmpty which of the two it was.
     */
    @OnClick({R.id.iv_datika, R.id.btn_datika_back, R.id.iv_correct, R.id.tv_soucang, R.id.iv_shoucang})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                // With no network, nothing changes and only a centred toast is shown.
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, "亲，请检查网络");
                    return;
                }
                subjectId = subjects.get(currentPosition).getSbjId();
                collectPosition = currentPosition;
                switch (collectState) {
                    case 1:// 1收藏状态 取消收藏
                        collectPending = false;
                        showCancelCollectDialog();
                        break;
                    case 0: //0取消收藏状态 加入收藏
                        collectPending = true;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        debounceCollectButton();
                        if ("shoucang".equals(tag)) {
                            paperId = subjects.get(currentPosition).getPaperId();
                        }
                        presenter.toggleCollect(paperId, subjectId + "");
                        break;
                }
                break;
            case R.id.btn_datika_back:
                onBackPressed();
                break;
            case R.id.iv_datika:
                showDatikaGrid();
                break;
            case R.id.iv_correct:
                openCorrectPage();
                break;

        }
    }

    /**
     * 打开纠错页面
     */
    private void openCorrectPage() {
        if (!CommonUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "亲，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        com.telnotec.androidapp.been.TiKuJiXiBean.ListContainerBean listContainerBean = subjects.get(currentPosition);
        int sbjId = listContainerBean.getSbjId();
        int sbjType = listContainerBean.getSbjType();

        Intent intent = new Intent(context, CorrectActivity.class);
        intent.putExtra("SubjectID", String.valueOf(sbjId));
        intent.putExtra("SubjectType", String.valueOf(sbjType));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (datikaShowing) {
            hideDatikaPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示答题卡的网格图
     */
    private void showDatikaGrid() {
        showDatikaPanel();
        if (datikaWrapper != null) {
            datikaWrapper.notifyDataSetChanged();
        } else {
            rlc_datika.setLayoutManager(new GridLayoutManager(context, 5));
            final List<JieXiDatikaBean> datikaItems = new ArrayList<>();

            int itemNumber = 0;
            for (TiKuJiXiBean.ListContainerBean subject : subjects) {
                List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> lstTExamSubjects = subject.getLstTExamSubjects();
                itemNumber++;
                if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                    for (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean lstTExamSubject : lstTExamSubjects) {
                        JieXiDatikaBean datikaBean = new JieXiDatikaBean();
                        datikaBean.setDefanNo(itemNumber + "-" + (lstTExamSubject.getNO() + 1));
                        datikaBean.setJudgeResult(lstTExamSubject.getJudgeResult());
                        datikaItems.add(datikaBean);
                    }
                } else {
                    JieXiDatikaBean datikaBean = new JieXiDatikaBean();
                    datikaBean.setDefanNo("" + itemNumber);
                    datikaBean.setJudgeResult(subject.getJudgeResult());
                    datikaItems.add(datikaBean);
                }
            }
            CommonAdapter<JieXiDatikaBean> datikaAdapter = new CommonAdapter<JieXiDatikaBean>(context, R.layout.datika_item, datikaItems) {
                @Override
                protected void convert(ViewHolder holder, JieXiDatikaBean item, int position) {
                    JieXiDatikaBean datikaBean = datikaItems.get(position);
                    TextView optionView = holder.getView(R.id.tv_datika_option);
                    optionView.setText(datikaBean.getDefanNo());
                    // 0 shows a grey outlined cell, 1 a right-answer shape, and any other value a
                    // wrong-answer shape.
                    int judgeResult = datikaBean.getJudgeResult();
                    if (judgeResult == 0) {
                        optionView.setTextColor(TestExpalinActivity.this.getResources().getColor(R.color.color_666666));
                        optionView.setBackgroundResource(R.drawable.bg_option_shape);
                    } else if (judgeResult == 1) {
                        optionView.setTextColor(TestExpalinActivity.this.getResources().getColor(R.color.color_white));
                        optionView.setBackgroundResource(R.drawable.round_right_shape);
                    } else {
                        optionView.setTextColor(TestExpalinActivity.this.getResources().getColor(R.color.color_white));
                        optionView.setBackgroundResource(R.drawable.round_wrong_shape);
                    }
                }
            };
            datikaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Parses the label back into positions. "2-2" selects page 1 and then
                    // sub-question index 1; "3" selects page 2. A page index outside subjects only
                    // closes the panel.
                    String defanNo = datikaItems.get(position).getDefanNo();
                    if (TextUtils.isEmpty(defanNo)) {
                        return;
                    }
                    int currentPaperPosition = 0;
                    int subQuestionNo = 0;
                    if (defanNo.contains("-")) {
                        String[] split = defanNo.split("-");
                        if (split.length > 0) {
                            currentPaperPosition = Integer.parseInt(split[0]) - 1;
                        }
                    } else {
                        currentPaperPosition = Integer.parseInt(defanNo) - 1;
                        subQuestionNo = 0;
                    }
                    if (currentPaperPosition < subjects.size()) { //当前点击的的位置，还在请求请求的数据范围里面时  ，进行下列操作
                        mVpJiexiContent.setCurrentItem(currentPaperPosition);
                        if (defanNo.contains("-")) {
                            String[] split = defanNo.split("-");
                            if (split.length > 1) {
                                subQuestionNo = Integer.parseInt(split[1]) - 1;
                            }
                            adapter.selectSubQuestion(subQuestionNo);
                        }
                    }
                    hideDatikaPanel();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The grid adapter is wrapped and the wrapper is kept, so later openings can refresh
            // it through notifyDataSetChanged.
            datikaWrapper = new LoadMoreWrapper<>(datikaAdapter);
            rlc_datika.setAdapter(datikaWrapper);
        }
    }

    @Override
    public void showAnalysisList(List<TiKuJiXiBean.ListContainerBean> listContainer) {
        subjects.clear();
        subjects.addAll(listContainer);

        showJiexiPanel();
        updateSubjectTitle(subjects.get(currentPosition).getSbjTypeName());//修改试卷标题
        mTvCurrentNum.setText(String.valueOf(currentPosition + 1));
        mTvTotalNum.setText("/" + String.valueOf(subjects.size()));
        //refresh view...
        adapter.setData(subjects);
        //显示收藏图标
        refreshCollectIcon();
    }

    /**
     * 根据currentPosition位置，切换获取后台返回的收藏状态
     */
    private void refreshCollectIcon() {
        //优先使用缓存的收藏状态
        String state = (String) collectStates.get(currentPosition);
        if (state != null) {
            int cachedState = Integer.parseInt(state);
            if (cachedState != collectState) {
                collectState = cachedState;
            }
        } else {
            collectState = Integer.parseInt(subjects.get(currentPosition).getIsCollect());
            if (collectState != 1) {
                collectState = 0;
            }
        }
        switch (collectState) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                break;
        }
    }

    /**
     * A null or empty title keeps the title already shown.
     */
    public void updateSubjectTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_special_titile.setText(title);
        }
    }

    @Override
    public void showLoading() {
        // Skips the dialog while the activity is finishing.
        if (!this.isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {
        // Only code "002" has an effect, a toast saying there are no wrong-question data. Any
        // other message is ignored.
        switch (msg) {
            case "002":  //没有错题数据
                ToastUtils2.showToast(context, getResources().getString(R.string.no_cuoti_info));
                break;
        }
    }

    /**
     * 跳转到登录界面
     *
     * @param msg
     */
    @Override
    public void showWarning(String msg) {
        // The login prompt comes from the loading page, and its login action opens LoginActivity.
        loadingPage.showLoginDialog(msg);
    }

    /**
     * 点击收藏后，回调
     */
    @Override
    public void showEmpty() {
        // Applies to the question that was tapped, even if another one is current now.
        TiKuJiXiBean.ListContainerBean listContainerBean = subjects.get(collectPosition);
        int newState;
        if (collectPending) {
            newState = 1;
            listContainerBean.setIsCollect("1");
        } else {
            newState = 0;
            listContainerBean.setIsCollect("0");
        }
        // collectState follows the new state only if the tapped question is still the current
        // page. Otherwise the change shows up through the cache when the user returns to it.
        if (collectPosition == currentPosition) {
            collectState = newState;
        }
        switch (newState) {
            case 0:
                ToastUtils2.showToast(context, "取消收藏");
                break;
            case 1:
                ToastUtils2.showToast(context, "收藏成功");
                break;
        }
        // Caching by page position lets refreshCollectIcon show the new state on later visits
        // without a reload.
        collectStates.put(collectPosition, String.valueOf(newState));
    }
}
