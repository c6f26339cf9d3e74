/*
 * Binds each page of a pager of exam questions: the question text, its list of options, and an
 * analysis panel filled in once the question is answered. bindItem gathers the page's views into a
 * fresh ItemViews, then hands off to bindMultiChoice for subject type 2 and to bindSingleChoice
 * otherwise. Both build the option list through createOptionsAdapter, which colors rows from the
 * answer stored in ExamAnswerCache. A single-choice tap or a multi-choice commit writes the reply
 * and a judge result (1 for a match, 2 otherwise) back to the cache, keeps it in currentAnswer and
 * then calls bindAnalysis, which reads it. Questions that already have a stored reply get no tap
 * handling.
 */
package com.telnotec.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.telnotec.androidapp.base.BaseTiKuPagerAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * Each pager item is one subject bean from items; bindItem is called per page with the inflated
 * page view as parent.
 */
public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {


    /**
     * Holds the answer from the latest single-choice tap or multi-choice commit. bindAnalysis reads
     * it for the "my answer" text.
     */
    private UserAnswer.LstTExamSubjectsBean currentAnswer;



    /**
     * Passed on unchanged to each BottomSubCuoTiJiXiAdapter that bindAnalysis creates; null until
     * setPaperType is called.
     */
    private String paperType;
    /**
     * Chooses what bindAnalysis writes into the time-used view. It must be set before any answer
     * is recorded, because a Java switch on a null String throws NullPointerException.
     */
    private  String mode;
    public SubWrongExerciseAdapter(Context context,
                                   List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> items
                                    ,int layoutId) {
        super(context, items,layoutId);
    }

    /**
     * Builds the option rows for one subject, wraps them in a LoadMoreWrapper and installs that on
     * optionList. The unwrapped CommonAdapter is returned so callers can attach or clear its item
     * click listener. The stored answer is read once here, so row styling reflects the cache as it
     * was when the page was bound, not later saves.
     */
    @NonNull
    private CommonAdapter createOptionsAdapter(RecyclerView optionList,
                                               RelativeLayout explainLayout,
                                               TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {
        optionList.setVisibility(View.VISIBLE);
        
        final int sbjType = lstTExamSubjectsBean.getSbjType();
        List<String> options = lstTExamSubjectsBean.getLstSubjectOptions();
        String rightAnswer =lstTExamSubjectsBean.getRightAnswer();
        // May be null; then every row keeps its neutral style.
        UserAnswer.LstTExamSubjectsBean savedAnswer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());


        CommonAdapter optionAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {


            @Override
            protected void convert(ViewHolder holder, final String item, int position) {

                TextView tvChoice = holder.getView(R.id.tv_choice);
                TextView tvContent = holder.getView(R.id.tv_choice_content);

                // The row label comes from the adapter position, the same mapping the tap handlers
                // and joinSelected use, so stored replies and right answers compare against it.
                String label = OptionLabels.toLabel(position);

                // Multi-choice rows start from the neutral multi-select style; single-choice rows
                // keep the layout's default look.
                if (2 == sbjType) {//多选

                    tvChoice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_shape);

                }

                tvChoice.setText(label);


                // Wrong styling is applied first and right styling second, so a chosen label that
                // is also correct ends up right-styled. With reply "A,C" and right answer "A,B",
                // rows labelled A and B end right-styled and C wrong-styled.
                if (savedAnswer != null) {//和用户的答案比对




                    String userAnswer = savedAnswer.getReplyAnswer();//选择了多个时，这是一个字符串
                    // contains is a substring test against the whole reply, which for multi-choice
                    // is a comma-joined list of labels.
                    if (userAnswer != null && userAnswer.contains(label)) {//用户的答案里包含此选项(已做)

                        if (2 == sbjType) {//多选

                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);

                        } else {//单选

                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tvChoice.setBackgroundResource(R.drawable.round_wrong_shape);

                        }
                    }


                    // Right labels are highlighted only once the user has replied, so an
                    // unanswered question does not reveal its answer. Correct options the user
                    // skipped get the same right style here, not the missed style used on submit.
                    if (rightAnswer.contains(label) && !TextUtils.isEmpty(userAnswer)) {//正确答案里含当前label,并确保已选过
                        if (2 == sbjType) {//多选

                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tvChoice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);

                        } else {
                            tvChoice.setBackgroundResource(R.drawable.round_right_shape);
                            tvChoice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }

                    }

                }


                // The option string is set as plain text first, then handed to ImageLoader with
                // the same view.
                tvContent.setText(options.get(position));
                ImageLoader.loadImg(tvContent,options.get(position));

            }


        };


        // The wrapper, not optionAdapter, becomes the RecyclerView's adapter; listeners are still
        // set on optionAdapter, which the wrapper delegates to.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(optionAdapter);

        optionList.setAdapter(loadMoreWrapper);


        return optionAdapter;
    }


    /**
     * Turns the tap record into the reply string by joining the non-empty labels with commas.
     */
    @NonNull
    private String joinSelected(SparseArray<String> selected) {
        //拼接多选答案
        StringBuffer sb = new StringBuffer();
        // SparseArray iterates in ascending key order, so labels come out in option order whatever
        // the tap order. Values "A", "", "D" at keys 0, 1, 3 give "A,D".
        for (int i = 0; i < selected.size(); i++) {
            // A deselected option is kept as "" rather than removed, so it is skipped here.
            if (!TextUtils.isEmpty(selected.valueAt(i).toString())) {
                sb.append(selected.valueAt(i) + ",");
            }
        }
        String choiceStr = sb.toString();
        // Drops the trailing comma; with nothing selected the result stays "".
        if (choiceStr.length() > 0) {
            choiceStr = choiceStr.substring(0, choiceStr.length() - 1);
        }
        return choiceStr;
    }


    /**
     * 多选添加提交按钮
     *
     * @param itemViews
     * @param parent
     * @param lstTExamSubjectsBean
     */
    private void bindMultiChoice(ItemViews itemViews,
                                 View parent,

                                 final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean

    ) {



        // The option list and analysis layout are looked up again from parent, replacing the
        // references bindItem stored.
        itemViews.optionList = (RecyclerView) parent.findViewById(R.id.rlv_sub_question_option);
        itemViews.optionList.setLayoutManager(new LinearLayoutManager(context));

        itemViews.explainLayout = (RelativeLayout) parent.findViewById(R.id.rl_sub_new_jiexi);

        if (null != lstTExamSubjectsBean) {
            final String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
            // A non-empty stored reply means the question was already submitted.
            String reply = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId()).getReplyAnswer();

            // Tap state for this page only: key is the option position, value its label or "" once
            // deselected. It is captured by both listeners below.
            final SparseArray<String> selected = new SparseArray<>();

            // The adapter is created before the early return, so an answered question still shows
            // its options colored from the stored reply.
            final CommonAdapter adapter = createOptionsAdapter(itemViews.optionList, itemViews.explainLayout, lstTExamSubjectsBean);

            //已做过的题目，不需要添加提交按钮
            if (!TextUtils.isEmpty(reply)) {
                adapter.setOnItemClickListener(null);
                return;
            } else {
                // The commit button is shown only for an unanswered question; the click listener
                // below fires once, since it hides the button and clears tap handling.
                itemViews.commitButton = (ImageView) parent.findViewById(R.id.btn_commit);
                itemViews.commitButton.setVisibility(View.VISIBLE);
                itemViews.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Order matters: taps are disabled before the rows are read, so the
                        // selection cannot change while it is judged.
                        itemViews.commitButton.setVisibility(View.GONE);
                        itemViews.explainLayout.setVisibility(View.VISIBLE);
                        adapter.setOnItemClickListener(null);
                        // White label text marks a selected row, the same test the tap handler
                        // toggles. A selected row is marked right or wrong, an unselected correct
                        // row is marked missed, and an unselected wrong row is left unchanged.
                        for (int i = 0; i < lstTExamSubjectsBean.getLstSubjectOptions().size(); i++) {

                            // The row for option i is looked up by adapter position. Rows that
                            // are not laid out are skipped.
                            RecyclerView.ViewHolder optionHolder = itemViews.optionList.findViewHolderForAdapterPosition(i);
                            if (null == optionHolder) {
                                continue;
                            }
                            View childAt = optionHolder.itemView;
                            TextView childTitle = (TextView) childAt.findViewById(R.id.tv_choice);
                            int color = context.getResources().getColor(R.color.color_white);
                            int currentTextColor = childTitle.getCurrentTextColor();

                            //判断哪些正确，哪些为错误


                            if (currentTextColor == color) {
                                //当前项已选，和正确答案比对，分别标为对或错

                                if (!rightAnswer.contains(OptionLabels.toLabel(i))) {
                                    childTitle.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                    childAt.setBackgroundResource(R.drawable.bg_option_wrong_shape);
                                } else {
                                    childTitle.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                    childAt.setBackgroundResource(R.drawable.bg_option_right_shape);
                                }


                            } else {
                                //当前项未选，属于正确答案则标为漏选，否则不做操作

                                if (!rightAnswer.contains(OptionLabels.toLabel(i))) {
                                    continue;
                                } else {
                                    childTitle.setBackgroundResource(R.drawable.round_miss_shape);
                                    childTitle.setTextColor(context.getResources().getColor(R.color.color_white));
                                    childAt.setBackgroundResource(R.drawable.bg_option_missed_shape);
                                }


                            }

                        }


                        // bindAnalysis shows the user's answer from currentAnswer, so it must be
                        // set before that call. The reply is set, judged and saved only here, on
                        // submit; taps only keep the selection in selected.
                        currentAnswer = ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());

                        //已选答案
                        String choiceStr = joinSelected(selected);

                        // The judge compares whole strings, so it counts as correct only when the
                        // joined labels equal rightAnswer in the same order and comma format. An
                        // empty selection is saved as "".
                        currentAnswer.setReplyAnswer(choiceStr);
                        //判断是否正确答案
                        currentAnswer.setJudgeResult(rightAnswer.equals(choiceStr) ? 1 : 2);
                        ExamAnswerCache.getInstance().saveAnswer(currentAnswer);

                        // Fills the analysis panel made visible above.
                        bindAnalysis(itemViews, parent, lstTExamSubjectsBean);


                    }
                });
            }


            // Each tap toggles a row between selected (white text) and neutral, and records the
            // change in selected. Nothing is judged until commit.
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                    TextView childTitle = (TextView) view.findViewById(R.id.tv_choice);


                    int color = context.getResources().getColor(R.color.color_white);
                    int currentTextColor = childTitle.getCurrentTextColor();


                    // The label's text color holds the selection state; no separate flag is kept.
                    if (currentTextColor == color) {

                        childTitle.setTextColor(context.getResources().getColor(R.color.color_666666));
                        childTitle.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        // Deselecting writes "" instead of removing the key; joinSelected skips
                        // empty values.
                        selected.put(position, "");

                    } else {

                        childTitle.setTextColor(context.getResources().getColor(R.color.color_white));
                        childTitle.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        // Selecting stores the label for this position; a later tap on the same
                        // row overwrites it.
                        selected.put(position, OptionLabels.toLabel(position));

                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });


        }

    }


    /**
     * 单选题选中项
     *
     * @param itemViews
     * @param parent
     * @param lstTExamSubjectsBean
     */
    private void bindSingleChoice(ItemViews itemViews, View parent,

                                  final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {
        // Without a subject there is nothing to bind, and no listener is set.
        if (null == lstTExamSubjectsBean) return;

        itemViews.optionList = (RecyclerView) parent.findViewById(R.id.rlv_sub_question_option);
        itemViews.optionList.setLayoutManager(new LinearLayoutManager(context));

        itemViews.explainLayout = (RelativeLayout) parent.findViewById(R.id.rl_sub_new_jiexi);


        final CommonAdapter adapter = createOptionsAdapter(itemViews.optionList, itemViews.explainLayout, lstTExamSubjectsBean);


        final String rightAnswer = lstTExamSubjectsBean.getRightAnswer();

        // Dereferenced directly, so this subject is expected to already have a cached answer
        // entry.
        UserAnswer.LstTExamSubjectsBean saved =ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());




        // An answered question keeps the colors createOptionsAdapter drew from the stored reply
        // and accepts no taps.
        if ( !TextUtils.isEmpty(saved.getReplyAnswer())) {

            adapter.setOnItemClickListener(null);
            return;
        }

        // The first tap settles the answer: the listener clears itself, so the choice cannot be
        // changed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //断开点击事件的绑定
                adapter.setOnItemClickListener(null);

                //设置解析区域可见
                itemViews.explainLayout.setVisibility(View.VISIBLE);
                UserAnswer.LstTExamSubjectsBean saved =ExamAnswerCache.getInstance().getAnswer(lstTExamSubjectsBean.getSbjId());

                currentAnswer=saved;

                // The tapped row is drawn wrong first; if it is also the right row, the right
                // styling below overwrites it.
                TextView childTitle = (TextView) view.findViewById(R.id.tv_choice);

                childTitle.setBackgroundResource(R.drawable.round_wrong_shape);
                childTitle.setTextColor(context.getResources().getColor(R.color.color_white));

                //根据正确答案，标出正确选项
                int rightPosition = OptionLabels.toIndex(rightAnswer);
                // getChildAt indexes the laid-out child views of the list; a null result, when no
                // such child exists, means no row is highlighted.
                View rightChild = itemViews.optionList.getChildAt(rightPosition);
                if (null != rightChild) {
                    TextView righttv = (TextView) rightChild.findViewById(R.id.tv_choice);

                    righttv.setBackgroundResource(R.drawable.round_right_shape);
                    righttv.setTextColor(context.getResources().getColor(R.color.color_white));


                }
                //已选答案
                String clickedStr = OptionLabels.toLabel(position);

                // The reply is the tapped row's label, and it counts as correct only if it equals
                // rightAnswer exactly.
                currentAnswer.setReplyAnswer(clickedStr);

                //判断是否正确答案
                currentAnswer.setJudgeResult(rightAnswer.equals(clickedStr) ? 1 : 2);
                // Saved before bindAnalysis so the cache already holds the reply when the panel is
                // filled.
                ExamAnswerCache.getInstance().saveAnswer(currentAnswer);

                // Fills the analysis panel made visible at the start of this handler.
                bindAnalysis(itemViews, parent, lstTExamSubjectsBean);



            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });


    }

    /**
     * Fills the analysis panel for one subject: right answer, the user's reply from currentAnswer,
     * time used, correct rate and the explanation list. It is called only from the two answer
     * handlers, after currentAnswer has been set.
     */
    private void bindAnalysis(final ItemViews itemViews, View parent, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {

        itemViews.myAnswerView = (TextView) parent.findViewById(R.id.tv_my_answer2);
        itemViews.rightAnswerView = (TextView) parent.findViewById(R.id.tv_right_answer2);
        itemViews.timeUsedView = (TextView) parent.findViewById(R.id.tv_time_use2);
        itemViews.correctRateView = (TextView) parent.findViewById(R.id.tv_orrect_rate2);


        itemViews.explainList = (RecyclerView) parent.findViewById(R.id.rlv_jiexi_sub);

        //添加解析数据
        String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
        int timeUse = lstTExamSubjectsBean.getTimeUse();
        String correctRate = lstTExamSubjectsBean.getCorrectRate();


        itemViews.rightAnswerView.setText(rightAnswer);
        // Reads the shared currentAnswer field, so it shows whatever answer was recorded most
        // recently.
        itemViews.myAnswerView.setText(currentAnswer.getReplyAnswer());

        // Only "cuiti" and "errorprone" write the time-used view; any other mode leaves its
        // previous text.
        switch (mode){

            // A time of 0 is shown as "--"; any other value as seconds, for example 45 shows
            // "45秒".
            case "cuiti":
                if (timeUse == 0) {
                    itemViews.timeUsedView.setText("--");
                } else {

                    itemViews.timeUsedView.setText(timeUse + "秒");
                }
                break;
            // Inside this case mode already equals "errorprone", so the check always passes and
            // the view shows "--".
            case "errorprone":
            if ("errorprone".equals(this.mode)) {//高频易错没有耗时
                itemViews.timeUsedView.setText("--");
            }
            break;
        }

        // A null or empty rate shows "--"; otherwise the raw string gets a percent sign, so "62"
        // shows "62%".
        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            itemViews.correctRateView.setText(correctRate + "%");
        } else {
            itemViews.correctRateView.setText("--");
        }


        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> subjectsBeanList = lstTExamSubjectsBean.getLstExplain();
        // Returning false stops the explanation list from scrolling vertically on its own.
        itemViews.explainList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //返回false：禁止垂直滑动
                return false;
            }
        });
        // A new explanation adapter is created on every call, built with the current paperType.
        itemViews.explainList.setAdapter(new BottomSubCuoTiJiXiAdapter(context, subjectsBeanList, paperType));
    }

    /**
     * Read when bindAnalysis builds the explanation adapter, so set it before answers are
     * recorded.
     */
    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    /**
     * Read by bindAnalysis's switch when an answer is recorded; it must not be null by then.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }


    /**
     * Binds one page: looks up its views, shows the question text, then chooses the binder by
     * subject type (2 is multi-choice, every other value single-choice).
     */
    @Override
    public void bindItem(View parent, int position) {


        // A new holder per bind; the click listeners created below capture it, so each page's
        // listeners act on that page's views.
        ItemViews itemViews=new ItemViews();


        itemViews.contentView = (TextView) parent.findViewById(R.id.tv_sub_question_content);
        itemViews.optionList = (RecyclerView) parent.findViewById(R.id.rlv_sub_question_option);
        itemViews.explainLayout = (RelativeLayout) parent.findViewById(R.id.rl_sub_new_jiexi);

        itemViews.rightAnswerView= (TextView) parent.findViewById(R.id.tv_right_answer2);
        itemViews.timeUsedView= (TextView) parent.findViewById(R.id.tv_time_use2);
        itemViews.correctRateView= (TextView) parent.findViewById(R.id.tv_orrect_rate2);

        itemViews.imageView= (ImageView) parent.findViewById(R.id.iv_image);


        itemViews.optionList.setLayoutManager(new LinearLayoutManager(context));

        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean = items.get(position);
        List<String> options = lstTExamSubjectsBean.getLstSubjectOptions();
        String rightAnswer = lstTExamSubjectsBean.getRightAnswer();

        // Turns the two-character sequence backslash-n in the stored text into real line breaks
        // before display.
        itemViews.contentView.setText(lstTExamSubjectsBean.getSbjContent().replace("\\n", "\n"));
        // ImageLoader gets the same content, trimmed, after the plain text is set.
        ImageLoader.loadImg(itemViews.contentView, lstTExamSubjectsBean.getSbjContent().trim().replace("\\n", "\n"));

        if (lstTExamSubjectsBean.getSbjType() == 2) {

            bindMultiChoice(itemViews,parent,  lstTExamSubjectsBean);
        } else {
            bindSingleChoice(itemViews, parent,  lstTExamSubjectsBean);
        }


    }

    /**
     * Plain holder for one page's view references. Fields are filled lazily by bindItem, the
     * binders and bindAnalysis, so one not yet looked up stays null.
     */
    class ItemViews {
        RecyclerView explainList;
        RelativeLayout explainLayout;
        ImageView commitButton;
        ImageView hintImage;
        TextView timeUsedView;
        TextView correctRateView;
        TextView rightAnswerView;
        TextView myAnswerView;
        RecyclerView optionList;
        ImageView imageView;
        TextView contentView;

        public ItemViews() {
        }
    }
}
