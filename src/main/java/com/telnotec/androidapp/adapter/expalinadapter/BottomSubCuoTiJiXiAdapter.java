/*
 * Binds one explain entry of a nested sub-subject from the exam bean into a row holder from
 * BaseBottomjiXiAdapter. It writes the title, then the trimmed content with escaped newlines
 * expanded, and passes that same text to ImageLoader.loadImg for the content view.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.telnotec.androidapp.base.BaseBottomjiXiAdapter;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomSubCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> explains, String explainPoint) {
        super(context, explains, explainPoint);
    }

    @Override
    public void bindItem(int position, ItemViewHolder holder, Object item) {
        // The cast fixes the item type to the nested sub-subject explain bean, so a list of any
        // other explain type would throw here.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean analysis =
                (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean) item;

        String analysisTitle = analysis.getExplainTitle();
        String analysisContent = analysis.getExplainContent();
        holder.analysisTitle.setText(analysisTitle);
        holder.contentText.setText(analysisContent.trim().replace("\\n","\n"));
        ImageLoader.loadImg(holder.contentText,analysisContent.trim().replace("\\n","\n"));
        analysis.getExplainImg();

    }
}
