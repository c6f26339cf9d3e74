/*
 * Covers a page with one of four full-size state overlays: network error, login prompt, empty
 * result and an apply-style notice. All four are inflated once in the constructor and added as
 * GONE children. Each show method makes one of them visible, fills its texts and sets this view
 * clickable, so touches stop here instead of reaching the content below; hideAllStates hides all
 * four and clears clickable. Subclasses supply onLoginClick and onRetryClick, which onClick
 * reaches only after showLoginState or showNetworkError has attached this view to the button. The
 * context must be an Activity, and a BaseActivity for the link click.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;

/**
 * 公用状态显示页面
 */
public abstract class LoadingStatePage extends FrameLayout implements View.OnClickListener {

    /**
     * These overlay fields are non-null after construction because addStateViews runs on every
     * constructor path.
     */
    private View loginView;
    private View errorView;
    private View emptyView;
    private Context context;
    /**
     * This view hosts the image, titles and button cached in the next fields. Those fields stay
     * null until bindApplyViews first runs, which every apply-style show method does before
     * touching them.
     */
    private View emptyApplyView;
    private ImageView emptyImage;
    private TextView titleText;
    private TextView redTitleText;
    private TextView subtitleText;
    private Button knowButton;
    /**
     * Custom login title. It is read only when showLoginState runs, so it must be set beforehand;
     * null or empty keeps the layout's own text.
     */
    private String loginString;

    public LoadingStatePage(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so the overlays
        // exist however the view is created.
        this(context, null);
    }

