/*
 * Binds CourseHomeFragment's annotated view fields and click handler by layout id. The constructor
 * looks up six views and assigns them into the fragment, then attaches a DebouncingOnClickListener
 * to each of the five buttons. Each listener forwards to onViewClicked. The button views are kept
 * in fields so unbind can detach their listeners. unbind may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.telnotec.androidapp.fragment;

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

public class CourseHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and unbind uses null to detect a repeat call.
     */
    private CourseHomeFragment target;

    private View viewOffline;
    private View viewListenRecord;
    private View viewCollection;
    private View viewLive;
    private View viewLasttimeContinue;

    @UiThread
    public CourseHomeFragment_ViewBinding(final CourseHomeFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field when the id is absent from source,
        // instead of leaving the field null.
        target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
        target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
        target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", LRExpandableListView.class);
        target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", LRCustomCardView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
        viewOffline = view;
        // All five listeners share the same forwarding body, and onViewClicked tells the buttons
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
        viewListenRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_home_live, "method 'onViewClicked'");
        viewLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
        viewLasttimeContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseHomeFragment target = this.target;
        // A second unbind throws IllegalStateException because target has already been set to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the teardown so the guard above trips on any later call.
        this.target = null;

        target.tvCourseHomeItemListenTime = null;
        target.tvCourseHomeLasttimeContent = null;
        target.elvCourseHomeList = null;
        target.multCourseHomeList = null;
        target.cardView = null;
        target.mSmartRefreshLayout = null;
        // Listeners are removed before the references are dropped, so the retained views no longer
        // call into the fragment.
        this.viewOffline.setOnClickListener(null);
        this.viewOffline = null;
        this.viewListenRecord.setOnClickListener(null);
        this.viewListenRecord = null;
        this.viewCollection.setOnClickListener(null);
        this.viewCollection = null;
        this.viewLive.setOnClickListener(null);
        this.viewLive = null;
        this.viewLasttimeContinue.setOnClickListener(null);
        this.viewLasttimeContinue = null;
    }
}
