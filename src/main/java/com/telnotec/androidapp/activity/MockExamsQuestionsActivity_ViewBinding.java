/*
 * Connects MockExamsQuestionsActivity's annotated view fields and click handler to its inflated
 * layout, and later releases them. The constructor looks up each of the 23 bound ids in the source
 * view, checks its type and assigns it to the matching activity field. Six of the views get a
 * listener that forwards clicks to the activity's onClick, and they are kept here so unbind can
 * detach them. Some field names differ from their layout ids, so a rename on either side needs the
 * pairing here checked. unbind may run only once and nulls everything it set.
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

public class MockExamsQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the binding was already
   * released.
   */
  private MockExamsQuestionsActivity target;

  /**
   * The six views that carry click listeners are kept only for unbind to remove them.
   */
  private View btnDatikaBackView;
  private View btnMockDesdatikaBackView;
  private View tvMockTijiaoView;
  private View ivDatikaView;
  private View ivTuyaView;
  private View ivMoreView;

  @UiThread
  public MockExamsQuestionsActivity_ViewBinding(MockExamsQuestionsActivity target) {
    // Without an explicit source view, lookups search the activity's window decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamsQuestionsActivity_ViewBinding(final MockExamsQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // The id btn_datika_back is bound to the field mBtnBack. A missing id or a wrong view type
    // fails here with the description string in the error.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnDatikaBackView = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onClick, which
    // tells the handlers apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second back control, with its own id, also forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back' and method 'onClick'");
    target.btn_mock_desdatika_back = Utils.castView(view, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back'", ImageView.class);
    btnMockDesdatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three views from here on are display-only and need no stored reference.
    target.tv_mock_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_title, "field 'tv_mock_datika_title'", TextView.class);
    target.tv_mock_total_time = Utils.findRequiredViewAsType(source, R.id.tv_mock_total_time, "field 'tv_mock_total_time'", TextView.class);
    target.tv_mock_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_des, "field 'tv_mock_datika_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao' and method 'onClick'");
    target.tv_mock_tijiao = Utils.castView(view, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao'", TextView.class);
    tvMockTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_datika_title is bound to mTvTitle, which is separate from the tv_mock_datika_title view
    // bound above.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // bottom_line is bound as a plain View, so no type check is applied to it.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The pager, answer-sheet layout, content container and answer-sheet list are fetched and
    // type-checked like the text views.
    target.vp_mockQuestions_content = Utils.findRequiredViewAsType(source, R.id.vp_mockQuestions_content, "field 'vp_mockQuestions_content'", ViewPager.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rlc_mock_datika = Utils.findRequiredViewAsType(source, R.id.rlc_mock_datika, "field 'rlc_mock_datika'", RecyclerView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    // iv_datika, iv_tuya and iv_more are each bound both to a field and to onClick.
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    ivDatikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tuya, "field 'iv_tuya' and method 'onClick'");
    target.iv_tuya = Utils.castView(view, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
    ivTuyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three lookups are display-only views with no click handler.
    target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
    target.ll_mokao_top = Utils.findRequiredViewAsType(source, R.id.ll_mokao_top, "field 'll_mokao_top'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamsQuestionsActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.btn_mock_desdatika_back = null;
    target.tv_mock_datika_title = null;
    target.tv_mock_total_time = null;
    target.tv_mock_datika_des = null;
    target.tv_mock_tijiao = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.vp_mockQuestions_content = null;
    target.layoutDatika = null;
    target.ll_content = null;
    target.rlc_mock_datika = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_datika = null;
    target.tv_special_titile = null;
    target.iv_tuya = null;
    target.iv_more = null;
    target.iv_question_mask = null;
    target.ll_mokao_top = null;
    target.fl_content = null;

    // Detaching the listeners stops the views from referencing the activity after unbind.
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    btnMockDesdatikaBackView.setOnClickListener(null);
    btnMockDesdatikaBackView = null;
    tvMockTijiaoView.setOnClickListener(null);
    tvMockTijiaoView = null;
    ivDatikaView.setOnClickListener(null);
    ivDatikaView = null;
    ivTuyaView.setOnClickListener(null);
    ivTuyaView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
