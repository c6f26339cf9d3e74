/*
 * Binds one analysis-bean explain entry into a row holder from BaseBottomjiXiAdapter. The title
 * goes to the title view, and the content goes both to the content text view and to
 * ImageLoader.loadImg.
 */
package com.telnotec.androidapp.adapter.expalinadapter;

import android.content.Context;

import com.telnotec.androidapp.base.BaseBottomjiXiAdapter;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomJiXiAdapter extends BaseBottomjiXiAdapter {

    public BottomJiXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstExplainBean > explains, String explainPoint) {
        super(context, explains, explainPoint);
    }

    @Override
    public void bindItem(int position, ItemViewHolder holder, Object item) {
        TiKuJiXiBean.ListContainerBean.LstExplainBean analysis = (TiKuJiXiBean.ListContainerBean.LstExplainBean) item;
        String analysisTitle = analysis.getExplainTitle();
        String analysisContent = analysis.getExplainContent();

        holder.analysisTitle.setText(analysisTitle);
        // Whitespace is trimmed first. Then each literal two-character backslash-n sequence in the
        // stored content becomes a real line break, so escaped text such as a\nb shows on two
        // lines.
        holder.contentText.setText(analysisContent.trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.contentText, analysisContent.trim().replace("\\n", "\n"));
        analysis.getExplainImg();
    }
}
