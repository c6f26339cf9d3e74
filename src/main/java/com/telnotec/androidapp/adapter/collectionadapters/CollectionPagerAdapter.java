/*
 * Fills each page of a question pager with one saved question from items. Each page gets the
 * question's header text and first image. It then gets one of two bodies: a fixed option list with
 * answer marks, the correct answer, the rate and an explanation list; or a nested pager of
 * sub-questions. bindItem picks the body by sbjType, inflates the matching ViewStub, then calls
 * bindStaticQuestion for types 1 to 3 or setupSubQuestions for types 16, 17 and 51. The fields
 * stub, imageUrl, lstTExamSubjects and current are shared by every page and overwritten by later
 * binds.
 */
package com.telnotec.androidapp.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.BottomJiXiAdapter;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * 收藏题目的分页适配器，显示题干、选项、答案与解析
 */
public class CollectionPagerAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {
    /**
     * Last ViewStub looked up by bindItem; it is reassigned only on binds whose type is 1, 2, 3,
     * 16, 17 or 51.
     */
    private ViewStub stub;
    private String explainText;
    private String imageUrl;
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> lstTExamSubjects;
    /**
     * Reset to 0 each time a page with sub-questions is set up.
     */
    private int current = 0;


    public CollectionPagerAdapter(Context ctx, List<TiKuJiXiBean.ListContainerBean> data) {
        super(ctx, data, R.layout.kaoshiquestion);
    }

