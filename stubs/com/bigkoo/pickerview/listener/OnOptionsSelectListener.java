/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry): gets the
 * indexes chosen in each level of an OptionsPickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
