/*
 * Asks the user for a nickname before entering a live class, then forwards it to LiveNewActivity.
 * getIntentData copies the launch intent's live session extras into fields; they are carried
 * unchanged and sent again under the same keys together with the typed name, which is also stored
 * through UserSettings. After launching the live screen this one finishes, so going back from the
 * live screen does not return here. The soft keyboard height is saved to shared preferences
 * whenever the keyboard appears.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionKeyboard;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

/**
 * 昵称设置
 */

public class NickNameSettingActivity extends BaseActivity {

    private boolean isOpen;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_to_class_room)
    Button btnToClassRoom;
    private Context context;
    /**
     * Filled only from the launch intent; any missing extra stays null and is forwarded as null.
     */
    private String num, code, domain, liveName, serviceType, webUrl, liveTime, liveId, teacherName, endTime;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.btn_back, R.id.btn_to_class_room, R.id.iv_clear_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_to_class_room:
                String sName = etNickName.getText().toString();
                // The checks run in order and each returns early, so nothing is stored or launched
                // for an invalid name.
                if (TextUtils.isEmpty(sName)) {
                    Toast.makeText(context, "昵称不能为空哦", Toast.LENGTH_LONG).show();
                    return;
                }
                // length counts UTF-16 units: ten Chinese characters pass, eleven letters fail,
                // and a character outside the basic plane counts as two.
                if (sName.length() > 10) {
                    Toast.makeText(context, "昵称不能超过10个字符哦", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent mIntent = new Intent(context, LiveNewActivity.class);
                mIntent.putExtra("NickName", sName);
                mIntent.putExtra("LiveName", liveName);
                mIntent.putExtra("Domain", domain);
                mIntent.putExtra("Num", num);
                mIntent.putExtra("Code", code);
                mIntent.putExtra("ServiceType", serviceType);
                mIntent.putExtra("WebUrl", webUrl);
                mIntent.putExtra("isOpen", isOpen);
                mIntent.putExtra("LiveTime", liveTime);
                LogUtils.logError("LiveId", "nickname-----live = " + liveId);
                mIntent.putExtra("LiveId", liveId);
                mIntent.putExtra("TeacherName", teacherName);
                mIntent.putExtra("EndTime", endTime);
                // Saved just before the launch, so the stored name matches the one sent even
                // though this screen finishes right after.
                UserSettings.setNickName(sName);

                startActivity(mIntent);
                this.finish();
                break;
            case R.id.iv_clear_phone:
                // Clears only the input; a previously stored nickname is left as it was.
                etNickName.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_setting);

        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Extras are read once here, before the view is set up, so every field is filled before
        // any click can forward it.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("Code");
        domain = intent.getStringExtra("Domain");
        num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        liveName = intent.getStringExtra("LiveName");
        webUrl = intent.getStringExtra("WebUrl");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        endTime = intent.getStringExtra("EndTime");
    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.title_open_class_nickname));
        // Each time the keyboard appears, its reported height overwrites soft_input_height in the
        // EmotionKeyboard preferences file; hiding the keyboard changes nothing.
        EmotionKeyboard.setKeyboardHeightListener(this, new EmotionKeyboard.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE).
                        edit().putInt("soft_input_height", height).apply();
            }

            @Override
            public void onKeyboardHidden(int height) {

            }
        });
    }
}
