/*
 * Draws dividers for GroupRecyclerAdapter, choosing the drawable per row from its position. Header
 * rows get the group divider, the last child of a group gets the group-end divider, and other
 * children get the child divider. getItemOffsets reserves exactly the divider's intrinsic height
 * under each row, and onDraw paints it into that gap. It consults the adapter on every call, so it
 * follows data changes without extra wiring.
 */
package com.telnotec.androidapp.customView.GroupRecyclerAdapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GroupRecyclerAdapter 的分割线：组标题下方画 groupDivider，组内子项之间画 childDivider，
 * 每组最后一个子项下方画 groupEndDivider。
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used to classify each row; the decoration must be built with the same adapter the
     * RecyclerView uses.
     */
    private final GroupRecyclerAdapter<?, ?, ?> adapter;
    private Drawable groupDivider;
    private Drawable childDivider;
    private Drawable groupEndDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setGroupDivider(Drawable groupDivider) {
        this.groupDivider = groupDivider;
    }

    public void setChildDivider(Drawable childDivider) {
        this.childDivider = childDivider;
    }

    public void setGroupEndDivider(Drawable groupEndDivider) {
        this.groupEndDivider = groupEndDivider;
    }

    /**
     * Returns null, meaning no gap and no drawing, for a detached view (NO_POSITION), for a
     * position past the end, or when the chosen divider was never set.
     */
    private Drawable dividerFor(int position) {
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            return null;
        }
        if (adapter.getItemViewType(position) == GroupRecyclerAdapter.TYPE_GROUP) {
            return groupDivider;
        }
        // A child that is last in its group takes groupEndDivider, otherwise childDivider. A group
        // with zero children has no child rows, so only its header divider appears.
        return adapter.isLastChildOfGroup(position) ? groupEndDivider : childDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = dividerFor(parent.getChildAdapterPosition(view));
        // Bottom-only offset equal to the divider height; a drawable with no intrinsic height
        // reports -1, so set dividers that have a real height.
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerFor(parent.getChildAdapterPosition(child));
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts right below the child's margin and follows translationY, so dividers move
            // with rows during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
