/*
 * Binds each exam question page in a pager. It fills the question header, then inflates a layout
 * for the subject type and wires a single-choice list, a multi-choice list, a nested pager of
 * sub-questions or a short-answer box. Every answer change reads the subject's record from the
 * ExamAnswerCache singleton, writes the reply, adds the seconds since the record's start time to
 * its time used, resets the start time to now and puts the record back. The constructor registers
 * the adapter with EventBus, so unregisterEvents must be called to release it. Until then,
 * AnswerPositionEvent drives automatic paging inside the sub-question pager of the page last
 * passed to setPrimaryItem.
 */
package com.telnotec.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telnotec.androidapp.event.ExamStateEvent;
import com.telnotec.androidapp.event.AnswerPositionEvent;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.UserSettings;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * Last ViewStub looked up by bindItem; every bind overwrites it, so it only reflects the page
     * bound most recently.
     */
    private ViewStub stub;
    /**
     * Source of the first image of the page bound most recently, or null when that page has none;
     * shared by all pages and rewritten on each bind.
     */
    private String imageUrl;
    /**
     * Pending 200 ms auto-advance timer from onEventSub, exposed through its getter so the owner
     * can unsubscribe it.
     */
    private Subscription timerSubscription;
    /**
     * Answer record most recently fetched by a click or text handler; each handler re-reads it
     * from the cache before use, so it carries nothing from one event to the next.
     */
    private UserAnswer.LstTExamSubjectsBean currentAnswer;
    /**
     * Page last passed to setPrimaryItem; it stays null until the pager first calls that method,
     * and onEventSub searches it for the sub-question pager.
     */
    private View primaryView;
    /**
     * Sub-question page targeted by auto-advance; set back to 0 when a sub-question page is bound
     * and after the last sub-question is passed.
     */
    private int currentSubIndex = 0;
    /**
     * One event instance, reused for every single-choice selection post.
     */
    private ExamStateEvent refreshEvent = new ExamStateEvent(true);
    private ImageView moveImage;
    /**
     * Read once at construction, so a later change to the auto-turning setting does not affect an
     * adapter that already exists.
     */
    private boolean autoPageEnabled = UserSettings.isAutoTurning();

    public View getCurrentView() {
        return primaryView;
    }

    public Subscription getTimerSubscription() {
        return timerSubscription;
    }

    /**
     * The constructor registered this adapter, and EventBus keeps a reference to it until this is
     * called.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    public KaoShiViewPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lstTExamSubjectsBeans, int layoutId) {
        super(context, lstTExamSubjectsBeans, layoutId);
        // Registration lets onEventSub receive AnswerPositionEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindItem(View itemView, int position) {
        // A fresh holder is built for every bind and is not kept afterwards; it only groups the
        // views found below.
        PageViewHolder holder = new PageViewHolder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item = items.get(position);

        holder.headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_question_layout);
        if (darkMode) {
            setBackgroundColorRes(holder.headerLayout, R.color.black_14191d);
        } else {
            setBackgroundColorRes(holder.headerLayout, R.color.color_white);
        }
        ViewStub stem = (ViewStub) itemView.findViewById(R.id.vie_stem);
        // An inflated ViewStub removes itself from the hierarchy, so the null check skips a second
        // inflation when this item view was already bound.
        if (stem != null) {
            stem.inflate();
        }
        holder.questionText = (AutoSplitTextView) itemView.findViewById(R.id.tv_question_content);
        int sbjType = item.getSbjType();
        String sbjTypeName = item.getSbjTypeName();
        // Turns each two-character backslash-n sequence in the stored content into a real line
        // break.
        String sbjContent = item.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = item.getLstImg();
        // A null or empty image list leaves imageUrl null, so the header gets no image.
        if (lstImg != null && lstImg.size() > 0) {
            imageUrl = lstImg.get(0).getSrc();
        } else {
            imageUrl = null;
        }
        bindQuestionHeader(holder.questionText, sbjType, sbjTypeName, sbjContent, imageUrl);
        // Only types 1, 2, 3, 5, 16, 17, 50 and 51 get an answer area; any other type shows the
        // header alone.
        switch (item.getSbjType()) {
            case 1://单选
            case 3:
                stub = (ViewStub) itemView.findViewById(R.id.no_scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                holder.optionList = (RecyclerView) itemView.findViewById(R.id.rlv_kaoshi_options);
                // Vertical scrolling is off for these types, so the options list cannot scroll on
                // its own inside the no-scroll layout.
                holder.optionList.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                bindSingleChoice(holder.optionList, item);
                break;
            case 2://多选
                stub = (ViewStub) itemView.findViewById(R.id.no_scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                holder.optionList = (RecyclerView) itemView.findViewById(R.id.rlv_kaoshi_options);
                // Multi-choice keeps the default layout manager, so its option list can scroll.
                holder.optionList.setLayoutManager(new LinearLayoutManager(context));
                bindMultiChoice(holder.optionList, item);
                break;
            case 16:
            case 17:
            case 50:
            case 51:
                stub = (ViewStub) itemView.findViewById(R.id.scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                // moveImage is a shared field, so it always points at the image of the last page
                // bound with a scroll or short-answer layout.
                moveImage = (ImageView) itemView.findViewById(R.id.move_image);
                moveImage.setVisibility(View.VISIBLE);
                holder.pager = (ViewPager) itemView.findViewById(R.id.vp_sub_question);
                bindSubQuestions(itemView, holder, holder.pager, item.getLstTExamSubjects());
                break;
            case 5:
                stub = (ViewStub) itemView.findViewById(R.id.short_answer_view);
                if (stub != null) {
                    stub.inflate();
                }
                moveImage = (ImageView) itemView.findViewById(R.id.move_image);
                moveImage.setVisibility(View.VISIBLE);
                holder.answerInput = (EditText) itemView.findViewById(R.id.et_short_answer);
                bindShortAnswer(itemView, holder, holder.answerInput, item);
                break;
        }
    }

    private void bindSubQuestions(View itemView, PageViewHolder holder, ViewPager pager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subList) {
        // A newly bound group of sub-questions starts auto-advance from its first page.
        currentSubIndex = 0;
        bindScrollContent(itemView, holder);
        pager.setVisibility(View.VISIBLE);
        // The adapter is built with no list and filled by setData after the dark mode and text
        // size are copied to it.
        SubQuestionAdapter adapter = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        adapter.setDarkMode(darkMode);
        adapter.setTextSize(textSize);
        adapter.setData(subList);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When a sub-question becomes visible, its record's start time is set to now, so
                // the next answer change measures time from this moment rather than from an
                // earlier page.
                int sbjId = subList.get(position).getSbjId();
                int endTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(sbjId);
                answer.setStartTime(endTime);
                ExamAnswerCache.getInstance().putAnswer(answer);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSub(AnswerPositionEvent event) {
        // Acts only when the event asks for an automatic step and auto-turning was enabled when
        // the adapter was built.
        if (event.isAutoNext() && autoPageEnabled) {
            this.currentSubIndex = event.getPosition();
            int count = event.getCount();
            // For example, position 2 with count 5 sets the index to 3 and moves the pager to page
            // 3 after 200 ms; position 5 with count 5 resets the index to 0 and posts a state
            // event instead.
            if (this.currentSubIndex < count) {
                this.currentSubIndex += 1;
                // The pager is looked up in the current primary page, so this depends on
                // setPrimaryItem having been called and on that page holding a sub-question pager.
                ViewPager pager = (ViewPager) getCurrentView().findViewById(R.id.vp_sub_question);
                timerSubscription = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        pager.setCurrentItem(currentSubIndex);
                    }
                });
            } else {
                this.currentSubIndex = 0;
                // A new event is posted here, unlike the shared refreshEvent used by single-choice
                // selection.
                EventBus.getDefault().post(new ExamStateEvent(true));
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The page object is cast to View, so this adapter requires instantiateItem to return the
        // page view itself.
        this.primaryView = (View) object;
    }

    private void bindShortAnswer(View root, PageViewHolder holder, EditText answer, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item) {
        bindScrollContent(root, holder);
        // The input's parent, not the input, gets the background colour chosen for the current
        // mode.
        ViewParent parentInput = answer.getParent();
        if (parentInput != null && parentInput instanceof ViewGroup) {
            if (darkMode) {
                setBackgroundColorRes((ViewGroup) parentInput, R.color.black_36404a);
            } else {
                setBackgroundColorRes((ViewGroup) parentInput, R.color.jiexi);
            }
        }
        currentAnswer = ExamAnswerCache.getInstance().getAnswer(item.getSbjId());
        // The reply is prefilled before the watcher is attached, so this setText is not recorded
        // as an edit.
        answer.setText(currentAnswer.getReplyAnswer());
        answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The record is re-read from the cache on every change, so updates made elsewhere,
                // such as a new start time, are not lost.
                currentAnswer = ExamAnswerCache.getInstance().getAnswer(item.getSbjId());
                currentAnswer.setReplyAnswer(s.toString());
                int currentTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                int timeUse = currentAnswer.getTimeUse();
                int startTime = currentAnswer.getStartTime();
                // For example, start time 100, now 130 and time used 20 give 50, and the start
                // time becomes 130, so repeated edits never count the same seconds twice.
                timeUse += (currentTime - startTime);
                currentAnswer.setTimeUse(timeUse);
                currentAnswer.setStartTime(currentTime);
                ExamAnswerCache.getInstance().putAnswer(currentAnswer);
            }
        });
    }

    private void bindSingleChoice(RecyclerView rv, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item) {
        if (item != null) {
            final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subject = item;
            CommonAdapter<String> optionsAdapter = createOptionsAdapter(rv, item);
            optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    int sbjId = subject.getSbjId();
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(sbjId);
                    TextView title = view.findViewById(R.id.tv_choice);
                    // The selection state is read from the label's text colour: white means the
                    // option is already selected, so a second tap clears it and stores an empty
                    // reply.
                    if (title.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        title.setTextColor(context.getResources().getColor(R.color.color_666666));
                        title.setBackgroundResource(R.drawable.bg_option_shape);
                        view.setBackgroundResource(R.drawable.bg_option_normal_shape);
                        currentAnswer.setReplyAnswer("");
                    } else {
                        title.setTextColor(context.getResources().getColor(R.color.color_white));
                        title.setBackgroundResource(R.drawable.round_selected_shape);
                        // Walks child views by index up to the option count, skips missing
                        // children and resets every child except the tapped one, which gets the
                        // selected styles below.
                        for (int i = 0; i < subject.getLstSubjectOptions().size(); i++) {
                            if (rv.getChildAt(i) != null) {
                                TextView title2 = rv.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    title2.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    title2.setBackgroundResource(R.drawable.bg_option_shape);
                                    rv.getChildAt(i).setBackgroundResource(R.drawable.bg_option_normal_shape);
                                }
                            }
                        }
                        view.setBackgroundResource(R.drawable.bg_option_selected_shape);
                        // A single-choice reply is the one label of the tapped position.
                        currentAnswer.setReplyAnswer(OptionLabels.toLabel(position));
                        // The refresh event is posted only when an option is selected, never when
                        // one is cleared.
                        EventBus.getDefault().post(refreshEvent);
                    }
                    // Time accounting runs for both selecting and clearing, using the same rule as
                    // the short-answer watcher.
                    int currentTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int timeUse = currentAnswer.getTimeUse();
                    int startTime = currentAnswer.getStartTime();
                    timeUse += (currentTime - startTime);
                    currentAnswer.setTimeUse(timeUse);
                    currentAnswer.setStartTime(currentTime);
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void bindMultiChoice(RecyclerView rv, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item) {
        if (item != null) {
            final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subject = item;
            // Keyed by option position; SparseArray iterates keys in ascending order, so the
            // joined reply lists labels in option order.
            final SparseArray<String> selected = new SparseArray<>();
            int sbjId = subject.getSbjId();
            //答案
            final String answerStr = ExamAnswerCache.getInstance().getAnswer(sbjId).getReplyAnswer();
            // The cached reply is a comma-separated list of labels; each label is mapped back to
            // its position to seed the selection.
            String[] asPoint = answerStr.split(",");
            for (int i = 0; i < asPoint.length; i++) {
                selected.put(OptionLabels.toIndex(asPoint[i]), asPoint[i]);
            }
            CommonAdapter<String> optionsAdapter = createOptionsAdapter(rv, item);
            optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    int sbjId = subject.getSbjId();
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(sbjId);
                    if (!TextUtils.isEmpty(answerStr) && answerStr.contains(OptionLabels.toLabel(position))) {
                        selected.put(position, OptionLabels.toLabel(position));
                    }
                    TextView title = view.findViewById(R.id.tv_choice);
                    // Clearing stores an empty string rather than removing the key; the join below
                    // skips empty values.
                    if (title.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        title.setTextColor(context.getResources().getColor(R.color.color_666666));
                        title.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        view.setBackgroundResource(R.drawable.bg_option_normal_shape);
                        selected.put(position, "");
                    } else {
                        title.setTextColor(context.getResources().getColor(R.color.color_white));
                        title.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        view.setBackgroundResource(R.drawable.bg_option_selected_shape);
                        selected.put(position, OptionLabels.toLabel(position));
                    }
                    // For example, {0: label0, 1: "", 3: label3} joins to "label0,label3,", and
                    // the trailing comma is then cut off.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < selected.size(); i++) {
                        if (!TextUtils.isEmpty(selected.valueAt(i).toString())) {
                            stringBuffer.append(selected.valueAt(i) + ",");
                        }
                    }
                    String answer = stringBuffer.toString();
                    // With nothing selected the buffer stays empty and the reply becomes an empty
                    // string.
                    if (answer.length() > 0) {
                        answer = answer.substring(0, answer.length() - 1);
                    }
                    currentAnswer.setReplyAnswer(answer);
                    int currentTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int timeUse = currentAnswer.getTimeUse();
                    int startTime = currentAnswer.getStartTime();
                    timeUse += (currentTime - startTime);
                    currentAnswer.setTimeUse(timeUse);
                    currentAnswer.setStartTime(currentTime);
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @NonNull
    private CommonAdapter<String> createOptionsAdapter(RecyclerView rv, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item) {
        final List<String> options = item.getLstSubjectOptions();
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subject = item;
        int sbjId = subject.getSbjId(); //题目编号
        // Read once when the adapter is created; convert marks rows from this reference rather
        // than re-reading the cache.
        UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(sbjId);
        final CommonAdapter<String> optionsAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String data, int position) {
                int sbjType = subject.getSbjType();
                TextView title = holder.getView(R.id.tv_choice);
                TextView content = holder.getView(R.id.tv_choice_content);
                // Colours for the current mode are applied first; multi-choice then resets the
                // title to its own unselected style.
                if (darkMode) {
                    setTextColorRes(title, R.color.black_5e6366);
                    setTextColorRes(content, R.color.black_5e6366);
                } else {
                    setTextColorRes(title, R.color.color_666666);
                    setTextColorRes(content, R.color.color_222222);
                }
                String choiceStr = OptionLabels.toLabel(position);
                if (2 == sbjType) {//多选题
                    title.setTextColor(context.getResources().getColor(R.color.color_666666));
                    title.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                applyTextSize(title);
                title.setText(choiceStr);
                // A row counts as chosen when the stored reply string contains this row's label as
                // a substring.
                if (answer != null && answer.getReplyAnswer().contains(choiceStr)) {//已经选择了
                    if (2 == sbjType) {//多选
                        title.setTextColor(context.getResources().getColor(R.color.color_white));
                        title.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_selected_shape);
                    } else {//单选
                        title.setTextColor(context.getResources().getColor(R.color.color_white));
                        title.setBackgroundResource(R.drawable.round_selected_shape);
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_selected_shape);
                    }
                }
                applyTextSize(content);
                content.setText(options.get(position));
                // The option text is set first and then passed, with the same content view, to
                // ImageLoader.loadImg.
                ImageLoader.loadImg(content, options.get(position));
            }
        };
        // The wrapper is set on the RecyclerView, but the inner adapter is returned because
        // callers attach their click listeners to it.
        LoadMoreWrapper adapter = new LoadMoreWrapper(optionsAdapter);
        rv.setAdapter(adapter);
        return optionsAdapter;
    }

}
