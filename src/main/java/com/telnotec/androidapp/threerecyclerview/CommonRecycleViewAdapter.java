/*
 * Holds the rows in datas and inflates one ViewHolderHelper per row from layoutId. Before calling
 * the subclass's convert, onBindViewHolder stores the row's position on the holder. Clicks and
 * long clicks on a row use the holder's current adapter position to find the item, and hand it to
 * itemEventListener. The list passed in is kept by reference and returned by getAll, so outside
 * changes to it appear after the next refresh.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：每行用 layoutId 填充出 ViewHolderHelper，由子类在 convert 里绑定数据。
 * 增删行（insertAll / removeAll）后整表刷新，使各行在 convert 时记下的 position 保持准确。
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;
    /** 设置后，整行点击与长按交给它 */
    protected ItemEventListener<T> itemEventListener;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so the methods below use datas without null checks.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public abstract void convert(ViewHolderHelper helper, T item, int position);

    @NonNull
    @Override
    public ViewHolderHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderHelper holder = ViewHolderHelper.get(context, null, parent, layoutId, -1);
        setListener(parent, holder, viewType);
        return holder;
    }

    /**
     * 给整行设置点击、长按，交给 itemEventListener。
     */
    protected void setListener(final ViewGroup parent, final ViewHolderHelper holder, int viewType) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than when the holder is created,
                // because a holder is reused for different rows. A row no longer in the adapter
                // reports NO_POSITION and is ignored.
                int position = holder.getAdapterPosition();
                if (itemEventListener != null && position != RecyclerView.NO_POSITION) {
                    itemEventListener.onItemClick(parent, v, datas.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemEventListener != null && position != RecyclerView.NO_POSITION) {
                    return itemEventListener.onItemLongClick(parent, v, datas.get(position), position);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHelper holder, int position) {
        // The position is stored before convert runs, so convert and the holder see the same
        // value.
        holder.setPosition(position);
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getAll() {
        return datas;
    }

    /**
     * 在 position 处插入 items。
     */
    public void insertAll(int position, List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The index is clamped into range: with 5 rows, -3 inserts at the front and 99 appends at
        // the end.
        datas.addAll(Math.max(0, Math.min(position, datas.size())), items);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // List.removeAll drops every element equal to any element of items, including duplicates.
        // Items that are not present are ignored.
        datas.removeAll(items);
        notifyDataSetChanged();
    }
}
