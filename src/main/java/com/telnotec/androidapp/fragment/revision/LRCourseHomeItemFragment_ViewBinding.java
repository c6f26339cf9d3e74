/*
 * Binds the fragment's views and click handlers. The constructor finds each required view in the
 * source layout, stores it on the fragment, and wires six buttons to onViewClicked through
 * debouncing listeners. The button views are kept in fields only so unbind can detach their
 * listeners. unbind nulls the fragment's view fields and every listener and may run once; a second
 * call throws IllegalStateException.
 */
package com.telnotec.androidapp.fragment.revision;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.LRExpandableListView;
import com.telnotec.androidapp.customView.MultipleStatusView;
import com.telnotec.androidapp.customView.cardview.LRCustomCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseHomeItemFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LRCourseHomeItemFragment target;

    /**
     * Button views kept so unbind can remove their click listeners.
     */
    private View tvRightView;
    private View offlineView;
    private View listenRecordView;
    private View collectionView;
    private View liveView;
    private View lasttimeContinueView;

    @UiThread
    public LRCourseHomeItemFragment_ViewBinding(LRCourseHomeItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_right is both a field and a click target, so it is found once, then cast and wired.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
        target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
        target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", LRExpandableListView.class);
        target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", LRCustomCardView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);

        // The remaining buttons are click targets only; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
        offlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
        listenRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_home_live, "method 'onViewClicked'");
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
        lasttimeContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LRCourseHomeItemFragment aTarget = this.target;
        if (aTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Once these fields are null, the fragment's null checks on mSmartRefreshLayout, cardView
        // and multCourseHomeList skip their work.
        this.target = null;
        aTarget.tvTitle = null;
        aTarget.tvRight = null;
        aTarget.tvCourseHomeItemListenTime = null;
        aTarget.tvCourseHomeLasttimeContent = null;
        aTarget.elvCourseHomeList = null;
        aTarget.multCourseHomeList = null;
        aTarget.cardView = null;
        aTarget.mSmartRefreshLayout = null;
        // Removing each listener drops that listener's reference to the fragment.
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        offlineView.setOnClickListener(null);
        offlineView = null;
        listenRecordView.setOnClickListener(null);
        listenRecordView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        lasttimeContinueView.setOnClickListener(null);
        lasttimeContinueView = null;
    }
}
