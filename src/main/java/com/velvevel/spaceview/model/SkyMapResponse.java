/*
 * Holds a node-state reply: a result code and lists of units at three levels plus knowledge
 * points. getCode returns the same recode as getRecode, and getList the same pointList as
 * getPointList. Nothing here initializes the lists, so an unset list stays null.
 */
package com.velvevel.spaceview.model;

import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.UnitBean;

import java.util.List;

/**
 * 知识图谱节点状态应答：各级单元与知识点的最新状态
 */
public class SkyMapResponse {

    private int recode;
    private List<UnitBean> unitList;
    private List<UnitBean> secondUnitList;
    private List<UnitBean> thirdUnitList;
    private List<PointBean> pointList;

    public int getRecode() {
        return recode;
    }

    public int getCode() {
        return recode;
    }

    public List<UnitBean> getUnitList() {
        return unitList;
    }

    public List<UnitBean> getSecondUnitList() {
        return secondUnitList;
    }

    public List<UnitBean> getThirdUnitList() {
        return thirdUnitList;
    }

    public List<PointBean> getPointList() {
        return pointList;
    }

    public List<PointBean> getList() {
        return pointList;
    }
}
