/*
 * Shows the user's class adviser. initPresenters creates the presenter and loading dialog, then
 * reloadData issues two presenter requests whose results arrive through showAdviser and showKeFu
 * on this view. showAdviser either fills the teacher group (name, phone, message, avatar, profile)
 * and keeps the QR url, or shows the empty layout. showKeFu stores the hotline and renders it as
 * highlighted, underlined text. Taps on the phone, the hotline, both QR images and the back button
 * all go through onClick, which dials the stored numbers, opens the QR popup or finishes.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ClassAdviserResult;
import com.telnotec.androidapp.been.KeFuBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.SharePopupWindow;
import com.telnotec.androidapp.presenter.ClassAdviserPresenter;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import contract.ClassAdviserContract;

import logger.AppLogger;

public class MyClassAdviserActivity extends BaseActivity implements ClassAdviserContract.View {
    private static final String TAG = "MyClassAdviserActivity";
    private Context context;
    private ClassAdviserPresenter presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;

    @BindView(R.id.tv_teacher_name2_value)
    TextView tvTeacherName;

    @BindView(R.id.tv_teacher_phone_value)
    TextView tvTeacherPhone;

    @BindView(R.id.tv_teacher_send_word_value)
    TextView tvSendWord;

    @BindView(R.id.tv_teacher_personal_value)
    TextView tvTeacherPersonal;

    @BindView(R.id.tv_teacher_bottom_tips2)
    TextView tvTeacherPhoneTips;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(R.id.group_teacher)
    Group groupTeacher;

    /**
     * These fields are filled by showAdviser and showKeFu and read later by onClick and
     * showQrCode. Each stays null until its callback has set it.
     */
    private String businessPhone;
    private String hotline;
    private String weChatId;
    private String  qrCodeUrl;
    private SharePopupWindow qrDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_adviser);

        ButterKnife.bind(this);

        context = this;

        StatusBarUtils.setStatusBarColor(this, 0xF8F9FA);
        StatusBarUtils.setLightMode(this);

        initPresenters();
    }

    private void initPresenters() {
        presenter = new ClassAdviserPresenter(this);

        // Built once here and reused by showLoading and hideLoading.
        loadingDialog = new LoadingDialog(context);

        // This runs only after the presenter exists, since reloadData calls into it.
        reloadData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showAdviser(ClassAdviserResult result) {
        AppLogger.log("没有班主任，当前的MsgCode=" + result.getMsgCode());
        String msgCode = result.getMsgCode();
        ClassAdviserResult.InfoBean infoBean = result.getInfo();
        // An adviser counts as present only when msgCode is "0", info is non-null and banzhurenId
        // is non-zero. Any other combination, including a non-zero code, falls through to the
        // empty view and the toast.
        if ("0".equals(msgCode) && infoBean != null && infoBean.getBanzhurenId() != 0) {
            // The QR url is stored here so a later showQrCode can pass it to the popup.
            qrCodeUrl = infoBean.getWeiXinErWeiMa();
            llEmpty.setVisibility(View.GONE);
            groupTeacher.setVisibility(View.VISIBLE);

            ClassAdviserResult.InfoBean info = result.getInfo();

            if (info != null) {
                tvTeacherName.setText(info.getBanzhurenName());
                weChatId = info.getWxId();
                businessPhone = info.getYeWuMobile();
                tvTeacherPhone.setText("联系电话：" + businessPhone);
                // An empty message leaves whatever text the send-word view already holds.
                if (!TextUtils.isEmpty(result.getInfo().getMessage())) {
                    tvSendWord.setText(info.getMessage());
                }
                // The same drawable serves as the placeholder while loading and as the image shown
                // when the avatar fails to load.
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                options.placeholder(R.drawable.icon_class_adviser)
                        .error(R.drawable.icon_class_adviser);

                Glide.with(context).load(result.getInfo().getBanzhurenImg()).apply(options).into(ivTeacherHead);
                tvTeacherPersonal.setText(info.getJianjie());
            }
        } else {
            groupTeacher.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ToastUtils2.showCenterToast(MyClassAdviserActivity.this, "您还没有班主任!");
        }
    }

    private void showHotline(){
        AppLogger.log("当前的客服电话="+hotline);
        String title = "请拨打投诉电话" + hotline + "（09:00 - 18:00）";
        // Worked example: for a 5-character hotline the spans run from index 7 to 12, so exactly
        // the number is coloured and underlined, not the hours that follow it.
        SpannableStringBuilder highlightText = new SpannableStringBuilder(title);
        // the number starts after the 7-character prefix
        highlightText.setSpan(new ForegroundColorSpan(MyClassAdviserActivity.this.getResources().getColor(R.color.option_checked)),
                7, 7 + hotline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightText.setSpan(new UnderlineSpan(), 7, 7 + hotline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeacherPhoneTips.setText(highlightText);
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this,getString(R.string.progress_loading),true,null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages only go to the error log and are never shown to the user.
        LogUtils.logError(TAG, msg);
    }

    @OnClick({R.id.btn_back, R.id.tv_teacher_phone_value, R.id.tv_teacher_bottom_tips2, R.id.iv_get_qr ,R.id.iv_qr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_teacher_phone_value:
                // The intent only opens the dialer with the number filled in. A failure to start
                // it, such as no app handling ACTION_DIAL, is caught and printed instead of ending
                // the activity.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + businessPhone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both QR images lead to the same popup.
            case R.id.iv_get_qr:
            case R.id.iv_qr:
                showQrCode();
                break;
            case R.id.tv_teacher_bottom_tips2:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + hotline));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void showQrCode() {
        // The popup is created on the first tap and reused afterwards.
        if (qrDialog == null) {
            qrDialog = new SharePopupWindow(this);
        }
        qrDialog.showQrCode(qrCodeUrl);
    }


    @Override
    public void showKeFu(KeFuBean bean) {
        // The local variable shadows the field. Only a non-empty value replaces the field, so
        // showHotline always receives a non-empty number to measure the span with.
        String hotline=bean.getKeFuReXian();
        if(!TextUtils.isEmpty(hotline)){
            this.hotline=hotline;
            showHotline();
        }
    }

    @Override
    protected void reloadData() {
        // A missing stored id becomes 0; a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        int yonghuId = TextUtils.isEmpty(UserSettings.getUserTableId()) ? 0
                : Integer.valueOf(UserSettings.getUserTableId());
        // The two requests update separate views, so neither result depends on the other.
        presenter.onAdviserSelected(yonghuId);
        presenter.onAdviserOpen();
    }
}
