/*
 * Checks the SMS code sent to a phone number and then moves the user on to password setup or
 * password reset. The phone, an ID and a FromType value arrive as intent extras, and FromType
 * picks both the next screen and the resend request. Tapping next hands the phone and typed code
 * to SmsCodePresenter3, which answers through the SmsCodeContract.View callbacks here. A resend is
 * a signed request run off the main thread. A success restarts the countdown shown on the resend
 * view.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.presenter.SmsCodePresenter3;
import com.telnotec.androidapp.utils.DialogUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.SmsCodeContract;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckSmsCodeActivity extends BaseActivity implements SmsCodeContract.View {

  @BindView(R.id.btn_next)
  Button btnNext;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.et_msg_code)
  EditText etMsgCode;
  @BindView(R.id.tv_phone_number)
  TextView tvPhoneNumber;
  @BindView(R.id.tv_send_again)
  TextView tvSendAgain;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Both come from intent extras and stay null if the caller did not put them; activeId is only
   * forwarded on the Register path.
   */
  private String registerPhone, activeId;
  private String fromType;

  /**
   * Built anew on every tap of next, before the presenter is created, so the loading callbacks
   * have a dialog to show and hide.
   */
  private LoadingDialog progressDialog;
  /**
   * Bound to the resend view with the values 60000 and 1000; started in initViews and again after
   * each successful resend, cancelled in onDestroy.
   */
  private DialogUtils countDownTimer;

  private SmsCodePresenter3 checkPresenter;

  /**
   * The extra keys must match the ones the calling screen used, or the fields stay null and the
   * phone text reads "+86null".
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    registerPhone = intent.getStringExtra("RegisterPhone");
    fromType = intent.getStringExtra("FromType");
    activeId = intent.getStringExtra("ActiveID");
    LogUtils.logWarn("RegisterPhone", registerPhone+";ActiveID:"+activeId);
  }

  private void initViews() {
    ivClear.setVisibility(View.GONE);
    btnNext.setEnabled(false);
    tvPhoneNumber.setText("短信验证码已发送至+86" + registerPhone);

    // Starts at once because the screen is opened right after a code has gone out, as the
    // phone-number text tells the user.
    countDownTimer = new DialogUtils(tvSendAgain, 60000, 1000);
    countDownTimer.start();
    etMsgCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Keeps the clear icon and next button in step with the input: empty text hides one and
        // disables the other, so next is only tappable with a code typed.
        if (etMsgCode.getText().toString().equals("")) {
          ivClear.setVisibility(View.GONE);
          btnNext.setEnabled(false);
        } else {
          ivClear.setVisibility(View.VISIBLE);
          btnNext.setEnabled(true);
        }
      }
    });
  }

  @Override public void showLoading() {
    progressDialog.showWithMessage(this, getString(R.string.progress_checking), false, null);
  }

  @Override public void hideLoading() {
    progressDialog.hide();
  }

  @Override public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Any fromType other than "Register", null included, takes the reset path, which forwards only
   * the phone. finish() removes this screen so back does not return to a used code.
   */
  @Override public void showSmsCode(TGSMSCode data) {
    //fromType 为 Register 时，表示验证码是从注册界面传过来的，直接进入设置密码界面
    if("Register".equals(fromType)){
      Intent intent = new Intent(CheckSmsCodeActivity.this, PasswordSettingActivity.class);
      intent.putExtra("RegisterPhone", registerPhone);
      intent.putExtra("ActiveID", activeId);
      startActivity(intent);
      finish();
    }else {
      Intent intent = new Intent(CheckSmsCodeActivity.this, ReSetPasswordActivity.class);
      intent.putExtra("RegisterPhone", registerPhone);
      startActivity(intent);
      finish();
    }
  }

  @OnClick(R.id.btn_next)
  public void next() {
    String code = etMsgCode.getText().toString();
    // Repeats the disabled-button guard, so no request goes out with an empty code.
    if (!TextUtils.isEmpty(code)) {
      progressDialog = new LoadingDialog(this);
      // A new presenter per tap captures the phone and code as they are at that moment.
      checkPresenter = new SmsCodePresenter3(this, registerPhone, code);
      checkPresenter.onSmsRequest();
    }
  }

  @OnClick(R.id.iv_clear)
  public void onClick(View view) {
    if (view.getId() == R.id.iv_clear) {
      etMsgCode.setText("");
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_sms_code);
    // Must run before readIntentExtras and initViews, which write to the bound views.
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    StatusBarUtils.setLightMode(this);
    readIntentExtras();
    initViews();
  }

  /**
   * Cancelled before super so the countdown stops updating the resend view once the screen is
   * gone.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  //发送验证码
  @OnClick(R.id.tv_send_again)
  public void sendAgain() {
    RequestParams params = new RequestParams();
    String method;
    //fromType 为 Register 时，表示验证码是从注册界面传过来的
    if("Register".equals(fromType)){
      params.putString("Mobile", registerPhone);
      params.putInt("Type", 6);
      method = "Android.Users.SendSMS";
    }else {
      params.putString("UserName", registerPhone);
      method = "Android.Auth.GetAuthKey";
    }
    // The millisecond timestamp is the last value put before signing.
    params.putLong("TimeStamp", System.currentTimeMillis());
    // The sign is computed from params, so every put must happen before this call.
    String sign = params.toEncodedJson(params);
    ApiService service =
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
    // The network call runs on a new thread, and results are delivered on the main thread because
    // onNext touches the countdown's view.
    service.getSmsCode(method, "1", sign)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.newThread())
        .subscribe(new Subscriber<TGSMSCode>() {
          @Override public void onCompleted() {
          }

          // On failure the stack trace is printed and the countdown is not restarted.
          @Override public void onError(Throwable e) {
            e.printStackTrace();
            if (e instanceof HttpException) {
              HttpException httpException = (HttpException) e;
              int code = httpException.code();
            } else if (e instanceof ConnectException) {

            } else if (e instanceof SocketTimeoutException) {

            }
          }

          // A successful resend starts the countdown again, for example back to 60000 after an
          // early tap.
          @Override public void onNext(TGSMSCode smsData) {
            countDownTimer.start();
            LogUtils.logWarn("register", smsData.toString());
          }
        });
  }

}
