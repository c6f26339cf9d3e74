/*
 * A full-screen popup that shows a QR code loaded by Glide and lets the user save it to the
 * device's media store. showQrCode shows the popup at the bottom of the activity's decor view and
 * starts loading the URL. A long press on the code, or a tap on either download control, opens a
 * confirmation MessageDialog. Confirming closes that dialog and saves a bitmap taken from the
 * image view under a random UUID title, with a toast reporting the result. Taps on the content
 * root close the popup.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.ViewBitmapUtils;

import java.util.UUID;

/**
 * 二维码展示PopupWindow
 */
public class SharePopupWindow extends PopupWindow {
    private Context context;
    private ImageView qrImageView;
    private final View contentView;

    public SharePopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_teacher, null);
        // The popup fills the screen.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);
        // Turning clipping off lets the popup window extend past the screen's normal bounds, such
        // as over the status bar.
        this.setClippingEnabled(false);
        BitmapDrawable dw = new BitmapDrawable();
        this.setBackgroundDrawable(dw);
        // Focusable so the popup takes key input, including back presses, while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
        // initListeners must run after contentView is inflated; it also assigns qrImageView, which
        // showQrCode and saveImage depend on.
        initListeners();

    }

    private void saveImage() {
        // The saved picture comes from the image view as currently drawn, not from the URL.
        Bitmap bitmap = ViewBitmapUtils.loadBitmapFromView(qrImageView);
        // insertImage returns the new entry's URI string, or null when the insert fails; the
        // random UUID title keeps repeated saves from sharing a name.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, UUID.randomUUID().toString(), "description");
        if (uri == null) {
            ToastUtils2.showToast(context, "图片保存失败");
            return;
        }
        ToastUtils2.showToast(context, "图片已保存至相册");
    }

    private void initListeners() {
        qrImageView = contentView.findViewById(R.id.iv_qr);
        qrImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveDialog();
                return true;
            }
        });
        // Taps on the content root that no child view handles dismiss the popup; the download
        // controls have their own listeners.
        contentView.setOnClickListener(this::onBackgroundClick);
        contentView.findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
        contentView.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    private void onBackgroundClick(View v) {
        this.dismiss();
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        saveImage();
    }

    private void showSaveDialog() {
        // Nothing is saved until the user confirms; onSaveConfirmed closes the confirmation dialog
        // before saving.
        new MessageDialog.Builder(context, 2).setBody("保存图片到手机").setOkListener(this::onSaveConfirmed).create().show();
    }

    public void showQrCode(String codeUrl) {
        // The cast requires an Activity context. The popup appears at once, and the QR image fills
        // in when Glide finishes loading.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Glide.with(context).load(codeUrl).into(qrImageView);
    }
}
