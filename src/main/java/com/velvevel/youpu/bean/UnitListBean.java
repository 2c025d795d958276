/*
 * Holds a textbook's units as a list of groups, one inner list per volume.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 教材的单元列表：按年级（册）分组，每组内为该册的单元
 */
public class UnitListBean extends BaseBean {

    private List<List<UnitBean>> groups;

    public List<List<UnitBean>> getGroups() {
        return groups;
    }
}
