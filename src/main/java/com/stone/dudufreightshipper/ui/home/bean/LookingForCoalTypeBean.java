package com.stone.dudufreightshipper.ui.home.bean;

/**
 * One coal name chip under a product type ("全部" for all), and whether it is chosen.
 */
public class LookingForCoalTypeBean {
    private final String name;
    private boolean click;

    public LookingForCoalTypeBean(String name, boolean click) {
        this.name = name;
        this.click = click;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
