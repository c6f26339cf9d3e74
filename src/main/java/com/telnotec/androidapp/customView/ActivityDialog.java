/*
 * Shows a full-screen-styled dialog for one activity entry: the constructor inflates the layout,
 * labels the button from the entry and has Glide load the entry's image as the body background. A
 * tap on the close icon dismisses the dialog and reports type 1 to the listener. A tap on the
 * button reports type 2, opens the screen chosen by the entry's jump type, then dismisses.
 * setActionListener must be called before the user can tap either control, because onClick calls
 * the listener directly.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.activity.OpenClassListActivity;
import com.telnotec.androidapp.activity.TGHtmlActivity;
import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.utils.UserSettings;

/**
 * 公告弹框
 */
public class ActivityDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ActivitiesResult.InfoBean info;

    private ImageView closeButton;

    private Button commitButton;

    private RelativeLayout bodyLayout;

    private ActivityActionListener listener;

    /**
     * All views are built inside the constructor, so info must already hold the button name, image
     * URL and jump data when the dialog is created.
     */
    public ActivityDialog(@NonNull Context context, ActivitiesResult.InfoBean info) {
        super(context, R.style.Dialog);
        this.context = context;
        this.info = info;
        initViews();

    }

    private void initViews() {
        View mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_activities, null);
        closeButton = mLayout.findViewById(R.id.iv_close);
        commitButton = mLayout.findViewById(R.id.btn_commit);
        bodyLayout = mLayout.findViewById(R.id.layout_body);
        commitButton.setText(info.getButtonName());
        closeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Glide hands the loaded drawable to this target, which sets it as the body layout's
        // background rather than putting it in an ImageView; until loading finishes the body keeps
        // the background from the layout file.
        SimpleTarget<Drawable> backgroundTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bodyLayout.setBackgroundDrawable(resource);
            }
        };

        // fitCenter scales the image to fit inside the target's bounds while keeping its aspect
        // ratio.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.fitCenter();
        Glide.with(context).load(info.getImageUrl()).apply(options).into(backgroundTarget);
        setContentView(mLayout);
    }

    /**
     * Jump type 0 opens the activity page with the link, share flag and the id as a string; 1
     * opens the web page with the link and current user id; 2 opens the class list; any other
     * value opens nothing, though the dialog still dismisses.
     */
    private void openTarget() {
        switch (info.getJumpType()) {
            case 0:
                Intent activityIntent = new Intent(context, ActivePageActivity.class);
                activityIntent.putExtra("3", info.getLinkUrl());
                activityIntent.putExtra("ACTIVE_ISSHARE", info.getIsShare());
                activityIntent.putExtra("ActiveID", String.valueOf(info.getActivityId()));
                context.startActivity(activityIntent);
                break;
            case 1:
                Intent webIntent = new Intent(context, TGHtmlActivity.class);
                webIntent.putExtra("web_pid", info.getLinkUrl());
                // A missing user id is sent as an empty string, so the web page always receives
                // the extra.
                webIntent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
                context.startActivity(webIntent);
                break;
            case 2:
                Intent intent = new Intent(context, OpenClassListActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Close reports after dismissing, while commit reports before starting the new screen; in
        // both cases the listener gets the activity id.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                listener.onActivityAction(info.getActivityId(), 1);
                break;
            case R.id.btn_commit:
                listener.onActivityAction(info.getActivityId(), 2);
                openTarget();
                dismiss();
                break;
        }
    }

    public void setActionListener(ActivityActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callers get the activity id and the action type: 1 for closed, 2 for the button tap.
     */
    public interface ActivityActionListener {
        void onActivityAction(int id, int type);
    }
}
