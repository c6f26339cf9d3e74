/*
 * Shows a screen whose image is saved to the device gallery on a long press. onCreate sets the
 * layout, binds views, makes the status bar white with light mode, and then installs the
 * long-click handler. On a long press, the handler inflates a separate save layout, captures that
 * layout's image view as a 100 by 100 bitmap, and saves it through ScreenshotUtils. A centered
 * toast then reports success or failure.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.ScreenshotUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.io.File;

public class InformationCollectionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wx_code)
    ImageView iv_wx_code;


    /**
     * Set in onCreate before setupWxCodeLongClick runs, so it is non-null by the time any long
     * click can reach saveWxCode.
     */
    private Context context;
    private File savedWxCodeFile;

    /**
     * Reports success as "a file came back from saveBitmapToGallery". The returned file is also
     * kept in savedWxCodeFile.
     */
    private boolean saveWxCode() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_information_collection_save, null);
        ImageView imageView = view.findViewById(R.id.iv_layout_wx_code);
        // The bitmap comes from the freshly inflated save layout, not from the on-screen
        // iv_wx_code view.
        Bitmap bitmap = ScreenshotUtils.captureView(imageView, 100, 100);
        savedWxCodeFile = ScreenshotUtils.saveBitmapToGallery(context, bitmap);
        return savedWxCodeFile != null;
    }

    private void setupWxCodeLongClick() {
        tvTitle.setText(R.string.app_name);
        iv_wx_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!saveWxCode())
                    ToastUtils2.showCenterToast(context, "图片保存失败,请重试!");
                else
                    ToastUtils2.showCenterToast(context, "图片已保存!");
                // Returning false leaves the long click unconsumed, so other long-click handling
                // for the view may still run after the toast.
                return false;
            }
        });
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        // Only btn_back is routed here, so any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_collection);
        // Must come after setContentView so the bound ids exist. setupWxCodeLongClick comes last
        // because it uses tvTitle, iv_wx_code and context.
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        setupWxCodeLongClick();
    }
}
