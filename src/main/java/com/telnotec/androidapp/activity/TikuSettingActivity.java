/*
 * Settings screen for question text size and automatic page turning. initData reads both values
 * from UserSettings, shows them, then attaches listeners that write each change straight back to
 * UserSettings. The text size is chosen from a three-item popup anchored on its label, which both
 * opens the popup and shows the current choice.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.suke.widget.SwitchButton;

public class TikuSettingActivity extends BaseActivityNew {


    @BindView(R.id.switch_auto_turning)
    SwitchButton switch_auto_turning;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;
    private int textSize;
    private ListPopupWindow textSizePopup;


    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initData() {
        textSize = UserSettings.getKaoshiTextSize();
        // 16 shows 默认 and 18 shows 大号. Any other stored value, including 20, shows 超大.
        tv_text_size.setText(textSize == 16 ? "默认 >" : textSize == 18 ? "大号 >" : "超大 >");
        // The saved state is applied before the listener is attached, so setting it here does not
        // write the setting back.
        if (UserSettings.isAutoTurning()) {
            switch_auto_turning.setChecked(true);
        } else {
            switch_auto_turning.setChecked(false);
        }
        switch_auto_turning.setOnCheckedChangeListener((view, isChecked) -> {
            setAutoTurning(view, isChecked);
        });
        tv_text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created further down in initData, but clicks can only arrive after
                // initData returns, so it exists by then.
                textSizePopup.show();
            }
        });
        textSizePopup = new ListPopupWindow(this);
        textSizePopup.setAdapter(new ArrayAdapter<>(this, R.layout.list_item_text_size, new String[]{
                "默认", "大号", "超大"
        }));
        textSizePopup.setAnchorView(tv_text_size);
        // 50dp wide, shifted 10dp to the left of the anchor's left edge.
        textSizePopup.setWidth(DensityUtils.dp2px(this, 50));
        textSizePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textSizePopup.setHorizontalOffset(DensityUtils.dp2px(this, -10));
        textSizePopup.setOnItemClickListener((parent, view, position, id) -> onTextSizeSelected(parent, view, position, id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiku_setting;
    }

    @Override
    public void initView() {
    }

    /**
     * Writes the switch state as is. The view argument is not used.
     */
    private static void setAutoTurning(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            UserSettings.setAutoTurning(true);
        } else {
            UserSettings.setAutoTurning(false);
        }
    }

    private void onTextSizeSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 map to sizes 16, 18 and 20. Any other position keeps the previous
        // size, which is then shown and saved unchanged.
        switch (position) {
            case 0:
                this.textSize = 16;
                break;
            case 1:
                this.textSize = 18;
                break;
            case 2:
                this.textSize = 20;
                break;
        }
        // Uses the same size-to-label mapping as initData, so the label matches what is saved.
        tv_text_size.setText(textSize == 16 ? "默认 >" : textSize == 18 ? "大号 >" : "超大 >");
        UserSettings.setKaoshiTextSize(textSize);
    }
}
