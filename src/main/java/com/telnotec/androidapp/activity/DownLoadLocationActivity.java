/*
 * Lets the user pick where downloads are stored, on phone storage or a memory card, and saves the
 * choice on submit. onCreate fills the bound radio group with one option per storage area, each
 * labelled with its total and free space, and checks the one UserSettings currently names. onClick
 * then maps the checked option's position in the group back to the external-storage flag.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.customView.TgRadioButton;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class DownLoadLocationActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_location);
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        setupTitleAndStorage();
    }

    /**
     * Space values come from CommonUtils in megabytes. A total of 0 returns "0" at once without
     * formatting, and an empty card path also yields "0".
     */
    private String getSdCardSpaceText() {
        long totalSize = CommonUtils.getSdCardTotalMb();
        long freeSize = CommonUtils.getSdCardAvailableMb();
        if (totalSize == 0) {
            return "" + totalSize;
        }
        if (TextUtils.isEmpty(CommonUtils.getSdCardPath()))
            return "0";
        // Sizes of 1024 MB or more are shown in gigabytes with one decimal, so 2048 becomes
        // "2.0G". Smaller sizes stay in MB, so 512 becomes "512M".
        String total = totalSize / 1024 > 0 ? String.format("%.1fG", totalSize / 1024f) : totalSize + "M";
        String free = freeSize / 1024 > 0 ? String.format("%.1fG", freeSize / 1024f) : freeSize + "M";
        return String.format("总共%s，可用%s", total, free);
    }

    private String getPhoneStorageText() {
        // Uses the same formatting as the card text but has no zero check, so a zero total and
        // zero free space give "总共0M，可用0M".
        long totalSize = CommonUtils.getExternalTotalMb();
        long freeSize = CommonUtils.getExternalAvailableMb();
        String total = totalSize / 1024 > 0 ? String.format("%.1fG", totalSize / 1024f) : totalSize + "M";
        String free = freeSize / 1024 > 0 ? String.format("%.1fG", freeSize / 1024f) : freeSize + "M";
        return String.format("总共%s，可用%s", total, free);
    }

    private void addStorageOptions() {
        RadioButton phoneButton = new TgRadioButton(context);
        phoneButton.setText("手机存储：" + getPhoneStorageText());
        radioGroup.addView(phoneButton);
        // With no card path, only the phone option is added and it is checked, so the group has a
        // single child.
        if (TextUtils.isEmpty(CommonUtils.getSdCardPath())) {
            phoneButton.setChecked(true);
        } else {
            // The divider is child 1, between the phone option at 0 and the card option at 2;
            // onClick relies on these positions.
            View lineView = new View(context);
            lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f)));
            lineView.setBackgroundColor(getResources().getColor(R.color.color_dcdee2));
            radioGroup.addView(lineView);
            RadioButton sdCardButton = new TgRadioButton(context);
            sdCardButton.setText("存储卡：" + getSdCardSpaceText());
            radioGroup.addView(sdCardButton);
            if (UserSettings.isExternalStorage()) {
                sdCardButton.setChecked(true);
            } else {
                phoneButton.setChecked(true);
            }
        }
    }

    private void setupTitleAndStorage() {
        tvTitle.setText("下载位置管理");
        addStorageOptions();
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Child 1 is the divider, so only positions 0 and 2 are compared. If neither
                // matches, the stored setting is left unchanged and the screen still closes.
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()){
                    UserSettings.setExternalStorage(false);
                } else if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(2).getId()){
                    UserSettings.setExternalStorage(true);
                }
                finish();
                break;
        }
    }
}
