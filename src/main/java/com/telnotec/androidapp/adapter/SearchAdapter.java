/*
 * Lists exam questions from a search, with every occurrence of the search keyword coloured. The
 * keyword is wrapped in an HTML font tag and the result is rendered with Html.fromHtml into an
 * AutoSplitTextView. setKeyword must be called before rows are bound. Row taps report their
 * position, read from the view tag, to the SearchItemClickListener.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements View.OnClickListener {
    public List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> items = null;
    private SearchItemClickListener itemClickListener = null;
    /**
     * Set through setKeyword; visible rows keep the old highlight until they are bound again.
     */
    private String keyword;
    private Context context;

    public SearchAdapter(List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        if (items != null && items.size() > 0)
            bindSubjectText(pos, holder, items);
        // Refreshed on each bind so onClick reports the recycled row's current position.
        holder.itemView.setTag(pos);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        // The adapter handles taps for every row and identifies the row by its tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AutoSplitTextView contentView;

        public ViewHolder(View v) {
            super(v);
            contentView = (AutoSplitTextView) v.findViewById(R.id.tv_search_item);
        }
    }

    /**
     * Highlights the keyword in one question's text. String.replace is literal and case-sensitive
     * and replaces every occurrence. Example: "contract and contracts" with keyword "contract"
     * gets two coloured spans. Because the text is passed through Html.fromHtml, any markup
     * already in the question content is also interpreted.
     */
    private void bindSubjectText(int pos, ViewHolder holder, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> items) {
        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subBean = items.get(pos);

        String sbjContent = subBean.getSbjContent();
        // Trimming removes leading and trailing whitespace before the markup is added.
        sbjContent = sbjContent.trim();
        if (sbjContent != null) {

            String replace = sbjContent.replace(keyword, "<font color='#0060BD'>" + keyword + "</font>");

            holder.contentView.setText(Html.fromHtml(replace));

        }

    }

    public void setOnItemClickListener(SearchItemClickListener listener) {
        // onClick skips reporting while no listener is set.
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface SearchItemClickListener {
        void onItemClick(View v, int pos);
    }
}
