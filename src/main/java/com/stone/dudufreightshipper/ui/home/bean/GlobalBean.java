/*
 * Gson target for app-wide lookup data: a service string, vehicle codes and names, price-factor
 * limits, order-time settings, two goods maps, cancel-reason lists and a privacy string. The three
 * nested types are non-static inner classes, so code that builds one directly needs a GlobalBean
 * instance, as in outer.new CarsBean(). Several fields are reached through differently named
 * accessors, so a field's name does not always match its getter.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class GlobalBean {

    /**
     * Read and written only through getCustomer and setCustomer.
     */
    private String boss_service;
    /**
     * cars, goods and goodsDescription are public, so they can be changed directly as well as
     * through their accessors.
     */
    public List<CarsBean> cars;
    /**
     * One field behind two getters, getPrice and getPrice_factor, so both always return the same
     * object.
     */
    private PriceFactorBean price;
    private OrderTimeBean orderTime;
    /**
     * Declared as a HashMap, so Gson builds a HashMap and iteration does not follow the key order
     * of the JSON.
     */
    @SerializedName("goods")
    public HashMap<String, String> goods;
    @SerializedName("goodsDescription")
    public HashMap<String, String> goodsDescription;
    private List<String> cancelDriverOrderReasons;
    private List<String> cancelBossOrderReasons;

    /**
     * Has a getter but no setter.
     */
    private String privacy;

    public HashMap<String, String> getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(HashMap<String, String> goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    /**
     * Returns boss_service; the accessor name differs from the field it reads.
     */
    public String getCustomer() {
        return boss_service;
    }

    public void setCustomer(String boss_service) {
        this.boss_service = boss_service;
    }

    public String getPrivacy() {
        return privacy;
    }

    public List<String> getCancelDriverOrderReasons() {
        return cancelDriverOrderReasons;
    }

    /**
     * Alias of getPrice; setPrice_factor below replaces the field that both getters return.
     */
    public PriceFactorBean getPrice_factor() {
        return price;
    }

    public void setPrice_factor(PriceFactorBean price_factor) {
        price = price_factor;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    public PriceFactorBean getPrice() {
        return price;
    }

    public HashMap<String, String> getGoods() {
        return goods;
    }

    public void setGoods(HashMap<String, String> goods) {
        this.goods = goods;
    }

    public OrderTimeBean getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(OrderTimeBean orderTime) {
        this.orderTime = orderTime;
    }

    public List<String> getCancelBossOrderReasons() {
        return cancelBossOrderReasons;
    }

    public void setCancelBossOrderReasons(List<String> cancelBossOrderReasons) {
        this.cancelBossOrderReasons = cancelBossOrderReasons;
    }

    /**
     * Three long settings; this class fixes no unit and no relation between them.
     */
    public class OrderTimeBean {

        private long minInterval;
        private long minuteStep;
        private long defaultInterval;

        public long getMinInterval() {
            return minInterval;
        }

        public void setMinInterval(long minInterval) {
            this.minInterval = minInterval;
        }

        public long getMinuteStep() {
            return minuteStep;
        }

        public void setMinuteStep(long minuteStep) {
            this.minuteStep = minuteStep;
        }

        public long getDefaultInterval() {
            return defaultInterval;
        }

        public void setDefaultInterval(long defaultInterval) {
            this.defaultInterval = defaultInterval;
        }
    }

    public class PriceFactorBean {
        private double min;
        private double max;
        /**
         * The annotation names the same key as the field, so the differently named getDefault and
         * setDef do not affect mapping.
         */
        @SerializedName("defaultFactor")
        private double defaultFactor;
        private double step;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public double getDefault() {
            return defaultFactor;
        }

        /**
         * Writes defaultFactor; it is the only setter here whose name differs from its getter.
         */
        public void setDef(double def) {
            defaultFactor = def;
        }

        public double getStep() {
            return step;
        }

        public void setStep(double step) {
            this.step = step;
        }
    }

    /**
     * A code and a display name for one vehicle entry in the cars list.
     */
    public class CarsBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
