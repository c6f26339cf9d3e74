/*
 * Callback that receives the tapped view with its group index and its index within that group.
 */
package com.telnotec.androidapp.customView.GroupRecyclerAdapter;

import android.view.View;

/**
 * 分组列表子项（或子项内控件）的点击回调。
 */
public interface ChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
