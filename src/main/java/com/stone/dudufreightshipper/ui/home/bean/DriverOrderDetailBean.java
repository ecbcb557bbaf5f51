/*
 * Holds one driver order with its nested freight order and driver, exposed only through getters.
 * Nothing here sets or checks values, so a field absent from the data stays at its Java default,
 * null for objects and 0 for numbers. Callers read the nested objects through getBoss_order() and
 * getDriver() and should expect either to be null.
 */
package com.stone.dudufreightshipper.ui.home.bean;

/**
 * One driver order of a freight order, with its freight order and its driver. status: 50 unpaid
 * service fee … 800 completed, 1000 reserving, 10000 cancelled.
 */
public class DriverOrderDetailBean {
    private int id;
    private int boss_order_id;
    /**
     * Id of the owning freight order; boss_order carries that order's details.
     */
    private double ton;
    private String ton_pic;
    private int status;
    /**
     * Null when the order arrives without these details; guard before reading nested fields.
     */
    private BossOrderBean boss_order;
    private DriverBean driver;

    public int getId() {
        return id;
    }

    public int getBoss_order_id() {
        return boss_order_id;
    }

    public double getTon() {
        return ton;
    }

    public String getTon_pic() {
        return ton_pic;
    }

    public int getStatus() {
        return status;
    }

    public BossOrderBean getBoss_order() {
        return boss_order;
    }

    public DriverBean getDriver() {
        return driver;
    }

    /**
     * Points are "lng,lat"; order_time is in seconds; distance in km; isDriverLimit 1 = no limit.
     */
    public static class BossOrderBean {
        /**
         * Split on the comma: index 0 is longitude, index 1 latitude.
         */
        private String from_point;
        private String to_point;
        /**
         * Multiply by 1000 before building a java.util.Date or Calendar, which expect
         * milliseconds.
         */
        private long order_time;
        private String from_name;
        private String from_mark;
        private String to_name;
        private String to_mark;
        private String coal_product_showname;
        /**
         * The three fees are separate doubles; no total is stored here.
         */
        private double load_fee;
        private double unload_fee;
        private double other_fee;
        /**
         * Compare against 1, the value given for no limit.
         */
        private int isDriverLimit;
        private double distance;

        public String getFrom_point() {
            return from_point;
        }

        public String getTo_point() {
            return to_point;
        }

        public long getOrder_time() {
            return order_time;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getFrom_mark() {
            return from_mark;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getTo_mark() {
            return to_mark;
        }

        public String getCoal_product_showname() {
            return coal_product_showname;
        }

        public double getLoad_fee() {
            return load_fee;
        }

        public double getUnload_fee() {
            return unload_fee;
        }

        public double getOther_fee() {
            return other_fee;
        }

        public int getIsDriverLimit() {
            return isDriverLimit;
        }

        public double getDistance() {
            return distance;
        }
    }

    /**
     * pos is the driver's "lng,lat".
     */
    public static class DriverBean {
        private String name;
        private String car_type;
        private String car_num;
        /**
         * Same "lng,lat" order as the order points, split the same way.
         */
        private String pos;
        private String bank_num;
        private String bank_address;

        public String getName() {
            return name;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCar_num() {
            return car_num;
        }

        public String getPos() {
            return pos;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getBank_address() {
            return bank_address;
        }
    }
}
