/*
 * Wires SpecialActivity's view fields to the views found under a root view and routes clicks on
 * the three level rows and the Go button to target.onClick. Clicks go through ButterKnife's
 * DebouncingOnClickListener rather than plain listeners. unbind clears the fields, detaches the
 * listeners and throws if it is called a second time.
 */
package com.telnotec.androidapp.ui.question.special;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View level1Layout, level2Layout, level3Layout, goButton;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field for that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    level1Layout = Utils.findRequiredView(source, R.id.ll_level_1, "field 'll_level_1' and method 'onClick'");
    target.ll_level_1 = level1Layout;
    level1Layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    level2Layout = Utils.findRequiredView(source, R.id.ll_level_2, "field 'll_level_2' and method 'onClick'");
    target.ll_level_2 = level2Layout;
    level2Layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    level3Layout = Utils.findRequiredView(source, R.id.ll_level_3, "field 'll_level_3' and method 'onClick'");
    target.ll_level_3 = level3Layout;
    level3Layout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_level_1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'tv_level_1'", TextView.class);
    target.tv_level_2 = Utils.findRequiredViewAsType(source, R.id.tv_level_2, "field 'tv_level_2'", TextView.class);
    target.tv_level_3 = Utils.findRequiredViewAsType(source, R.id.tv_level_3, "field 'tv_level_3'", TextView.class);
    target.tv_level_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_level_title_1, "field 'tv_level_title_1'", TextView.class);
    target.tv_level_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_level_title_2, "field 'tv_level_title_2'", TextView.class);
    target.tv_level_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_level_title_3, "field 'tv_level_title_3'", TextView.class);
    goButton = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    // castView checks that the view found for btn_go really is a Button before assigning it.
    target.btn_go = Utils.castView(goButton, R.id.btn_go, "field 'btn_go'", Button.class);
    goButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.tv_title = null;
    target.ll_level_1 = null;
    target.ll_level_2 = null;
    target.ll_level_3 = null;
    target.tv_level_1 = null;
    target.tv_level_2 = null;
    target.tv_level_3 = null;
    target.tv_level_title_1 = null;
    target.tv_level_title_2 = null;
    target.tv_level_title_3 = null;
    target.btn_go = null;
    // Removing the listeners stops later clicks from reaching the activity after unbinding.
    level1Layout.setOnClickListener(null);
    level1Layout = null;
    level2Layout.setOnClickListener(null);
    level2Layout = null;
    level3Layout.setOnClickListener(null);
    level3Layout = null;
    goButton.setOnClickListener(null);
    goButton = null;
  }
}
