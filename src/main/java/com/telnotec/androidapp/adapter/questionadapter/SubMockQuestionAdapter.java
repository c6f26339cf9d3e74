/*
 * Binds each nested sub-question page of a compound exam question as a single-choice list. A page
 * shows options only when ExamAnswerCache holds an answer for the sub-question, and that answer's
 * reply marks the chosen label. Each click toggles the choice, counts time on the answer, puts it
 * back in the cache and saves it when questionType is set. Selecting an option posts an
 * AnswerPositionEvent with this page's index, which MockQuestionsPagerAdapter uses to move to the
 * next sub-question or finish.
 */
package com.telnotec.androidapp.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.event.AnswerPositionEvent;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.PrefsHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 子问题数据适配器
 */
public class SubMockQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * Single instance reused for every post; position and count are overwritten just before each
     * one.
     */
    private AnswerPositionEvent subEvent = new AnswerPositionEvent(true, 0, 0);

    /**
     * MockQuestionsPagerAdapter builds it with null data and supplies the list afterwards through
     * setData.
     */
    public SubMockQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Here position is the sub-question's page index; the click handler keeps it apart from the
     * option index position1.
     */
    @Override
    public void bindItem(final View pageView, final int position) {
        final OptionViewHolder viewHolder = new OptionViewHolder();
        viewHolder.optionList = (RecyclerView) pageView.findViewById(R.id.rlv_sub_question_option);
        viewHolder.contentText = (TextView) pageView.findViewById(R.id.tv_sub_question_content);
        viewHolder.imageView = (ImageView) pageView.findViewById(R.id.iv_image);
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subject = items.get(position);
        final List<String> optionList = subject.getLstSubjectOptions();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        viewHolder.optionList.setLayoutManager(layoutManager);

        // Literal backslash-n sequences in the content become line breaks.
        viewHolder.contentText.setText(subject.getSbjContent().replace("\\n", "\n"));
        ImageLoader.loadImg(viewHolder.contentText, subject.getSbjContent().replace("\\n", "\n"));
        final UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(subject.getSbjId());
        // With no cached answer the list gets a layout manager but no adapter, so no options
        // appear.
        if (answer != null) {
            final String savedAnswer = answer.getReplyAnswer();
            /**
             * Adapter负责创建和绑定ViewHolder，点击具体的选项，一些交互的处理
             *
             * **/
            final CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, optionList) {
                @Override
                protected void convert(ViewHolder holder, String option, int position) {
                    TextView optionTag = holder.getView(R.id.tv_choice);
                    final TextView optiontext = holder.getView(R.id.tv_choice_content);
                    String choose = OptionLabels.toLabel(position);
                    optionTag.setText(choose);
                    // The label is matched against the saved reply by substring.
                    if (savedAnswer != null && savedAnswer.contains(choose)) {
                        optionTag.setTextColor(context.getResources().getColor(R.color.color_white));
                        optionTag.setBackgroundResource(R.drawable.round_selected_shape);
                    }
                    optiontext.setText(optionList.get(position));
                    ImageLoader.loadImg(optiontext, optionList.get(position));
                }
            };

            LoadMoreWrapper mDataAdapter = new LoadMoreWrapper<>(commonAdapter);
            viewHolder.optionList.setAdapter(mDataAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                    if (PrefsHelper.getBoolean("cannot_test")) {
                        ToastUtils2.showToast(context, context.getResources().getString(R.string.cannot_test));
                        return;
                    }
                    final TextView choiceView = (TextView) view.findViewById(R.id.tv_choice);
                    final RecyclerView rlvOptions = (RecyclerView) pageView.findViewById(R.id.rlv_sub_question_option);
                    // White tag text means selected, so this click clears the choice and posts no
                    // event.
                    if (choiceView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        choiceView.setBackgroundResource(R.drawable.bg_option_shape);
                        answer.setReplyAnswer("");
                    } else {
                        choiceView.setTextColor(context.getResources().getColor(R.color.color_white));
                        choiceView.setBackgroundResource(R.drawable.round_selected_shape);
                        // Unmarks every other row currently laid out; getChildAt gives null past
                        // those.
                        for (int j = 0; j < subject.getLstSubjectOptions().size(); j++) {

                            if (rlvOptions.getChildAt(j) != null) {
                                View itemView = rlvOptions.getChildAt(j);
                                TextView tagview = (TextView) (itemView).findViewById(R.id.tv_choice);
                                if (j != position1) {
                                    tagview.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tagview.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }

                        answer.setReplyAnswer(OptionLabels.toLabel(position1));

                        // Sends the page index, not the option index, with the count taken from
                        // itemViews; the parent compares the two to choose between moving on and
                        // finishing.
                        subEvent.setPosition(position);
                        subEvent.setCount(itemViews.size() - 1);
                        //单选题直接刷新
                        EventBus.getDefault().post(subEvent);
                    }
                    /*
                     * time using = (now - start time + using time )
                     */
                    int now = ExamAnswerCache.getInstance().currentTimeSeconds();
                    int using = answer.getTimeUse();

                    // Unlike the parent's takeInterval, the start time itself moves to now, so the
                    // next click counts only from here: start 100, used 20, a click at 130 gives
                    // 50 used and start 130, and a click at 145 then gives 65.
                    int interval = (now - answer.getStartTime());
                    answer.setTimeUse(using + interval);
                    answer.setStartTime(now);
                    //储存当前题作答情况
                    ExamAnswerCache.getInstance().putAnswer(answer);
                    // With a null or empty questionType the answer stays in the cache but is not
                    // saved.
                    if (questionType != null && !TextUtils.isEmpty(questionType)) {
                        ExamAnswerCache.getInstance().saveAnswers(questionType);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * ViewHolder持有的界面元素
     */
    class OptionViewHolder {
        RecyclerView optionList;
        TextView contentText;
        ImageView imageView;
    }
}
