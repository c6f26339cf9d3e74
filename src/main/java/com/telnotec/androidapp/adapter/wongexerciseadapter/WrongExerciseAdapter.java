/*
 * Binds each page of a question pager for wrong-question practice and error-prone questions.
 * bindItem fills the stem, then, by subject type, builds a tappable option list for single-choice
 * items (types 1 and 3) or multi-choice items (type 2), or a nested ViewPager of sub-questions for
 * group types 16, 17, 50 and 51. Answers are read from and written to the ExamAnswerCache
 * singleton, keyed by subject id. A cached non-empty reply leaves a question without a tap
 * handler, and setupOptions colours its chosen and correct options. A first answer is judged (1
 * when the reply equals the right answer, else 2), saved, and followed by bindAnalysis, which
 * fills the explanation panel; setMode must be called before then, since bindAnalysis switches on
 * mode.
 */
package com.telnotec.androidapp.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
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
 * 错题练习和易错题的共用类
 */
public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    /**
     * Looked up again on every bind and used only to inflate the option stub of the page being
     * bound.
     */
    private ViewStub questionStub;
    /**
     * Only "cuiti" and "errorprone" change the time-used text in bindAnalysis; the value is also
     * handed to every sub-question adapter built in setupSubQuestions.
     */
    private String mode;
    private ImageView moveImage;
    /**
     * Sub-question index of the group pager set up most recently: reset to 0 in setupSubQuestions
     * and updated by that pager's listener, so all pages of this adapter share one value.
     */
    private int currentPage = 0;
    /**
     * Source of the first stem image of the item bound last, or null when it has none; overwritten
     * on every bindItem.
     */
    private String imageUrl;
    public ViewHolder holder;
    /**
     * This is the cache entry for the question being answered, shared by the single-choice tap
     * handler, the multi-choice submit handler and bindAnalysis.
     */
    private UserAnswer.LstTExamSubjectsBean userAnswer;

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The kaoshiquestion layout is passed to the base adapter as the page layout; bindItem reads
     * the page's subject from items by position.
     */
    public WrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> data) {
        super(context, data, R.layout.kaoshiquestion);
    }

    /**
     * 绑定试题、查看解析
     */
    @Override
    public void bindItem(View convertView, int position) {
        PageViewHolder tiKuHolder = new PageViewHolder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean = items.get(position);
        //考试试题内容
        ViewStub stemViewStub = convertView.findViewById(R.id.vie_stem);
        // A ViewStub leaves the view hierarchy once it is inflated, so on a page that was bound
        // before findViewById returns null and the stem is not inflated twice.
        if (stemViewStub != null) {
            stemViewStub.inflate();
        }
        tiKuHolder.questionText = convertView.findViewById(R.id.tv_question_content);
        int sbjType = lstTExamSubjectsBean.getSbjType();

        // 考试题目
        String sbjTypeName = lstTExamSubjectsBean.getSbjTypeName();
        // Turns each two-character backslash-n sequence in the stored text into a real line break;
        // the subject content must not be null here.
        String sbjContent = lstTExamSubjectsBean.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = lstTExamSubjectsBean.getLstImg();
        // Only the first image of the stem is passed on; a null or empty image list gives a null
        // URL.
        if (lstImg != null && lstImg.size() > 0) {
            imageUrl = lstImg.get(0).getSrc();
        } else {
            imageUrl = null;
        }
        /**
         * 绑定试题类型
         */
        bindQuestionHeader(tiKuHolder.questionText, sbjType, sbjTypeName, sbjContent, imageUrl);
        // Subject types not listed here get only the stem header and no option area.
        switch (lstTExamSubjectsBean.getSbjType()) {
            case 1://单选题
                questionStub = convertView.findViewById(R.id.no_scroll_question_view);
                // Same once-only inflation as the stem stub; a page bound again finds no stub and
                // reuses the views already inflated.
                if (questionStub != null) {
                    questionStub.inflate();
                }
                bindSingleChoice(tiKuHolder, convertView, lstTExamSubjectsBean);
                break;
            case 2://多选题
                questionStub = convertView.findViewById(R.id.no_scroll_question_view);
                if (questionStub != null) {
                    questionStub.inflate();
                }
                bindMultiChoice(tiKuHolder, convertView, lstTExamSubjectsBean);
                break;
            // Type 3 uses the same layout and tap handling as type 1.
            case 3:
                questionStub = convertView.findViewById(R.id.no_scroll_question_view);
                if (questionStub != null) {
                    questionStub.inflate();
                }
                bindSingleChoice(tiKuHolder, convertView, lstTExamSubjectsBean);
                break;
            // Group types use the scrolling stub, show the move image and page through
            // sub-questions; the group's explain point is passed to the sub adapter as its paper
            // type.
            case 16:
            case 17:
            case 50:
            case 51:
                //题组模式
                questionStub = convertView.findViewById(R.id.scroll_question_view);
                if (questionStub != null) {
                    questionStub.inflate();
                }
                moveImage = convertView.findViewById(R.id.move_image);
                moveImage.setVisibility(View.VISIBLE);
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = lstTExamSubjectsBean.getLstTExamSubjects();
                String paperType = lstTExamSubjectsBean.getExplainPoint();
                tiKuHolder.pager = convertView.findViewById(R.id.vp_sub_question);
                setupSubQuestions(convertView, tiKuHolder, tiKuHolder.pager, lstTExamSubjects, paperType);
                break;
        }
    }


    /**
     * 绑定副问题
     */
    private void setupSubQuestions(View convertView, PageViewHolder tiKuHolder, ViewPager pager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> data, String paperType) {
        //每次加载都重置当前页为第一页
        currentPage = 0;
        bindScrollContent(convertView, tiKuHolder);
        pager.setVisibility(View.VISIBLE);
        // A new sub adapter is built on every bind of a group page, with null data that setData
        // then fills, and with this adapter's mode.
        SubWrongExerciseAdapter adapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        adapter.setMode(mode);
        adapter.setData(data);
        adapter.setPaperType(paperType);
        // Keeps one sub-question page alive on each side of the visible one.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        // Only page selection is tracked: it records the visible sub-question index in the shared
        // currentPage field.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 非题组的单选题
     */
    private void bindSingleChoice(PageViewHolder tiKuHolder, View convertView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        // A null subject leaves the option area unbound.
        if (lstTExamSubjectsBean != null) {
            tiKuHolder.optionList = convertView.findViewById(R.id.rlv_kaoshi_options);
            tiKuHolder.optionList.setLayoutManager(new LinearLayoutManager(context));
            tiKuHolder.explainLayout = convertView.findViewById(R.id.rl_new_jiexi);
            final CommonAdapter optionAdapter = setupOptions(tiKuHolder.optionList, tiKuHolder.explainLayout, lstTExamSubjectsBean);
            String rightAnswer = lstTExamSubjectsBean.getRightAnswer();//正确答案
            int sbjId = lstTExamSubjectsBean.getSbjId();
            // A non-empty cached reply marks the question as answered before; the rows keep the
            // colours setupOptions drew from that reply, the handler is cleared, and no new tap
            // handler is attached.
            String replyAnswer = ExamAnswerCache.getInstance().getAnswer(sbjId).getReplyAnswer();
            boolean unanswered = TextUtils.isEmpty(replyAnswer);
            if (!unanswered) {
                optionAdapter.setOnItemClickListener(null);
                return;
            }
            optionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // The listener is removed before anything else, so only the first tap counts
                    // as the answer.
                    optionAdapter.setOnItemClickListener(null);
                    //设置可以展示分析
                    tiKuHolder.explainLayout.setVisibility(View.VISIBLE);
                    //获取该题目用户的作答信息
                    userAnswer = ExamAnswerCache.getInstance().getAnswer(sbjId);
                    //作答 - 选择的内容
                    TextView optionSelect = view.findViewById(R.id.tv_choice);
                    // The tapped row is styled as wrong first; when it is also the right option,
                    // the right-answer styling applied below overwrites it.
                    optionSelect.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                    view.setBackgroundResource(R.drawable.bg_option_wrong_shape);
                    //正确答案
                    int rightAnswerPosition = OptionLabels.toIndex(rightAnswer);
                    View rightView = tiKuHolder.optionList.getChildAt(rightAnswerPosition);
                    TextView rightOptionSelect = rightView.findViewById(R.id.tv_choice);
                    rightOptionSelect.setBackgroundResource(R.drawable.round_right_shape);
                    rightOptionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                    rightView.setBackgroundResource(R.drawable.bg_option_right_shape);

                    //获取选择的答案label-->A B C D ...
                    String replyAnswer = OptionLabels.toLabel(position);
                    userAnswer.setReplyAnswer(replyAnswer); //设置用户选择的答案-->ReplyAnswer字段
                    // Judged by exact string match: if position 0 gives label A, the reply scores
                    // 1 only when the right answer is exactly A.
                    userAnswer.setJudgeResult(rightAnswer.equals(replyAnswer) ? 1 : 2); //设置作答
                    // The answer is saved before bindAnalysis, which reads the reply from the
                    // userAnswer field set just above.
                    ExamAnswerCache.getInstance().saveAnswer(userAnswer);
                    bindAnalysis(tiKuHolder, convertView, lstTExamSubjectsBean);
                }

                /**
                 * item的长按事件
                 */
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }


    /**
     * Builds the option adapter and colours each row from the cached reply, so rows drawn again
     * keep the chosen and correct marks. The inner CommonAdapter is returned rather than the
     * LoadMoreWrapper set on the list, because callers attach their click listeners to it.
     */
    @NonNull
    private CommonAdapter setupOptions(RecyclerView optionList, RelativeLayout explainLayout, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        final List<String> options = lstTExamSubjectsBean.getLstSubjectOptions();
        //正确答案
        final String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
        final int sbjId = lstTExamSubjectsBean.getSbjId();
        // Read once when the adapter is built; a null entry leaves every row uncoloured.
        final UserAnswer.LstTExamSubjectsBean answer = ExamAnswerCache.getInstance().getAnswer(sbjId);
        CommonAdapter optionAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                int sbjType = lstTExamSubjectsBean.getSbjType();
                TextView optionSelect = holder.getView(R.id.tv_choice);
                TextView optionContent = holder.getView(R.id.tv_choice_content);
                String label = OptionLabels.toLabel(position);//根据position拿到label-->A B C D ...
                // Multi-choice rows start from the grey unselected look; single-choice rows keep
                // the look from their layout.
                if (2 == sbjType) {//多选的
                    optionSelect.setTextColor(context.getResources().getColor(R.color.color_666666));
                    optionSelect.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                optionSelect.setText(label);//ABCD
                if (answer != null) {
                    String replyAnswer = answer.getReplyAnswer();//用户选择的ABCD
                    // Chosen labels are marked wrong first, then any label in the right answer is
                    // overwritten as right. With right answer A,C and reply A,B: A ends right, B
                    // wrong, C right, D plain. contains tests substrings, so a label matches
                    // anywhere in the comma-joined string.
                    if (replyAnswer != null && replyAnswer.contains(label)) {
                        if (2 == sbjType) {
                            optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                            optionSelect.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        } else {
                            optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                            optionSelect.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        }
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_wrong_shape);
                    }
                    // The empty-reply check stops an unanswered question from showing its right
                    // option.
                    if (rightAnswer.contains(label) && !TextUtils.isEmpty(replyAnswer)) {
                        if (2 == sbjType) {
                            optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                            optionSelect.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {
                            optionSelect.setBackgroundResource(R.drawable.round_right_shape);
                            optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                        //正确选项，更新选项背景
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_option_right_shape);
                    }
                }
                String rlContent = options.get(position);
                optionContent.setText(rlContent);
                ImageLoader.loadImg(optionContent, rlContent);
            }
        };
        optionList.setAdapter(new LoadMoreWrapper(optionAdapter));
        return optionAdapter;
    }

    /**
     * 设置自定义的底部解析展示
     */
    private void bindAnalysis(PageViewHolder tiKuHolder, View convertView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX
            lstTExamSubjectsBean) {
        // Views are looked up from this page on each call, so the holder fields point at this
        // page's analysis panel.
        tiKuHolder.myAnswerText = convertView.findViewById(R.id.tv_my_answer1);
        tiKuHolder.rightAnswerText = convertView.findViewById(R.id.tv_right_answer1);
        tiKuHolder.timeUsedText = convertView.findViewById(R.id.tv_time_use1);
        tiKuHolder.correctRateText = convertView.findViewById(R.id.tv_orrect_rate1);
        tiKuHolder.explainList = convertView.findViewById(R.id.rlv_jiexi);

        //解析
        String addWeightExplain = lstTExamSubjectsBean.getExplainPoint();
        int timeUse = lstTExamSubjectsBean.getTimeUse();//秒数
        String correctRate = lstTExamSubjectsBean.getCorrectRate();
        tiKuHolder.rightAnswerText.setText(lstTExamSubjectsBean.getRightAnswer());
        // Both callers assign userAnswer to this subject's cache entry just before calling, which
        // this line relies on.
        tiKuHolder.myAnswerText.setText(userAnswer.getReplyAnswer());
        // mode must be set with setMode before binding, because a switch on a null String throws.
        // Modes other than these two leave timeUsedText as it is.
        switch (mode) {
            case "cuiti"://错题练习 显示答题用时
                // A time of 0 seconds shows as --, while 45 seconds shows as 45秒.
                if (timeUse == 0) {
                    tiKuHolder.timeUsedText.setText("--");//秒
                } else {
                    tiKuHolder.timeUsedText.setText(String.format("%s秒", timeUse));//秒
                }
                break;
            case "errorprone"://易错题
                tiKuHolder.timeUsedText.setText("--");
                break;
        }

        // The rate is shown with a percent sign appended, so 80 becomes 80%; a null or empty rate
        // shows 0%.
        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            tiKuHolder.correctRateText.setText(String.format("%s%%", correctRate));
        } else {
            tiKuHolder.correctRateText.setText("0%");
        }

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain =
                lstTExamSubjectsBean.getLstExplain();
        //答题解析
        tiKuHolder.explainList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BottomCuoTiJiXiAdapter adapter = new BottomCuoTiJiXiAdapter(context, lstExplain, addWeightExplain);
        tiKuHolder.explainList.setAdapter(adapter);
    }


    /**
     * 非题组的多选题
     */
    private void bindMultiChoice(final PageViewHolder tiKuHolder, final View convertView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        // The option list and explain layout are found before the null check, so a null subject
        // still gets a layout manager but no adapter.
        tiKuHolder.optionList = convertView.findViewById(R.id.rlv_kaoshi_options);
        tiKuHolder.optionList.setLayoutManager(new LinearLayoutManager(context));
        tiKuHolder.explainLayout = convertView.findViewById(R.id.rl_new_jiexi);
        if (lstTExamSubjectsBean != null) {
            final String rightAnswer = lstTExamSubjectsBean.getRightAnswer();//正确答案
            final int sbjId = lstTExamSubjectsBean.getSbjId();
            UserAnswer.LstTExamSubjectsBean lstTExamSBJ = ExamAnswerCache.getInstance().getAnswer(sbjId);
            String replyAnswer = lstTExamSBJ.getReplyAnswer();
            // Tapped selections keyed by option position; SparseArray keeps keys in ascending
            // order, so joinSelected puts labels in option order whatever order they were tapped
            // in.
            final SparseArray<String> answerSelected = new SparseArray<>();
            final CommonAdapter adapter = setupOptions(tiKuHolder.optionList, tiKuHolder.explainLayout, lstTExamSubjectsBean);
            // An answered question gets no tap handler and no commit button setup.
            if (!TextUtils.isEmpty(replyAnswer)) {
                adapter.setOnItemClickListener(null);
                return;
            }
            // The commit button is made visible only for an unanswered question, and submitting
            // hides it again.
            tiKuHolder.commitButton = convertView.findViewById(R.id.btn_commit);
            tiKuHolder.commitButton.setVisibility(View.VISIBLE);
            //点击执行提交操作
            tiKuHolder.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tiKuHolder.commitButton.setVisibility(View.GONE);
                    //设置可以展示分析
                    tiKuHolder.explainLayout.setVisibility(View.VISIBLE);
                    adapter.setOnItemClickListener(null);
                    for (int i = 0; i < lstTExamSubjectsBean.getLstSubjectOptions().size(); i++) {
                        //每个选项layout布局
                        RecyclerView.ViewHolder optionHolder = tiKuHolder.optionList.findViewHolderForAdapterPosition(i);
                        // Rows not laid out at submit time have no ViewHolder and are skipped, so
                        // they are not restyled.
                        if (null == optionHolder) {
                            continue;
                        }
                        View view = optionHolder.itemView;
                        TextView choice = view.findViewById(R.id.tv_choice);
                        int color = context.getResources().getColor(R.color.color_white);
                        // Selection is read back from the label colour: the tap handler paints
                        // selected labels white and deselected ones grey.
                        if (choice.getCurrentTextColor() == color) {
                            //根据每个选项的label,获取在正确答案中的 ：是否包含
                            if (!rightAnswer.contains(OptionLabels.toLabel(i))) {
                                choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                                view.setBackgroundResource(R.drawable.bg_option_wrong_shape);
                            } else {
                                choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                                view.setBackgroundResource(R.drawable.bg_option_right_shape);
                            }
                        } else {//遗漏的
                            // An unselected option that belongs to the right answer is marked as
                            // missed; other unselected options stay plain.
                            if (rightAnswer.contains(OptionLabels.toLabel(i))) {
                                choice.setBackgroundResource(R.drawable.round_miss_shape);
                                choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                view.setBackgroundResource(R.drawable.bg_option_missed_shape);
                            }
                        }
                    }
                    // The reply is set, judged and saved only here, on submit, so that bindAnalysis
                    // shows it. Taps only keep the selection in answerSelected.
                    userAnswer = ExamAnswerCache.getInstance().getAnswer(sbjId);
                    // With positions 0 and 2 selected, and if they map to A and C, the reply is
                    // A,C and scores 1 only when the right answer is that exact string. An empty
                    // selection saves an empty reply, which the check above treats as unanswered
                    // on a later bind.
                    String replyAnswer = joinSelected(answerSelected);
                    userAnswer.setReplyAnswer(replyAnswer); //设置用户选择的答案-->ReplyAnswer字段
                    userAnswer.setJudgeResult(rightAnswer.equals(replyAnswer) ? 1 : 2); //设置作答
                    ExamAnswerCache.getInstance().saveAnswer(userAnswer);
                    bindAnalysis(tiKuHolder, convertView, lstTExamSubjectsBean);
                }
            });


            //点击选项接口回调
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //作答 - 选择的内容
                    TextView optionSelect = view.findViewById(R.id.tv_choice);
                    //选中
                    if (optionSelect.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        optionSelect.setTextColor(context.getResources().getColor(R.color.color_666666));
                        optionSelect.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        view.setBackgroundResource(R.drawable.bg_option_normal_shape);
                        // Deselecting stores an empty string under the position instead of
                        // removing the key; joinSelected skips empty values.
                        answerSelected.put(position, "");
                    } else {
                        optionSelect.setTextColor(context.getResources().getColor(R.color.color_white));
                        optionSelect.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        view.setBackgroundResource(R.drawable.bg_option_selected_shape);
                        answerSelected.put(position, OptionLabels.toLabel(position));
                    }
                }

                /**
                 * item的长按事件
                 */

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 拼接选项
     */
    @NonNull
    private String joinSelected(SparseArray<String> answerSelected) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < answerSelected.size(); i++) {
            if (!TextUtils.isEmpty(answerSelected.valueAt(i).toString())) {
                stringBuffer.append(answerSelected.valueAt(i) + ",");
            }
        }
        String s = stringBuffer.toString();
        // Drops the trailing comma left by the loop; skipped when nothing was appended.
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
