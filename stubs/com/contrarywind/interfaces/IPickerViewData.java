/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry): an option
 * that gives the text the picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
