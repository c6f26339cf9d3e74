/*
 * Binds the WrongExerciseActivity view fields to views found by id under a root view, and sends
 * clicks on four of them (mBtnBack, iv_shoucang, mIvDaTiKa and tv_back_wrong_exercise) to
 * target.onClick. The constructor looks up each required view, casts it to the field's declared
 * type and stores it on the activity. It also keeps the four clickable views in private fields so
 * that unbind can detach their listeners later. unbind clears every activity field and listener,
 * and it may be called only once per binding.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class WrongExerciseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private WrongExerciseActivity target;

  /**
   * This and the other three View fields hold the clickable views only, so unbind can remove their
   * listeners after the activity fields are cleared.
   */
  private View viewBtnBack;

  private View viewIvShoucang;

  private View viewIvDatika;

  private View viewTvBackWrongExercise;

  @UiThread
  public WrongExerciseActivity_ViewBinding(WrongExerciseActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongExerciseActivity_ViewBinding(final WrongExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method so that the error points to what failed to bind.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    // castView throws when the found view is not an ImageView, so a layout type change fails here
    // rather than later in the activity.
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // mBottomLine is stored as a plain View, so no cast or type check is done.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    viewIvShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'mIvDaTiKa' and method 'onClick'");
    target.mIvDaTiKa = Utils.castView(view, R.id.iv_datika, "field 'mIvDaTiKa'", ImageView.class);
    viewIvDatika = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_commit_answers = Utils.findRequiredViewAsType(source, R.id.layout_commit_answers, "field 'layout_commit_answers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise' and method 'onClick'");
    target.tv_back_wrong_exercise = Utils.castView(view, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise'", TextView.class);
    viewTvBackWrongExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_soucang = Utils.findRequiredViewAsType(source, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongExerciseActivity target = this.target;
    // A second unbind fails fast here instead of silently nulling fields that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further call hit the check above, even if one of the later
    // steps throws.
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.mVpTikukaoshiContent = null;
    target.fl_content = null;
    target.ll_content = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_shoucang = null;
    target.mIvDaTiKa = null;
    target.layout_commit_answers = null;
    target.tv_back_wrong_exercise = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Each anonymous listener captures target, so removing it drops the clickable view's reference
    // to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvShoucang.setOnClickListener(null);
    viewIvShoucang = null;
    viewIvDatika.setOnClickListener(null);
    viewIvDatika = null;
    viewTvBackWrongExercise.setOnClickListener(null);
    viewTvBackWrongExercise = null;
  }
}
