/*
 * Wires TiKuKaoShiActivity to its layout. The constructor finds each required view, assigns it to
 * the matching activity field and attaches a debouncing listener to five clickable views, each of
 * which forwards to the activity's single onClick. Missing ids fail during construction rather
 * than later. unbind can run once: it nulls every field it set, then detaches the five listeners
 * using the View references saved in this object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class TiKuKaoShiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private TiKuKaoShiActivity target;

  /**
   * Views with listeners are kept here so unbind can detach them after the activity's fields are
   * nulled. The submit view needs this most, because the activity has no field for it.
   */
  private View backView;

  private View datikaView;

  private View tuyaView;

  private View moreView;

  private View submitView;

  @UiThread
  public TiKuKaoShiActivity_ViewBinding(TiKuKaoShiActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiKuKaoShiActivity_ViewBinding(final TiKuKaoShiActivity target, View source) {
    this.target = target;

    View view;
    // The same looked-up view serves as both the mBtnBack field and a click source. The
    // description string appears in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier click has
    // finished, then calls the activity's shared onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // mBottomLine and title_line are typed as plain View, so they are assigned without a cast,
    // unlike the typed lookups around them.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
    target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    // Each of the datika, tuya and more icons is both a bound ImageView field and a click source
    // for onClick.
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    datikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tuya, "field 'iv_tuya' and method 'onClick'");
    target.iv_tuya = Utils.castView(view, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
    tuyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.flTiKuKaoShi = Utils.findRequiredViewAsType(source, R.id.fl_ti_ku_kao_shi, "field 'flTiKuKaoShi'", FrameLayout.class);
    target.title_line = Utils.findRequiredView(source, R.id.v_title_line, "field 'title_line'");
    // The field name differs from the layout id empty_question, so code searching for llEmptyView
    // finds it only through this binding.
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_question, "field 'llEmptyView'", LinearLayout.class);
    // The submit view has no field in the activity. It gets only a listener, and the reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    submitView = view;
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
    TiKuKaoShiActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, so the activity no longer refers
    // to the views.
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.mVpTikukaoshiContent = null;
    target.layoutDatika = null;
    target.ll_content = null;
    target.rlc_datika = null;
    target.tv_datika_des = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_datika = null;
    target.tv_special_titile = null;
    target.iv_tuya = null;
    target.iv_more = null;
    target.ll_top = null;
    target.iv_question_mask = null;
    target.fl_content = null;
    target.flTiKuKaoShi = null;
    target.title_line = null;
    target.llEmptyView = null;

    // The order is fields first, then listeners. The saved View references stay usable here even
    // though the activity's fields are already null.
    backView.setOnClickListener(null);
    backView = null;
    datikaView.setOnClickListener(null);
    datikaView = null;
    tuyaView.setOnClickListener(null);
    tuyaView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
