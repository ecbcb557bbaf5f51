/*
 * Serializable holder for a search choice: a checked flag, an address and five string arrays. With
 * the no-argument constructor the arrays start empty rather than null. The full constructor and
 * the setters store whatever arrays they receive, including null, without copying them, so the
 * caller and this object share the same arrays.
 */
package com.stone.dudufreightshipper.ui.event;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private boolean checked;
    private String address;
    /**
     * The empty defaults let callers read length or loop over the arrays without a null check when
     * the no-argument constructor was used.
     */
    private String[] price = {};
    private String[] hot = {};
    private String[] liu = {};
    private String[] shui = {};
    private String[] hui = {};
    public SearchBean() {
    }
    public SearchBean(boolean checked, String address, String[] price, String[] hot, String[] liu, String[] shui, String[] hui) {
        this.checked = checked;
        this.address = address;
        this.price = price;
        this.hot = hot;
        this.liu = liu;
        this.shui = shui;
        this.hui = hui;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String[] getPrice() {
        return price;
    }

    public void setPrice(String[] price) {
        this.price = price;
    }

    public String[] getHot() {
        return hot;
    }

    public void setHot(String[] hot) {
        this.hot = hot;
    }

    public String[] getLiu() {
        return liu;
    }

    public void setLiu(String[] liu) {
        this.liu = liu;
    }

    public String[] getShui() {
        return shui;
    }

    public void setShui(String[] shui) {
        this.shui = shui;
    }

    public String[] getHui() {
        return hui;
    }

    public void setHui(String[] hui) {
        this.hui = hui;
    }
}
