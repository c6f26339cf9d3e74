/*
 * Connects LiveNewActivity's layout to its fields and click handler. The constructor looks up
 * every view by id in the given root, casts it to the declared type and assigns it to the
 * activity. Ten of the views also get a debounced listener that forwards to the activity's single
 * onClick, so that method must tell them apart by view id. unbind clears every field and listener
 * and then drops its own reference, so it can run only once and no bound field may be used
 * afterwards.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionEditText;

public class LiveNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private LiveNewActivity target;

  /**
   * One entry per clickable view, held only so unbind can detach its listener; the activity's
   * field for the same view is cleared separately.
   */
  private View btnBackView;
  private View btnShareView;
  private View btnFullView;
  private View btnChangeView;
  private View tvLinesView;
  private View ivDefaultBackView;
  private View btnConsultView;
  private View liveCollectDataView;
  private View liveCollectCloseView;
  private View btnCloseLocalVideoView;

  /**
   * Binds against the activity's whole window, so setContentView must already have run, or the
   * required lookups below throw.
   */
  @UiThread
  public LiveNewActivity_ViewBinding(LiveNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form accepts any root view. Every lookup is required: a missing id or a view of another
   * type throws at once, so the layout must contain all these ids.
   */
  @UiThread
  public LiveNewActivity_ViewBinding(final LiveNewActivity target, View source) {
    this.target = target;

    View view;
    // These two fields use the library's own view classes, so the layout must declare those
    // classes or subclasses of them for the cast to pass.
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // Clickable views are found and cast in two steps because the untyped view is also kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every listener calls the same onClick with the clicked view; a repeat click that arrives
    // before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    btnFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TextView is clickable here as well, and like the image buttons it reports to onClick.
    view = Utils.findRequiredView(source, R.id.tv_lines, "field 'tvLines' and method 'onClick'");
    target.tvLines = Utils.castView(view, R.id.tv_lines, "field 'tvLines'", TextView.class);
    tvLinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need only a field use findRequiredViewAsType, which combines the lookup and the
    // cast.
    target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RecyclerView.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.appVideoCenterBox = Utils.findRequiredViewAsType(source, R.id.app_video_center_box, "field 'appVideoCenterBox'", FrameLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    target.listViewChat = Utils.findRequiredViewAsType(source, R.id.list_view_chat, "field 'listViewChat'", ListView.class);
    target.emotionEditText = Utils.findRequiredViewAsType(source, R.id.emotion_edit_text, "field 'emotionEditText'", EmotionEditText.class);
    // The quoted names only feed error messages; the assigned field names must match those
    // declared in the activity exactly as spelled.
    target.ll_char = Utils.findRequiredViewAsType(source, R.id.ll_char, "field 'll_char'", LinearLayout.class);
    target.defautlGuiGUi = Utils.findRequiredViewAsType(source, R.id.default_guigui, "field 'defautlGuiGUi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_default_back, "field 'ivDefaultBack' and method 'onClick'");
    target.ivDefaultBack = Utils.castView(view, R.id.iv_default_back, "field 'ivDefaultBack'", ImageView.class);
    ivDefaultBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDefaultGuiGui = Utils.findRequiredViewAsType(source, R.id.iv_default_guigui, "field 'ivDefaultGuiGui'", ImageView.class);
    target.tvDefaultMessage = Utils.findRequiredViewAsType(source, R.id.tv_default_message, "field 'tvDefaultMessage'", TextView.class);
    // This one is kept as a plain View, so any view type in the layout is accepted without a cast.
    target.vedioNotReady = Utils.findRequiredView(source, R.id.vedio_not_ready, "field 'vedioNotReady'");
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", FrameLayout.class);
    target.layoutMin = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'layoutMin'", FrameLayout.class);
    // Like vedioNotReady, this view is assigned without a cast or type check.
    target.viewMin = Utils.findRequiredView(source, R.id.view_min, "field 'viewMin'");
    // From here the pattern returns to clickable views, each recorded for unbind as well as
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onClick'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", ImageView.class);
    btnConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    liveCollectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    liveCollectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.tv_students = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tv_students'", TextView.class);
    // The local video group and its view are required like the rest, so they must exist in the
    // layout even when hidden at runtime.
    target.locVideoGroup = Utils.findRequiredViewAsType(source, R.id.locVideoGroup, "field 'locVideoGroup'", FrameLayout.class);
    target.localVideoViewEx = Utils.findRequiredViewAsType(source, R.id.localvideoview, "field 'localVideoViewEx'", LocalTextureVideoView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo' and method 'onClick'");
    target.btnCloseLocalVideo = Utils.castView(view, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo'", ImageView.class);
    btnCloseLocalVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. If an exception is thrown anywhere above, the fields already
    // assigned stay set and their listeners stay attached.
    target.iv_guide_mask = Utils.findRequiredViewAsType(source, R.id.iv_guide_mask, "field 'iv_guide_mask'", ImageView.class);
  }

  /**
   * target is copied to a local before the field is nulled, so the clears below still reach the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view; activity code that touches them after
    // unbind gets null.
    target.gsDocView = null;
    target.gsVideoView = null;
    target.btnBack = null;
    target.btnShare = null;
    target.btnFull = null;
    target.btnChange = null;
    target.tvLines = null;
    target.rvLine = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.appVideoCenterBox = null;
    target.viewSuperPlayerCenter = null;
    target.listViewChat = null;
    target.emotionEditText = null;
    target.ll_char = null;
    target.defautlGuiGUi = null;
    target.ivDefaultBack = null;
    target.ivDefaultGuiGui = null;
    target.tvDefaultMessage = null;
    target.vedioNotReady = null;
    target.layoutMax = null;
    target.layoutMin = null;
    target.viewMin = null;
    target.btnConsult = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.liveCollectDataRl = null;
    target.tv_students = null;
    target.locVideoGroup = null;
    target.localVideoViewEx = null;
    target.btnCloseLocalVideo = null;
    target.iv_guide_mask = null;

    // Listeners are removed before the stored views are dropped, so a later click on these views
    // no longer reaches onClick.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnFullView.setOnClickListener(null);
    btnFullView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    tvLinesView.setOnClickListener(null);
    tvLinesView = null;
    ivDefaultBackView.setOnClickListener(null);
    ivDefaultBackView = null;
    btnConsultView.setOnClickListener(null);
    btnConsultView = null;
    liveCollectDataView.setOnClickListener(null);
    liveCollectDataView = null;
    liveCollectCloseView.setOnClickListener(null);
    liveCollectCloseView = null;
    btnCloseLocalVideoView.setOnClickListener(null);
    btnCloseLocalVideoView = null;
  }
}
