/*
 * Shows the signed-in user's profile (avatar, nickname, phone and chosen exam) read from
 * UserSettings, and lets the user change the avatar, nickname, address and exam. Taps on the rows
 * either open an image picker with cropping or open another screen for a result, and
 * onActivityResult writes the returned values back into the text views. A picked avatar is sent as
 * a multipart part through UploadPicturePresenter. That presenter then calls back into
 * showLoading, hideLoading, showUploadResult, showError or showWarning. The bound views and
 * loadingDialog are set up in onCreate, so every callback assumes onCreate has already run.
 */
package com.telnotec.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.customView.CircleImageView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.presenter.UploadPicturePresenter;
import com.telnotec.androidapp.utils.ImagePickerUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import contract.PictureUploadContract;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterActivity extends BaseActivity implements PictureUploadContract.View {

    /**
     * Filled in by the generated binding when ButterKnife.bind runs in onCreate, and set to null
     * again by unbind.
     */
    @BindView(R.id.activity_personal_name_tv)
    TextView activityPersonalNameTv;
    @BindView(R.id.activity_personal_address_tv)
    TextView activityPersonalAddressTv;
    @BindView(R.id.activity_personal_phone_tv)
    TextView activityPersonalPhoneTv;
    @BindView(R.id.activity_personal_exam_tv)
    TextView activityPersonalExamTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_personal_head_iv)
    CircleImageView activityPersonalHeadIv;

    /**
     * Request codes passed to openPageForResult, so that onActivityResult can tell which screen is
     * answering.
     */
    public static final int REQUEST_ADDRESS = 10001;
    public static final int REQUEST_NICK_NAME = 10002;
    public static final int REQUEST_EXAM = 10003;
    /**
     * Stays null until an image has been picked; a new presenter is made for each compressed image
     * that gets uploaded.
     */
    private UploadPicturePresenter userPresenter;
    /**
     * Created in onCreate; showLoading and hideLoading rely on it existing.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showUploadResult(UploadPictureDataResult data) {
        // A message code of "001" is handled as success, and any other code shows the server's
        // error text; getMsgCode must not be null, because equals is called on it.
        if (data.getMsgCode().equals("001")) {
            ToastUtils2.showToast(this, "修改成功");
            // Relative paths get the web root in front: for example "upload/a.jpg" becomes
            // AppConfig.WEB_ROOT_URL + "upload/a.jpg", while a value that already starts with
            // "http" is used unchanged.
            String imgUrl = data.getInfo().startsWith("http") ? data.getInfo() : (AppConfig.WEB_ROOT_URL + data.getInfo());
            Glide.with(this).load(imgUrl)
                    .into(activityPersonalHeadIv);
            // The raw returned value is stored, not the prefixed URL, so onCreate applies the same
            // prefix rule when the screen is opened again.
            UserSettings.setImgUrl(data.getInfo());
        } else {
            ToastUtils2.showToast(this, data.getErrMsg());
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, "正在加载...",true,null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils2.showToast(this, errorMsg);
    }

    @Override
    public void showWarning(String warningMsg) {
        // The dialog is only built when the user is logged in: cancel closes this screen, and OK
        // opens LoginActivity with goToPageType 0.
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(this, 2)
                    .setBody(warningMsg).setCancelText("取消").setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PersonalCenterActivity.this.finish();
                }
            }).setOkText("立即登录").setOkListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(PersonalCenterActivity.this,LoginActivity.class);
                    intent.putExtra("goToPageType",0);
                    startActivity(intent);
                }
            }).create().show();
        }
        // Runs whether or not the dialog was shown, right after it is created.
        UserSettings.logoutAndGoToLogin(this, warningMsg, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker or editor leaves the screen
        // as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // Only entries marked as compressed are uploaded, using their compress path;
                    // any other entry is skipped without a message.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            String path = media.getCompressPath();
                            File file = new File(path);

                            // Each image is sent under the form field "file", with the file's own
                            // name as the upload file name.
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                            userPresenter = new UploadPicturePresenter(this);
                            // The stored user table id must parse as an int; an empty or
                            // non-numeric id throws NumberFormatException here.
                            userPresenter.uploadPicture(Integer.parseInt(UserSettings.getUserTableId()),part);
                        }
                    }
                    break;
                case REQUEST_NICK_NAME:
                    // The nickname returned under "name" is shown directly, without being checked.
                    String name = data.getStringExtra("name");
                    activityPersonalNameTv.setText(name);
                    break;
                case REQUEST_EXAM:
                    // The exam name comes back under "dir_name".
                    String exam = data.getStringExtra("dir_name");
                    activityPersonalExamTv.setText(exam);
                    break;
            }
        }
    }

    @OnClick({R.id.activity_personal_head_rl, R.id.activity_personal_name_rl, R.id.activity_personal_adress_rl, R.id.btn_back, R.id.activity_personal_phone_rl, R.id.activity_personal_exam_rl})
    public void onClick(View view) {
        // One bundle is shared by the cases, and each case adds only its own keys.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.activity_personal_head_rl:
                // The picked image is handled by the PictureConfig.CHOOSE_REQUEST branch of
                // onActivityResult.
                ImagePickerUtils.openSingleImageWithCrop(PersonalCenterActivity.this);
                break;
            case R.id.activity_personal_name_rl:
                // The current nickname, trimmed, goes to the editor under "name".
                String nick = activityPersonalNameTv.getText().toString().trim();
                bundle.putString("name", nick);
                openPageForResult(ModifyNickNameActivity.class, REQUEST_NICK_NAME, bundle);
                break;
            case R.id.activity_personal_adress_rl:
                bundle.putString("type", "PersonalCenter");
                openPageForResult(ReceivingAddressActivity.class, REQUEST_ADDRESS, bundle);
                break;
            // The phone row is bound to this handler but does nothing when tapped.
            case R.id.activity_personal_phone_rl:
                break;
            case R.id.activity_personal_exam_rl:
                // "type" = "PersonalCenter" tells the opened screen which page launched it.
                bundle.putString("type", "PersonalCenter");
                openPageForResult(ChooseInterestActivity.class, REQUEST_EXAM, bundle);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding has to happen before any of the bound views below are used.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        RequestOptions options = new RequestOptions();
        // The default head portrait is shown both while loading and when the load fails.
        options.placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait);
        // Uses the same prefix rule as showUploadResult; getImgUrl must not return null, because
        // startsWith is called on it.
        String imgUrl = UserSettings.getImgUrl().startsWith("http") ? UserSettings.getImgUrl() : (AppConfig.WEB_ROOT_URL + UserSettings.getImgUrl());
        Glide.with(this).load(imgUrl)
                .apply(options).into(activityPersonalHeadIv);
        activityPersonalNameTv.setText(UserSettings.getNickName());
        activityPersonalPhoneTv.setText(UserSettings.getUserPhone());
        // The address row always shows a fixed prompt here rather than a stored address.
        activityPersonalAddressTv.setText("去设置");
        tvTitle.setText(R.string.personal_center);
        String examName = UserSettings.getExamName();
        // The exam text is only replaced when a stored name exists; otherwise the layout's default
        // text stays.
        if (examName!=null){
            activityPersonalExamTv.setText(examName);
        }
    }
}
