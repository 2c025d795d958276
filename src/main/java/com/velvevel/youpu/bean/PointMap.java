/*
 * Holds one unit's knowledge point map as the unit plus the list of its sub-units, both read-only
 * after parsing.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 单元的知识点图谱：单元及其各小节的知识点
 */
public class PointMap extends BaseBean {

    private UnitBean unit;
    private List<SubUnit> subunits;

    public UnitBean getUnit() {
        return unit;
    }

    public List<SubUnit> getSubunits() {
        return subunits;
    }
}
