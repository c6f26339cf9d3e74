/*
 * Call invitation dialog for a voice, video or combined call. The constructor picks the
 * description text and background image from type, then wires four buttons to this class; every
 * click and the back key are forwarded to the Callback. showInCall moves the dialog from the
 * ringing state to the connected state, which also changes what the back key reports.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;

public class InviteDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * 1 语音 2 视频 3 音视频通话
     */
    private int type;
    private TextView descText;
    private ImageView backgroundImage;
    private ImageView minimizeButton;
    private TextView hangupButton;
    private TextView rejectButton;
    private TextView acceptButton;
    private Callback callback;

    /**
     * Type codes compared against type; any value other than 1 or 2 is treated as the combined
     * audio-video case.
     */
    int typeVoice = 1;
    int typeVideo = 2;
    int typeVoiceVideo = 3;

    /**
     * Set by showInCall and never cleared; it decides whether the back key reports minimize or
     * reject.
     */
    private boolean connected = false;

    public InviteDialog(@NonNull Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite, null);
        minimizeButton = view.findViewById(R.id.btn_minimize);
        hangupButton = view.findViewById(R.id.btn_hangup);
        rejectButton = view.findViewById(R.id.btn_reject);
        acceptButton = view.findViewById(R.id.btn_accept);
        descText = view.findViewById(R.id.tv_des);
        backgroundImage = view.findViewById(R.id.iv_bg);
        String text;
        if (type == typeVoice) {
            text = context.getString(R.string.live_invite_details, "语音");
            backgroundImage.setImageResource(R.drawable.icon_live_voice);
        } else if (type == typeVideo) {
            text = context.getString(R.string.live_invite_details, "视频");
            backgroundImage.setImageResource(R.drawable.icon_live_video);
        } else {
            text = context.getString(R.string.live_invite_details, "音视频");
            backgroundImage.setImageResource(R.drawable.icon_live_video);
        }
        descText.setText(text);
        hangupButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        minimizeButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        // Outside touches are ignored and onBackPressed is overridden, so nothing in this class
        // dismisses the dialog; closing it is left to whoever implements the Callback.
        setCanceledOnTouchOutside(false);

        setContentView(view);

    }

    /**
     * 接通后更换界面布局
     */
    public void showInCall() {
        // From here on, back presses report minimize instead of reject.
        connected = true;

        minimizeButton.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);

        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);

        descText.setText("通话中");
        // Loads the in-call background through Glide, center-cropped at high priority, with the
        // decoded resource cached on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide
                .with(context)
                .load(R.drawable.icon_live_voice_ing)
                .apply(options)
                .into(backgroundImage);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        // callback is used without a null check, so setCallback must run before the user can press
        // back or any button.
        if (connected) {
            callback.onMinimize();
        } else {
            callback.onReject();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_minimize:
                callback.onMinimize();
                break;
            case R.id.btn_accept:
                callback.onAccept();
                break;
            case R.id.btn_reject:
            // Reject and hang-up share one outcome: both report onReject.
            case R.id.btn_hangup:
                callback.onReject();
                break;
        }
    }

    public interface Callback {
        void onAccept();

        void onReject();

        void onMinimize();
    }
}
