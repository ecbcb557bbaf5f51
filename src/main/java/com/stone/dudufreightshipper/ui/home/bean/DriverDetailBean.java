/*
 * Holds one driver-order record: the amounts and fees, ton values before and after with a picture
 * string for each, a status code, and two nested objects for the boss order and the driver. The
 * outer class and BossOrderBean have getters only, so their fields keep their defaults (0, 0.0 or
 * null) unless they are written by reflection. DriverBean is the only type here that also has
 * setters. Field names are snake_case and the getters keep the underscores, as in getBoss_order.
 */
package com.stone.dudufreightshipper.ui.home.bean;

public class DriverDetailBean {

    private double amount;
    /**
     * Nested copy of the order; boss_order_id below holds its id as a separate int, and nothing
     * here checks that the two match.
     */
    private BossOrderBean boss_order;
    private int boss_order_id;
    /**
     * A long, unlike the int ids; no unit or epoch is set by this class.
     */
    private long create_time;
    private DriverBean driver;
    private int driver_id;
    private String driver_pos;
    private int id;
    private double margin_amount;
    private double perton_fee;
    /**
     * Raw status code; this class defines no names or allowed range for its values.
     */
    private int status;
    private double tax_amount;
    /**
     * ton and ton_after are separate doubles, each paired with its own picture string, ton_pic and
     * ton_pic_after.
     */
    private double ton;
    private double ton_after;
    private String ton_pic;
    private String ton_pic_after;
    /**
     * Stored as received; no method derives it from amount, tax_amount or margin_amount.
     */
    private double total_amount;

    public double getAmount() {
        return amount;
    }

    public BossOrderBean getBoss_order() {
        return boss_order;
    }

    public int getBoss_order_id() {
        return boss_order_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public String getDriver_pos() {
        return driver_pos;
    }

    public int getId() {
        return id;
    }

    public double getMargin_amount() {
        return margin_amount;
    }

    public double getPerton_fee() {
        return perton_fee;
    }

    public int getStatus() {
        return status;
    }

    public double getTax_amount() {
        return tax_amount;
    }

    public double getTon() {
        return ton;
    }

    public double getTon_after() {
        return ton_after;
    }

    public String getTon_pic() {
        return ton_pic;
    }

    public String getTon_pic_after() {
        return ton_pic_after;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    /**
     * A static nested class, so it can be created without a DriverDetailBean instance.
     */
    public static class BossOrderBean {

        private int car_num;
        private String from_mark;
        private String from_name;
        /**
         * The point is kept as a string, so any coordinates inside it have to be parsed by the
         * caller.
         */
        private String from_point;
        private String goods_id;
        private int id;
        private double load_fee;
        private long order_time;
        private double other_fee;
        private double perton_fee;
        private double price_factor;
        private String to_mark;
        private String to_name;
        private String to_point;
        /**
         * The load, unload and other fees are separate doubles; nothing in the class adds them
         * together.
         */
        private double unload_fee;

        public int getCar_num() {
            return car_num;
        }

        public String getFrom_mark() {
            return from_mark;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getFrom_point() {
            return from_point;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        public double getLoad_fee() {
            return load_fee;
        }

        public long getOrder_time() {
            return order_time;
        }

        public double getOther_fee() {
            return other_fee;
        }

        public double getPerton_fee() {
            return perton_fee;
        }

        public double getPrice_factor() {
            return price_factor;
        }

        public String getTo_mark() {
            return to_mark;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getTo_point() {
            return to_point;
        }

        public double getUnload_fee() {
            return unload_fee;
        }
    }

    /**
     * Here car_num is a String, while BossOrderBean's car_num is an int, so the same name holds
     * different types.
     */
    public static class DriverBean {

        private String car_num;
        private String car_type;
        private int id;
        private String name;

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
