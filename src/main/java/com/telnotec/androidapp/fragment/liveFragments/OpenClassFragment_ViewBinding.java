/*
 * Connects OpenClassFragment's bound view fields and its onClick method to views in the inflated
 * layout, and undoes that link. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and wraps the two panel buttons in debouncing listeners that
 * forward to target.onClick. unbind clears every field it set and both listeners, and refuses to
 * run a second time.
 */
package com.telnotec.androidapp.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OpenClassFragment_ViewBinding implements Unbinder {
    private OpenClassFragment target;

    /**
     * Kept so unbind can remove its click listener; it is the same view assigned to
     * liveCollectData.
     */
    private View viewLiveCollectData;

    private View viewLiveCollectClose;

    @UiThread
    public OpenClassFragment_ViewBinding(final OpenClassFragment target, View source) {
        this.target = target;

        View view;
        // The description strings name the field and method for the error raised when a required
        // view is absent.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_open_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
        target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
        viewLiveCollectData = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
        target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
        viewLiveCollectClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenClassFragment target = this.target;
        // A second unbind throws, because the first one cleared target;
        // OpenClassFragment.onDestroyView calls this once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.recyclerview = null;
        target.liveCollectData = null;
        target.liveCollectClose = null;
        target.liveCollectDataRl = null;
        target.fl_content = null;
        viewLiveCollectData.setOnClickListener(null);
        viewLiveCollectData = null;
        viewLiveCollectClose.setOnClickListener(null);
        viewLiveCollectClose = null;
    }
}
