/*
 * Name and id pair for a picker. Both fields are set only by the constructor, and the picker shows
 * the name.
 */
package com.telnotec.androidapp.been;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerViewBean implements IPickerViewData {
    private String name;
    private int id;
    public PickerViewBean(String name,int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
