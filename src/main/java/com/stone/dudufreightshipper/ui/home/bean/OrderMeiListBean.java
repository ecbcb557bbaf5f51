/*
 * Holds one page of coal purchase orders plus the current and last page numbers, so a caller can
 * tell from current_page == last_page that no page follows. Each entry carries type, name, time,
 * price per ton, amount, total and a pay status.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import java.util.List;

/**
 * One page of the coal purchase orders.
 */
public class OrderMeiListBean {
    private int current_page;
    private int last_page;
    private List<ListBean> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String coal_product_type;
        private String coal_product_name;
        /**
         * seconds
         */
        private long create_time;
        private double perton_price;
        private int amount;
        /**
         * Stored as sent, not computed from perton_price and amount.
         */
        private double total_price;
        /**
         * pay status: 1/4 unpaid, 2/3 paid, 5 refunded
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCoal_product_type() {
            return coal_product_type;
        }

        public String getCoal_product_name() {
            return coal_product_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public double getPerton_price() {
            return perton_price;
        }

        public int getAmount() {
            return amount;
        }

        public double getTotal_price() {
            return total_price;
        }

        public String getStatus() {
            return status;
        }
    }
}
