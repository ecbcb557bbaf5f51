/*
 * Holds one shipper order as a plain Serializable record. It carries route endpoints, cargo
 * tonnage, fees, amounts and timestamps, plus a list of linked driver orders that each carry their
 * own driver. The types share no logic: a caller fills a ListMyOrdersBean through setters or a
 * reflective mapper, then reads it back through getters. Only getCoal_product_showname changes the
 * value it returns. Both nested types are inner (non-static) classes, so each instance is bound to
 * an enclosing instance, and Java serialization of one also writes that enclosing object.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Primitive fields read 0 or 0.0 until set, and String and List fields read null. Every getter
 * except getCoal_product_showname passes the stored value through unchanged, so callers must
 * handle null themselves.
 */
public class ListMyOrdersBean implements Serializable {

    private String car_num;
    private String car_type;
    private String from_mark;
    private String to_mark;
    private String order_id;
    private String driverName;
    private int boss_id;
    /**
     * cancel_time, create_time and order_time are long here. The nested driver order stores
     * create_time as an int, so values move between the two only through a cast.
     */
    private long cancel_time;
    private int car_count;
    private long create_time;
    private double distance;
    private String from_adcode;
    private String from_name;
    private String from_point;
    private String goods_id;
    private int id;
    /**
     * Read through getCoal_product_showname, which never returns null. The raw value is stored
     * exactly as it was set.
     */
    private String coal_product_showname;

    private long order_time;
    private double price_factor;
    private int status;
    private double ton;
    private String ton_pic;
    private String ton_pic_after;
    /**
     * amount, perton_fee, margin_amount, ton_after and ton_pic_after have getters but no setters.
     * Unless a reflective mapper fills them, they keep their defaults of 0.0 or null.
     */
    private double ton_after;
    private double margin_amount;
    private String to_adcode;
    private String to_name;
    private String to_person_mobile;
    private String to_person_name;
    private String to_point;
    private double total_amount;//订单金额(开票金额)
    private double amount;//订单总金额(开票总金额)
    private String boss_order_id;//车主订单id
    private String perton_fee;//拟运运费单价
    /**
     * Stored as an int rather than a boolean. This class gives its values no meaning of its own.
     */
    private int isDriverLimit;//是否限制
    /**
     * A count kept as a String, so callers must parse it before doing arithmetic or comparing it
     * numerically.
     */
    private String ongoing_and_completed_driver_order_count;

    /**
     * Has no initializer, so getRelate_driver_order_list returns null until the setter runs. After
     * that the getter returns the very list object the caller passed, and later changes to that
     * list show through here.
     */
    private List<RelateDriverOrderListBean> relate_driver_order_list;

    /**
     * Worked cases: null gives an empty string, a single-character value such as "X" also gives an
     * empty string, and "AB" is returned as is. Callers can therefore skip a null check.
     */
    public String getCoal_product_showname() {
        //为空或只有一个字符时按空串处理
        if (coal_product_showname == null) {
            return "";
        }
        else if (coal_product_showname.length() == 1) {
            return "";
        }
        return coal_product_showname;
    }

    public void setCoal_product_showname(String coal_product_showname) {
        this.coal_product_showname = coal_product_showname;
    }

    public void setIsDriverLimit(int isDriverLimit) {
        this.isDriverLimit = isDriverLimit;
    }

    public int getIsDriverLimit() {
        return isDriverLimit;
    }

    public double getAmount() {
        return amount;
    }

    public String getPerton_fee() {
        return perton_fee;
    }

    public double getMargin_amount() {
        return margin_amount;
    }

    public double getTon_after() {
        return ton_after;
    }

    public String getTon_pic_after() {
        return ton_pic_after;
    }

    public String getBoss_order_id() {
        return boss_order_id;
    }

    public void setBoss_order_id(String boss_order_id) {
        this.boss_order_id = boss_order_id;
    }

    public String getOngoing_and_completed_driver_order_count() {
        return ongoing_and_completed_driver_order_count;
    }

    public void setOngoing_and_completed_driver_order_count(String ongoing_and_completed_driver_order_count) {
        this.ongoing_and_completed_driver_order_count = ongoing_and_completed_driver_order_count;
    }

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

    public void setFrom_mark(String from_mark) {
        this.from_mark = from_mark;
    }

    public void setTo_mark(String to_mark) {
        this.to_mark = to_mark;
    }

    public void setRelate_driver_order_list(List<RelateDriverOrderListBean> relate_driver_order_list) {
        this.relate_driver_order_list = relate_driver_order_list;
    }


    public String getFrom_mark() {
        return from_mark;
    }

