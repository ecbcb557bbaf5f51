/*
 * Gson target for a product-type payload. It has a list of type names under "types" and, under
 * "type2coal_products", an object that holds one list of detailed product records under the key
 * "原煤". Each record uses @SerializedName to map the server's snake_case or pinyin keys onto
 * camelCase Java fields. Most values are kept as strings; only qushi, sulfur and water are read as
 * doubles. Gson ignores keys with no matching field, so product lists under any other key inside
 * "type2coal_products" are dropped while parsing. All accessors read or replace a field directly,
 * with no checks or copies.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonProductTypeBean {

    /**
     * Filled from the key "type2coal_products"; if the key is absent the field stays null, and
     * callers must check before calling get原煤.
     */
    @SerializedName("type2coal_products")
    private Type2coalProductsDTO type2coalProducts;
    /**
     * Names of the product types as plain strings; null when the key is missing.
     */
    @SerializedName("types")
    private List<String> types;

    /**
     * Returns the object Gson built, not a copy, so changes made through it change this bean.
     */
    public Type2coalProductsDTO getType2coalProducts() {
        return type2coalProducts;
    }

    public void setType2coalProducts(Type2coalProductsDTO type2coalProducts) {
        this.type2coalProducts = type2coalProducts;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Holds a single list field. Any sibling lists in the same JSON object are not mapped.
     */
    public static class Type2coalProductsDTO {
        /**
         * The key and the field share the same non-ASCII name; Java allows these characters in
         * identifiers, and the annotation pins the key exactly.
         */
        @SerializedName("原煤")
        private List<原煤DTO> 原煤;

        /**
         * Returns the list itself, or null when the key was absent from the payload.
         */
        public List<原煤DTO> get原煤() {
            return 原煤;
        }

        public void set原煤(List<原煤DTO> 原煤) {
            this.原煤 = 原煤;
        }

        /**
         * One product record, with every field mapped from the server key named in its annotation.
         */
        public static class 原煤DTO {

            /**
             * Ids are kept as strings, so comparisons must use equals rather than numeric ones.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("coal_factory_id")
            private String coalFactoryId;
            @SerializedName("type")
            private String type;
            @SerializedName("name")
            private String name;
            @SerializedName("report_url")
            private String reportUrl;
            @SerializedName("address")
            private String address;
            /**
             * Kept as a String. Gson also accepts a JSON number here and stores its text, so
             * callers must parse the value before any arithmetic.
             */
            @SerializedName("perton_price")
            private String pertonPrice;
            /**
             * One of only three numeric fields. A missing key leaves 0.0, which cannot be told
             * apart from a real zero, and a non-numeric string makes Gson fail the whole parse.
             */
            @SerializedName("qushi")
            private double qushi;
            /**
             * A string like most measures in this record. Any numeric meaning has to be parsed by
             * whoever reads it.
             */
            @SerializedName("day_limit")
            private String dayLimit;
            @SerializedName("hot")
            private String hot;
            /**
             * Parsed as a double like qushi, with the same 0.0 default when the key is missing.
             */
            @SerializedName("sulfur")
            private double sulfur;
            /**
             * Also a double. The similar-looking quanshuifen and neishui fields below stay
             * strings.
             */
            @SerializedName("water")
            private double water;
            /**
             * From here to zhibiaobuchong, every indicator is stored as raw text with no unit or
             * format enforced.
             */
            @SerializedName("dirty")
            private String dirty;
            @SerializedName("quanshuifen")
            private String quanshuifen;
            @SerializedName("neishui")
            private String neishui;
            @SerializedName("huifafen")
            private String huifafen;
            @SerializedName("gudingtan")
            private String gudingtan;
            @SerializedName("lidu")
            private String lidu;
            @SerializedName("midu")
            private String midu;
            @SerializedName("huirongdian")
            private String huirongdian;
            @SerializedName("hashikemozhishu")
            private String hashikemozhishu;
            @SerializedName("jiaozhatezheng")
            private String jiaozhatezheng;
            @SerializedName("nianjiezhishu")
            private String nianjiezhishu;
            @SerializedName("jiaozhichenghoudu")
            private String jiaozhichenghoudu;
            @SerializedName("zhiyoupengzhangxishu")
            private String zhiyoupengzhangxishu;
            @SerializedName("zhibiaobuchong")
            private String zhibiaobuchong;
            /**
             * A string here, while DriverDetailBean stores its create_time as a long, so the two
             * time fields are not directly comparable.
             */
            @SerializedName("create_time")
            private String createTime;

            /**
             * Accessors below only read or replace single fields; nothing keeps the numeric and
             * text fields consistent with each other.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoalFactoryId() {
                return coalFactoryId;
            }

            public void setCoalFactoryId(String coalFactoryId) {
                this.coalFactoryId = coalFactoryId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getReportUrl() {
                return reportUrl;
            }

            public void setReportUrl(String reportUrl) {
                this.reportUrl = reportUrl;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPertonPrice() {
                return pertonPrice;
            }

            public void setPertonPrice(String pertonPrice) {
                this.pertonPrice = pertonPrice;
            }

            /**
             * Returns the parsed double; a quoted number in the JSON is also converted by Gson
             * before it lands here.
             */
            public double getQushi() {
                return qushi;
            }

            public void setQushi(double qushi) {
                this.qushi = qushi;
            }

            public String getDayLimit() {
                return dayLimit;
            }

            public void setDayLimit(String dayLimit) {
                this.dayLimit = dayLimit;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public double getSulfur() {
                return sulfur;
            }

            public void setSulfur(double sulfur) {
                this.sulfur = sulfur;
            }

            public double getWater() {
                return water;
            }

            public void setWater(double water) {
                this.water = water;
            }

            public String getDirty() {
                return dirty;
            }

            public void setDirty(String dirty) {
                this.dirty = dirty;
            }

            public String getQuanshuifen() {
                return quanshuifen;
            }

            public void setQuanshuifen(String quanshuifen) {
                this.quanshuifen = quanshuifen;
            }

            public String getNeishui() {
                return neishui;
            }

            public void setNeishui(String neishui) {
                this.neishui = neishui;
            }

            public String getHuifafen() {
                return huifafen;
            }

            public void setHuifafen(String huifafen) {
                this.huifafen = huifafen;
            }

            public String getGudingtan() {
                return gudingtan;
            }

            public void setGudingtan(String gudingtan) {
                this.gudingtan = gudingtan;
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

            public String getHuirongdian() {
                return huirongdian;
            }

            public void setHuirongdian(String huirongdian) {
                this.huirongdian = huirongdian;
            }

            public String getHashikemozhishu() {
                return hashikemozhishu;
            }

            public void setHashikemozhishu(String hashikemozhishu) {
                this.hashikemozhishu = hashikemozhishu;
            }

            public String getJiaozhatezheng() {
                return jiaozhatezheng;
            }

            public void setJiaozhatezheng(String jiaozhatezheng) {
                this.jiaozhatezheng = jiaozhatezheng;
            }

            public String getNianjiezhishu() {
                return nianjiezhishu;
            }

            public void setNianjiezhishu(String nianjiezhishu) {
                this.nianjiezhishu = nianjiezhishu;
            }

            public String getJiaozhichenghoudu() {
                return jiaozhichenghoudu;
            }

            public void setJiaozhichenghoudu(String jiaozhichenghoudu) {
                this.jiaozhichenghoudu = jiaozhichenghoudu;
            }

            public String getZhiyoupengzhangxishu() {
                return zhiyoupengzhangxishu;
            }

            public void setZhiyoupengzhangxishu(String zhiyoupengzhangxishu) {
                this.zhiyoupengzhangxishu = zhiyoupengzhangxishu;
            }

            public String getZhibiaobuchong() {
                return zhibiaobuchong;
            }

            public void setZhibiaobuchong(String zhibiaobuchong) {
                this.zhibiaobuchong = zhibiaobuchong;
            }

            /**
             * Returned exactly as the server sent it, with no parsing into a date.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
