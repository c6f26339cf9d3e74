/*
 * Shows an indefinite-choice question: a stem with an optional image, then the first sub-question
 * with its options, right answer, time used, correct rate and explanation list. Everything comes
 * from the serialized question bean passed under the "question" argument. initViews fills every
 * bound view, so views must already be bound when it runs. It installs collectListener before
 * asking it to show the starting collect state. A drag handle resizes the stem area, and the
 * header controls go to onClick, which either toggles the collect state or closes the search
 * activity.
 */
package com.telnotec.androidapp.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.telnotec.androidapp.base.BaseQuestionFragmnet;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndefiniteFragment extends BaseQuestionFragmnet {

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    //----------------顶部题目--------------------------
    @BindView(R.id.tv_indefinite_stem_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_stem_image)
    ImageView iv_stem;
    @BindView(R.id.indefinite_move_image)
    ImageView move_image;
    /**
     * URL of the stem's first image, or null when the stem has none; it is passed to
     * setQuestionTitle.
     */
    private String stemImageUrl;
    //----------------顶部题目--------------------------
    //----------------小题--------------------------
    @BindView(R.id.tv_indefinite_sub_content)
    TextView tv_sub;
    @BindView(R.id.iv_indefinite_sub_image)
    ImageView iv_sub;
    @BindView(R.id.rlv_indefinite_sub_option)
    RecyclerView rlv_sub_option;
    @BindView(R.id.tv_indefinite_sub_right_answer)
    TextView tv_sub_right_answer;
    @BindView(R.id.tv_indefinite_sub_use)
    TextView tv_indefinite_sub_use;//用时
    @BindView(R.id.tv_indefinite_sub_rate)
    TextView tv_indefinite_sub_rate;//正确率
    @BindView(R.id.rlv_indefinite_sub_jiexi)
    RecyclerView rlv_sub_jiexi;
    /**
     * URL of the first sub-question's first image, or null when there is none; it is passed to
     * setContentText.
     */
    private String subImageUrl;
    //----------------小题--------------------------
    @BindView(R.id.indefinite_src_content)
    ScrollView src_content;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;

    /**
     * Takes no arguments, so the caller must attach a Bundle holding a serializable "question"
     * entry before the views are set up, because initViews reads it without checking.
     */
    public static IndefiniteFragment newInstance() {
        return new IndefiniteFragment();
    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);

        // The listener goes into an inherited field so collect toggling can report back through
        // it, and it must exist before showCollectState is called a few lines below.
        collectListener = new CollectListener() {
            @Override
            public void onCollectRemoved() {
                ToastUtils2.showCenterToast(context, "取消收藏");
            }

            @Override
            public void onCollectAdded() {
                ToastUtils2.showCenterToast(context, "已收藏");
            }

            @Override
            public void showCollectState(int state) {
                // In this fragment state 0 shows the collected icon and "已收藏", state 1 the plain
                // icon and "收藏"; any other value leaves both views as they were.
                if (state == 0) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                    tv_soucang.setText("已收藏");
                } else if (state == 1) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                    tv_soucang.setText("收藏");
                }
            }
        };

        // A missing Bundle or entry makes the following lines throw, since subjectBean is used
        // right away.
        subjectBean =  (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) arguments.getSerializable("question");
        // The bean's collect flag is converted by the inherited parsePositiveInt, and the result
        // picks the icon and label.
        collectState = parsePositiveInt(subjectBean.getIsCollect());
        collectListener.showCollectState(collectState);


        //获取顶部题目数据
        String special_name = subjectBean.getSpecialName();
        // The stem text gets each two-character backslash-n sequence turned into a real line break
        // before it reaches setQuestionTitle.
        tv_special_titile.setText(special_name);
        //题干
        String stem_content = subjectBean.getSbjContent();
        //替换字符串,前台需要换行的时候换行
        stem_content = stem_content.replace("\\n", "\n");
        //顶部题目图片
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> stem_lstImg = subjectBean.getLstImg();
        //获取题型序号
        sortIndex = subjectBean.getSbjType();
        // sortIndex and subjectId are fields shared with the base class, and sortIndex also feeds
        // the title call below.
        subjectId = subjectBean.getSbjId();

        // Only the first stem image is shown; a null or empty list means no image.
        if (stem_lstImg != null && stem_lstImg.size() > 0) {
            stemImageUrl = stem_lstImg.get(0).getSrc();
        } else {
            stemImageUrl = null;
        }
        setQuestionTitle(tv_stem, iv_stem, sortIndex, subjectBean.getSbjTypeName(), stem_content, stemImageUrl);
        // Hands the stem's ScrollView to the drag handle so its height can be changed by touch.
        bindDragResize(move_image, src_content);
        //不定项
        rlv_sub_option.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Only the first sub-question is shown, and an empty sub-question list throws
        // IndexOutOfBoundsException at get(0).
        if (null != subjectBean) {
            //不定项
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean =
                    subjectBean.getLstTExamSubjects().get(0);
            String sub_con = lstTExamSubjectsBean.getSbjContent();
            //替换字符串,前台需要换行的时候换行
            sub_con = sub_con.replace("\\n", "\n");
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstImgBeanX> sub_lstImg = lstTExamSubjectsBean.getLstImg();

            if (sub_lstImg != null && sub_lstImg.size() > 0) {
                subImageUrl = sub_lstImg.get(0).getSrc();
            } else {
                subImageUrl = null;
            }
            // Fills the sub-question text and its first image, if any, after the same newline
            // conversion as the stem.
            setContentText(tv_sub, iv_sub, sub_con, subImageUrl);
            //答案列表
            CommonAdapter commonAdapter = createOptionAdapter(lstTExamSubjectsBean);

            rlv_sub_option.setAdapter(commonAdapter);
            String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
            //耗时
            int timeUse = lstTExamSubjectsBean.getTimeUse();
            //正确率
            String correctRate = lstTExamSubjectsBean.getCorrectRate();

            // A time of 0 counts as no data and shows "--"; 45 shows as "45秒".
            if (timeUse == 0) {
                tv_indefinite_sub_use.setText("--");
            } else {
                tv_indefinite_sub_use.setText(timeUse + "秒");
            }
            // A null or empty rate shows "--"; "80" shows as "80%".
            if (correctRate == null || TextUtils.isEmpty(correctRate)) {
                tv_indefinite_sub_rate.setText("--");
            } else {
                tv_indefinite_sub_rate.setText(correctRate + "%");
            }

            tv_sub_right_answer.setText(rightAnswer);
            //解析
            rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The sub-question's explanation rows and key point are rendered by
            // BottomSubCuoTiJiXiAdapter in a list that also does not scroll on its own.
            String explainPoint = lstTExamSubjectsBean.getExplainPoint();
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> lstExplain = lstTExamSubjectsBean.getLstExplain();

            rlv_sub_jiexi.setAdapter(new BottomSubCuoTiJiXiAdapter(context, lstExplain, explainPoint));
        }


    }

    /**
     * Each row shows the label for its position next to the option text. The label turns white on
     * the right-answer background when rightAnswer contains it as a substring, so one answer
     * string can mark several options. A null answer leaves all labels plain.
     */
    @NonNull
    protected CommonAdapter createOptionAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean lstTExamSubjectsBean) {
        List<String> options = lstTExamSubjectsBean.getLstSubjectOptions();
        String rightAnswer = lstTExamSubjectsBean.getRightAnswer();
        return new CommonAdapter(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                String option = OptionLabels.toLabel(position);
                tv_choice.setText(option);
                if (rightAnswer != null){
                    if (rightAnswer.contains(option)){
                        tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    }
                }

                tv_choice_content.setText(options.get(position));
                // ImageLoader.loadImg runs after setText and gets the same option string together
                // with the view that now holds it.
                ImageLoader.loadImg(tv_choice_content, options.get(position));
            }
        };
    }

    // Dragging the handle resizes the stem area, capped at 3/5 of the measured screen size
    public void bindDragResize(ImageView dragView, ScrollView scrollView) {
        // Moves are measured from the previous event, not from the first touch, because the start
        // point is reset after each move.
        dragView.setOnTouchListener(new View.OnTouchListener() {

            int downX;
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used so the offset does not change as the
                        // handle itself moves.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        LogUtils.logInfo("d", "按下");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a press at rawY 500 then a move to 520 gives offsetY 20; after
                        // the reset a move to 530 gives 10.
                        int offsetY = (int) event.getRawY() - downY;
                        LogUtils.logInfo("d", "移动");
                        int l = v.getLeft();
                        int b = v.getBottom() + offsetY;
                        int r = v.getRight();
                        int t = v.getTop() + offsetY;

                        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                        // The ScrollView height follows the handle's new bottom edge, so dragging
                        // down 20px makes the stem area 20px taller.
                        layoutParams.height = b;

                        // Example: on a 1080px-wide screen the cap is 1080 * 3 / 5 = 648, so any
                        // larger bottom is clamped to 648.
                        if (b >= DensityUtils.getScreenWidth(context) * 3 / 5) {
                            layoutParams.height = DensityUtils.getScreenWidth(context) * 3 / 5;
                        }

                        scrollView.setLayoutParams(layoutParams);

                        // The handle is laid out again at the shifted top and bottom, keeping its
                        // left and right.
                        v.layout(l, t, r, b);
                        // Resetting the start point makes the next offset relative to this event.
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        v.postInvalidate();
                        break;
                }
                // Returning true consumes the touch, so this listener keeps getting the move
                // events after ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * Back posts the string "refresh_search" on the default EventBus only when the inherited
     * collectSynced flag is set, then finishes searchActivity. The collect icon and its label both
     * toggle the collect state.
     */
    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                if (collectSynced) {
                    org.greenrobot.eventbus.EventBus.getDefault().post("refresh_search");
                }
                searchActivity.finish();
                break;
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                toggleCollect();
                break;
        }

    }

    /**
     * The layout must hold every ID bound above, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.indefinite_layout;
    }

}
