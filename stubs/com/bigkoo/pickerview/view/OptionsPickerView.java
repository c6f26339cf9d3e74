/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry): a dialog at
 * the bottom of the screen with the caller's custom top layout (inflated and handed to the CustomListener when
 * built) over one or two linked wheels (NumberPickers built in code). returnData hands the chosen indexes to the
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener optionsSelectListener;
    private final Dialog dialog;
    private final NumberPicker wheelOptions1;
    private final NumberPicker wheelOptions2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener) {
        this.optionsSelectListener = listener;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheelOptions1 = newWheel(context);
        wheelOptions2 = newWheel(context);
        wheels.addView(wheelOptions1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheelOptions2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelOptions1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options2Items != null) {
                    setWheel(wheelOptions2, options2Items.get(newVal), wheelOptions2.getValue());
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    /**
     * Shows items on the wheel, keeping the selected index when it is still in range.
     */
    private static void setWheel(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(Math.max(selected, 0), texts.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        setWheel(wheelOptions1, options1Items, 0);
        if (options2Items != null && !options2Items.isEmpty()) {
            wheelOptions2.setVisibility(View.VISIBLE);
            setWheel(wheelOptions2, options2Items.get(0), 0);
        } else {
            this.options2Items = null;
            wheelOptions2.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the indexes now selected on the wheels to the select listener.
     */
    public void returnData() {
        if (optionsSelectListener != null) {
            int options2 = options2Items != null ? wheelOptions2.getValue() : 0;
            // This stub always gives 0 for the third level because it has only two wheels, whereas
            // the library reports the third wheel's selection, which its setPicker can fill with a
            // third list.
            optionsSelectListener.onOptionsSelect(wheelOptions1.getValue(), options2, 0, null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