    /**
     * Builds a fresh PageViewHolder for every call rather than reusing one stored on the view, so
     * every child view is looked up again from view.
     */
    @Override
    public void bindItem( View view, int position) {
        PageViewHolder holder = new PageViewHolder();
        TiKuJiXiBean.ListContainerBean mItemBean = items.get(position);
        int type = mItemBean.getSbjType();
        String sjName = mItemBean.getSbjTypeName();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImg = mItemBean.getLstImg();

        // The stored text holds a literal backslash followed by n, which is turned into a real
        // line break, so "a\nb" as stored shows as two lines.
        String content = mItemBean.getSbjContent().trim().replace("\\n", "\n");
        // Only the first image is passed to the header; a null or empty list sets imageUrl to null
        // so the previous page's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            imageUrl = lstImg.get(0).getSrc();
        } else {
            imageUrl = null;
        }
        // A ViewStub is removed from the layout once inflated, so a second bind of the same view
        // finds null here and skips inflating again.
        ViewStub vie_stem = (ViewStub) view.findViewById(R.id.vie_stem);
        if (vie_stem != null) {
            vie_stem.inflate();
        }
        holder.questionText = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);
        bindQuestionHeader(holder.questionText, type, sjName, content, imageUrl);
        // Any other type value inflates neither stub, so the page shows only the header.
        switch (type) {
            case 1:
            case 2:
            case 3:
                stub = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                bindStaticQuestion(holder, view, mItemBean, type);
                break;
            case 16:
            case 17:
            case 51:
                stub = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (stub != null) {
                    stub.inflate();
                }
                lstTExamSubjects = mItemBean.getLstTExamSubjects();
                setupSubQuestions(view, holder, lstTExamSubjects);
                break;
        }
    }
    /**
     * Sets up the inner ViewPager with a new CollectionSubAdapter for this question's
     * sub-questions.
     */
    private void setupSubQuestions(View view, PageViewHolder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> lstTExamSubjects) {
        current = 0;
        holder.pager = (ViewPager) view.findViewById(R.id.vp_sub_question);
        bindScrollContent(view, holder);
        holder.pager.setVisibility(View.VISIBLE);
        // The sub adapter is built with null data and filled through setData just after.
        BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> adapter = new CollectionSubAdapter(context, null, R.layout.sub_question_item);
        adapter.setData(lstTExamSubjects);
        // Keeps one sub-question page on each side of the current one alive in the inner pager.
        holder.pager.setOffscreenPageLimit(1);
        holder.pager.setAdapter(adapter);
    }

    /**
     * Looks up the option list, answer, time, rate and explanation views and fills them from one
     * question. When listContainerBean is null the views are still found and the explanation area
     * is still made visible, but nothing is filled.
     */
    private void bindStaticQuestion(PageViewHolder holder, View view, TiKuJiXiBean.ListContainerBean listContainerBean, int type) {
        holder.optionList = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        holder.explainLayout = (RelativeLayout) view.findViewById(R.id.rl_new_jiexi);
        holder.explainLayout.setVisibility(View.VISIBLE);
        holder.rightAnswerText = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.timeUsedText = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.correctRateText = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.explainList = (RecyclerView) view.findViewById(R.id.rlv_jiexi);
        if (listContainerBean != null) {
            String rightAnswer = listContainerBean.getRightAnswer();
            String replyAnswer = listContainerBean.getReplyAnswer();
            final List<String> options = listContainerBean.getLstSubjectOptions();
            final String explainPoint = listContainerBean.getExplainPoint();
            final String correctRate = listContainerBean.getCorrectRate();

            // The option list never scrolls vertically itself, leaving vertical drags to the
            // enclosing page.
            holder.optionList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each row shows the label from OptionLabels for its position beside the option text,
            // and images inside the text are loaded through ImageLoader.
            CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    TextView abcd = holder.getView(R.id.tv_choice);
                    TextView btn = holder.getView(R.id.tv_choice_content);
                    String option = OptionLabels.toLabel(position);
                    abcd.setText(option);
                    btn.setText(options.get(position));
                    ImageLoader.loadImg(btn, options.get(position));
                    // 单选、判断：直接比较；多选：答案以逗号分隔
                    if (type == 1 || type == 3) {
                        // For types 1 and 3 the label is compared with the whole answer string, so
                        // rightAnswer "B" marks only the row whose label is "B".
                        if (option.equals(rightAnswer)) {
                            abcd.setBackgroundResource(R.drawable.round_right_shape);
                            abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        // A chosen label is marked wrong only when rightAnswer does not contain
                        // it; a correct choice keeps the right mark.
                        if (option.equals(replyAnswer) && !rightAnswer.contains(option)) {
                            abcd.setBackgroundResource(R.drawable.round_wrong_shape);
                            abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    } else if (type == 2) {
                        // For type 2 the answer is split on commas: rightAnswer "A,C" gives "A"
                        // and "C", and each row whose label equals one of them gets the right
                        // mark.
                        if (rightAnswer != null) {
                            String[] strings = rightAnswer.split(",");
                            for (String string : strings) {
                                if (option.equals(string)) {
                                    abcd.setBackgroundResource(R.drawable.round_right_shape);
                                    abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                        if (replyAnswer != null) {
                            String[] replyAnswers = replyAnswer.split(",");
                            for (int i = 0; i < replyAnswers.length; i++) {
                                // Each chosen label not found in rightAnswer is marked wrong, so
                                // reply "A,B" against right "A,C" marks only B wrong.
                                if (option.equals(replyAnswers[i]) && !rightAnswer.contains(option)) {
                                    abcd.setBackgroundResource(R.drawable.round_wrong_shape);
                                    abcd.setTextColor(context.getResources().getColor(R.color.color_white));
                                }
                            }
                        }
                    }
                }
            };
            LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            holder.optionList.setAdapter(loadMoreWrapper);
            holder.rightAnswerText.setText(rightAnswer);
            // Time used is always shown as "-" here.
            holder.timeUsedText.setText("-");
            // A missing or empty rate shows "-"; otherwise "%" is appended, so "85" shows as
            // "85%".
            if (null == correctRate || TextUtils.isEmpty(correctRate)) {
                holder.correctRateText.setText("-");
            } else {
                holder.correctRateText.setText(correctRate + "%");
            }
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = listContainerBean.getLstExplain();
            holder.explainList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The explanation list also gets the question's explainPoint next to its explanation
            // entries.
            BottomJiXiAdapter bottomJiXiAdapter = new BottomJiXiAdapter(context, lstExplain, explainPoint);
            holder.explainList.setAdapter(bottomJiXiAdapter);
        }
    }


}
