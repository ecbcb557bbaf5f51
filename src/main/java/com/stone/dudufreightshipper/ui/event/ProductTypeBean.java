/*
 * Models a response with a message, an ok flag and a res payload. The payload holds a list of type
 * names and a products object with three list fields named in Chinese. DataBean also provides
 * getObjectToMap, which uses reflection to turn any object's declared fields into a map from field
 * name to value.
 */
package com.stone.dudufreightshipper.ui.event;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeBean {
    private String message;
    private boolean ok;
    private DataBean res;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public DataBean getRes() {
        return res;
    }

    public void setRes(DataBean res) {
        this.res = res;
    }

    public static class DataBean {
        private ProductsBean products;
        private List<String> types;

        public ProductsBean getProducts() {
            return products;
        }

        /**
         * 对象转Map
         *
         * @param obj 对象
         * @return Map
         */
        public  Map<String, Object> getObjectToMap(Object obj) throws IllegalAccessException {
            // LinkedHashMap keeps entries in the order getDeclaredFields returns them. Java does
            // not specify that order, so callers should not depend on it.
            Map<String, Object> map = new LinkedHashMap<>();
            // A null obj throws NullPointerException here.
            Class<?> cla = obj.getClass();
            // Prints the class to standard output on every call.
            System.out.println(cla);
            // Reads private and static fields declared on the object's own class, but no fields
            // from its superclasses.
            Field[] fs = cla.getDeclaredFields();
            for (Field f : fs) {
                f.setAccessible(true);
                String name = f.getName();
                Object val = f.get(obj);
                // Null values are stored as empty strings, so the map never holds null; a null
                // products field, for example, maps to "".
                if (val == null) {
                    val = "";
                }
                map.put(name, val);
            }
            return map;
        }




        public void setProducts(ProductsBean products) {
            this.products = products;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        /**
         * Three category lists, each null until set.
         */
        public static class ProductsBean {
            private List<String> 兰炭;
            private List<String> 原煤;
            private List<String> 精洗煤;

            public List<String> get兰炭() {
                return 兰炭;
            }

            public void set兰炭(List<String> 兰炭) {
                this.兰炭 = 兰炭;
            }

            public List<String> get原煤() {
                return 原煤;
            }

            public void set原煤(List<String> 原煤) {
                this.原煤 = 原煤;
            }

            public List<String> get精洗煤() {
                return 精洗煤;
            }

            public void set精洗煤(List<String> 精洗煤) {
                this.精洗煤 = 精洗煤;
            }
        }


    }
}
