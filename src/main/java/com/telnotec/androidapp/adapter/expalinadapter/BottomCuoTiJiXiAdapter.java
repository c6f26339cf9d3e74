/*
 * Binds one explain entry from the exam subject's explain list into a row holder inherited from
 * BaseBottomjiXiAdapter. The constructor only hands the context, list and explain point to that
 * base class, and bindItem fills the title and content views.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.telnotec.androidapp.base.BaseBottomjiXiAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> explains, String explainPoint) {
        super(context, explains, explainPoint);
    }

    @Override
    public void bindItem(int position, BaseBottomjiXiAdapter.ItemViewHolder holder, Object item) {
        // The item must be this explain bean type or the cast throws, and its content must be
        // non-null because trim is called on it.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean analysis = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean) item;
        String analysisTitle = analysis.getExplainTitle();
        String analysisContent = analysis.getExplainContent();
        analysis.getExplainImg();

        holder.analysisTitle.setText(analysisTitle);
        holder.contentText.setText(analysisContent.trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.contentText, analysisContent.trim().replace("\\n", "\n"));
    }
}
