/*
 * Shows a multiple-choice question: its stem and optional image, the option list with the correct
 * options highlighted, the right answer, time used, correct rate and an explanation list. All of
 * these come from the serialized bean under the "question" argument. The options, answer and
 * explanation are read from that bean itself, not from a sub-question list. initViews installs
 * collectListener before asking it to show the starting collect state. onClick either toggles the
 * collect state or closes the search activity after an optional refresh event.
 */
package com.telnotec.androidapp.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.SearchDetailActivity;
import com.telnotec.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.telnotec.androidapp.base.BaseQuestionFragmnet;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MultiselectFragment extends BaseQuestionFragmnet {


    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_multiselect_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_multiselect_stem_image)
    ImageView iv_multiselect_stem_image;
    @BindView(R.id.rlv_multiselect)
    RecyclerView rlv_multiselect;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.tv_multiselect_right_answer)
    TextView tv_multiselect_right_answer;
    @BindView(R.id.tv_multiselect_use)
    TextView tv_multiselect_use;
    @BindView(R.id.tv_multiselect_rate)
    TextView tv_multiselect_rate;
    @BindView(R.id.rlv_multiselect_jiexi)
    RecyclerView rlv_multiselect_jiexi;
    /**
     * URL of the stem's first image, or null when the stem has none; it is passed to
     * setQuestionTitle.
     */
    private String stemImageUrl;


    /**
     * Takes no arguments, so the caller must attach a Bundle with a serializable "question" entry
     * before initViews runs, because it is read without checking.
     */
    public static MultiselectFragment newInstance() {
        return new MultiselectFragment();
    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);


        // Stored in the inherited field so collect toggling can report back; it must be set before
        // showCollectState is called below.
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
                // In this fragment state 0 shows the plain icon and "收藏", state 1 the collected
                // icon and "已收藏"; other values change nothing.
                if (state == 0) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                    tv_soucang.setText("收藏");
                } else if (state == 1) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                    tv_soucang.setText("已收藏");
                }

            }
        };

        // A missing Bundle or entry makes the following lines throw, since the bean is used at
        // once.
        subjectBean =  (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) arguments.getSerializable("question");

        // The bean's collect flag is converted by the inherited parsePositiveInt to choose the
        // starting icon and label.
        collectState = parsePositiveInt(subjectBean.getIsCollect());
        collectListener.showCollectState(collectState);

        //获取顶部题目数据
        String special_name = subjectBean.getSpecialName();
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
        SearchDetailActivity activity = (SearchDetailActivity) getActivity();

        // Only the first stem image is shown; a null or empty list means no image.
        if (stem_lstImg != null && stem_lstImg.size() > 0) {
            stemImageUrl = stem_lstImg.get(0).getSrc();
        } else {
            stemImageUrl = null;
        }
        //设置题型序号
        setQuestionTitle(tv_stem, iv_multiselect_stem_image, sortIndex, subjectBean.getSbjTypeName(), stem_content, stemImageUrl);


        // Vertical scrolling is off, so all option rows lay out and scroll with the page that
        // holds them.
        rlv_multiselect.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (null != subjectBean) {
            // The options and the right-answer highlighting both come from the top-level bean.
            CommonAdapter commonAdapter = createOptionAdapter(subjectBean);
            rlv_multiselect.setAdapter(commonAdapter);
        }

        // The right answer is shown as stored, with no formatting.
        String rightAnswer = subjectBean.getRightAnswer();
        tv_multiselect_right_answer.setText(rightAnswer);

        int timeUse = subjectBean.getTimeUse();
        // A time of 0 counts as no data and shows "--"; 30 shows as "30秒".
        if (timeUse == 0) {
            tv_multiselect_use.setText("--");
        } else {
            tv_multiselect_use.setText(timeUse + "秒");
        }

        String correctRate = subjectBean.getCorrectRate();
        // A null or empty rate shows "--"; "65" shows as "65%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_multiselect_rate.setText("--");
        } else {
            tv_multiselect_rate.setText(correctRate + "%");
        }
        //解析
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = subjectBean.getLstExplain();
        // The explanation rows and key point go to BottomCuoTiJiXiAdapter, in a list that also
        // does not scroll on its own.
        String explainPoint = subjectBean.getExplainPoint();
        rlv_multiselect_jiexi.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_multiselect_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context, lstExplain, explainPoint));

    }


    /**
     * Each row shows the label for its position and the option text. The right answer is read from
     * the bean on every bind, and a label is highlighted when that answer contains it as a
     * substring, so several options can be marked at once. A null answer leaves all labels plain.
     */
    @NonNull
    protected CommonAdapter createOptionAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBean) {
        List<String> options = lstTExamSubjectsBean.getLstSubjectOptions();
        return new CommonAdapter(context, R.layout.multiselect_options_item, options) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);

                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);

                String option = OptionLabels.toLabel(position);
                tv_choice.setText(option);
                if (null != lstTExamSubjectsBean.getRightAnswer()){
                    if (lstTExamSubjectsBean.getRightAnswer().contains(option)){
                        tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                    }
                }

                // ImageLoader.loadImg runs after setText and gets the same option string together
                // with the view that now holds it.
                tv_choice_content.setText(options.get(position));
                ImageLoader.loadImg(tv_choice_content, options.get(position));
            }
        };
    }


    /**
     * Back posts "refresh_search" on the default EventBus only when the inherited collectSynced
     * flag is set, then finishes searchActivity. The collect icon and its label both toggle the
     * collect state.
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
        return R.layout.multiselect_layout;
    }
}
