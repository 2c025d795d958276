/*
 * Reuses the practice list's one-by-one loading but keeps only records isWrong marks as wrong,
 * with its own empty message.
 */
package com.velvevel.youpu.fragment;

import com.velvevel.youpu.bean.PonitHistoryBean;

/**
 * 知识点练习历史的"错题"页：该知识点（参数 pointid）答题记录中答错的题
 */
public class PointWrongRecordFragment extends PointPracticeFragment {

    @Override
    protected boolean keep(PonitHistoryBean.Question question) {
        return isWrong(question);
    }

    @Override
    protected String emptyText() {
        return "没有错题";
    }
}
