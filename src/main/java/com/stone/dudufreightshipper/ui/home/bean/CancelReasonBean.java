package com.stone.dudufreightshipper.ui.home.bean;

/**
 * One cancel reason of the reason list, and whether it is chosen.
 */
public class CancelReasonBean {
    private final String reason;
    private boolean select;

    public CancelReasonBean(String reason, boolean select) {
        this.reason = reason;
        this.select = select;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
