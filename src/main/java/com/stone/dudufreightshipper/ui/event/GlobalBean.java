/*
 * Holds app-wide settings: a privacy text, car types, provinces with their cities, a goods map,
 * order timing values, cancel reasons and a service string. Field names act as the JSON keys for
 * Gson, and goods is mapped explicitly with @SerializedName. The accessors contain no logic, so
 * any field missing from the input stays null, and the long fields of OrderTimeBean stay zero. The
 * nested beans are inner, non-static classes, so each instance is tied to an enclosing GlobalBean.
 */
package com.stone.dudufreightshipper.ui.event;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class GlobalBean {
    private String privacy;
    /**
     * cars is public while most fields are private, so it can be read or replaced without going
     * through the accessors.
     */
    public List<CarsBean> cars;
    private List<CityMapBean> cityMap;
    /**
     * The annotation fixes the JSON key as "goods", so renaming the field does not change the key.
     */
    @SerializedName("goods")
   public HashMap<String,String> goods;
    private OrderTimeBean orderTime;
    private List<String> cancelDriverOrderReasons;
    /**
     * This field is reached only through getCustomer and setCustomer; no accessor carries the
     * field's own name.
     */
    private String driver_service;

    public String getPrivacy() {
        return privacy;
    }

    public void setCars(List<CarsBean> cars) {
        this.cars = cars;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getCustomer() {
        return driver_service;
    }

    public void setCustomer(String driver_service) {
        this.driver_service = driver_service;
    }

    public List<CityMapBean> getCityMap() {
        return cityMap;
    }

    public void setCityMap(List<CityMapBean> cityMap) {
        this.cityMap = cityMap;
    }

    public List<CarsBean> getCars() {
        return cars;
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

    public List<String> getCancelDriverOrderReasons() {
        return cancelDriverOrderReasons;
    }

    public void setCancelDriverOrderReasons(List<String> cancelDriverOrderReasons) {
        this.cancelDriverOrderReasons = cancelDriverOrderReasons;
    }


    /**
     * Car type entry whose code and name have getters but no setters.
     */
    public class CarsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A province name together with the list of its cities.
     */
    public class CityMapBean {
        private String province;
        private List<CityBean> city;

        public String getProvince() {
            return province;
        }

        public List<CityBean> getCity() {
            return city;
        }


        /**
         * One city's name with its adcode; AdCodeBean's hot list and its province lists both use
         * this type.
         */
        public class CityBean {
            private String adcode;
            private String name;

            public String getAdcode() {
                return adcode;
            }

            public String getName() {
                return name;
            }
        }




    }


    /**
     * Three long timing values for orders, each zero until set.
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

}
