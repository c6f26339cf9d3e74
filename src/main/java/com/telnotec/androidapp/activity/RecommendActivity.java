/*
 * Runs the recommend-with-gift screen. It loads gift info through GiftPresenter, shows its image,
 * and shares that image with the Umeng share SDK when the user taps share. A Handler loop
 * alternates the headline text every second, using the red-packet count from the last
 * showRecommendGift call. A LoadingStatePage in fl_content decides in reloadData whether a request
 * is made, and its retry and login buttons lead back to reloadData and goToLogin. A successful
 * share calls requestRecommendGift, and showGiftResult reloads the screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.MyAgreementPagerAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.RecommendGiftResult;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.GiftPresenter;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.AppInstallUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import contract.GiftContract;

/**
 * 推荐有礼界面
 */
public class RecommendActivity extends BaseActivity implements GiftContract.View {
    private LoadingDialog loadingDialog;
    private MyAgreementPagerAdapter pagerAdapter;
    /**
     * Message code for the headline loop; the handler acts only on this value.
     */
    private static final int SHARE_TEXT_MSG = 10000;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private GiftPresenter presenter;
    private Context context;
    /**
     * Set by showRecommendGift. While it is null or empty, tapping share does nothing beyond the
     * isWeChatInstalled check.
     */
    private String imageUrl;//图片分享地址
    /**
     * Starts at 0 and is read by the headline loop on every tick, so the title1 text shows 0 if
     * data has not arrived yet.
     */
    private int redPacketCount = 0;
    private LoadingStatePage loadingStatePage;
    private int pendingCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;

        initViews();
    }

    private void initViews() {
        tvTitle.setText("推荐有礼");
        // Retry reruns reloadData, and the login button calls goToLogin.
        loadingStatePage=new LoadingStatePage(context){
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                goToLogin();
            }
        };
        fl_content.addView(loadingStatePage);
        // Starts the headline loop at once; it keeps rescheduling itself until onDestroy removes
        // its messages.
        shareTextHandler.sendEmptyMessage(SHARE_TEXT_MSG);

        loadingDialog = new LoadingDialog(context);
        presenter = new GiftPresenter(this);
        // Runs after presenter is created, because reloadData may call it.
        reloadData();
    }

    /**
     * Each SHARE_TEXT_MSG flips toggle and reposts itself one second later. toggle starts false,
     * so title2 shows at 0 s, title1 formatted with redPacketCount at 1 s, title2 again at 2 s,
     * and so on.
     */
    private Handler shareTextHandler = new Handler() {

        String title;

        boolean toggle = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHARE_TEXT_MSG) {

                if (toggle) {
                    title = getString(R.string.recommend_share_title1, redPacketCount);
                } else {
                    title = getString(R.string.recommend_share_title2);
                }
                tvMsg.setText(title);
                toggle = !toggle;
                shareTextHandler.sendEmptyMessageDelayed(SHARE_TEXT_MSG, 1000);
            }
        }
    };

    private void shareImage() {
        // Stops with a centred toast when isWeChatInstalled is false, before any image work
        // starts.
        if (!AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils2.showCenterToast(context, "请安装最新微信");
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Glide loads the image as a Bitmap; sharing starts only in onResourceReady, and every
            // outcome, including a failed load, calls hideLoading.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            final UMImage image = new UMImage(context, resource);
                            // The bitmap is shared to the WEIXIN_CIRCLE platform. Only onResult
                            // calls requestRecommendGift, with the user id parsed by
                            // Integer.valueOf.
                            new ShareAction(RecommendActivity.this).withMedia(image)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(new UMShareListener() {

                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            hideLoading();
                                            Toast.makeText(context, "分享成功了", Toast.LENGTH_SHORT).show();
                                            presenter.requestRecommendGift(Integer.valueOf(UserSettings.getUserTableId()));
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            hideLoading();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {
                                            hideLoading();
                                        }
                                    }).share();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            hideLoading();
                        }

                    });
            showLoading();
        }
    }

    @Override
    public void showRecommendGift(RecommendGiftResult content) {
        // Stores the share URL and the count used by shareImage and the headline loop, then shows
        // the same image in ivDetails.
        imageUrl = content.getInfo().getImgUrl();
        redPacketCount = content.getInfo().getRedpacketcount();
        Glide.with(context)
                .load(imageUrl)
                .into(ivDetails);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "加载中...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showGiftResult(BaseResultNew result) {
        // Any gift result triggers a full reload through reloadData.
        reloadData();
    }

    @OnClick({R.id.btn_share, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                shareImage();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void reloadData() {
        // A request goes out only when checkAndShowState returns true. Integer.valueOf needs the
        // stored user id to be a decimal int, for example "1024".
        if (loadingStatePage.checkAndShowState())
            presenter.requestGift( Integer.valueOf(UserSettings.getUserTableId()));

    }

    @Override
    protected void onDestroy() {
        // Removing the pending SHARE_TEXT_MSG stops the headline loop; without this it would keep
        // reposting and writing to tvMsg after destroy.
        shareTextHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
