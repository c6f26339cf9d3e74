/*
 * Shows a non-cancelable dialog with a rounded web view that loads the current user's info page,
 * and exposes this dialog to the page's JavaScript as "Purchase". The page can call ToChangeSize
 * to resize the web view; the close icon is the only way to dismiss the dialog.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

public class UserInfoDialog extends Dialog {

    private Context context;
    private ImageView ivClose;

    private CornersWebView webView;

    public UserInfoDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_info, null);
        webView = view.findViewById(R.id.web_view);
        webView.setRadius(DensityUtils.dp2px(context, 10.0F));
        webView.setJavaScriptEnabled(true);
        // The user id comes from UserSettings when the dialog is built, so the page reflects
        // whichever user is stored at that moment.
        webView.loadUrl(AppConfig.SITE_URL_ALT + "/bk/userInfo.html?uid=" + UserSettings.getUserTableId() + "&source=3");
        webView.addJavascriptInterface(this, "Purchase");//添加js监听

        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back and outside taps are ignored, so the close icon is the only way out.
        setCancelable(false);

        setContentView(view);
    }

    @JavascriptInterface
    public void ToChangeSize() {
        LogUtils.logWarn("UserInfoDialog", "交互成功");
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = DensityUtils.dp2px(context, 190.0F);
                params.width = DensityUtils.dp2px(context, 230.0F);
                webView.setLayoutParams(params);
            }
        });
    }
}
