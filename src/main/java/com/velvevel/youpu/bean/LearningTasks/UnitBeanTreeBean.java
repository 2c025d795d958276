/*
 * Holds a textbook's two-level tree: units, each with a chapter number and a list of the sub-units
 * beneath it, and each sub-unit has only an id and a name.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * getunittree 的应答：教材的章（单元）与节（子单元）。
 */
public class UnitBeanTreeBean extends BaseBean {

    private List<UnitsBean> units;

    public List<UnitsBean> getUnits() {
        return units;
    }

    public static class UnitsBean {
        private int id;
        private String name;
        private int chapter;
        private List<SubuintListBean> subuintList;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getChapter() { return chapter; }
        public List<SubuintListBean> getSubuintList() { return subuintList; }

        /**
         * Nested inside UnitsBean, so a sub-unit is reached only through its parent's list and has
         * no link back to the parent.
         */
        public static class SubuintListBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }
    }
}
