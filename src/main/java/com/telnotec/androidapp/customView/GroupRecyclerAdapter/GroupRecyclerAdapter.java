/*
 * Flattens a list of groups into RecyclerView rows: each group gives one header row followed by
 * getChildCount(group) child rows. locate() turns a flat position into a group index and a child
 * index by walking the groups, and view types, binding, click dispatch and the divider decoration
 * all rely on it. Child holders get two kinds of click: the whole row, and the first clickable
 * view with an id on each branch of its layout. Both go through dispatch, which resolves the
 * holder's current position at click time. Subclasses supply the child count, the holders and the
 * binding.
 */
package com.telnotec.androidapp.customView.GroupRecyclerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组 RecyclerView 适配器：每组先是一行组标题，接着是该组的 getChildCount 个子项。
 * 子项整行点击交给 setOnChildItemClickListener 的监听；子项内布局里标为 clickable 且有 id 的控件，
 * 点击交给 setOnChildViewClickListener 的监听（按 view.getId() 区分）。
 *
 * @param <G>   组数据
 * @param <GVH> 组标题 ViewHolder
 * @param <CVH> 子项 ViewHolder
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so GroupItemDecoration can compare view types.
     */
    static final int TYPE_GROUP = 0;
    static final int TYPE_CHILD = 1;

    /**
     * The caller's list is kept by reference; a null argument becomes an empty list, so the loops
     * below never see null.
     */
    private List<G> groups;
    private ChildClickListener childItemClickListener;
    private ChildClickListener childViewClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups == null ? new ArrayList<G>() : groups;
    }

    protected abstract int getChildCount(G group);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 换成新的组数据并刷新整个列表。
     */
    public void setGroups(List<G> groups) {
        this.groups = groups == null ? new ArrayList<G>() : groups;
        notifyDataSetChanged();
    }

    public void setOnChildItemClickListener(ChildClickListener listener) {
        this.childItemClickListener = listener;
    }

    public void setOnChildViewClickListener(ChildClickListener listener) {
        this.childViewClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call by summing 1 plus the child count per group, e.g. groups with 2
        // and 3 children give 3 + 4 = 7 rows.
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the data also yields -1 and is treated as a header.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    /**
     * 列表位置 → {组下标, 子项下标}；组标题行的子项下标为 -1。
     */
    int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < groups.size(); g++) {
            int size = 1 + getChildCount(groups.get(g));
            if (position < start + size) {
                return new int[]{g, position - start - 1};
            }
            start += size;
        }
        return new int[]{-1, -1};
    }

    boolean isLastChildOfGroup(int position) {
        int[] loc = locate(position);
        // True only for a child row whose index equals its group's last index; header rows and
        // out-of-range positions give false.
        return loc[0] >= 0 && loc[1] >= 0 && loc[1] == getChildCount(groups.get(loc[0])) - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        final CVH holder = onCreateChildViewHolder(parent);
        // Listeners are attached once when the holder is created and read the listener fields at
        // click time, so setting a listener later still takes effect for existing rows.
        holder.itemView.setOnClickListener(v -> dispatch(childItemClickListener, v, holder));
        attachViewClicks(holder.itemView, holder);
        return holder;
    }

    /**
     * Depth-first over the holder's descendants. A clickable view with an id gets the child-view
     * listener and its own subtree is not searched further; other views are searched into. The
     * row's own itemView is handled separately above, not here.
     */
    private void attachViewClicks(View view, final RecyclerView.ViewHolder holder) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isClickable() && child.getId() != View.NO_ID) {
                    child.setOnClickListener(v -> dispatch(childViewClickListener, v, holder));
                } else {
                    attachViewClicks(child, holder);
                }
            }
        }
    }

    private void dispatch(ChildClickListener listener, View view, RecyclerView.ViewHolder holder) {
        // Uses the position at click time, so rows moved since binding report their current group
        // and child; a holder being removed reports NO_POSITION and is ignored.
        int position = holder.getAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] loc = locate(position);
        // Clicks resolving to a header (child -1) or to nothing are dropped.
        if (loc[0] >= 0 && loc[1] >= 0) {
            listener.onChildClick(view, loc[0], loc[1]);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked casts hold only if onCreateGroupViewHolder and onCreateChildViewHolder
        // return the matching holder type for each view type.
        int[] loc = locate(position);
        if (loc[1] < 0) {
            onBindGroupViewHolder((GVH) holder, loc[0]);
        } else {
            onBindChildViewHolder((CVH) holder, loc[0], loc[1]);
        }
    }
}
