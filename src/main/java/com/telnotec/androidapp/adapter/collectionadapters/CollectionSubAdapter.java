/*
 * Fills each page of the nested sub-question pager with one sub-question from items. A page shows
 * the sub-question's text, its options with answer marks, the correct answer, a "-" time, the
 * correct rate and its explanation list. bindItem does all of this in one pass: it looks up every
 * view into a fresh SubQuestionHolder, then attaches an option adapter and an explanation adapter
 * built from the bean's fields.
 */
package com.telnotec.androidapp.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.BottomSubJiXiAdapter;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.JustifyTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * 收藏题目中子题的分页适配器
 */
public class CollectionSubAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {


    /**
     * data may be null here; CollectionPagerAdapter passes null and supplies the list through
     * setData afterwards.
     */
    public CollectionSubAdapter(Context ctx, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> data, int layoutResId) {
        super(ctx, data, layoutResId);

    }

    @Override
    public void bindItem( View view, int position) {
        SubQuestionHolder holder = new SubQuestionHolder();
        holder.contentText = (JustifyTextView) view.findViewById(R.id.tv_sub_question_content);
        holder.optionList = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.explainLayout = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
        // The explanation area is given the jiexi background colour and made visible on every
        // sub-question page.
        holder.explainLayout.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.explainLayout.setVisibility(View.VISIBLE);
        holder.rightAnswerText = (TextView) view.findViewById(R.id.tv_right_answer2);
        holder.timeUsedText = (TextView) view.findViewById(R.id.tv_time_use2);
        holder.correctRateText = (TextView) view.findViewById(R.id.tv_orrect_rate2);
        holder.contentImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.explainList = (RecyclerView) view.findViewById(R.id.rlv_jiexi_sub);
        final TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subQuestionBean = items.get(position);
        String explainPoint = subQuestionBean.getExplainPoint();
        final String rightAnswer = subQuestionBean.getRightAnswer();
        final String replyAnswer = subQuestionBean.getReplyAnswer();
        final List<String> subOptions = subQuestionBean.getLstSubjectOptions();
        String accuracy = subQuestionBean.getCorrectRate();

        // Literal backslash-n sequences in the stored text become real line breaks before the text
        // is shown and before images inside it are loaded.
        holder.contentText.setText(subQuestionBean.getSbjContent().trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.contentText, subQuestionBean.getSbjContent().trim().replace("\\n", "\n"));
        // Unlike the explanation list below, this option list keeps the default layout manager and
        // can scroll on its own.
        holder.optionList.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, subOptions) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView abcd = holder.getView(R.id.tv_choice);
                TextView btn = holder.getView(R.id.tv_choice_content);
                String option = OptionLabels.toLabel(position);
                abcd.setText(option);
                btn.setText(subOptions.get(position));
                ImageLoader.loadImg(btn, subOptions.get(position));
                // 先标记所选答案为错误，正确答案随后覆盖
                if (option.equals(replyAnswer)) {
                    abcd.setBackgroundResource(R.drawable.round_wrong_shape);
                    abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                }
                // This is a substring test, so rightAnswer "A,C" marks the rows labelled A and C
                // as right.
                if (rightAnswer.contains(option)) {
                    abcd.setBackgroundResource(R.drawable.round_right_shape);
                    abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                }

            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        holder.optionList.setAdapter(loadMoreWrapper);
        holder.rightAnswerText.setText(rightAnswer);
        // Time used is always shown as "-".
        holder.timeUsedText.setText("-");
        // An empty or null rate shows "-"; any other value gets "%" appended, so "60" shows as
        // "60%".
        if (TextUtils.isEmpty(accuracy) || null==accuracy) {
            holder.correctRateText.setText("-");
        } else {
            holder.correctRateText.setText(accuracy + "%");
        }
        List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstSubExplainBean = subQuestionBean.getLstSubExplainBean();
        // The explanation list never scrolls vertically itself.
        holder.explainList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BottomSubJiXiAdapter bottomSubJiXiAdapter = new BottomSubJiXiAdapter(lstSubExplainBean, explainPoint, context);
        holder.explainList.setAdapter(bottomSubJiXiAdapter);

    }


    /**
     * Holds the views of one sub-question page; a new one is created on each bind and not kept
     * afterwards.
     */
    class SubQuestionHolder {
        TextView contentText;
        RecyclerView optionList;
        RelativeLayout explainLayout;
        TextView rightAnswerText;
        TextView timeUsedText;
        TextView correctRateText;
        ImageView contentImage;
        RecyclerView explainList;
    }
}
