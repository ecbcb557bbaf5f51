/*
 * Holds a city listing in two parts: a flat list of hot cities, and a list of provinces with their
 * cities. Both parts reuse the city types nested in GlobalBean.
 */
package com.stone.dudufreightshipper.ui.event;

import java.util.List;

public class AdCodeBean {
    List<GlobalBean.CityMapBean.CityBean> hot;
    List<GlobalBean.CityMapBean> list;

    public List<GlobalBean.CityMapBean.CityBean> getHot() {
        return hot;
    }

    public void setHot(List<GlobalBean.CityMapBean.CityBean> hot) {
        this.hot = hot;
    }

    public List<GlobalBean.CityMapBean> getList() {
        return list;
    }

    public void setList(List<GlobalBean.CityMapBean> list) {
        this.list = list;
    }
}
