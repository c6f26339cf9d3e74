/*
 * Shows a list of free lesson entries, each with a play-state icon, a lesson name, a class-hours
 * line and an optional download button. The caller supplies the list and can replace it with
 * setItems. setSelectedPosition highlights one row as playing, and setSelectionVisible shows or
 * hides every row's download button; both call notifyDataSetChanged so visible rows rebind.
 * Download taps are forwarded by row position to the listener registered through setListener.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.FreeClassDetailBean;
import com.telnotec.androidapp.utils.InputValidator;

import java.util.ArrayList;
import java.util.List;

public class FreeClassAdapter2 extends BaseAdapter {
    /**
     * May be null; getCount then reports 0 rows.
     */
    private List<FreeClassDetailBean.DataDTO> items = new ArrayList<>();
    /**
     * The value -1 highlights no row.
     */
    private int selectedPosition = -1;//选中条目的索引
    private boolean selectionVisible = false;//是否显示下载按钮,默认为隐藏
    private Context context;
    private OnDownloadClickListener listener;

    public FreeClassAdapter2(List<FreeClassDetailBean.DataDTO> newItems, Context newContext) {
        this.items = newItems;
        this.context = newContext;
    }

    /**
     * 设定条目数据
     */
    public void setItems(ArrayList<FreeClassDetailBean.DataDTO> newItems) {
        // The list reference is stored as given, so later changes the caller makes to it appear on
        // the next rebind.
        this.items = newItems;
        notifyDataSetChanged();

    }

    /**
     * 设置是否显示下载按钮
     */
    public void setSelectionVisible(boolean visible) {
        selectionVisible = visible;
        notifyDataSetChanged();
    }

    /**
     * 提供下载按钮的点击事件
     */
    public void setListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * 当用户在条目中点击了一个条目时，标记选中的索引
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (items != null && items.size() > 0) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the id, so ids shift when the list changes.
        return i;
    }


    /**
     * Reuses the holder of convertView when one is given; every bind resets the icon, tint, name
     * color and button visibility, because a recycled view keeps the previous row's look.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FreeClassViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);
            holder = new FreeClassViewHolder();
            //播放状态标识图标
            holder.stateIcon = convertView.findViewById(R.id.iv_play_state);
            //课程名称
            holder.nameView = convertView.findViewById(R.id.tv_name);
            //课程时长
            holder.teacherView = convertView.findViewById(R.id.tv_teacher);
            //下载按钮
            holder.downloadButton = convertView.findViewById(R.id.btn_download);
            convertView.setTag(holder);
        } else {
            holder = (FreeClassViewHolder) convertView.getTag();
        }

        //条目数据
        FreeClassDetailBean.DataDTO dataEntity = items.get(position);
        // The second line joins a fixed label with the class hours formatted by
        // InputValidator.formatClassHours.
        holder.teacherView.setText("优选名师  " + InputValidator.formatClassHours(dataEntity.getKeShi()));
        holder.nameView.setText(dataEntity.getLessonName());
        if (selectedPosition == position) {//当前是选中了课程条目索引
            //标识当前正在播放中
            holder.stateIcon.setImageResource(R.drawable.play_on);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.stateIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_first)));

            }
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_first));
        } else {
            holder.stateIcon.setImageResource(R.drawable.play_waiting);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clearing the tint removes the highlight tint that a recycled view may still
                // carry.
                holder.stateIcon.setImageTintList(null);
            }
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        /**
         * 下载按钮的点击事件
         */
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures this bind's position and is replaced on every bind;
                // setListener must be called before any button is tapped.
                listener.onDownloadClick(position);
            }
        });

        if (selectionVisible) {
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 下载按钮的点击事件
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(int position);
    }

    /**
     * Caches the views found once for each inflated row.
     */
    class FreeClassViewHolder {
        ImageView stateIcon;//播放状态图标
        TextView nameView;//课程名称
        TextView downloadButton;//下载按钮
        TextView teacherView;
    }
}