    public String getTo_mark() {
        return to_mark;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * These are ordinary instance fields even though they are declared mid-class. As primitives
     * they read 0.0 when never set, so a zero fee and an absent fee look the same to callers.
     */
    private double load_fee;
    private double unload_fee;
    private double other_fee;

    public double getLoad_fee() {
        return load_fee;
    }

    public void setLoad_fee(double load_fee) {
        this.load_fee = load_fee;
    }

    public double getUnload_fee() {
        return unload_fee;
    }

    public void setUnload_fee(double unload_fee) {
        this.unload_fee = unload_fee;
    }

    public double getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(double other_fee) {
        this.other_fee = other_fee;
    }

    public int getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(int boss_id) {
        this.boss_id = boss_id;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public int getCar_count() {
        return car_count;
    }

    public void setCar_count(int car_count) {
        this.car_count = car_count;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getFrom_adcode() {
        return from_adcode;
    }

    public void setFrom_adcode(String from_adcode) {
        this.from_adcode = from_adcode;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getFrom_point() {
        return from_point;
    }

    public void setFrom_point(String from_point) {
        this.from_point = from_point;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOrder_time() {
        return order_time;
    }

    public void setOrder_time(long order_time) {
        this.order_time = order_time;
    }

    public double getPrice_factor() {
        return price_factor;
    }

    public void setPrice_factor(double price_factor) {
        this.price_factor = price_factor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTon() {
        return ton;
    }

    public void setTon(double ton) {
        this.ton = ton;
    }

    public String getTon_pic() {
        return ton_pic;
    }

    public void setTon_pic(String ton_pic) {
        this.ton_pic = ton_pic;
    }

    public String getTo_adcode() {
        return to_adcode;
    }

    public void setTo_adcode(String to_adcode) {
        this.to_adcode = to_adcode;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getTo_person_mobile() {
        return to_person_mobile;
    }

    public void setTo_person_mobile(String to_person_mobile) {
        this.to_person_mobile = to_person_mobile;
    }

    public List<RelateDriverOrderListBean> getRelate_driver_order_list() {
        return relate_driver_order_list;
    }

    public String getTo_person_name() {
        return to_person_name;
    }

    public void setTo_person_name(String to_person_name) {
        this.to_person_name = to_person_name;
    }

    public String getTo_point() {
        return to_point;
    }

    public void setTo_point(String to_point) {
        this.to_point = to_point;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * An inner class, so code outside ListMyOrdersBean's instance methods creates one with
     * outer.new RelateDriverOrderListBean(). Each object keeps a reference to that enclosing
     * order.
     */
    public class RelateDriverOrderListBean implements Serializable{

        private int id;
        /**
         * An int here, while the outer order's boss_order_id is a String. Comparing the two needs
         * a conversion.
         */
        private int boss_order_id;
        private int driver_id;
        private int status;
        /**
         * An int here, so it tops out at 2147483647, unlike the long create_time on the outer
         * order.
         */
        private int create_time;
        private double ton;
        private String ton_pic;
        private String ton_pic_after;
        /**
         * Null until setDriver is called or a mapper fills it. getDriver returns it without a
         * check, so test it before reading driver fields.
         */
        private DriverBean driver;
        /**
         * tax_amount, margin_amount, ton_after, ton_pic_after and total_amount have getters but no
         * setters. Only reflective population gives them values other than their defaults.
         */
        private double tax_amount;
        /**
         * amount and total_amount are boxed Double and read null when unset, unlike the
         * neighbouring primitives, which read 0.0. Unboxing a null from getAmount or
         * getTotal_amount into a double throws NullPointerException, so check for null first.
         */
        private Double amount;
        private double margin_amount;
        private double ton_after;
        private Double total_amount;

        public Double getTotal_amount() {
            return total_amount;
        }

        public double getTax_amount() {
            return tax_amount;
        }

        public Double getAmount() {
            return amount;
        }

        public double getMargin_amount() {
            return margin_amount;
        }

        public double getTon_after() {
            return ton_after;
        }

        public String getTon_pic_after() {
            return ton_pic_after;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public double getTon() {
            return ton;
        }

        public void setTon(double ton) {
            this.ton = ton;
        }

        public String getTon_pic() {
            return ton_pic;
        }

        public void setTon_pic(String ton_pic) {
            this.ton_pic = ton_pic;
        }

        public int getBoss_order_id() {
            return boss_order_id;
        }

        public void setBoss_order_id(int boss_order_id) {
            this.boss_order_id = boss_order_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public void setDriver(DriverBean driver) {
            this.driver = driver;
        }

        /**
         * Nested one level deeper as an inner class of RelateDriverOrderListBean. Creating one
         * needs a driver order instance, and that in turn needs an order instance.
         */
        public class DriverBean implements Serializable{

            private String car_num;
            private String car_type;
            /**
             * An int that reads 0 when never set. This class attaches no meaning to its values.
             */
            private int gender;
            private String icon;
            private int id;
            private String id_card_num;
            private String mobile;
            private String name;
            private String nick;
            private String pos;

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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getId_card_num() {
                return id_card_num;
            }

            public void setId_card_num(String id_card_num) {
                this.id_card_num = id_card_num;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }
        }
    }
}
