/*
 * Lays out news as a list of sections, where each outer row holds a vertical RecyclerView listing
 * one section's headlines. getView creates the row view and its layout manager only when no
 * recycled view is given, and it always attaches a fresh CommonAdapter over that section's list.
 * Tapping a headline opens ActivePageActivity with the article address; when the item's open type
 * is 0, the site root is put in front of the address.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.been.NewsListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsListAdapter2 extends BaseAdapter {
    /**
     * Each inner list becomes one outer row; a null outer list gives zero rows.
     */
    private List<List<NewsListBean.DataDTO>> sections;
    private Context context;

    public NewsListAdapter2(List<List<NewsListBean.DataDTO>> sections, Context context) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getCount() {
        if (sections != null && sections.size() > 0) {
            return sections.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (sections != null && sections.size() > 0) {
            return sections.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsRowHolder newsRowHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_news_home_two, null);
            newsRowHolder = new NewsRowHolder();
            newsRowHolder.recyclerView = view.findViewById(R.id.rv_news);
            // The layout manager is set once for each inflated view and stays with that view when
            // it is recycled.
            newsRowHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            view.setTag(newsRowHolder);
        } else {
            newsRowHolder = (NewsRowHolder) view.getTag();
        }

            // The nested adapter and its click handler are built for every row, new or recycled,
            // and they capture this section's list.
            final List<NewsListBean.DataDTO> newsDatas = sections.get(i);
            CommonAdapter newsAdapter = new CommonAdapter(view.getContext(), R.layout.item_news_home, newsDatas) {


                @Override
                protected void convert(ViewHolder viewHolder, Object item, int position) {
                    // Reads the title from the captured section list by position rather than from
                    // the item argument.
                    viewHolder.setText(R.id.tv_title, newsDatas.get(position).getNewsTitle());

                }
            };
            newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent i = new Intent(context, ActivePageActivity.class);
                    String linkUrl = newsDatas.get(position).getLinkUrl();
                    // For open type 0, the site root is put before linkUrl; any other value passes
                    // linkUrl unchanged.
                    if (newsDatas.get(position).getOpenType() == 0) {
                        i.putExtra("3", "https://www.edu-portal.example" + linkUrl);
                    } else {
                        i.putExtra("3", linkUrl);
                    }
                    // The started screen receives the address under the key "3" and all_url set to
                    // true.
                    i.putExtra("all_url", true);
                    context.startActivity(i);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            newsRowHolder.recyclerView.setAdapter(newsAdapter);
        return view;
    }

    /**
     * Caches the nested RecyclerView, so a recycled row can be rebound without another lookup.
     */
    class NewsRowHolder {
        RecyclerView recyclerView;
    }

}
