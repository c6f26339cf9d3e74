package com.telnotec.androidapp.been;

/**
 * 城市选项 of the address picker: a PickerViewBean built from the city's id and name.
 */
public class CityBean extends PickerViewBean {

    public CityBean(int id, String name) {
        super(name, id);
    }
}
