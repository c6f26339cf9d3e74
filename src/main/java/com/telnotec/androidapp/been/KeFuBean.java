package com.telnotec.androidapp.been;

/**
 * App 配置: the customer-service hotline.
 */
public class KeFuBean {
    private String KeFuReXian;

    public String getKeFuReXian() {
        return KeFuReXian;
    }
}
