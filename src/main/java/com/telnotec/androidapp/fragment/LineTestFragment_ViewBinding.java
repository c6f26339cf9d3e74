/*
 * Binds LineTestFragment's tab strip, pager and countdown views by id. Clicks on the add button
 * reach the fragment's onClick through a DebouncingOnClickListener. unbind nulls the bound fields
 * and removes that click listener.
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
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class LineTestFragment_ViewBinding implements Unbinder {
	private LineTestFragment target;
	/**
	 * Held only so that unbind can detach its click listener.
	 */
	private View addButton;
	
	@UiThread
	public LineTestFragment_ViewBinding(LineTestFragment target, View source) {
		this.target = target;
		
		target.tablayoutLineTest = Utils.findRequiredViewAsType(source, R.id.tablayout_line_test, "field 'tablayoutLineTest'", SlidingTabLayout.class);
		target.vpLineTestContainer = Utils.findRequiredViewAsType(source, R.id.vp_line_test_container, "field 'vpLineTestContainer'", IsSlideViewPager.class);
		
		target.tv_exam_countdown = Utils.findRequiredViewAsType(source, R.id.tv_exam_countdown, "field 'tv_exam_countdown'", TextView.class);
		target.fl_exam_countdown = Utils.findRequiredView(source, R.id.fl_exam_countdown, "field 'fl_exam_countdown'");
		
		View view;
		view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
		this.addButton = view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a quick double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}
	
	@Override
	@CallSuper

	public void unbind() {
		LineTestFragment target = this.target;
		// target is cleared first, so a second unbind throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tablayoutLineTest = null;
		target.vpLineTestContainer = null;

		target.tv_exam_countdown = null;
		target.fl_exam_countdown = null;
		// Removing the listener stops a late click from reaching a fragment whose views are
		// already cleared.
		this.addButton.setOnClickListener(null);
		this.addButton = null;
	}
}
