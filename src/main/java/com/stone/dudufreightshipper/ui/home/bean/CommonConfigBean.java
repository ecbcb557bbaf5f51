/*
 * Holds shared settings values: two int fee values, four double fee and ratio values plus a step
 * value, a contact string, four bank strings and four URL strings. Only the fine, the per-ton fee
 * limits, the price factor, the service ratio and the contact have setters. The bank fields, the
 * URLs, taxRatio and price_factor_step have getters only, so they keep their defaults (null or
 * 0.0) unless they are written by reflection. No method checks or relates the values.
 */
package com.stone.dudufreightshipper.ui.home.bean;

public class CommonConfigBean {
    private int loseFine;
    /**
     * int, while the matching minPertonFee is a double, so this maximum holds only whole numbers.
     */
    private int maxPertonFee;
    private String contact;
    private double minPertonFee;
    private double priceFactor;
    private double serviceRatio;
    private double taxRatio;
    /**
     * The only snake_case field here; its getter keeps the underscore, as getPrice_factor_step.
     */
    private double price_factor_step;
    private String bankAccount;
    private String bankCard;
    private String bankName;
    private String bossPrivacyUrl;
    private String bossAgreementUrl;
    private String driverAgreementUrl;
    private String driverPrivacyUrl;
    private String bankSaveNo;

    /**
     * Getters from here down return the stored value directly, with no defaults applied.
     */
    public String getBossPrivacyUrl() {
        return bossPrivacyUrl;
    }

    public String getBossAgreementUrl() {
        return bossAgreementUrl;
    }

    public String getDriverAgreementUrl() {
        return driverAgreementUrl;
    }

    public String getDriverPrivacyUrl() {
        return driverPrivacyUrl;
    }

    public double getTaxRatio() {
        return taxRatio;
    }

    public double getPrice_factor_step() {
        return price_factor_step;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSaveNo() {
        return bankSaveNo;
    }

    public int getLoseFine() {
        return loseFine;
    }

    public void setLoseFine(int loseFine) {
        this.loseFine = loseFine;
    }

    public int getMaxPertonFee() {
        return maxPertonFee;
    }

    public void setMaxPertonFee(int maxPertonFee) {
        this.maxPertonFee = maxPertonFee;
    }

    public double getMinPertonFee() {
        return minPertonFee;
    }

    public void setMinPertonFee(double minPertonFee) {
        this.minPertonFee = minPertonFee;
    }

    public double getPriceFactor() {
        return priceFactor;
    }

    public void setPriceFactor(double priceFactor) {
        this.priceFactor = priceFactor;
    }

    public double getServiceRatio() {
        return serviceRatio;
    }

    public void setServiceRatio(double serviceRatio) {
        this.serviceRatio = serviceRatio;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
