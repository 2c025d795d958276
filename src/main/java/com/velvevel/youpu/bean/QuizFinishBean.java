/*
 * Wraps the finish-test reply as a list with one PointStateBean per point.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 测试完成应答：本次测到的知识点的新状态
 */
public class QuizFinishBean extends BaseBean {

    private List<PointStateBean> pointState;

    public List<PointStateBean> getPointState() {
        return pointState;
    }
}
