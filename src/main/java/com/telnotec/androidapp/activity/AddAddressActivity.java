/*
 * Lets the user enter or edit a receiver address (name, phone, province and city, street detail)
 * and submit it through AddAddressPresenter. onCreate binds the views and calls initView. initView
 * fills the form from an optional CURRENT_ADDRESS extra, turns the DATA extra into parallel
 * province and city lists, and builds a two-level picker over them. The prefilled address and the
 * picker callback both set provinceId and cityId. OnClick checks each field and the network, then
 * packs those ids into an AddAddressRequest. pageState records which fallback page is showing, so
 * the shared default button knows what to do.
 */
package com.telnotec.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.AddAddressRequest;
import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.CityBean;
import com.telnotec.androidapp.been.ProvinceBean;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.AddAddressPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.AddAddressContract;

public class AddAddressActivity extends BaseActivity implements AddAddressContract.View {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_name)
    EditText tv_user_name;
    @BindView(R.id.tv_phone_num)
    EditText tv_phone_num;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_detail_address)
    EditText tv_detail_address;
    @BindView(R.id.ll_detail_address)
    LinearLayout ll_detail_address;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Not bound by ButterKnife; initView looks it up itself, so it is null until initView runs.
     */
    View layoutDefault;// 默认页
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    private Unbinder unbinder;
    private AddressBean addressData;
    private int pageState = -1; //默认为-1; 0:无网络；2：需要重新登录
    private AddAddressPresenter presenter;
    private LoadingDialog loadingDialog;
    private AddAddressActivity activity;
    private OptionsPickerView optionsPicker;//自定义地址选择器
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();//省份列表
    private ArrayList<CityBean> cities = null;//城市列表
    /**
     * One city list per province, at the same index as provinces, so the picker resolves a city as
     * cityLists.get(provinceIndex).get(cityIndex).
     */
    private ArrayList<ArrayList<CityBean>> cityLists = new ArrayList<>();
    private String userName;
    private String phoneNum;
    private String cityText;
    private String detailAddress;
    private int addressId = 0; //0为添加，非0为修改
    /**
     * Ids sent with the save request. They are set from the passed-in address or from the picker,
     * and stay 0 otherwise.
     */
    private long provinceId;
    private long cityId;

    /**
     * 加载省份数据
     */
    private void loadProvinceData() {
        // Without a DATA extra no lists are built and optionsPicker stays null, which the tv_city
        // click checks before showing it. Entries are only appended, so a second call would list
        // every province twice.
        if (addressData != null) {
            List<AddressBean.InfoBean> info = addressData.getInfo();
            for (int i = 0; i < info.size(); i++) {
                AddressBean.InfoBean infoBean = info.get(i);
                ProvinceBean provinceBean = new ProvinceBean(infoBean.getShengId(), infoBean.getShengName());
                provinces.add(provinceBean);
                List<AddressBean.InfoBean.CityRecordListBean> cityRecordList = infoBean.getCityRecordList();
                // A fresh list for each province, so each entry of cityLists holds only that
                // province's cities. Each pass adds one element to provinces and one to cityLists,
                // which keeps their indexes aligned.
                cities = new ArrayList<>();
                for (int j = 0; j < cityRecordList.size(); j++) {
                    AddressBean.InfoBean.CityRecordListBean cityRecordListBean = cityRecordList.get(j);
                    cities.add(new CityBean(cityRecordListBean.getShiId(), cityRecordListBean.getShiName()));
                }
                cityLists.add(cities);
            }
            initPicker();
        }
    }

    private void showContent() {
        // Resetting to -1 tells the default button handler that no fallback page is active.
        pageState = -1;
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化省市选择器
     */
    private void initPicker() {
        //条件选择器初始化
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinces.get(options1).getPickerViewText()
                        + cityLists.get(options1).get(options2).getName();
                provinceId = provinces.get(options1).getId();
                cityId = cityLists.get(options1).get(options2).getId();
                tv_city.setText(tx);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancle = v.findViewById(R.id.tv_cancle);
                final TextView tvConfirme = v.findViewById(R.id.tv_confirme);
                tvConfirme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel positions to onOptionsSelect above.
                        // The cancel button skips it, so only confirm changes the chosen city.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPicker.dismiss();
                    }
                });
            }
        }).build();
        //省市二级联动
        optionsPicker.setPicker(provinces, cityLists);


    }

    private void initView() {
        layoutDefault = findViewById(R.id.layout_default);
        loadingDialog = new LoadingDialog(activity);
        // The title is the add-address string even when an existing address was passed in.
        tvTitle.setText(activity.getResources().getString(R.string.add_address));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An existing address switches the screen to edit mode. Its table id becomes
            // addressId, and its province and city ids are kept so a save without reopening the
            // picker still sends them.
            ReceiverAddressBean.InfoBean currentAddress = (ReceiverAddressBean.InfoBean) extras.getSerializable("CURRENT_ADDRESS");
            if (currentAddress != null) {
                tv_user_name.setText(currentAddress.getShouHuoRen());
                tv_phone_num.setText(currentAddress.getMobile());
                tv_city.setText(currentAddress.getShengName() + currentAddress.getShiName());
                tv_detail_address.setText(currentAddress.getDiZhi());
                addressId = currentAddress.getTableId();
                provinceId = currentAddress.getShengId();
                cityId = currentAddress.getShiId();
            } else {
                addressId = 0;
            }
            // Read outside the CURRENT_ADDRESS branch, so picker data is available in both add and
            // edit mode.
            addressData = (AddressBean) extras.getSerializable("DATA");
        }
        // Must follow the extras read, because loadProvinceData works only on the addressData set
        // above.
        loadProvinceData();
        presenter = new AddAddressPresenter(this);
    }

    private void showNoNetwork() {
        // 0 makes the default button recheck the network.
        pageState = 0;
        layoutDefault.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    @OnClick({R.id.btn_back, R.id.delete_user_name, R.id.tv_city, R.id.tv_save, R.id.delete_phone_num
            , R.id.delete_detail_address, R.id.btn_default})
    public void OnClick(View v) {
        switch (v.getId()) {
            //点击返回按钮，退出当前界面
            case R.id.btn_back:
                finish();
                break;
            //清空收货人文本框内容
            case R.id.delete_user_name:
                tv_user_name.setText("");
                break;
            //清空手机号文本框内容
            case R.id.delete_phone_num:
                tv_phone_num.setText("");
                break;
            //清空详情地址文本框内容
            case R.id.delete_detail_address:
                tv_detail_address.setText("");
                break;
            //点击城市文本框，显示地址选择的弹框
            case R.id.tv_city:
                // Hides the soft keyboard first so it does not sit over the picker.
                if (CommonUtils.isKeyboardShowing(activity)) {
                    CommonUtils.hideSoftInput(tv_phone_num, activity);
                }
                if (optionsPicker != null) {
                    optionsPicker.show();
                }
                break;
            //点击保存按钮，保存地址信息
            case R.id.tv_save:
                // Fields are checked in screen order, and the first empty one stops the save with
                // a toast. Values are trimmed, so input made only of spaces counts as empty.
                userName = tv_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils2.showToast(activity, "请填写收货人");
                    return;
                }

                phoneNum = tv_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils2.showToast(activity, "请填写手机号");
                    return;
                }

                cityText = tv_city.getText().toString().trim();
                if (TextUtils.isEmpty(cityText)) {
                    ToastUtils2.showToast(activity, "请填写城市");
                    return;
                }

                detailAddress = tv_detail_address.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils2.showToast(activity, "填写详细地址");
                    // The detail row is shown while the detail text is missing and hidden again
                    // once it is filled.
                    ll_detail_address.setVisibility(View.VISIBLE);
                    return;
                } else {
                    ll_detail_address.setVisibility(View.GONE);
                }

                // Without a connection the form is replaced by the no-network page and nothing is
                // sent. Otherwise showContent clears any fallback page left from an earlier
                // attempt.
                if (!CommonUtils.isNetworkConnected(this)) {
                    showNoNetwork();
                    return;
                }
                showContent();

                String userTableId = UserSettings.getUserTableId();
                // The stored user table id must parse as a decimal int, or parseInt throws. The
                // province and city ids are narrowed from long to int for the request. addressId 0
                // asks for a new address; any other value updates that address.
                AddAddressRequest addAddressRequest = new AddAddressRequest(Integer.parseInt(userTableId), userName, addressId, detailAddress, (int) provinceId, (int) cityId, phoneNum);
                presenter.onAddressChanged(addAddressRequest);
                break;
            case R.id.btn_default:
                // 0 rechecks the network and shows the form only once it is back. 2 opens the
                // login screen and closes this one. Any other value does nothing.
                switch (pageState) {
                    case 0://无网络
                        if (!CommonUtils.isNetworkConnected(this)) {
                            showNoNetwork();
                        } else {
                            showContent();
                        }
                        break;
                    case 2:
                        // 重新登录
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("goToPageType", "13");
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skipped once the activity is finishing, so no dialog is opened on a window that is going
        // away.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(activity, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        // Same finishing guard as showLoading.
        if (!isFinishing()) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showAddressSaved() {
        // A successful save closes the form and returns to the previous screen.
        finish();
    }

    @Override
    public void showMessage(String message) {
        // For a logged-in user this shows a dialog whose cancel closes the screen and whose
        // confirm opens login. logoutAndGoToLogin below then runs with the message in every case.
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(activity, 2)
                    .setBody(message)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }

                    }).create().show();
        }
        UserSettings.logoutAndGoToLogin(activity, message, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up views starting from
        // the window's decor view.
        setContentView(R.layout.activity_add_address);
        unbinder = ButterKnife.bind(this);
        // activity must be assigned before initView, which uses it for the loading dialog and
        // resources.
        activity = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners set up by bind.
        unbinder.unbind();
    }
}
