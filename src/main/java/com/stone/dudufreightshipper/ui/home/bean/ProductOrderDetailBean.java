/*
 * Holds the detail of one product order together with the coal product it refers to. Nearly every
 * value, including amounts, prices, ids and status, is kept as a String, so callers parse before
 * calculating. The exceptions are create_time on the order, a long, and qushi on the product, a
 * double. The order reaches its product through coal_product, and the product reaches its price
 * entries through a list of ProductListBean.ListBean.ProductPricesBean from the fragment package.
 * Unlike ListMyOrdersBean, neither type here implements Serializable, and the nested type is
 * static.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import com.stone.dudufreightshipper.ui.home.fragment.ProductListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters return stored values unchanged, so an absent String reads null and create_time reads 0.
 */
public class ProductOrderDetailBean {

    private String coal_product_name;
    private String coal_product_type;
    private long create_time;
    private String amount;
    private String boss_id;
    private String coal_factory_id;
    private String coal_factory_name;
    /**
     * Null until setCoal_product is called or a mapper fills it. getCoal_product returns it
     * without a check, so code reading product fields must test it first.
     */
    private CoalProductBean coal_product;
    private String coal_product_id;
    private String id;
    /**
     * CoalProductBean has its own perton_price. The two are separate fields, and nothing here
     * keeps them equal.
     */
    private String perton_price;
    /**
     * Has a getter but no setter, so it stays null unless a reflective mapper fills it.
     * CoalProductBean keeps a separate report_url that does have a setter, and the two are not
     * linked.
     */
    private String report_url;
    /**
     * A String here, whereas ListMyOrdersBean keeps its status as an int. Comparing the two needs
     * a conversion.
     */
    private String status;
    private String total_price;

    public String getReport_url() {
        return report_url;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getCoal_factory_id() {
        return coal_factory_id;
    }

    public void setCoal_factory_id(String coal_factory_id) {
        this.coal_factory_id = coal_factory_id;
    }

    public String getCoal_factory_name() {
        return coal_factory_name;
    }

    public void setCoal_factory_name(String coal_factory_name) {
        this.coal_factory_name = coal_factory_name;
    }

    public CoalProductBean getCoal_product() {
        return coal_product;
    }

    public void setCoal_product(CoalProductBean coal_product) {
        this.coal_product = coal_product;
    }

    public String getCoal_product_id() {
        return coal_product_id;
    }

    public void setCoal_product_id(String coal_product_id) {
        this.coal_product_id = coal_product_id;
    }

    public String getCoal_product_name() {
        return coal_product_name;
    }

    public void setCoal_product_name(String coal_product_name) {
        this.coal_product_name = coal_product_name;
    }

    public String getCoal_product_type() {
        return coal_product_type;
    }

    public void setCoal_product_type(String coal_product_type) {
        this.coal_product_type = coal_product_type;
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

    public String getPerton_price() {
        return perton_price;
    }

    public void setPerton_price(String perton_price) {
        this.perton_price = perton_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * A static nested class, so it can be built with new ProductOrderDetailBean.CoalProductBean()
     * without an order instance. It holds no reference to any order.
     */
    public static class CoalProductBean {

        private String address;
        /**
         * A String, so any limit check must parse it first. It reads null when never set.
         */
        private String day_limit;
        private String id;
        private String huirongdian;
        private String nianjiezhishu;
        private String coal_factory_id;
        /**
         * A String here, while the enclosing order keeps create_time as a long. Comparing the two
         * needs a conversion.
         */
        private String create_time;
        private String name;
        private String quanshuifen;
        private String water;
        private String report_url;
        private String huifafen;
        private String dirty;
        private String zhiyoupengzhangxishu;
        private String type;
        private String neishui;
        private String gudingtan;
        private String jiaozhatezheng;
        private String lidu;
        private String jiaozhichenghoudu;
        private String hashikemozhishu;
        private String zhibiaobuchong;
        private String hot;
        private String perton_price;
        /**
         * qushi is the only numeric field in this class. As a double it reads 0.0 when never set,
         * while the String fields stay null and the price list stays empty.
         */
        private double qushi;
        private String sulfur;
        private String midu;
        /**
         * Starts as an empty ArrayList and has no setter, and nothing in this class reassigns it,
         * so it stays the same list object. The getter hands out that live list, so adding to or
         * clearing the result changes this bean's prices directly.
         */
        private List<ProductListBean.ListBean.ProductPricesBean> coal_product_prices = new ArrayList<>();

        /**
         * Returns the list itself rather than a copy. Callers that only want to read should avoid
         * modifying it.
         */
        public List<ProductListBean.ListBean.ProductPricesBean> getCoal_product_prices() {
            return coal_product_prices;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCoal_factory_id() {
            return coal_factory_id;
        }

        public void setCoal_factory_id(String coal_factory_id) {
            this.coal_factory_id = coal_factory_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDay_limit() {
            return day_limit;
        }

        public void setDay_limit(String day_limit) {
            this.day_limit = day_limit;
        }

        public String getDirty() {
            return dirty;
        }

        public void setDirty(String dirty) {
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

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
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

        public String getPerton_price() {
            return perton_price;
        }

        public void setPerton_price(String perton_price) {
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

        public String getSulfur() {
            return sulfur;
        }

        public void setSulfur(String sulfur) {
            this.sulfur = sulfur;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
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
    }
}
