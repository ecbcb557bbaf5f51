/*
 * Holds one page of a product listing as plain fields with getters and setters: paging values and
 * a list of items. Each item carries a nested factory record and a list of price records. No
 * method computes anything; every getter returns exactly what was last set, or the field default
 * when nothing was. Getters return the stored list references themselves, so changing a returned
 * list changes the bean.
 */
package com.stone.dudufreightshipper.ui.home.fragment;

import java.util.List;

public class ProductListBean {

    /**
     * current_page, per_page and total are strings while last_page is an int. Comparing the
     * current page with the last page therefore needs current_page parsed first; for example, "3"
     * against 5 means more pages remain.
     */
    private String current_page;
    /**
     * This is 0 when never set, which cannot be told apart from a real value of 0.
     */
    private int last_page;
    private String per_page;
    private String total;
    /**
     * This is null until set. Code that loops over it must check for that.
     */
    private List<ListBean> list;

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One listed product. Its numeric fields dirty, hot, perton_price, qushi, sulfur and water are
     * doubles that read 0 when unset. Every String field reads null when unset.
     */
    public static class ListBean {

        private String address;
        private CoalFactoryBean coal_factory;
        private String coal_factory_id;
        /**
         * Stored as a long. The unit is not stated anywhere in this class.
         */
        private long create_time;
        private String day_limit;
        private double dirty;
        private String gudingtan;
        private String hashikemozhishu;
        private double hot;
        private String huifafen;
        private String huirongdian;
        private String id;
        private String jiaozhatezheng;
        private String jiaozhichenghoudu;
        private String lidu;
        private String midu;
        private String name;
        private String neishui;
        private String nianjiezhishu;
        /**
         * Stored here as a double, while ProductPricesBean keeps its perton_price as a float.
         * Copying from the double into the float can lose digits.
         */
        private double perton_price;
        private String quanshuifen;
        /**
         * A double in this class but a String in ProductPricesBean, so moving a value between the
         * two needs a conversion.
         */
        private double qushi;
        /**
         * Kept as given. Nothing here checks the form of this string.
         */
        private String report_url;
        private double sulfur;
        private String type;
        private double water;
        private String zhibiaobuchong;
        private String zhiyoupengzhangxishu;
        /**
         * Price records for this product. Each one carries its own coal_product_id and
         * create_time. This is null when unset.
         */
        private List<ProductPricesBean> coal_product_prices;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public CoalFactoryBean getCoal_factory() {
            return coal_factory;
        }

        public void setCoal_factory(CoalFactoryBean coal_factory) {
            this.coal_factory = coal_factory;
        }

        public String getCoal_factory_id() {
            return coal_factory_id;
        }

