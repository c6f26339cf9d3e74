/*
 * Binds each page of an exam pager to one question and records the user's choices in the
 * ExamAnswerCache singleton. bindItem inflates a layout stub by question type: types 1 and 3 get a
 * single-choice list, type 2 a multi-choice list, and types 16, 17 and 51 a nested pager driven by
 * SubMockQuestionAdapter. An option click reads the question's cached answer, rewrites its reply
 * and time used, puts it back and saves it under questionType. The adapter registers with EventBus
 * when built, so it hears the nested pager's AnswerPositionEvent and either moves to the next
 * sub-question or posts an ExamStateEvent; unregisterEvents ends that.
 */
package com.telnotec.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.event.AnswerPositionEvent;
import com.telnotec.androidapp.event.ExamStateEvent;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.PrefsHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MockQuestionsPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * Index of the nested-pager page to show next; onSubEvent sets it and the delayed timer
     * callback reads it, so both share this field.
     */
    private int currentSubIndex = 0;
    /**
     * Latest delayed page switch started by onSubEvent; each auto-advance replaces the reference.
     */
    private Subscription subscription;
    /**
     * The page object ViewPager last reported as primary; onSubEvent looks up the nested pager
     * inside it.
     */
    private View primaryView;
    /**
     * Answer touched by the latest option click; it is fetched again from the cache on each click,
     * not kept per page.
     */
    private UserAnswer.LstTExamSubjectsBean currentAnswer;
    private ImageView moveImage;
    /**
     * First image source of the most recently bound question, or null when it has none; every
     * bindItem overwrites it.
     */
    private String imageSrc;
    private ViewStub stub;
    /**
     * One instance reused for every refresh post.
     */
    private ExamStateEvent refreshEvent = new ExamStateEvent(true);
    /**
     * Per subject id, the time up to which answer time has already been counted.
     */
    private final Map<Object, Integer> countedUntil = new HashMap<>();

    /**
     * Registers with EventBus at once, so the instance stays subscribed until unregisterEvents is
     * called.
     */
    public MockQuestionsPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> datas, int layoutId) {
        super(context, datas, layoutId);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh PageViewHolder on each bind and fills it from this page's views. Types other
     * than 1, 2, 3, 16, 17 and 51 get only the header.
     */
    @Override
    public void bindItem(View view, int position) {
        final PageViewHolder viewHolder = new PageViewHolder();
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = items.get(position);
        ViewStub headerStub = (ViewStub) view.findViewById(R.id.vie_stem);
        // Once inflated, a ViewStub is replaced in the hierarchy and findViewById no longer finds
        // it, so the null check keeps a rebind from inflating it twice.
        if (headerStub != null) {
            headerStub.inflate();
        }

        viewHolder.questionText = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);

        int type = lstTExamSubjectsBeanX.getSbjType();
        /*
         * 设置问题的题号和题型
         */
        int qType = lstTExamSubjectsBeanX.getSbjType();

        String qTypeDesc = lstTExamSubjectsBeanX.getSbjTypeName();
        // Turns the two-character sequence backslash-n stored in the content into real line
        // breaks.
        String qDesc = lstTExamSubjectsBeanX.getSbjContent().replace("\\n", "\n");

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = lstTExamSubjectsBeanX.getLstImg();
        // Only the first image goes to the header; a null or empty list gives null.
        if (lstImg != null && lstImg.size() > 0)
            imageSrc = lstImg.get(0).getSrc();
        else
            imageSrc = null;

        bindQuestionHeader(viewHolder.questionText, qType, qTypeDesc, qDesc, imageSrc);
        switch (type) {
            // single-answer questions
            case 1:
            case 3: {
                stub = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                viewHolder.optionList = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
                // Turns vertical scrolling off for single-choice lists, unlike the multi-choice
                // list below.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                viewHolder.optionList.setLayoutManager(layoutManager);
                setupSingleChoice(viewHolder.optionList, lstTExamSubjectsBeanX);
                break;
            }
            // multiple choice
            case 2: {
                stub = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                viewHolder.optionList = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                viewHolder.optionList.setLayoutManager(layoutManager);
                setupMultiChoice(viewHolder.optionList, lstTExamSubjectsBeanX);
                break;
            }

            // questions with sub-questions
            case 16:
            case 17:
            case 51: {
                stub = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                // The image is shown only for sub-question types.
                moveImage = (ImageView) view.findViewById(R.id.move_image);
                moveImage.setVisibility(View.VISIBLE);
                viewHolder.pager = (ViewPager) view.findViewById(R.id.vp_sub_question);
                // The nested questions come from getLstTExamSubjects; a null or empty list hides
                // the image and pager instead.
                setupSubQuestions(view, viewHolder, viewHolder.pager, lstTExamSubjectsBeanX.getLstTExamSubjects());
                break;
            }
        }

    }

    /**
     * ViewPager calls this for the page now in front, so onSubEvent reaches the nested pager of
     * the visible question rather than a neighbour built offscreen.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.primaryView = (View) object;
    }

    /**
     * Null until ViewPager has reported a primary item.
     */
    public View getCurrentView() {
        return primaryView;
    }

    /**
     * Returns the seconds to add for this click and records now as counted for the subject.
     * Counting starts at the later of the recorded start time and the last counted time: with
     * start 100, last counted 130 and now 145 it returns 15 and stores 145; with no earlier click
     * it returns now minus start.
     */
    private int takeInterval(UserAnswer.LstTExamSubjectsBean answer, int now) {
        Integer last = countedUntil.get(answer.getSbjId());
        int from = answer.getStartTime();
        if (last != null && last > from)
            from = last;
        countedUntil.put(answer.getSbjId(), now);
        return now - from;
    }

    @NonNull
    private CommonAdapter buildOptionAdapter(final RecyclerView optionList, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX) {
        final List<String> optionsAll = lstTExamSubjectsBeanX.getLstSubjectOptions();
        // Read once per list; a null answer leaves every option unmarked.
        final UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBeanX.getSbjId());
        final CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.options_item, optionsAll) {
            @Override
            protected void convert(ViewHolder holder, final String option, int position) {
                final int type = lstTExamSubjectsBeanX.getSbjType();
                final TextView optionTag = holder.getView(R.id.tv_choice);
                final TextView optiontext = holder.getView(R.id.tv_choice_content);
                // Each row's label comes from its position, and the cached reply is matched
                // against it by substring.
                String choose = OptionLabels.toLabel(position);
                // Multi-choice rows are first reset to the unselected square style, since
                // RecyclerView may hand back a row that was drawn selected.
                if (2 == type) {
                    optionTag.setTextColor(context.getResources().getColor(R.color.color_666666));
                    optionTag.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                optionTag.setText(choose);
                if (answer != null && answer.getReplyAnswer().contains(choose))
                    if (2 == type) {
                        optionTag.setTextColor(context.getResources().getColor(R.color.color_white));
                        optionTag.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    } else {
                        optionTag.setTextColor(context.getResources().getColor(R.color.color_white));
                        optionTag.setBackgroundResource(R.drawable.round_selected_shape);
                    }

                optiontext.setText(optionsAll.get(position));
                ImageLoader.loadImg(optiontext, optionsAll.get(position));
            }
        };
        // The list holds the LoadMoreWrapper, but the inner adapter is returned so callers attach
        // click listeners to it.
        LoadMoreWrapper mDataAdapter = new LoadMoreWrapper<>(adapter);
        optionList.setAdapter(mDataAdapter);
        return adapter;
    }

    private void setupAnalysis(final View view, final PageViewHolder viewHolder, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        bindScrollContent(view, viewHolder);
        currentAnswer = new UserAnswer.LstTExamSubjectsBean();
        currentAnswer.setSbjId(lstTExamSubjectsBean.getSbjId());
        viewHolder.contentScroll = (ScrollView) view.findViewById(R.id.src_content);
        viewHolder.blankInput = (EditText) view.findViewById(R.id.et_analysis);
        viewHolder.blankInput.setVisibility(View.VISIBLE);
        viewHolder.blankInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentAnswer.setReplyAnswer(s.toString());
            }
        });

    }


    /**
     * Resets the next index, lays out the scroll content and gives the nested pager a new
     * SubMockQuestionAdapter carrying the same questionType, so sub-answers are saved under the
     * same key.
     */
    private void setupSubQuestions(final View parentView, final PageViewHolder viewHolder, ViewPager pager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subQuestions) {

        if (subQuestions != null && subQuestions.size() > 0) {
            currentSubIndex = 0;//打开新的问题时，要准备好从第一题做
            bindScrollContent(parentView, viewHolder);
            pager.setVisibility(View.VISIBLE);
            BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> adapter = new SubMockQuestionAdapter(context, null, R.layout.sub_question_item);
            adapter.setQuestionType(questionType);
            adapter.setData(subQuestions);
            // Keeps one page on each side of the current sub-question built.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(adapter);

        } else {
            hideMoveImage(parentView, viewHolder);
            pager.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread for each AnswerPositionEvent. Position is the sub-question just
     * answered and count the value the sub adapter sends: with position 1 and count 2 the nested
     * pager moves to page 2 after 100 ms; with position 2 and count 2 the index returns to 0 and
     * an ExamStateEvent is posted for the outer exam.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(AnswerPositionEvent subEvent) {
        if (subEvent.isAutoNext()) {
            currentSubIndex = subEvent.getPosition();
            if (currentSubIndex < subEvent.getCount()) {
                currentSubIndex++;
                // The pager is looked up in the current primary page, so this needs setPrimaryItem
                // to have run.
                final ViewPager pager = (ViewPager) getCurrentView().findViewById(R.id.vp_sub_question);
                // The switch waits 100 ms; the callback reads currentSubIndex when it fires, not
                // when it is scheduled.
                subscription = Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        pager.setCurrentItem(currentSubIndex);
                    }
                });

            } else {
                currentSubIndex = 0;
                EventBus.getDefault().post(refreshEvent);
            }
        }
    }

    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Pairs with the registration in the constructor; afterwards onSubEvent receives no more
     * events.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requires ExamAnswerCache to hold an answer for this subject; its reply seeds the selection
     * map.
     */
    private void setupMultiChoice(final RecyclerView optionList, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        if (lstTExamSubjectsBean != null) {
            // Maps each option position to its label, or to an empty string once deselected.
            final SparseArray<String> optionsChoice = new SparseArray<>();
            final String replyAnswer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId()).getReplyAnswer();
            // Saved replies are labels joined by commas, the same form the click handler writes.
            String[] selectedOptions = replyAnswer.split(",");
            for (int m = 0; m < selectedOptions.length; m++) {
                int pos = OptionLabels.toIndex(selectedOptions[m]);
                optionsChoice.put(pos, selectedOptions[m]);
            }
            CommonAdapter adapter = buildOptionAdapter(optionList, lstTExamSubjectsBean);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // When the cannot_test preference is set, a toast is shown and the click
                    // changes nothing.
                    if (PrefsHelper.getBoolean("cannot_test")) {
                        ToastUtils2.showToast(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());
                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(OptionLabels.toLabel(position))) {
                        optionsChoice.put(position, OptionLabels.toLabel(position));
                    }
                    TextView choiceView = (TextView) view.findViewById(R.id.tv_choice);
                    // Selection state is read from the tag's text colour: white means selected, so
                    // this click toggles it off.
                    if (choiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        optionsChoice.put(position, "");
                    } else {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        optionsChoice.put(position, OptionLabels.toLabel(position));
                    }
                    //多选题记录选了哪些选项
                    StringBuffer buffer = new StringBuffer();

                    // SparseArray iterates in ascending key order, so the reply lists labels by
                    // option position whatever the click order: with positions 0 and 2 selected,
                    // selecting 1 yields the labels of 0, 1 and 2 joined by commas, and then
                    // deselecting 0 leaves those of 1 and 2.
                    for (int i = 0; i < optionsChoice.size(); i++) {
                        if (!TextUtils.isEmpty(optionsChoice.valueAt(i).toString())) {
                            buffer.append(optionsChoice.valueAt(i) + ",");
                        }
                    }
                    String reply = buffer.toString();
                    // Drops the trailing comma; with nothing selected the reply stays empty.
                    if (reply.length() > 0)
                        reply = reply.substring(0, reply.length() - 1);

                    currentAnswer.setReplyAnswer(reply);

                    /*
                     * time using = (now - start time + using time )
                     */
                    int now = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int using = currentAnswer.getTimeUse();

                    // Adds the time since the recorded start, or since the last counted click, to
                    // the stored total. With start 100, now 130 and stored 20, the total becomes 50.
                    int interval = takeInterval(currentAnswer, now);
                    currentAnswer.setTimeUse(using + interval);
                    //储存当前题作答情况
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                    //多选题作答后即刻保存本地
                    ExamAnswerCache.getInstance().saveAnswers(questionType);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    /**
     * A click on a marked option clears the reply; any other click marks it, unmarks the other
     * laid-out rows and stores its label as the whole reply.
     */
    private void setupSingleChoice(final RecyclerView optionList, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        if (lstTExamSubjectsBean != null) {
            CommonAdapter adapter = buildOptionAdapter(optionList, lstTExamSubjectsBean);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (PrefsHelper.getBoolean("cannot_test")) {
                        ToastUtils2.showToast(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());
                    TextView choiceView = (TextView) view.findViewById(R.id.tv_choice);
                    // Same colour test as the multi-choice list, here paired with the round
                    // selected style.
                    if (choiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_option_shape);
                        currentAnswer.setReplyAnswer("");
                    } else {
                        // Only this branch posts refreshEvent; clearing a choice saves without a
                        // refresh.
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.round_selected_shape);
                        RecyclerView options = optionList;
                        // getChildAt returns only rows currently laid out, hence the null check;
                        // the child index j is compared with the clicked adapter position.
                        for (int j = 0; j < lstTExamSubjectsBean.getLstSubjectOptions().size(); j++) {
                            if (options.getChildAt(j) != null) {
                                View itemView = options.getChildAt(j);
                                TextView tagview = (TextView) (itemView).findViewById(R.id.tv_choice);
                                if (j != position) {
                                    tagview.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tagview.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }
                        //单选题记录选择选项
                        currentAnswer.setReplyAnswer(OptionLabels.toLabel(position));

                        //单选题直接刷新
                        EventBus.getDefault().post(refreshEvent);
                    }
                    /*
                     * time using = (now - start time + using time )
                     */
                    int now = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int using = currentAnswer.getTimeUse();

                    // Time is counted on every click, including one that clears the choice, and
                    // the answer is saved at once under questionType.
                    int interval = takeInterval(currentAnswer, now);
                    currentAnswer.setTimeUse(using + interval);
                    //储存当前题作答情况
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                    ExamAnswerCache.getInstance().saveAnswers(questionType);
                }


                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }
}
