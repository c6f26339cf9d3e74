/*
 * Full-screen popup presenting share targets and reporting the chosen one. The constructor
 * inflates share_board_popup_window, makes the window fill the screen and wires every button, plus
 * the outside area view, to one shared click listener. Platform buttons translate their view id
 * into a SHARE_MEDIA value, pass it to the OnShareListener set through setShareListener, and
 * dismiss the popup; cancel and the outside area only dismiss it.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗
 */
public class SharePopupWindow
        extends PopupWindow {

    // 分享监听
    public interface OnShareListener {
        // 分享方法
        void onShare(SHARE_MEDIA platform);
    }

    /**
     * Inflated layout root; bindViews looks up all buttons inside it.
     */
    private final View contentView;
    private TextView qqButton;
    private TextView qqZoneButton;
    private TextView weiboButton;
    private TextView weixinButton;
    private TextView circleButton;
    private TextView cancelButton;
    private View.OnClickListener clickListener;
    private OnShareListener shareListener;  // 外界分享监听(获得点击的是那个按钮)
    private View outsideView;

    public SharePopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.share_board_popup_window, null);
        this.setBackgroundDrawable(new BitmapDrawable());  // 设置背景
        this.setOutsideTouchable(true);  // 设置可点击外部解散
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);  // 分享面板铺满屏幕
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setContentView(contentView);
        // bindViews runs after contentView is inflated because every lookup goes through it.
        bindViews();  // 绑定视图
    }

    // 绑定视图
    private void bindViews() {
        qqButton = contentView.findViewById(R.id.tv_share_qq);
        qqZoneButton = contentView.findViewById(R.id.tv_share_qqzone);
        weiboButton = contentView.findViewById(R.id.tv_share_weibo);
        weixinButton = contentView.findViewById(R.id.tv_share_weixin);
        circleButton = contentView.findViewById(R.id.tv_share_circle);
        cancelButton = contentView.findViewById(R.id.tv_share_cancle);
        // The listener is built once and shared by all views; it switches on the clicked view's
        // id.
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Platform cases call shareListener without a null check, so setShareListener
                    // must be called before the popup is shown; ShareHelper does this in
                    // showShareBoard.
                    switch (view.getId()) {
                        case R.id.tv_share_qq:  // qq好友
                            shareListener.onShare(SHARE_MEDIA.QQ);
                            SharePopupWindow.this.dismiss();
                            break;
                        case R.id.tv_share_qqzone:  // qq空间
                            shareListener.onShare(SHARE_MEDIA.QZONE);
                            SharePopupWindow.this.dismiss();
                            break;
                        case R.id.tv_share_weibo:  // 新浪微博
                            shareListener.onShare(SHARE_MEDIA.SINA);
                            SharePopupWindow.this.dismiss();
                            break;
                        case R.id.tv_share_weixin:  // 微信好友
                            shareListener.onShare(SHARE_MEDIA.WEIXIN);
                            SharePopupWindow.this.dismiss();
                            break;
                        case R.id.tv_share_circle:
                            shareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                            SharePopupWindow.this.dismiss();
                            break;
                        // Cancel and the outside view close the popup without notifying
                        // shareListener.
                        case R.id.tv_share_cancle:
                            SharePopupWindow.this.dismiss();
                            break;
                        case R.id.view_share_outside:
                            SharePopupWindow.this.dismiss();
                            break;
                    }
                }
            };
        }
        qqButton.setOnClickListener(clickListener);
        qqZoneButton.setOnClickListener(clickListener);
        weiboButton.setOnClickListener(clickListener);
        weixinButton.setOnClickListener(clickListener);
        circleButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
        // 绑定外部视图监听
        View v = contentView.findViewById(R.id.view_share_outside);
        v.setOnClickListener(clickListener);
    }

    /**
     * Replaces any earlier listener; only the latest one receives onShare.
     */
    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
