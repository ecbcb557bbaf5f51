package com.stone.dudufreightshipper.ui.home.bean;

import java.util.List;

/**
 * One page of the shipper's freight orders, with the number of pages.
 */
public class MyOrdersBean {
    private int max_page;
    private List<ListMyOrdersBean> list;

    public int getMax_page() {
        return max_page;
    }

    public List<ListMyOrdersBean> getList() {
        return list;
    }
}
