/*
 * Shows one single-choice question taken from the serialized bean stored under the argument key
 * "question". It fills the topic title, the stem with its first image, the option list with
 * correct choices highlighted, the answer, the time used, the correct rate and the explanation
 * list. initViews also stores the question type, the id and the collect state in base-class
 * fields. Clicks on the collect icon or label go to toggleCollect, which reports back through the
 * collectListener created here. The back button may post a refresh event and then finishes the
 * host activity.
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
import com.telnotec.androidapp.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.telnotec.androidapp.base.BaseQuestionFragmnet;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.OptionLabels;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SingleFragment extends BaseQuestionFragmnet {
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;
    @BindView(R.id.rlv_single)
    RecyclerView rlv_single;
    @BindView(R.id.tv_single_right_answer)
    TextView tv_single_right_answer;
    @BindView(R.id.tv_single_use)
    TextView tv_single_use;
    @BindView(R.id.tv_single_rate)
    TextView tv_single_rate;
    @BindView(R.id.rlv_single_jiexi)
    RecyclerView rlv_single_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    /**
     * First image of the stem, or null when the bean has none; handed to setQuestionTitle.
     */
    private String stemImageUrl;


    /**
     * Returns a fragment with no arguments; the caller must still set a Bundle holding the bean
     * under "question", because initViews dereferences the arguments and the bean directly.
     */
    public static SingleFragment newInstance() {
        return new SingleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_layout;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        // Initialize collect listener
        collectListener = new CollectListener() {
            @Override
            public void onCollectRemoved() {
                ToastUtils2.showCenterToast(context,"取消收藏");
            }

            @Override
            public void onCollectAdded() {
                ToastUtils2.showCenterToast(context,"已收藏");
            }

            @Override
            public void showCollectState(int isCollect) {
                // Only 0 and 1 change the icon and the label; any other value leaves whatever was
                // shown before.
                switch (isCollect) {
                    case 0:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                        tv_soucang.setText("收藏");
                        break;
                    case 1:
                        iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                        tv_soucang.setText("已收藏");
                        break;
                }
            }
        };
        subjectBean = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) args.getSerializable("question");

        // Parse collection state
        int parsedCollectState = collectState = parsePositiveInt(subjectBean.getIsCollect());
        collectListener.showCollectState(parsedCollectState);

        String specialName = subjectBean.getSpecialName();
        tv_special_titile.setText(specialName);
        String sbjContent = subjectBean.getSbjContent();
        // 替换转义换行
        sbjContent = sbjContent.replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = subjectBean.getLstImg();
        sortIndex = subjectBean.getSbjType();
        subjectId = subjectBean.getSbjId();
        // Only the first image is used; a null list and an empty list both give no stem image.
        if (lstImg != null && lstImg.size() > 0) {
            stemImageUrl = lstImg.get(0).getSrc();
        } else {
            stemImageUrl = null;
        }
        setQuestionTitle(tv_stem, iv_single_stem_image, sortIndex, subjectBean.getSbjTypeName(), sbjContent, stemImageUrl);

        // Vertical scrolling is disabled in the list itself; the explanation list below gets the
        // same layout manager.
        rlv_single.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (subjectBean != null) {
            CommonAdapter adapter = createOptionsAdapter(subjectBean);
            rlv_single.setAdapter(adapter);
        }

       String rightAnswer = subjectBean.getRightAnswer();
        tv_single_right_answer.setText(rightAnswer);
        int timeUse = subjectBean.getTimeUse();
        // Zero is shown as "--"; any other value gets the seconds suffix, e.g. 45 becomes "45秒".
        if (timeUse == 0) {
            tv_single_use.setText("--");
        } else {
            tv_single_use.setText(timeUse + "秒");
        }
        String correctRate = subjectBean.getCorrectRate();
        // A null or empty rate shows "--"; otherwise a percent sign is appended, e.g. "80" becomes
        // "80%".
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            tv_single_rate.setText("--");
        } else {
            tv_single_rate.setText(correctRate + "%");
        }

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = subjectBean.getLstExplain();
        String explainPoint = subjectBean.getExplainPoint();
        rlv_single_jiexi.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The explanation adapter receives both the explanation list and the explanation point.
        rlv_single_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context,lstExplain,explainPoint));


    }

    @NonNull
    protected CommonAdapter createOptionsAdapter(final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectBeanX) {
        // Rows read this list by position rather than using the bound item, so the rows and the
        // adapter's data are the same list.
        final List<String> lstSubjectOptions = subjectBeanX.getLstSubjectOptions();
        return new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                // The label comes from the row position alone, so options keep their list order.
                String option = OptionLabels.toLabel(position);
                tv_choice.setText(option);
                // A substring test on the answer string: every row whose label occurs in it is
                // highlighted with white text and the right-answer background; with a null answer
                // no row is highlighted.
                if (subjectBeanX.getRightAnswer() != null && subjectBeanX.getRightAnswer().contains(option)) {
                    tv_choice.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
                // The option string is set as plain text first and then given to ImageLoader with
                // the same view.
                ImageLoader.loadImg(tv_choice_content, lstSubjectOptions.get(position));
            }
        };
    }


    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                // The "refresh_search" string is posted only when the inherited collectSynced flag
                // is true; the host activity is finished either way.
                if (collectSynced) {
                    EventBus.getDefault().post("refresh_search");
                }
                searchActivity.finish();
                break;

            case R.id.iv_shoucang:
            // Icon and label share one action, so a click on either toggles the collect state.
            case R.id.tv_soucang:
                toggleCollect();
                break;
        }
    }
}
