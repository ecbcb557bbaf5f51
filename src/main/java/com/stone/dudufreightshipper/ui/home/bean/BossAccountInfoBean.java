package com.stone.dudufreightshipper.ui.home.bean;

/**
 * The shipper's enterprise account. authStatus: 0 not certified, 1 under review, 2 certified;
 * taxRatio is a fraction.
 */
public class BossAccountInfoBean {
    private int authStatus;
    private double taxRatio;
    private String name;
    private String address;
    private String businessLicense;

    public int getAuthStatus() {
        return authStatus;
    }

    public double getTaxRatio() {
        return taxRatio;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }
}
