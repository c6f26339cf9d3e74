/*
 * Shows the start screen of the wrong-question book and acts as the view side of TiKuExamContract
 * for an ErrorPronePresenter. Tapping start or the loading page's retry goes through reloadData,
 * which asks the LoadingStatePage whether to proceed and only then requests the exam list. The
 * presenter answers through the view callbacks: showExam opens WrongExerciseActivity with the
 * result, showError shows a fixed toast and showMessage hands text to the loading page.
 * showNoData, also reached by tapping the VIP link in the footer, opens the consult dialog.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.ErrorPronePresenter;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.TiKuExamContract;

/**
 * 错题本(易错题)页面
 */
public class ErrorProneActivity extends BaseActivity implements TiKuExamContract.View {
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_bottom_des4)
    TextView tv_bottom_des4;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage loadingPage;
    private LoadingDialog loadingDialog;
    private Context context;
    private Unbinder unbinder;
    private TiKuExamContract.Presenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_prone);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
    }
    private void initViews() {
        // Created before the loading page so that retry clicks, which call reloadData, find a
        // presenter.
        presenter = new ErrorPronePresenter(this);
        //初始化加载页面
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                //重试
                reloadData();
            }

            @Override
            public void onLoginClick() {
                //去登录页面
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(loadingPage);
        //等待Dialog
        loadingDialog = new LoadingDialog(context);
        // A transparent highlight color keeps the link area from being tinted while pressed.
        tv_bottom_des4.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        spannableStringBuilder.append("仅限VIP用户免费使用本功能,如何成为VIP用户？");
        // The text is 25 UTF-16 characters; the tap range 15–25 covers "如何成为VIP用户？". Changing the
        // text means recounting both ranges.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showNoData();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
               // Removes the default link underline; the color comes from the separate span added
               // below.
               ds.setUnderlineText(false);
            }
        },15,25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bottom_des4.setText(spannableStringBuilder);
       // Colors the same 15–25 range; the builder is passed to setText again below with this color
       // span and LinkMovementMethod in place.
       spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0060BD")),15,25,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tv_bottom_des4.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom_des4.setText(spannableStringBuilder);
    }
    @Override
    public void showNoData() {
        showConsultDialog(context);
    }
    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "正在加载...", true, null);
    }
    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }
    @Override
    public void showMessage(String message) {
        loadingPage.showLoginMessage(message);
    }
    @Override
    public void showExam(TiKuKaoShiBean list) {
        Intent intent = new Intent(context, WrongExerciseActivity.class);
        intent.putExtra("tag", "errorprone");
        intent.putExtra("errorprone_date", list);
        context.startActivity(intent);
    }
    @Override
    public void showError(String str) {
        ToastUtils2.showCenterToast(context, "未生成错题");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife's view references and click listeners; the unbinder from onCreate
        // can be used only once.
        unbinder.unbind();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including from LoginActivity, so the loading page's
        // states are cleared once a login has taken effect.
        if (UserSettings.isLogin()) {
            //隐藏加载页面
            loadingPage.hideAllStates();
        }
    }
    @OnClick({R.id.btn_datika_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back://返回
                finish();
                break;
            case R.id.tv_start: //开始答题
                reloadData();
                break;
        }
    }
    @Override
    protected void reloadData() {
        // checkAndShowState decides whether to proceed; when it returns false, nothing is
        // requested and the loading page keeps whatever state it chose.
        if (loadingPage.checkAndShowState()) {
            presenter.requestExamList();
        }
    }
}
