/*
 * Holds a list of factories, each with its id, name, address, coordinates, adcode and contact
 * mobile. The list is null when the data has none.
 */
package com.stone.dudufreightshipper.ui.home.bean;

import java.util.List;

/**
 * The coal factories a freight can be picked up at.
 */
public class FactoryListBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String id;
        private String name;
        private String address;
        /**
         * Coordinates here are separate doubles, not a "lng,lat" string as on orders.
         */
        private double lat;
        private double lon;
        /**
         * A string, so it can be compared with the codes kept as strings elsewhere.
         */
        private String adcode;
        private String contact_mobile;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getAdcode() {
            return adcode;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }
    }
}
