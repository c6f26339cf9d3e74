package com.telnotec.androidapp.been;

import x.a_2;

public class PickerViewBean implements a_2 {
    private String name;
    private int id;
    /**
     * Both values are stored as given; a null name makes getPickerViewText return null.
     */
    public PickerViewBean(String name,int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
