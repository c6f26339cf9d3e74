package com.telnotec.androidapp.been;

/**
 * 省份选项 of the address picker: a PickerViewBean built from the province's id and name.
 */
public class ProvinceBean extends PickerViewBean {

    public ProvinceBean(int id, String name) {
        super(name, id);
    }
}
