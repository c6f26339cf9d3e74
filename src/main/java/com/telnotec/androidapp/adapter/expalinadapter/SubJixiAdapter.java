/*
 * Fills one question page of a review screen from a LstTExamSubjectsBean: the question text, an
 * answer footer with time and rate, a colour-marked option list and an explanation list. bindItem
 * runs for each page and looks up the page's child views into a new SubJixiViewHolder. It then
 * uses sbjType to choose between the read-only short-answer box and the option list. bindAnswers
 * and bindOptions write only into the holder they receive, and the items list and context they
 * read come from BaseTiKuPagerAdapter.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.JustifyTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {

    /**
     * The list and page layout go straight to the base class, which owns the items list read in
     * bindItem.
     */
    public SubJixiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> lstTExamSubjectsBeans, int itemLayoutRes) {
        super(context, lstTExamSubjectsBeans, itemLayoutRes);
    }

    @Override
    public void bindItem(final View conver, final int position) {
        // A new holder is built on every bind and is not stored on the view, so each call repeats
        // every findViewById on conver.
        SubJixiViewHolder subJixiViewHolder = new SubJixiViewHolder();
        subJixiViewHolder.content = (JustifyTextView) conver.findViewById(R.id.tv_sub_question_content);
        subJixiViewHolder.options = (RecyclerView) conver.findViewById(R.id.rlv_sub_question_option);
        subJixiViewHolder.jiexiLayout = (RelativeLayout) conver.findViewById(R.id.question_jiexi2);
        //替换背景
        subJixiViewHolder.jiexiLayout.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        // The explanation area is recoloured and shown on every bind, whatever the question type.
        subJixiViewHolder.jiexiLayout.setVisibility(View.VISIBLE);
        subJixiViewHolder.myAnswer = (TextView) conver.findViewById(R.id.tv_my_answer2);
        subJixiViewHolder.rightAnswer = (TextView) conver.findViewById(R.id.tv_right_answer2);
        subJixiViewHolder.timeUse = (TextView) conver.findViewById(R.id.tv_time_use2);
        subJixiViewHolder.correctRate = (TextView) conver.findViewById(R.id.tv_orrect_rate2);

        subJixiViewHolder.image = (ImageView) conver.findViewById(R.id.iv_image);
        subJixiViewHolder.shortAnswer = (EditText) conver.findViewById(R.id.et_sub_short_answer);
        subJixiViewHolder.explainList = (RecyclerView) conver.findViewById(R.id.rlv_jiexi2);
        subJixiViewHolder.resultLayout = (LinearLayout) conver.findViewById(R.id.rl_result2);
        final TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean lstTExamSubjectsBean = items.get(position);
        /**
         * 设置底部信息栏的显示隐藏
         */

        if (lstTExamSubjectsBean.getSbjType() == 50 || lstTExamSubjectsBean.getSbjType() == 5) {
            // Types 50 and 5 hide the footer with answers, time and rate, and every other type
            // shows it. The footer text is still filled by bindAnswers even when it is hidden.
            subJixiViewHolder.resultLayout.setVisibility(View.GONE);
        } else {
            subJixiViewHolder.resultLayout.setVisibility(View.VISIBLE);
        }
        String explainPoint = lstTExamSubjectsBean.getExplainPoint();
        String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
        String myAnswer = lstTExamSubjectsBean.getReplyAnswer();

        // Type 5 shows the reply in the EditText instead of options. Turning off both focus flags
        // keeps the box from taking focus, so it only displays text. bindOptions is skipped here,
        // so the options list gets no adapter in this call.
        if (lstTExamSubjectsBean.getSbjType() == 5) {
            subJixiViewHolder.shortAnswer.setVisibility(View.VISIBLE);
            subJixiViewHolder.shortAnswer.setText(myAnswer);
            subJixiViewHolder.shortAnswer.setFocusable(false);
            subJixiViewHolder.shortAnswer.setFocusableInTouchMode(false);
            bindAnswers(subJixiViewHolder, lstTExamSubjectsBean, rightAnswer, myAnswer);
        } else {
            subJixiViewHolder.shortAnswer.setVisibility(View.GONE);
            bindAnswers(subJixiViewHolder, lstTExamSubjectsBean, rightAnswer, myAnswer);
            bindOptions(subJixiViewHolder, lstTExamSubjectsBean, rightAnswer, myAnswer);

        }
        // Returning false from canScrollVertically stops the explanation list from scrolling
        // vertically on its own inside the page.
        subJixiViewHolder.explainList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //设置文字
        subJixiViewHolder.content.setText(lstTExamSubjectsBean.getSbjContent().trim().replace("\\n", "\n"));
        // The content is trimmed and each literal backslash-n pair becomes a real line break. For
        // example, stored text "x\\ny " is shown as two lines, "x" and "y". The same converted
        // string is then passed to ImageLoader.loadImg with the content view.
        ImageLoader.loadImg(subJixiViewHolder.content, lstTExamSubjectsBean.getSbjContent().trim().replace("\\n", "\n"));
        List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstExplains = lstTExamSubjectsBean.getLstSubExplainBean();
        subJixiViewHolder.explainList.setAdapter(new BottomSubJiXiAdapter(lstExplains, explainPoint, context));


    }

    //绑定用户答案
    private void bindAnswers(SubJixiViewHolder vh, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean data, String rightAnswer, String myAnswer) {
        // Both answers are shown as given. A null, empty or "0" use time shows "--", and otherwise
        // a seconds suffix is added, so "45" shows "45秒".
        String useTime = data.getUseTime();
        String correctRate = data.getCorrectRate();
        vh.rightAnswer.setText(rightAnswer);
        //用户选择答案
        vh.myAnswer.setText(myAnswer);

        if (useTime == null || TextUtils.isEmpty(useTime)||"0".equals(useTime)) {
            vh.timeUse.setText("--");
        } else {
            vh.timeUse.setText(useTime + "秒");
        }
        // A null or empty rate shows "--", and otherwise a percent sign is appended, so "62.5"
        // shows "62.5%". The value is neither parsed nor range-checked.
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            vh.correctRate.setText("--");
        } else {

            vh.correctRate.setText(correctRate + "%");
        }

    }

    //填充选项数据
    private void bindOptions(SubJixiViewHolder vh, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean data, String rightAnswer, String myAnswer) {
        final List<String> options = data.getLstSubjectOptions();
        vh.options.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<String> stringCommonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                // The label comes from OptionLabels for the row position and is matched by
                // substring against both answer strings.
                String index = OptionLabels.toLabel(position);
                tv_choice.setText(index);
                //设置选项内容
                tv_choice_content.setText(options.get(position));
                ImageLoader.loadImg(tv_choice_content, options.get(position));
                // The cases are tried in order: a label in both answers gets the right style, one
                // only in the right answer gets the missed style, and one only in the reply gets
                // the wrong style. With a right answer "AC" and a reply "AB", "A" is right, "C" is
                // missed and "B" is wrong. A null answer matches no label, and a label found in
                // neither answer gets no style call.
                if (rightAnswer != null && rightAnswer.contains(index) && myAnswer != null && myAnswer.contains(index)) {
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.getConvertView().setBackgroundResource(R.drawable.bg_option_right_shape);
                    tv_choice_content.setTextColor(context.getResources().getColor(R.color.right_jiexi_text));
                } else if (rightAnswer != null && rightAnswer.contains(index)) {
                    tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.getConvertView().setBackgroundResource(R.drawable.bg_option_missed_shape);
                    tv_choice_content.setTextColor(context.getResources().getColor(R.color.missed_jiexi_text));
                } else if (myAnswer != null && myAnswer.contains(index)) {
                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.getConvertView().setBackgroundResource(R.drawable.bg_option_wrong_shape);
                    tv_choice_content.setTextColor(context.getResources().getColor(R.color.wrong_jiexi_text));
                }
            }
        };
        // The option adapter is wrapped in LoadMoreWrapper, and the list receives the wrapper.
        LoadMoreWrapper<CommonAdapter<String>> CsommonAdapterLoadMoreWrapper = new LoadMoreWrapper<>(stringCommonAdapter);
        vh.options.setAdapter(CsommonAdapterLoadMoreWrapper);


    }

    /**
     * Holds one page's views for the length of a single bindItem call and the helpers it calls.
     */
    class SubJixiViewHolder {
        TextView content;//题干
        RecyclerView options;//选项列表
        RelativeLayout jiexiLayout;
        TextView myAnswer, rightAnswer, timeUse, correctRate;//用户答案 正确答案 用时 正确率
        ImageView image;//图片
        EditText shortAnswer;//主观题的作答区域
        RecyclerView explainList;//解析列表
        LinearLayout resultLayout;//下部分结果
    }
}
