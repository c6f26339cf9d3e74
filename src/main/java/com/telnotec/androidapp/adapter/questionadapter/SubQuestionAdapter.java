/*
 * Fills each page of an exam question pager with one sub-question: its text, and either a list of
 * labelled options or a free-text box, chosen by the question type. bindItem picks single-choice,
 * multi-choice or short-answer binding, and the two choice paths share createOptionsAdapter, which
 * draws each option and marks it selected when the cached reply contains its label. Every answer
 * change reads the question's record from the ExamAnswerCache singleton, rewrites its reply, adds
 * the time spent since its start time, and puts it back. The currentAnswer field is shared by all
 * listeners and is reloaded at each event, and a single-choice pick also posts the reused
 * pageEvent on the EventBus.
 */
package com.telnotec.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.event.AnswerPositionEvent;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * One event object is reused for every post, and its position and count are overwritten just
     * before each post, so its fields only hold the values from the latest post.
     */
    private AnswerPositionEvent pageEvent = new AnswerPositionEvent(true, 0, 0);
    /**
     * Option and question text size in sp, 16 until setTextSize is called; views bound earlier
     * keep their old size because setTextSize only stores the value.
     */
    private float textSize2 = 16.0F;
    /**
     * Copy of the dark-mode flag that bindItem and each option's convert read at bind time, so a
     * change only shows on views bound afterwards.
     */
    private boolean nightMode;
    /**
     * Answer record of whichever question last fired a listener; each handler reloads it from the
     * cache by question id before editing it.
     */
    private UserAnswer.LstTExamSubjectsBean currentAnswer;

    public SubQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void applyTextSize2(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize2);
    }

    @Override
    public void setDarkMode(boolean mode) {
        super.setDarkMode(mode);
        this.nightMode = mode;
    }

    @Override
    public void setTextSize(float size) {
        // Stores the size without calling super, so it only affects views passed through
        // applyTextSize2 in later binds.
        this.textSize2 = size;
    }

    @Override
    public void bindItem(View itemView, int position) {
        // A fresh holder is made on each bind and not kept, so it only groups the views found
        // here.
        QuestionViewHolder holder = new QuestionViewHolder();

        holder.layout = itemView.findViewById(R.id.ll_sub_question);
        if (nightMode) {
            setBackgroundColorRes(holder.layout, R.color.black_36404a);
        } else setBackgroundColorRes(holder.layout, R.color.jiexi);

        holder.optionList = itemView.findViewById(R.id.rlv_sub_question_option);
        holder.shortAnswerInput = itemView.findViewById(R.id.et_sub_short_answer);
        holder.contentView = itemView.findViewById(R.id.tv_sub_question_content);
        holder.imageView = itemView.findViewById(R.id.iv_image);

        //设置题目的标题
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean;
        // position indexes the inherited items list directly; a null entry leaves the page with
        // only its background set.
        bean = items.get(position);

        if (bean != null) {
            applyTextSize2(holder.contentView);
            // Literal backslash-n pairs in the stored text become real line breaks, e.g. "a\\nb"
            // shows on two lines; ImageLoader is given the same converted text.
            holder.contentView.setText(bean.getSbjContent().replace("\\n", "\n"));
            ImageLoader.loadImg(holder.contentView,bean.getSbjContent().replace("\\n", "\n"));

            // Type 2 binds multi-choice and type 5 binds a text box; every other value, including
            // unknown ones, falls to the single-choice default.
            switch (bean.getSbjType()) {
                default:
                    //除多选题(2)与简答题(5)外,均按单选处理
                    holder.optionList.setVisibility(View.VISIBLE);
                    holder.shortAnswerInput.setVisibility(View.GONE);
                    // This manager reports that it cannot scroll vertically, so the option list
                    // does not scroll by itself inside the page; the multi-choice case uses a
                    // default manager.
                    holder.optionList.setLayoutManager(new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    bindSingleChoice(holder.optionList, bean);
                    break;
                case 2:
                    //多选题
                    holder.optionList.setVisibility(View.VISIBLE);
                    holder.shortAnswerInput.setVisibility(View.GONE);
                    holder.optionList.setLayoutManager(new LinearLayoutManager(context));
                    bindMultiChoice(holder.optionList, bean);
                    break;

                case 5:
                    //简答题
                    holder.optionList.setVisibility(View.GONE);
                    holder.shortAnswerInput.setVisibility(View.VISIBLE);

                    bindShortAnswer(holder, bean);
                    break;
            }
        }
    }

    /**
     * 绑定选项数据与布局文件 options_item
     */
    @NonNull
    private CommonAdapter createOptionsAdapter(RecyclerView optionsRv,
                                               TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean) {
        // options is both the adapter's data and the source of each row's text, so row position,
        // label and option text line up by index.
        final List<String> options = bean.getLstSubjectOptions();
        // Read once when the adapter is built, so rows redrawn later still compare against the
        // reply as it was then, while clicks restyle the views directly.
        final UserAnswer.LstTExamSubjectsBean userAnswer = ExamAnswerCache.getInstance().getAnswer(bean.getSbjId());

        //复写convert方法
        CommonAdapter optionsAdapter = new CommonAdapter(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                //题目的类型
                final int type = bean.getSbjType();
                TextView choiceView = holder.getView(R.id.tv_choice);
                TextView choiceContent = holder.getView(R.id.tv_choice_content);
                if (nightMode) {
                   setTextColorRes(choiceView,R.color.black_5e6366);
                   setTextColorRes(choiceContent,R.color.black_5e6366);
                } else {
                    setTextColorRes(choiceView,R.color.color_666666);
                    setTextColorRes(choiceContent,R.color.color_222222);
                }

                //按照position 设置choice的标签
                final String label = OptionLabels.toLabel(position);

                //2: 多选题
                if (2 == type) {
                    choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                    choiceView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                applyTextSize2(choiceView);
                choiceView.setText(label);
                //如果缓存有选中选项,无论是什么类型,都显示选中样式
                if (null != userAnswer && userAnswer.getReplyAnswer().contains(label)) {
                    if (2 == type) {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    } else {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.round_selected_shape);
                    }
                }
                applyTextSize2(choiceContent);
                choiceContent.setText(options.get(position));
                ImageLoader.loadImg(choiceContent,options.get(position));
            }
        };

        // The list shows the LoadMoreWrapper while the inner adapter is returned, so callers
        // attach click listeners to the adapter that holds the rows.
        optionsRv.setAdapter(new LoadMoreWrapper(optionsAdapter));
        return optionsAdapter;
    }

    private void bindMultiChoice(RecyclerView optionsRv,
                                 final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean) {
        if (bean != null) {
            // Maps option index to its label, or to "" once deselected; SparseArray keeps its keys
            // in ascending order, so the joined reply comes out in option order whatever the click
            // order.
            final SparseArray<String> list = new SparseArray<>();
            // Expects the cache to already hold a record for this question; the saved reply is
            // split on commas and each label is put under its index from OptionLabels.toIndex,
            // seeding the map with earlier choices.
            final String replyAnswer = ExamAnswerCache.getInstance().getAnswer(bean.getSbjId()).getReplyAnswer();
            String[] indexs = replyAnswer.split(",");
            for (int i = 0; i < indexs.length; i++) {
                list.put(OptionLabels.toIndex(indexs[i]), indexs[i]);
            }
            CommonAdapter adapter = createOptionsAdapter(optionsRv, bean);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //获取当前题目的作答缓存
                    int bid = bean.getSbjId();
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(bid);
                    // Re-adds the clicked label if the saved reply had it; the toggle below then
                    // overwrites that entry either way.
                    if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(OptionLabels.toLabel(position))) {
                        list.put(position, OptionLabels.toLabel(position));
                    }
                    //判定单击view是否选中
                    TextView choiceView = view.findViewById(R.id.tv_choice);
                    // Selection state is read from the badge's current text colour: white means
                    // selected, so this branch deselects the row.
                    if (choiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        view.setBackgroundResource(R.drawable.bg_option_normal_shape);
                        // Kept as an empty value instead of being removed, so the join below skips
                        // it.
                        list.put(position, "");
                    } else {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        view.setBackgroundResource(R.drawable.bg_option_selected_shape);
                        list.put(position, OptionLabels.toLabel(position));
                    }
                    //将缓存数据 list 装换成 A,B,C,D格式
                    StringBuffer stringBuffer = new StringBuffer();
                    // Example: keys 0, 1 and 2 holding the label of 0, "" and the label of 2 build
                    // "label0,label2," and the trailing comma is cut below; if every value is
                    // empty, the reply becomes "".
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.valueAt(i).toString())) {
                            stringBuffer.append(list.valueAt(i) + ",");
                        }
                    }
                    String collect = stringBuffer.toString();
                    if (collect.length() > 0) {
                        //去掉末尾的逗号
                        collect = collect.substring(0, collect.length() - 1);
                    }
                    currentAnswer.setReplyAnswer(collect);
                    // Adds the seconds elapsed since the answer's start time to the stored total,
                    // e.g. timeUse 30, start 100, now 110 gives 40. The start time is then moved
                    // to now, so each save adds only the span since the last save.
                    int timeUse = currentAnswer.getTimeUse();
                    int currentTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int duration = currentTime - currentAnswer.getStartTime();
                    currentAnswer.setTimeUse(timeUse + duration);
                    currentAnswer.setStartTime(currentTime);
                    //保存作答
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
        }
    }

    private void bindShortAnswer(QuestionViewHolder holder,
                                 final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean) {
        //从缓存中读取内容
        currentAnswer = ExamAnswerCache.getInstance().getAnswer(bean.getSbjId());
        String replyAnswer = currentAnswer.getReplyAnswer();
        holder.shortAnswerInput.setText(replyAnswer);
        // A watcher is added on every call; it reloads the record by question id, so each edit
        // stores the whole current text as the reply.
        holder.shortAnswerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                currentAnswer = ExamAnswerCache.getInstance().getAnswer(bean.getSbjId());
                currentAnswer.setReplyAnswer(editable.toString());
                // Same elapsed-time accounting as the multi-choice handler, run on every text
                // change, so the stored time grows with each edit.
                int timeUse = currentAnswer.getTimeUse();
                int currentTime = ExamAnswerCache.getInstance().currentTimeSeconds();
                int duration = currentTime - currentAnswer.getStartTime();
                currentAnswer.setTimeUse(timeUse + duration);
                currentAnswer.setStartTime(currentTime);
                ExamAnswerCache.getInstance().putAnswer(currentAnswer);
            }
        });
    }

    private void bindSingleChoice(RecyclerView optionsRv,
                                  final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean bean) {
        if (bean != null) {
            CommonAdapter adapter = createOptionsAdapter(optionsRv, bean);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reloaded on each click so that the record edited belongs to this page's
                    // question.
                    currentAnswer = ExamAnswerCache.getInstance().getAnswer(bean.getSbjId());
                    //判定单击view是否选中
                    TextView choiceView = view.findViewById(R.id.tv_choice);
                    // Clicking the already selected row clears the reply, so a single-choice
                    // answer can be withdrawn.
                    if (choiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        //设置为未选中
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_option_shape);
                        view.setBackgroundResource(R.drawable.bg_option_normal_shape);
                        currentAnswer.setReplyAnswer("");
                    } else {
                        //设置为选中
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.round_selected_shape);
                        view.setBackgroundResource(R.drawable.bg_option_selected_shape);
                        //单选:取消其他选项的选中样式
                        for (int i = 0; i < bean.getLstSubjectOptions().size(); i++) {
                            if (optionsRv.getChildAt(i) != null) {
                                TextView otherChoice = optionsRv.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    otherChoice.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    otherChoice.setBackgroundResource(R.drawable.bg_option_shape);
                                    optionsRv.getChildAt(i).setBackgroundResource(R.drawable.bg_option_normal_shape);
                                }
                            }
                        }
                        // Only the clicked label is stored, replacing any earlier choice.
                        currentAnswer.setReplyAnswer(OptionLabels.toLabel(position));

                        // The event carries this question's index in items and a count one less
                        // than the inherited itemViews size; it is only posted on selecting, not
                        // on clearing.
                        pageEvent.setPosition(items.indexOf(bean));
                        pageEvent.setCount(itemViews.size()- 1);

                        EventBus.getDefault().post(pageEvent);
                    }
                    // The time is added on both branches, so clearing a choice also counts the
                    // time since the last save.
                    int currentTimes = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int timeUse = currentAnswer.getTimeUse();
                    int duration = currentTimes - currentAnswer.getStartTime();
                    currentAnswer.setTimeUse(timeUse + duration);
                    currentAnswer.setStartTime(currentTimes);
                    ExamAnswerCache.getInstance().putAnswer(currentAnswer);
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }
    /**
     * Groups the views of one page; filled in bindItem and handed to bindShortAnswer.
     */
    class QuestionViewHolder {
        LinearLayout layout;
        //单选、多选的列表视图
        RecyclerView optionList;
        //简答题的文本输入区域
        EditText shortAnswerInput;
        //题目的标题
        TextView contentView;
        ImageView imageView;
    }
}
