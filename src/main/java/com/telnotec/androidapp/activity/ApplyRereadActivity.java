/*
 * Drives the reread-application form: it shows the user's reread status, lets them pick a course,
 * upload one exam-result image, and submit the request through RereadPresenter, which answers
 * through the RereadContract.View callbacks below. onCreate binds views and calls initViews, which
 * builds the loading page and picker and then calls reloadData; reloadData reads the stored user
 * values and asks the presenter for the reread state. The picker callback fills packageId, orderId
 * and packageName, showUploadResult fills examResultUrl, and submitApply reads all of them
 * together with the text fields to build the request.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ApplyRereadSubmitRequest;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.OfferedClassResult;
import com.telnotec.androidapp.been.RereadStateResult;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.RereadPresenter;
import com.telnotec.androidapp.utils.ImagePickerUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.RereadContract;


/*
 * ==========================================================
 * Description :申请重读界面
 * ==========================================================
 */
public class ApplyRereadActivity extends BaseActivity implements RereadContract.View {
    private static final String TAG = "ApplyRereadActivity";
    @BindView(R.id.iv_upload_examination_results)
    ImageView ivUploadExaminationResults;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_class_reread)
    TextView tvClassReread;
    @BindView(R.id.tv_upload_examination_results)
    TextView tvUploadExaminationResults;
    @BindView(R.id.tv_mainly_explain)
    TextView tvMainlyExplain;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.et_class_adviser)
    EditText etClassAdviser;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.et_real_name)
    EditText etRealName;

    private Context context;
    private LoadingStatePage loadingPage;
    /**
     * Backing list for the options picker; it is refilled from offeredClasses each time the picker
     * opens, and the picker's options1 index points into this list.
     */
    private ArrayList<OfferedClassResult.InfoBean> pickerItems = new ArrayList<>();
    private OptionsPickerView pickerView;

    private RereadPresenter presenter;
    //获取信息用于提交结果
    private String account;
    private int userId;
    private String userName;

    private ArrayList<OfferedClassResult.InfoBean> reservedList = new ArrayList<>();
    private ArrayList<OfferedClassResult.InfoBean> reservedListTwo = new ArrayList<>();
    /**
     * Filled only by showOfferedClass on a "001" reply and stays empty until then; showClassPicker
     * copies it into pickerItems.
     */
    private ArrayList<OfferedClassResult.InfoBean> offeredClasses = new ArrayList<>();

    private int reserved;

    private int reservedCount;

    private LoadingDialog progressDialog;
    /**
     * Assigned in the picker's customLayout callback during initPicker, so showClassPicker needs
     * initPicker to have run first.
     */
    private TextView pickerTitleView;
    /**
     * 结果图片路径
     */
    private String examResultUrl;
    /**
     * 提交后台内容
     */
    private String realName;
    private String idCard;
    private String classAdviser;
    private String remark;
    private String packageName;
    /**
     * A value of 0 means no course has been chosen yet; submitApply rejects the form in that case,
     * and a valid picker selection replaces it with the item's package id.
     */
    private int packageId;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_reread);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        initViews();
    }

    @Override
    public void showResult(BaseResultNew result) {
    }

    @Override
    public void showLoading() {
        progressDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }


    @Override
    public void showSubmitResult(BaseResultNew result) {
        // On "001" the loading page's error view is reused to cover the form with the "submitted"
        // text, and RESULT_OK makes ApplyRereadListActivity reload its list; any other code leaves
        // the form unchanged and shows no message.
        if (TextUtils.equals("001", result.MsgCode)) {
            loadingPage.showErrorState("您的重读申请已经提交", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");
            setResult(RESULT_OK);
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }


    @Override
    public void showOfferedClass(OfferedClassResult offeredClassResult) {
        // Any other code keeps the previously loaded classes.
        if ("001".equals(offeredClassResult.getMsgCode())) {
            offeredClasses.clear();
            offeredClasses.addAll(offeredClassResult.getInfo());
        }
    }

    @Override
    public void showRereadState(RereadStateResult rereadStatusResult) {
        // Only the first entry's reState is used. State 3 uncovers the form and asks the presenter
        // for the offerable classes via onRereadCancel, state 4 requires signing first, state 5
        // shows the empty view, and any other value leaves the loading page as it is.
        if (rereadStatusResult.getInfo() == null || rereadStatusResult.getInfo().size() <= 0) {
            loadingPage.showEmptyState("未发现需要申请重读的课程，如有问题可联系班主任");
            return;
        }else {
            int reapplyReadState = rereadStatusResult.getInfo().get(0).getReState();
            switch (reapplyReadState) {
                case 3:
                    loadingPage.hideAllStates();
                    presenter.onRereadCancel(userId);
                    break;
                case 4:
                    // 需先签署协议
                    showSignAgreementDialog();
                    break;
                case 5:
                    loadingPage.showEmptyState("未发现需要申请重读的课程，如有问题可联系班主任");
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void showMessage(String msg) {
        // Presenter messages are only logged and never shown to the user.
        LogUtils.logError(TAG, msg);
    }

    //接收选择的图片
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void showUploadResult(UploadPictureDataResult pnrResult) {
        // The null check comes before equals so that a reply without a code is ignored; on "001"
        // the returned info is the image URL that submitApply requires, and the preview image
        // replaces the placeholder text.
        if (pnrResult.getMsgCode() != null && pnrResult.getMsgCode().equals("001")) {
            examResultUrl = pnrResult.getInfo();
            /*
             * 这里通过Glide设置图片
             */
            RequestOptions options = new RequestOptions();
            Glide.with(this.context).load(examResultUrl).apply(options).into(ivUploadExaminationResults);
            ivUploadExaminationResults.setVisibility(View.VISIBLE);
            tvUploadExaminationResults.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        tvTitle.setText("申请重读");
        // Retry reruns reloadData, so a failed network check or load can be attempted again from
        // the same page.
        loadingPage = new LoadingStatePage(this.context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                goToLogin();
            }
        };
        flContent.addView(loadingPage);
        progressDialog = new LoadingDialog(this.context);

        // The picker is built before reloadData so its views exist, and reloadData runs last so
        // that the presenter callbacks find loadingPage and progressDialog ready.
        initPicker();

        reloadData();
    }

    @Override
    protected void reloadData() {
        // When the network check fails nothing is requested. Each passing call creates a new
        // presenter. userId keeps its previous value (0 at first) if no table id is stored, and a
        // non-numeric id would make Integer.valueOf throw NumberFormatException. userName is taken
        // from getUserPhone; it is shown on screen and sent in the request.
        if (loadingPage.checkNetworkState()) {
            presenter = new RereadPresenter(this);
            account = UserSettings.getNickName();
            userName = UserSettings.getUserPhone();
            if (!TextUtils.isEmpty(UserSettings.getUserTableId())) {
                userId = Integer.valueOf(UserSettings.getUserTableId());
            }
            tvUserName.setText(userName);
            //初始化重读状态
            presenter.onRereadChanged(userId);
        }
    }

    /**
     * 展示班级选择弹窗
     */
    private void showClassPicker() {
        // The copy makes the picker show the latest offered classes; if there are none, the picker
        // opens empty and a confirm does nothing because the listener returns early.
        pickerTitleView.setText("选择重读课程");
        pickerItems.clear();
        pickerItems.addAll(offeredClasses);
        pickerView.setPicker(pickerItems);
        pickerView.show();
    }

    /**
     * 弹出选择框
     */
    private void initPicker() {
        // options1 indexes pickerItems. An item whose getExists() is 0 is refused with a toast and
        // leaves the earlier choice in place. Otherwise its package id, order id and name are
        // stored for submitApply; for example, confirming index 2 copies pickerItems.get(2)'s
        // PackageID and OrderID.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (pickerItems.size() == 0) {
                    return;
                }
                if (pickerItems.get(options1).getExists() == 0) {
                    ToastUtils2.showCenterToast(context, "该课程已申请重读");
                    return;
                }
                String className = pickerItems.get(options1).getPickerViewText();
                packageId = pickerItems.get(options1).getPackageID();
                orderId = pickerItems.get(options1).getOrderID();
                packageName = pickerItems.get(options1).getPackageName();
                tvClassReread.setText(className);

            }
        }).setLayoutRes(R.layout.pickerview_custom_options,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // The custom layout supplies its own buttons: confirm calls returnData,
                        // which delivers the current indices to onOptionsSelect, and then
                        // dismisses; cancel only dismisses, so the earlier selection stays.
                        final TextView tvCancel = v.findViewById(R.id.tv_cancle);
                        final TextView tvConfirm = v.findViewById(R.id.tv_confirme);
                        pickerTitleView = v.findViewById(R.id.tv_title_pick);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).build();
    }


    /**
     * "Sign" opens MyAgreementActivity for result with code 10001, which is also passed in the
     * bundle; onActivityResult reloads the state when that screen returns RESULT_OK. Cancel or the
     * back key closes this screen. The repeat-count check ignores key repeats, and returning false
     * leaves the key event unconsumed.
     */
    private void showSignAgreementDialog() {
        new MessageDialog.Builder(this.context, 2)
                .setBody("您需要先签署完成协议再申请重读")
                .setOkText("去签署")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("REQUESTCODE", 10001);
                        openPageForResult(MyAgreementActivity.class, 10001, bundle);
                    }
                })
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                })
                .create()
                .show();
    }

    private void submitApply() {
        // Fields are checked in order: name, ID card, class adviser, course, then image. The first
        // failure shows its own toast and stops. Values are trimmed, so whitespace-only input
        // counts as empty. The remark is optional and may be an empty string.
        realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils2.showToast(context, "请输入真实姓名");
            return;
        }
        idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils2.showToast(context, "请输入身份证号");
            return;
        }
        classAdviser = etClassAdviser.getText().toString().trim();
        if (TextUtils.isEmpty(classAdviser)) {
            ToastUtils2.showToast(context, "请输入班主任姓名");
            return;
        }
        remark = etRemark.getText().toString().trim();

        if (packageId == 0) {
            ToastUtils2.showToast(context, "请选择重读课程");
            return;
        }
        if (TextUtils.isEmpty(examResultUrl)) {
            ToastUtils2.showToast(context, "请上传考试结果");
            return;
        }

        //提交数据到后台
        ApplyRereadSubmitRequest applyRereadSubmitRequest = new ApplyRereadSubmitRequest(account, realName, idCard, userName, classAdviser, userId, orderId, packageId, packageName, examResultUrl, remark);
        presenter.onRereadSubmit(applyRereadSubmitRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled pick or an unsigned agreement, are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only compressed items are uploaded, each as a multipart part named "file"
                    // with the file's own name; an item that is not compressed is skipped without
                    // a message. The user id is parsed from settings again for each upload.
                    selectedMedia = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia local : selectedMedia) {
                        if (local.isCompressed()) {
                            String compressedPath = local.getCompressPath();
                            File file = new File(compressedPath);
                            //创建 RequestBody，用于封装 构建RequestBody
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            //MultipartBody.Part 和后端约定好Key，这里的partName是用file
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                            presenter.onPictureSelected(Integer.parseInt(UserSettings.getUserTableId()), body);
                        }
                    }
                    break;
                // Returning from the agreement screen triggers a new state query, which can now
                // reach state 3 and show the form.
                case 10001:
                    reloadData();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_apply, R.id.btn_back, R.id.item_class_reread, R.id.item_upload_examination_results})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                submitApply();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_class_reread:
                // The keyboard is hidden first so it does not cover the picker or the image
                // chooser.
                hideSoftKeyboard();
                showClassPicker();
                break;
            case R.id.item_upload_examination_results:
                hideSoftKeyboard();
                ImagePickerUtils.openSingleImage(this);
                break;
        }
    }

    private void hideSoftKeyboard() {
        //隐藏键盘
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Flag 0 hides the keyboard for the whole window, whichever field has focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
    }
}
