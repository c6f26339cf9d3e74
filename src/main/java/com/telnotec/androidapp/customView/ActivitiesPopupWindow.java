/*
 * Shows an advertisement as a floating image pinned to the bottom-right corner of an activity's
 * window, with a close button. The constructor inflates the layout, binds both views through
 * ButterKnife, configures the window and then starts the Glide image load, so the views exist
 * before loadIcon uses them. A tap on the image opens ActivePageActivity with the advertisement's
 * link and activity id. showAtCorner places the window, and adjustPosition moves it on orientation
 * changes through the overridden update.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.LogUtils;

public class ActivitiesPopupWindow extends PopupWindow {
    Unbinder unbinder;
    private Context context;
    private final View popupView;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.iv_activities)
    ImageView ivActivities;
    private Advertisement advertisement;
    public ActivitiesPopupWindow(Context context, Advertisement advertisement) {
        super(context);
        this.context = context;
        this.advertisement = advertisement;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_activities, null);
        // Binding has to follow inflation: it looks up btn_finish and iv_activities inside
        // popupView and routes their clicks to onClick; unbinder is what releases them again.
        unbinder = ButterKnife.bind(this, popupView);
        setupWindow(); // 设置PopupWindow窗口
        loadIcon();
    }

    private void setupWindow() {
        setAnimationStyle(R.style.anim_right_popup_window); // 设置动画
        setBackgroundDrawable(new ColorDrawable()); // 透明背景
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popupView);
    }

    private void loadIcon() {
        RequestOptions options = new RequestOptions();
        // Error and placeholder both use the bundled icon, so the slot shows that icon while
        // loading and after a failed load.
        options.error(R.drawable.icon_activities);
        options.placeholder(R.drawable.icon_activities);
        options.fitCenter();
        Glide.with(context)
                .load(advertisement.getInfo().getImageUrl())
                .apply(options)
                .into( ivActivities );
    }

    @OnClick({R.id.btn_finish, R.id.iv_activities})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_finish:
                dismiss();
                break;
            case R.id.iv_activities:
                Intent intent=new Intent(context, ActivePageActivity.class);
                // The advertisement's link goes under the key "3" and its activity id, as a
                // String, under "ActiveID". context must be able to start activities, and
                // showAtCorner and update also cast it to Activity.
                intent.putExtra("3", advertisement.getInfo().getSpikUrl());
                intent.putExtra("ActiveID", String.valueOf(advertisement.getInfo().getActivityId()));
                context.startActivity(intent);
                break;
        }
    }

    public void showAtCorner(View v) {
        int x = DensityUtils.dp2px(context,15f);
        // Offsets count from the bottom-right corner because of the gravity. At density 3, for
        // example, x is 45px from the right edge and y is the navigation bar height plus 183px
        // from the bottom.
        int y = DensityUtils.getNavigationBarHeight(context) + DensityUtils.dp2px(context,61f);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, x, y);
    }

    public void adjustPosition(Configuration newConfig) {

        // 获取当前屏幕状态下的屏幕方向
        int ort = newConfig.orientation;
        context.getResources().getConfiguration();
        // 如果为竖屏
        if (ort == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.logInfo("方向", "系统监听 -- 竖屏");
            int x = DensityUtils.dp2px(context,15f);
            int y = DensityUtils.getNavigationBarHeight(context) + DensityUtils.dp2px(context,61f);
            update(x, y, -1, -1);
        } else {
            // 否则使用横屏布局
            LogUtils.logInfo("方向", "系统监听 -- 横屏");
            // In landscape the navigation bar height is added to the horizontal offset instead of
            // the vertical one, and y uses 40dp. Width and height of -1 leave the size unchanged.
            int x = DensityUtils.getNavigationBarHeight(context) + DensityUtils.dp2px(context,15f);
            int y = DensityUtils.dp2px(context,40f);
            update(x, y, -1, -1);
        }
    }

    @Override
    public void update(int x, int y, int width, int height) {
        // Below Android N, the platform update moves the window directly. From N on, the window is
        // moved by dismissing it and showing it again at x, y with the same bottom-right gravity.
        // In that branch width and height are not used, and nothing happens if the window is not
        // showing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            super.update(x, y, width, height);
        else {
            // 如果需要改PopUpWindow的位置，先dismiss再show起来
            if (isShowing()) {
                dismiss();
                showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, x, y);
            }
        }
    }
}