    public LoadingStatePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addStateViews();
    }

    private void addStateViews() {
        //各状态布局
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The null checks keep a repeated call from adding a second copy of any overlay.
        if (errorView == null) {
            errorView = DensityUtils.inflateLayout(R.layout.layout_error);
            errorView.setLayoutParams(params);
            errorView.setVisibility(GONE);
            addView(errorView);
        }
        if (loginView == null) {
            loginView = DensityUtils.inflateLayout(R.layout.layout_login);
            loginView.setLayoutParams(params);
            loginView.setVisibility(GONE);
            addView(loginView);
        }
        if (emptyView == null) {
            emptyView = DensityUtils.inflateLayout(R.layout.layout_empty);
            emptyView.setLayoutParams(params);
            emptyView.setVisibility(GONE);
            addView(emptyView);
        }

        if (emptyApplyView == null) {
            emptyApplyView = DensityUtils.inflateLayout(R.layout.layout_empty_apply);
            emptyApplyView.setLayoutParams(params);
            emptyApplyView.setVisibility(GONE);
            addView(emptyApplyView);
        }
    }

    private void bindApplyViews() {
        // This makes the apply overlay the only one shown. The lookups below repeat on every call
        // and return views from the single inflated apply layout.
        setClickable(true);
        errorView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        emptyApplyView.setVisibility(VISIBLE);

        emptyImage = emptyApplyView.findViewById(R.id.iv_default);
        titleText = emptyApplyView.findViewById(R.id.tv_blank_title);
        redTitleText = emptyApplyView.findViewById(R.id.tv_blank_title_red);
        subtitleText = emptyApplyView.findViewById(R.id.tv_blank_title2);
        knowButton = emptyApplyView.findViewById(R.id.btn_i_know);
    }

    /**
     * 触摸事件消费
     *
     * @param view
     */
    private void setOnTouchListener(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费事件
                return true;
            }
        });
    }

    /**
     * 此页面检查状态 并显示
     *
     * @return 网络正常且已登录返回true, 其他为false
     */
    public boolean checkAndShowState() {
        // Network is checked before login, so an offline page shows the network error even for a
        // logged-out user. True means content may load, and every overlay has been hidden.
        if (!CommonUtils.isNetworkConnected(context)) {
            showNetworkError();
            return false;
        }
        if (!UserSettings.isLogin()) {
            showLoginState();
            return false;
        }
        hideAllStates();
        return true;
    }

    /**
     * 显示空页面
     *
     * @param title   标题
     */
    public void showEmptyState(String title) {
        // Clickable keeps taps on the overlay from falling through to the page underneath.
        setClickable(true);
        errorView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyApplyView.setVisibility(GONE);

        // Only the first title changes. tv_blank_title2, which an earlier showEmptyStateWithLink
        // may have shown, is hidden.
        TextView titleText = emptyView.findViewById(R.id.tv_blank_title);
        TextView titleText2 = emptyView.findViewById(R.id.tv_blank_title2);
        titleText.setText(title);
        titleText2.setVisibility(GONE);
    }

    /**
     * 显示空页面
     * 拨打电话方法在当前界面使用无需调用方传值
     * @param title   灰色标题
     * @param message 深色标题
     * @param s       点击字符串
     */
    public void showEmptyStateWithLink(String title, String message, String s) {
        setClickable(true);
        errorView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        emptyApplyView.setVisibility(GONE);

        //设置标题
        TextView emptyMessage = emptyView.findViewById(R.id.tv_blank_title);
        TextView emptyMessage2 = emptyView.findViewById(R.id.tv_blank_title2);
        // Unlike in showEmptyState, the second line is made visible here and carries the message
        // with a clickable tail.
        emptyMessage2.setVisibility(VISIBLE);
        emptyMessage.setText(title);
        emptyMessage2.setText(message);
        // A transparent highlight hides the background LinkMovementMethod paints while the span is
        // pressed.
        emptyMessage2.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(message);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is removed; the text colour comes from the
                // ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }

            // The click casts the stored context to BaseActivity and calls callPhone with a fixed
            // number, so this method needs a BaseActivity host.
            @Override
            public void onClick(View widget) {
                ((BaseActivity) context).callPhone("12345678");
            }
        };
        //设置部分文字点击事件
        int start = message.indexOf(s);
        // The span runs from the first match of s to the end of message, not to the end of s. With
        // message "Call us: hotline" and s "hotline" it covers 9 to 16, and any text after s would
        // be clickable too. A missing s gives start -1 and leaves the text plain, while an empty s
        // matches at 0 and turns the whole message into a link.
        int end = message.length();
        if (start >= 0) {
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        emptyMessage2.setText(spannableStringBuilder);

        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0060BD"));
        if (start >= 0) {
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //配置给TextView
        emptyMessage2.setMovementMethod(LinkMovementMethod.getInstance());
        // The builder is set again after the colour span is added, so the TextView shows both
        // spans. The movement method set just before routes taps to the ClickableSpan.
        emptyMessage2.setText(spannableStringBuilder);
    }

    /**
     * 显示网络异常  自定义提示文本
     *
     * @param title 提示文本
     */
    public void showNetworkErrorWithMessage(String title, String btnText) {
        // This reuses showNetworkError for the visibility switch and the retry listener, then
        // overrides the texts. Nothing here restores the hidden detail line or the original title
        // and button text, so later plain showNetworkError calls keep them.
        showNetworkError();
        TextView titleText = errorView.findViewById(R.id.tv_default_title);
        titleText.setText(title);

        TextView detailText = errorView.findViewById(R.id.tv_default_msg);
        detailText.setVisibility(View.GONE);

        Button againBtn = errorView.findViewById(R.id.btn_nonet);
        againBtn.setText(btnText);
    }

    /**
     * 显示状态
     *
     * @param mainTitle   标题
     * @param minorTitle1 副标题
     */
    public void showErrorState(String mainTitle, String minorTitle1) {
        // This shares the apply overlay with the two methods below; this variant hides the red
        // title and the button.
        bindApplyViews();
        emptyImage.setImageResource(R.drawable.defaultpage);
        titleText.setVisibility(VISIBLE);
        redTitleText.setVisibility(GONE);
        subtitleText.setVisibility(VISIBLE);
        knowButton.setVisibility(GONE);

        titleText.setText(mainTitle);
        subtitleText.setText(minorTitle1);
    }

    /**
     * 显示状态带确认按钮
     *
     * @param titleText
     * @param minorTitle1
     * @param btnClick
     */
    public void showErrorStateWithButton(String titleText, String minorTitle1, View.OnClickListener btnClick) {
        bindApplyViews();
        emptyImage.setImageResource(R.drawable.defaultpage);
        // The titleText parameter shadows the field, hence this.titleText for the view.
        this.titleText.setVisibility(VISIBLE);
        redTitleText.setVisibility(GONE);
        subtitleText.setVisibility(VISIBLE);
        knowButton.setVisibility(VISIBLE);

        this.titleText.setText(titleText);
        subtitleText.setText(minorTitle1);
        knowButton.setText("我知道了，不用展示啦");
        knowButton.setOnClickListener(btnClick);
    }


    /**
     * 申请状态显示
     */
    public void showApplyState(String mainTitle, String mainTitle2, String minorTitle1, View.OnClickListener retryClick) {
        // All four apply views are shown, and the button's listener is replaced on each call.
        bindApplyViews();
        emptyImage.setImageResource(R.drawable.defaultpage);
        titleText.setVisibility(VISIBLE);
        redTitleText.setVisibility(VISIBLE);
        subtitleText.setVisibility(VISIBLE);
        knowButton.setVisibility(VISIBLE);

        titleText.setText(mainTitle);
        redTitleText.setText(mainTitle2);
        subtitleText.setText(minorTitle1);
        knowButton.setText("重新申请");
        knowButton.setOnClickListener(retryClick);
    }

    /**
     * 显示登录界面，自带toast提示
     *
     * @param loginMessage
     */
    public void showLoginMessage(String loginMessage) {
        showLoginState();
        // After showing the login overlay, this hands the message to
        // UserSettings.logoutAndGoToLogin.
        UserSettings.logoutAndGoToLogin(context, loginMessage, 1);
    }
    /**
     * 显示登录界面，自带进入登录页、取消返回页dialog点按操作，页面销毁。
     */
    public void showLoginDialog(String loginMessage) {
        // When UserSettings.isLogin() is true a two-button dialog appears, and both buttons finish
        // the host Activity; OK first starts LoginActivity with goToPageType 0. Otherwise the
        // login overlay is shown instead.
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(context, 2)
                    .setBody(loginMessage)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity)context).finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent=new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        }
                    })
                    .create().show();
        } else {
            showLoginState();
        }
        // This runs right after the dialog is shown, not after the user answers, because show()
        // does not block.
        UserSettings.logoutAndGoToLogin(context, loginMessage, 1);
    }
    /**
     * 显示登录界面
     */
    public void showLoginState() {
        setClickable(true);
        errorView.setVisibility(GONE);
        loginView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        emptyApplyView.setVisibility(GONE);

        Button btn_login = loginView.findViewById(R.id.btn_login);
        TextView login_title=loginView.findViewById(R.id.tv_default_title);
        if (loginString != null && !TextUtils.isEmpty(loginString)) {
            login_title.setText(loginString);
        }
        // The button's listener is attached here, so onLoginClick can fire only after this method
        // has run at least once.
        btn_login.setOnClickListener(this);
    }

    /**
     * 检查网络状态 并显示
     *
     * @return 网络正常返回true, 其他为false
     */
    public boolean checkNetworkState() {
        // This matches checkAndShowState without the login check.
        if (!CommonUtils.isNetworkConnected(context)) {
            showNetworkError();
            return false;
        }
        hideAllStates();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the two state buttons get this listener, and the show methods attach both of them.
        int id = v.getId();
        switch (id) {
            case R.id.btn_login:
                //登录
                onLoginClick();
                break;
            case R.id.btn_nonet:
                //重试
                onRetryClick();
                break;
            default:
                break;
        }
    }

    /**
     * 登陆按钮点击事件
     */
    public abstract void onLoginClick();

    /**
     * 刷新按钮点击事件
     */
    public abstract void onRetryClick();

    /**
     * 显示无网络状态
     */
    public void showNetworkError() {
        setClickable(true);
        errorView.setVisibility(VISIBLE);
        loginView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        emptyApplyView.setVisibility(GONE);

        Button btn_nonet = errorView.findViewById(R.id.btn_nonet);
        btn_nonet.setOnClickListener(this);
    }

    /**
     * 隐藏所有状态页面
     */
    public void hideAllStates() {
        errorView.setVisibility(GONE);
        loginView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        emptyApplyView.setVisibility(GONE);
        // Clearing clickable lets touches reach the content again while the frame stays in the
        // hierarchy.
        setClickable(false);
    }

    /**
     * 设置提示文字
     *
     * @param loginString
     */
    public void setLogin_string(String loginString) {
        // The value is only stored and takes effect at the next showLoginState.
        this.loginString = loginString;
    }
}
