/*
 * Connects MyPagerFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields and gives every clickable view a listener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field here, so unbind
 * can remove its listener later. unbind nulls the fragment's view fields and these references, and
 * it may run only once, because a second call throws IllegalStateException. The constructor must
 * run on the UI thread with a layout that holds every id, since a missing required view makes the
 * lookup throw.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.CircleImageView;

public class MyPagerFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MyPagerFragment target;

  /**
   * The 17 fields from here down keep the click targets so unbind can clear their listeners. Some
   * of them, such as the mock exam entry, have no field in the fragment, so this is the only place
   * they are held.
   */
  private View viewMyOrderFrom;

  private View viewMyClass;

  private View viewCacheDownload;

  private View viewPersonalCenter;

  private View viewPersonalCenterTwo;

  private View viewMockExam;

  private View viewSetting;

  private View viewFeedback;

  private View viewCustomerService;

  private View viewMyRedPacket;

  private View viewStudentServices;

  private View viewRecommend;

  private View viewStageTest;

  private View viewMyAgreement;

  private View viewApplyReread;

  private View viewClassTeacher;

  private View viewMyQa;

  @UiThread
  public MyPagerFragment_ViewBinding(final MyPagerFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view before the view is saved in its own field.
    View view;
    // For views that are only displayed, findRequiredViewAsType looks up the id and casts the view
    // in one step. The description string only appears in the exception when the view is missing
    // or has a different type.
    target.ivMyRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_my_red_packet, "field 'ivMyRedPacket'", ImageView.class);
    target.tvMyRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_my_red_packet, "field 'tvMyRedPacket'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_order_from, "field 'myOrderFrom' and method 'onViewClicked'");
    target.myOrderFrom = Utils.castView(view, R.id.tv_my_order_from, "field 'myOrderFrom'", TextView.class);
    viewMyOrderFrom = view;
    // The debouncing listener ignores further clicks until the earlier one has been handled on the
    // main thread, so a fast double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, which tells the views apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_class, "field 'itemKecheng' and method 'onViewClicked'");
    target.itemKecheng = Utils.castView(view, R.id.tv_my_class, "field 'itemKecheng'", TextView.class);
    viewMyClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_download, "field 'itemJiangyiHuancun' and method 'onViewClicked'");
    target.itemJiangyiHuancun = Utils.castView(view, R.id.tv_cache_download, "field 'itemJiangyiHuancun'", TextView.class);
    viewCacheDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_personal_center, "field 'myPersonalCenter' and method 'onViewClicked'");
    target.myPersonalCenter = Utils.castView(view, R.id.my_personal_center, "field 'myPersonalCenter'", RelativeLayout.class);
    viewPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_personal_center_two, "field 'myPersonalCenterTwo' and method 'onViewClicked'");
    target.myPersonalCenterTwo = Utils.castView(view, R.id.my_personal_center_two, "field 'myPersonalCenterTwo'", RelativeLayout.class);
    viewPersonalCenterTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name, avatar and VIP views are only displayed, so they get no listener.
    target.myPersonalCenterNameTv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_tv, "field 'myPersonalCenterNameTv'", TextView.class);
    target.myPersonalCenterNameIv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_iv, "field 'myPersonalCenterNameIv'", CircleImageView.class);
    target.fragmentMyPaperVipIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_paper_vip_iv, "field 'fragmentMyPaperVipIv'", ImageView.class);
    // The remaining twelve views are click targets only. The fragment has no field for them, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_my_mock_exam, "method 'onViewClicked'");
    viewMockExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_customer_service, "method 'onViewClicked'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_red_packet, "method 'onViewClicked'");
    viewMyRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_student_services, "method 'onViewClicked'");
    viewStudentServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'onViewClicked'");
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_stage_test, "method 'onViewClicked'");
    viewStageTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_agreement, "method 'onViewClicked'");
    viewMyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_apply_reread, "method 'onViewClicked'");
    viewApplyReread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_class_teacher, "method 'onViewClicked'");
    viewClassTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_qa, "method 'onViewClicked'");
    viewMyQa = view;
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
    // target is copied into a local before the field is cleared, so the code below can still reach
    // the fragment while any later call finds null.
    MyPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views, so any later use of these fields sees null.
    target.ivMyRedPacket = null;
    target.tvMyRedPacket = null;
    target.myOrderFrom = null;
    target.itemKecheng = null;
    target.itemJiangyiHuancun = null;
    target.myPersonalCenter = null;
    target.myPersonalCenterTwo = null;
    target.myPersonalCenterNameTv = null;
    target.myPersonalCenterNameIv = null;
    target.fragmentMyPaperVipIv = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, and then the field is cleared as well.
    viewMyOrderFrom.setOnClickListener(null);
    viewMyOrderFrom = null;
    viewMyClass.setOnClickListener(null);
    viewMyClass = null;
    viewCacheDownload.setOnClickListener(null);
    viewCacheDownload = null;
    viewPersonalCenter.setOnClickListener(null);
    viewPersonalCenter = null;
    viewPersonalCenterTwo.setOnClickListener(null);
    viewPersonalCenterTwo = null;
    viewMockExam.setOnClickListener(null);
    viewMockExam = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewMyRedPacket.setOnClickListener(null);
    viewMyRedPacket = null;
    viewStudentServices.setOnClickListener(null);
    viewStudentServices = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewStageTest.setOnClickListener(null);
    viewStageTest = null;
    viewMyAgreement.setOnClickListener(null);
    viewMyAgreement = null;
    viewApplyReread.setOnClickListener(null);
    viewApplyReread = null;
    viewClassTeacher.setOnClickListener(null);
    viewClassTeacher = null;
    viewMyQa.setOnClickListener(null);
    viewMyQa = null;
  }
}
