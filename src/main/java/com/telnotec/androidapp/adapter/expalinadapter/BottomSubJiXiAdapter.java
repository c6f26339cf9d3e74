/*
 * Binds one explain entry of a sub-subject in the analysis bean into a row holder from
 * BaseBottomjiXiAdapter. Unlike the other explain adapters, its constructor takes the list first
 * and the context last, and reorders them for the base class.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.telnotec.androidapp.base.BaseBottomjiXiAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomSubJiXiAdapter(List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> explains, String explainPoint, Context context) {
        super(context, explains, explainPoint);

    }

    @Override
    public void bindItem(int position, ItemViewHolder holder, Object item) {
        // The content must be non-null, because replace and trim are called on it directly.
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain analysis =
                (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain) item;

        String analysisTitle = analysis.getExplainTitle();
        String analysisContent = analysis.getExplainContent();
        analysis.getExplainImg();
        holder.analysisTitle.setText(analysisTitle);
        holder.contentText.setText(analysisContent.replace("\\n","\n"));
        ImageLoader.loadImg(holder.contentText,analysisContent.trim().replace("\\n","\n"));
    }
}
