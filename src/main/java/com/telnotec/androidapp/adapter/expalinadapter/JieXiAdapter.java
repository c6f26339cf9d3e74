/*
 * Pages through analysed questions in a ViewPager and builds each page in bindItem: the stem stub
 * is inflated and given a header, then the question type picks a layout. Types 1 to 3 show
 * coloured options plus the answer and explain bar. Type 5 shows the stored reply in a read-only
 * box with the same bar, and types 16, 17, 50 and 51 host a nested ViewPager of sub-questions
 * driven by SubJixiAdapter. setPrimaryItem records the page on screen so that selectSubQuestion
 * can later move that page's nested pager, while extraStub, imageUrl and subQuestions are
 * overwritten on every bind.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseBottomjiXiAdapter;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Holds the sub-question list of the most recently bound composite page. Because the pager
     * also binds neighbouring pages, this is not necessarily the page on screen.
     */
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subQuestions;
    /**
     * Holds the type-specific stub found during the last bind; only bindItem reads or writes it.
     */
    private ViewStub extraStub;
    /**
     * Holds the first image source of the last bound question, or null when it has none, and is
     * passed to bindQuestionHeader.
     */
    private String imageUrl;
    /**
     * Holds the page view last reported by setPrimaryItem. It is null until the pager first calls
     * that method, and selectSubQuestion depends on it.
     */
    private View primaryView;

    public JieXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> tiKus) {
        super(context, tiKus, R.layout.question_layout);
    }
    /**
     * Wires the nested pager for a composite page after bindItem has inflated the scroll stub. The
     * SubJixiAdapter is created with null data and then filled through setData, and an offscreen
     * limit of 1 keeps one sub-question on each side of the current one alive.
     */
    private void loadSubQuestions(View view, PageViewHolder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subQuestions) {
        holder.pager = (ViewPager) view.findViewById(R.id.vp_sub_question);
        bindScrollContent(view, holder);
        holder.pager.setVisibility(View.VISIBLE);
        BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> pagerAdapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        pagerAdapter.setData(subQuestions);
        holder.pager.setOffscreenPageLimit(1);
        holder.pager.setAdapter(pagerAdapter);
    }
    /**
     * Binds the option list and result bar for types 1–3. Views are found by id, so the no-scroll
     * stub must already be inflated. With a null question, only the lookups and explainLayout visibility
     * happen.
     */
    private void bindNoScrollQuestion(PageViewHolder holder, View view, TiKuJiXiBean.ListContainerBean question, int sbjType) {
        holder.optionList = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        holder.explainLayout = (RelativeLayout) view.findViewById(R.id.question_jiexi1);
        holder.explainLayout.setVisibility(View.VISIBLE);
        holder.myAnswerText = (TextView) view.findViewById(R.id.tv_my_answer1);
        holder.rightAnswerText = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.timeUsedText = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.correctRateText = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.explainList = (RecyclerView) view.findViewById(R.id.rlv_jiexi1);
        //如果答案为null则底部信息不显示
        if (question != null) {

            String rightAnswer = question.getRightAnswer();

            String myAnswer = question.getReplyAnswer();

            List<String> itemList = question.getLstSubjectOptions();

            String explainPoint = question.getExplainPoint();
            String timeUse = question.getUseTime();

            String correctRate = question.getCorrectRate();

            //选择题  展示选择项
            holder.optionList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Each row shows a label derived from its position next to the option text, and
            // ImageLoader.loadImg gets the same text for that view. The colouring below compares
            // that label with the answer strings.
            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, itemList) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    TextView tvChoice = holder.getView(R.id.tv_choice);
                    TextView tvChoiceContent = holder.getView(R.id.tv_choice_content);
                    String option = OptionLabels.toLabel(position);
                    tvChoice.setText(option);
                    tvChoiceContent.setText(itemList.get(position));
                    ImageLoader.loadImg(tvChoiceContent, itemList.get(position));

                    // For single-answer types, take rightAnswer X and myAnswer Y: row X gets the
                    // right styling and row Y the wrong styling. If both answers are X, row X
                    // stays right because rightAnswer contains X. A null rightAnswer marks the
                    // chosen row wrong.
                    if (sbjType == 1 || sbjType == 3) {
                        if (option.equals(rightAnswer)) {
                            tvChoice.setBackgroundResource(R.drawable.round_right_shape);
                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            holder.getConvertView().setBackgroundResource(R.drawable.bg_option_right_shape);
                            tvChoiceContent.setTextColor(context.getResources().getColor(R.color.right_jiexi_text));
                        }
                        if (option.equals(myAnswer)) {
                            //答错
                            if (rightAnswer == null || !rightAnswer.contains(option)) {
                                tvChoice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                                holder.getConvertView().setBackgroundResource(R.drawable.bg_option_wrong_shape);
                                tvChoiceContent.setTextColor(context.getResources().getColor(R.color.wrong_jiexi_text));
                            }
                        }
                    } else if (sbjType == 2) {
                        if (rightAnswer != null) {
                            String[] rightAnswers = rightAnswer.split(",");
                            for (String answer :
                                    rightAnswers) {
                                if (option.equals(answer)) {
                                    if (myAnswer != null && myAnswer.contains(option)) {
                                        tvChoice.setBackgroundResource(R.drawable.round_right_shape);
                                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_right_shape);
                                        tvChoiceContent.setTextColor(context.getResources().getColor(R.color.right_jiexi_text));
                                    } else {
                                        tvChoice.setBackgroundResource(R.drawable.round_miss_shape);
                                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_missed_shape);
                                        tvChoiceContent.setTextColor(context.getResources().getColor(R.color.missed_jiexi_text));
                                    }
                                }
                            }
                        }
                        // This second pass over the reply gives the wrong styling to any chosen
                        // label not found in rightAnswer, and a null rightAnswer marks every
                        // chosen row wrong.
                        if (myAnswer != null) {
                            String[] myAnswers = myAnswer.split(",");
                            for (String answer :
                                    myAnswers) {
                                if (option.equals(answer)) {
                                    //答错
                                    if (rightAnswer == null || !rightAnswer.contains(option)) {
                                        tvChoice.setBackgroundResource(R.drawable.round_wrong_shape);
                                        tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_wrong_shape);
                                        tvChoiceContent.setTextColor(context.getResources().getColor(R.color.wrong_jiexi_text));
                                    }
                                }
                            }
                        }
                    }
                }
            };
            LoadMoreWrapper<String> loadMoreWrapper = new LoadMoreWrapper<>(adapter);
            holder.optionList.setAdapter(loadMoreWrapper);

            //你的答案
            holder.myAnswerText.setText(myAnswer);

            //正确答案
            holder.rightAnswerText.setText(rightAnswer);

            // 耗时
            if (timeUse != null && !TextUtils.isEmpty(timeUse) && !"0".equals(timeUse)) {
                holder.timeUsedText.setText(timeUse + "秒");
            } else {
                holder.timeUsedText.setText("--");
            }

            //正确率
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.correctRateText.setText(correctRate + "%");
            } else {
                holder.correctRateText.setText("--");
            }

            // The explain entries and the question's explain point feed a BottomJiXiAdapter, set
            // in a list that also never scrolls vertically on its own.
            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> analysis;
            analysis = question.getLstExplain();
            //设置答案
            holder.explainList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            BaseBottomjiXiAdapter explainAdapter = new BottomJiXiAdapter(context, analysis, explainPoint);
            holder.explainList.setAdapter(explainAdapter);
        }
    }
    /**
     * Binds a type 5 page: it looks up the explain bar views by the same ids as the choice layout,
     * hides the result bar and binds the scroll content. With a null question, only the lookups,
     * the hiding and the background colouring happen.
     */
    private void bindShortAnswer(View view, PageViewHolder holder, EditText answerInput, TiKuJiXiBean.ListContainerBean question) {
        holder.explainLayout = (RelativeLayout) view.findViewById(R.id.question_jiexi1);
        holder.explainLayout.setVisibility(View.VISIBLE);
        holder.myAnswerText = (TextView) view.findViewById(R.id.tv_my_answer1);
        holder.rightAnswerText = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.timeUsedText = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.correctRateText = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.explainList = (RecyclerView) view.findViewById(R.id.rlv_jiexi1);
        holder.bottomBar = (LinearLayout) view.findViewById(R.id.rl_result1);
        holder.bottomBar.setVisibility(View.GONE);
        bindScrollContent(view, holder);
        //the parent of the answer box gets the analysis background
        ViewParent rootScrollView = answerInput.getParent();
        // The instanceof test also rules out null. The answer box's parent gets a dark or light
        // analysis colour depending on the inherited darkMode flag.
        if (rootScrollView != null && rootScrollView instanceof ViewGroup) {
            int colorId;
            if (darkMode) {
                colorId = R.color.black_36404a;
            } else {
                colorId = R.color.jiexi;
            }
            setBackgroundColorRes((ViewGroup) rootScrollView, colorId);
        }
        //如果答案为null则底部信息不显示
        if (question != null) {
            String rightAnswer = question.getRightAnswer();
            String myAnswer = question.getReplyAnswer();
            String explainPoint = question.getExplainPoint();

            String timeUse = question.getUseTime();

            String correctRate = question.getCorrectRate();

            //显示答案
            answerInput.setText(myAnswer);
            // Both focus flags are cleared, so the box can't take focus and the stored reply can't
            // be edited.
            answerInput.setFocusable(false);
            answerInput.setFocusableInTouchMode(false);
            //你的答案
            holder.myAnswerText.setText(myAnswer);

            //正确答案
            holder.rightAnswerText.setText(rightAnswer);

            // 耗时
            if (timeUse != null && !TextUtils.isEmpty(timeUse) && !"0".equals(timeUse)) {
                holder.timeUsedText.setText(timeUse + "秒");
            } else {
                holder.timeUsedText.setText("--");
            }

            //正确率
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.correctRateText.setText(correctRate + "%");
            } else {
                holder.correctRateText.setText("--");
            }


            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> analysis;
            analysis = question.getLstExplain();
            //设置答案
            holder.explainList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            BaseBottomjiXiAdapter explainAdapter = new BottomJiXiAdapter(context, analysis, explainPoint);
            holder.explainList.setAdapter(explainAdapter);
        }
    }
    /**
     * Builds one page from items at position, filling a fresh holder on each bind. The question
     * content must be non-null because it is trimmed, and literal backslash-n sequences in it
     * become line breaks. Types outside the switch get only the stem and header.
     */
    @Override
    public void bindItem(View view, int position) {
        PageViewHolder holder = new PageViewHolder();

        TiKuJiXiBean.ListContainerBean question = items.get(position);
        int questionType = question.getSbjType();
        String sbjTypeName = question.getSbjTypeName();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> images = question.getLstImg();
        String title = question.getSbjContent();
        String dataTitle = title.trim().replace("\\n", "\n");
        if (images != null && images.size() > 0) {
            imageUrl = images.get(0).getSrc();
        } else {
            imageUrl = null;
        }
        //加入viewStub 题干
        ViewStub vieStem = (ViewStub) view.findViewById(R.id.vie_stem);
        if (vieStem != null) {
            vieStem.inflate();
        }
        holder.questionText = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);

        bindQuestionHeader(holder.questionText, questionType, sbjTypeName, dataTitle, imageUrl);
        //判断题类型
        switch (questionType) {
            case 1:
            case 2:
            case 3: {
                //填充布局
                extraStub = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                if (extraStub != null) {
                    extraStub.inflate();
                }
                bindNoScrollQuestion(holder, view, question, questionType);
                break;
            }
            case 5:
                //填充布局
                extraStub = (ViewStub) view.findViewById(R.id.short_answer_view);
                if (extraStub != null) {
                    extraStub.inflate();
                }
                // The answer box exists only once the short-answer stub has been inflated, so it
                // is looked up here, after inflation.
                holder.answerInput = (EditText) view.findViewById(R.id.et_short_answer);
                bindShortAnswer(view, holder, holder.answerInput, question);
                break;
            case 16:
            case 17:
            case 50:
            case 51: {
                //填充布局
                extraStub = (ViewStub) view.findViewById(R.id.scroll_question_view);
                if (extraStub != null) {
                    extraStub.inflate();
                }
                // Stores the list in the shared field before the nested pager is built from it.
                subQuestions = question.getLstTExamSubjects();
                //填充内容
                loadSubQuestions(view, holder, subQuestions);
                break;
            }
        }

    }

    /**
     * Records the view the pager reports as its current page, for getPrimaryView and
     * selectSubQuestion.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryView = (View) object;
    }

    public View getPrimaryView() {
        return primaryView;
    }

    /**
     * select a sub question to pager
     *
     * @param position
     */
    public void selectSubQuestion(final int position) {
        // Posts the switch 200 ms later and re-reads the current page when the runnable runs, so a
        // page change within that delay is followed. setPrimaryItem must already have run and the
        // current page must contain vp_sub_question, or a NullPointerException is thrown.
        primaryView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPager subPager = (ViewPager) getPrimaryView().findViewById(R.id.vp_sub_question);
                subPager.setCurrentItem(position);
            }
        }, 200);
    }

}
