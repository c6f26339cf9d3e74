/*
 * Finds the refresh layout and the list in the inflated layout by id and assigns them to the
 * fragment's fields. unbind sets those fields back to null. findRequiredViewAsType fails when a
 * view is missing or has the wrong type.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRLectureRecordFragment_ViewBinding implements Unbinder {
    private LRLectureRecordFragment target;

    @UiThread
    public LRLectureRecordFragment_ViewBinding(LRLectureRecordFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lecture_record, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LRLectureRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running twice.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
