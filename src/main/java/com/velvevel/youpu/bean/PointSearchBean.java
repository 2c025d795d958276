package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 知识点搜索的结果：名称含关键字的知识点（带所属单元、小节 id）
 */
public class PointSearchBean extends BaseBean {

    private List<PointBean> points;

    public List<PointBean> getPoints() {
        return points;
    }
}
