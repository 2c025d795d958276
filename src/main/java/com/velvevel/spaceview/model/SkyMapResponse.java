package com.velvevel.spaceview.model;

import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.UnitBean;

import java.util.List;

/**
 * getknowledgeskyMap 的应答：各级单元与知识点的最新状态。
 */
public class SkyMapResponse extends BaseBean {

    private List<UnitBean> unitList;
    private List<UnitBean> secondUnitList;
    private List<UnitBean> thirdUnitList;
    private List<PointBean> pointList;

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

    public int getCode() {
        return getRecode();
    }

    public List<PointBean> getList() {
        return pointList;
    }
}
