/*
 * Manages a full-width popup holding a TuyaView drawing surface plus close, last, recover and redo
 * tools, which call undo, redo and clearAll respectively. It keeps each tool icon in its pressed
 * or normal image to match the drawing's undo and redo state. The constructor subscribes to
 * TuyaStateEvent on RxEventBus. showPopup must run before showAtBottom or dismissPopup, because it
 * creates the PopupWindow and binds the views. Dismissing the popup unsubscribes, and showAtBottom
 * subscribes again when needed.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.event.TuyaStateEvent;
import com.telnotec.androidapp.utils.RxEventBus;

import rx.Subscription;
import rx.functions.Action1;

public class TuyaPopupController {
    private PopupWindow popupWindow;
    /**
     * 关闭action
     */
    private ImageView closeView;
    private ImageView redoView;
    private ImageView lastView;
    private TuyaView tuyaView;
    private Context context;
    private ImageView recoverView;
    private Subscription tuyaSubscription;

    public TuyaPopupController(Context context) {
        this.context = context;
        subscribeTuyaEvents();
    }

    private void subscribeTuyaEvents() {
        // The error action is empty, so a stream error ends the subscription quietly; only
        // showAtBottom subscribes again.
        tuyaSubscription = RxEventBus.getInstance().toObservable(TuyaStateEvent.class).subscribe(new Action1<TuyaStateEvent>() {
            @Override
            public void call(TuyaStateEvent tuyaStateEvent) {
                onTuyaEvent(tuyaStateEvent);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void onTuyaEvent(TuyaStateEvent event) {
        // lastView and redoView are bound in showPopup, so this relies on showPopup having run.
        // Only canUndo events change icons, setting both to their pressed images.
        if (event.canUndo()) {
            lastView.setImageResource(R.drawable.last_press);
            redoView.setImageResource(R.drawable.redo_press);
        }
    }
    /**
     * 隐藏popup
     */
    public void dismissPopup() {
        // popupWindow exists only after showPopup. Dismissing it triggers the dismiss listener set
        // there, which ends the event subscription.
        popupWindow.dismiss();
    }
    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为-1
     */
    public int getStatusBarHeight() {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, hence the positive check and the -1 fallback.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }
    /**
     * 展示popup
     *
     * @param contentView popup的内容View
     **/
    public void showPopup(View contentView) {
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = getStatusBarHeight();
        // Height is the screen height minus the status bar, e.g. 2340 - 80 = 2260 pixels; if the
        // lookup fails it becomes 2340 - (-1) = 2341. The final true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, windowWidth, windowHeight - statusBarHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tuyaSubscription != null) {
                    tuyaSubscription.unsubscribe();
                }
            }
        });
        // An ARGB value with alpha 0x30, about 19 percent opaque black, behind the popup content.
        ColorDrawable cd = new ColorDrawable(0x30000000);
// 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setAnimationStyle(R.style.dialog_fragment_animation);
        //如果view是xml填充的，通过popupWindow.getContentView获取到要使用的view
        View view = popupWindow.getContentView();
        // These ids must exist in the given contentView; otherwise findViewById returns null and
        // the listener setup below fails.
        closeView = view.findViewById(R.id.iv_tuya_close);
        redoView = view.findViewById(R.id.iv_tuya_redo);
        lastView = view.findViewById(R.id.iv_tuya_last);
        recoverView = view.findViewById(R.id.iv_tuya_recover);
        tuyaView = view.findViewById(R.id.view_tuya);
        // All four tools share toolClickListener, which tells them apart by view id.
        closeView.setOnClickListener(toolClickListener);
        redoView.setOnClickListener(toolClickListener);
        lastView.setOnClickListener(toolClickListener);
        recoverView.setOnClickListener(toolClickListener);


    }
    /**
     * 在View模块的底部显示
     */
    public void showAtBottom(View rootView, View anchorView) {
        // The subscription ends on every dismiss and on any error, so showing again renews it
        // before events are needed.
        if (tuyaSubscription == null || tuyaSubscription.isUnsubscribed()) {
            subscribeTuyaEvents();
        }
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    private View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Note the id mapping: last undoes, recover redoes, and redo clears the whole drawing.
            switch (v.getId()) {
                case R.id.iv_tuya_close:
                    popupWindow.dismiss();
                    break;
                case R.id.iv_tuya_last:
                    tuyaView.undo();
                    break;
                case R.id.iv_tuya_recover:
                    tuyaView.redo();
                    break;
                case R.id.iv_tuya_redo:
                    tuyaView.clearAll();
                    break;
                default:
                    break;
            }
            // After every tool click, close included, the icons are refreshed from the TuyaView
            // state. Last and redo show pressed when undo is possible, and recover shows pressed
            // when redo is possible.
            if (tuyaView.canUndo()) {
                lastView.setImageResource(R.drawable.last_press);
                redoView.setImageResource(R.drawable.redo_press);
            } else {
                lastView.setImageResource(R.drawable.last_normal);
                redoView.setImageResource(R.drawable.redo_noraml);
            }
            if (tuyaView.canRedo()) {
                recoverView.setImageResource(R.drawable.recore_press);
            } else {
                recoverView.setImageResource(R.drawable.recore_normal);
            }
        }

    };
}
