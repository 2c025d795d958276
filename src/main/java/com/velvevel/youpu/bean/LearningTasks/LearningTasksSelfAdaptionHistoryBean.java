/*
 * Holds the per-question record of an adaptive test and uses SituationRecodeBean.ResultList as its
 * element type, which gives the record the same shape as homework analysis.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.SituationRecodeBean;

import java.util.List;

/**
 * getAnswerrecord 的应答：自适应测试每题的题干、选项、作答与分析点评解答（与学情作业解析同形）
 */
public class LearningTasksSelfAdaptionHistoryBean extends BaseBean {

    private List<SituationRecodeBean.ResultList> answerList;

    public List<SituationRecodeBean.ResultList> getAnswerList() {
        return answerList;
    }
}