        public void setCoal_factory_id(String coal_factory_id) {
            this.coal_factory_id = coal_factory_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getDay_limit() {
            return day_limit;
        }

        public void setDay_limit(String day_limit) {
            this.day_limit = day_limit;
        }

        public double getDirty() {
            return dirty;
        }

        public void setDirty(double dirty) {
            this.dirty = dirty;
        }

        public String getGudingtan() {
            return gudingtan;
        }

        public void setGudingtan(String gudingtan) {
            this.gudingtan = gudingtan;
        }

        public String getHashikemozhishu() {
            return hashikemozhishu;
        }

        public void setHashikemozhishu(String hashikemozhishu) {
            this.hashikemozhishu = hashikemozhishu;
        }

        public double getHot() {
            return hot;
        }

        public void setHot(double hot) {
            this.hot = hot;
        }

        public String getHuifafen() {
            return huifafen;
        }

        public void setHuifafen(String huifafen) {
            this.huifafen = huifafen;
        }

        public String getHuirongdian() {
            return huirongdian;
        }

        public void setHuirongdian(String huirongdian) {
            this.huirongdian = huirongdian;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJiaozhatezheng() {
            return jiaozhatezheng;
        }

        public void setJiaozhatezheng(String jiaozhatezheng) {
            this.jiaozhatezheng = jiaozhatezheng;
        }

        public String getJiaozhichenghoudu() {
            return jiaozhichenghoudu;
        }

        public void setJiaozhichenghoudu(String jiaozhichenghoudu) {
            this.jiaozhichenghoudu = jiaozhichenghoudu;
        }

        public String getLidu() {
            return lidu;
        }

        public void setLidu(String lidu) {
            this.lidu = lidu;
        }

        public String getMidu() {
            return midu;
        }

        public void setMidu(String midu) {
            this.midu = midu;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNeishui() {
            return neishui;
        }

        public void setNeishui(String neishui) {
            this.neishui = neishui;
        }

        public String getNianjiezhishu() {
            return nianjiezhishu;
        }

        public void setNianjiezhishu(String nianjiezhishu) {
            this.nianjiezhishu = nianjiezhishu;
        }

        public double getPerton_price() {
            return perton_price;
        }

        public void setPerton_price(double perton_price) {
            this.perton_price = perton_price;
        }

        public String getQuanshuifen() {
            return quanshuifen;
        }

        public void setQuanshuifen(String quanshuifen) {
            this.quanshuifen = quanshuifen;
        }

        public double getQushi() {
            return qushi;
        }

        public void setQushi(double qushi) {
            this.qushi = qushi;
        }

        public String getReport_url() {
            return report_url;
        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        public double getSulfur() {
            return sulfur;
        }

        public void setSulfur(double sulfur) {
            this.sulfur = sulfur;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getWater() {
            return water;
        }

        public void setWater(double water) {
            this.water = water;
        }

        public String getZhibiaobuchong() {
            return zhibiaobuchong;
        }

        public void setZhibiaobuchong(String zhibiaobuchong) {
            this.zhibiaobuchong = zhibiaobuchong;
        }

        public String getZhiyoupengzhangxishu() {
            return zhiyoupengzhangxishu;
        }

        public void setZhiyoupengzhangxishu(String zhiyoupengzhangxishu) {
            this.zhiyoupengzhangxishu = zhiyoupengzhangxishu;
        }

        public List<ProductPricesBean> getCoal_product_prices() {
            return coal_product_prices;
        }

        public void setCoal_product_prices(List<ProductPricesBean> coal_product_prices) {
            this.coal_product_prices = coal_product_prices;
        }

        /**
         * Factory record nested inside each product. Every field except register_date has both a
         * getter and a setter; register_date can only be read from outside.
         */
        public static class CoalFactoryBean {

            private String address;
            private String avatar_url;
            /**
             * Stored as a long, like the product's create_time, and 0 when unset.
             */
            private long create_time;
            private String id;
            private String name;
            /**
             * An int, so it reads 0 when unset and cannot hold values beyond the int range.
             */
            private int registered_capital;
            /**
             * No setter exists, so this stays null unless something writes the field directly.
             */
            private String register_date;

            public String getRegister_date() {
                return register_date;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRegistered_capital() {
                return registered_capital;
            }

            public void setRegistered_capital(int registered_capital) {
                this.registered_capital = registered_capital;
            }
        }

        /**
         * One price record of a product: the product id as a string, a long create_time, a float
         * price and a string qushi.
         */
        public static class ProductPricesBean {

            private String coal_product_id;
            private long create_time;
            /**
             * A float holds about seven significant digits. A price such as 1234.567 fits, but
             * longer values are rounded.
             */
            private float perton_price;
            /**
             * Unlike ListBean.qushi, this is text, so it may hold content that does not parse as a
             * number.
             */
            private String qushi;

            public String getCoal_product_id() {
                return coal_product_id;
            }

            public void setCoal_product_id(String coal_product_id) {
                this.coal_product_id = coal_product_id;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public float getPerton_price() {
                return perton_price;
            }

            public void setPerton_price(float perton_price) {
                this.perton_price = perton_price;
            }

            public String getQushi() {
                return qushi;
            }

            public void setQushi(String qushi) {
                this.qushi = qushi;
            }
        }
    }
}
