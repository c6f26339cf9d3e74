/*
 * Shows news items through BaseQuickAdapter using the item_news layout, filling in each row's
 * title, type and reformatted push date.
 */
package com.telnotec.androidapp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.utils.DateUtils2;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean.DataDTO, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsListBean.DataDTO dataDTO) {
        // The title is prefixed with two full-width spaces to indent its first line.
        holder.setText(R.id.tv_title, "　　" + dataDTO.getNewsTitle());
        holder.setText(R.id.tv_type, dataDTO.getTypeName());
        // The push date is parsed with the pattern yyyy-MM-dd HH:mm and written back as year,
        // month and day with Chinese unit characters, dropping the time.
        holder.setText(R.id.tv_time, DateUtils2.formatDate(DateUtils2.parseDate(dataDTO.getPushDate(), "yyyy-MM-dd HH:mm"), "yyyy年MM月dd日"));
    }

}
