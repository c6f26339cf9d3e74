/*
 * Popup showing a single in-call image, loaded with Glide, anchored near the bottom-right corner
 * of an Activity window; tapping the image notifies a Listener.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.DensityUtils;

public class OnlinePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private Listener listener;

    public OnlinePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_on_line, null);

        ImageView ivBg = view.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(this);

        RequestOptions options = new RequestOptions()
                .centerCrop().priority(Priority.HIGH)   //设置图片加载的优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(R.drawable.icon_live_voice_ing_min).apply(options).into(ivBg);
        this.setBackgroundDrawable(new ColorDrawable());

        setContentView(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Offsets are measured from the right and bottom edges because of the BOTTOM | RIGHT
        // gravity. That puts the popup 15 dp in from the right, and the navigation bar height plus
        // 132 dp up from the bottom, so it sits above the bar.
        int x = DensityUtils.dp2px(context, 15f);
        int y = DensityUtils.getNavigationBarHeight(context) + DensityUtils.dp2px(context, 132f);
        // context must be an Activity; its decor view is the parent passed to showAtLocation.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, x, y);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bg:
                // listener is called without a null check, so setListener must run before the
                // image can be tapped.
                listener.onPopupClick();
                break;
        }
    }


    public interface Listener {
        void onPopupClick();
    }

}
