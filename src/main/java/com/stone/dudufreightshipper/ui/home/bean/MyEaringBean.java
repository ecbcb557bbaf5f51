/*
 * Holds the balance, the page count and one page of history entries, each with time, amount and
 * description. Callers stop paging once the page they asked for reaches max_page.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import java.util.List;

/**
 * One page of the balance history, with the balance and the number of pages.
 */
public class MyEaringBean {
    private double balance;
    private int max_page;
    private List<ListBean> list;

    public double getBalance() {
        return balance;
    }

    public int getMax_page() {
        return max_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * seconds
         */
        private long createTime;
        /**
         * Amount as a double.
         */
        private double amount;
        private String description;

        public long getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }
    }
}
