/*
 * Read-only section inside a unit: an int id, its name and the list of PointBean entries it
 * contains.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 单元中的小节
 */
public class SubUnit {

    private int id;
    private String name;
    /**
     * There is no setter, so points stays null unless it is filled from outside.
     */
    private List<PointBean> points;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PointBean> getPoints() {
        return points;
    }
}
