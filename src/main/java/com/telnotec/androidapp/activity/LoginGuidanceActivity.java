/*
 * Entry screen that offers login, registration or browsing without an account, with login and
 * registration gated on an agreement checkbox. onCreate turns two fixed character ranges of the
 * agreement text into tappable, colored links to the privacy policy and the user agreement. Login
 * is opened with goToPageType 1. When LoginActivity later posts the matching refresh tag, onEvent
 * moves on to MainActivity and closes this screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.AgreementNavigator;
import com.telnotec.androidapp.utils.ToastUtils2;

public class LoginGuidanceActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_look_around)
    TextView btnLookAround;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb_market_car_selection)
    CheckBox cbRegister;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Look-around skips the checkbox. Login and register show the same reminder toast while it is
     * unchecked.
     */
    @OnClick({R.id.btn_look_around, R.id.btn_login, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_look_around:
                goToMainActivity();
                break;
            case R.id.btn_login:
                if (cbRegister.isChecked()){
                    Bundle bundle = new Bundle();
                    // Page type 1 makes LoginActivity post evenbus_tag_refresh on success, which
                    // onEvent below handles.
                    bundle.putInt("goToPageType", 1);
                    openPage(LoginActivity.class, bundle);
                }else {
                    ToastUtils2.showToast(LoginGuidanceActivity.this, "请先阅读并同意《隐私政策》和《用户协议》");
                }
                break;
            case R.id.btn_register:
                if (cbRegister.isChecked()){
                    // Registration is opened without a page type.
                    openPage(RegisterActivity.class);
                }else {
                    ToastUtils2.showToast(LoginGuidanceActivity.this, "请先阅读并同意《隐私政策》和《用户协议》");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guidance);
        ButterKnife.bind(this);
        // Spans are applied to a copy of the layout's text, and the result is set back on the view
        // at the end.
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvAgreement.getText().toString());

        ClickableSpan tencentClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementNavigator.openPrivacyPolicy(LoginGuidanceActivity.this);
            }

            // Leaving this empty skips ClickableSpan's default underline and link color, so the
            // ForegroundColorSpan below alone sets the color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementNavigator.openUserAgreement(LoginGuidanceActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        // These offsets are fixed character positions in tv_agreement's text, with the end
        // excluded; if that text changes, these ranges must be moved to match.
        ssb.setSpan(tencentClick, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(agreementClick, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two span objects are needed because one span instance covers only one range; setting it
        // a second time would move it.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_first));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_first));
        ssb.setSpan(colorSpan1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan2, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps reach the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Zero alpha makes the tap highlight transparent.
        tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
        tvAgreement.setText(ssb);
    }

    @Override
    public void onEvent(String refresh) {
        // Any other string posted on the bus is ignored.
        if (refresh.equals("evenbus_tag_refresh")) {
            goToMainActivity();
            finish();
        }
    }

    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
