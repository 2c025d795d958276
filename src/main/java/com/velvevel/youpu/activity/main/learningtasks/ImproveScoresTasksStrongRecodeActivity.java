/*
 * Reuses the error-analysis screen for a practice record: the list arrives as a serializable
 * extra, currentIndex comes from the passed index, and each question's tempAnswer is reported as
 * the chosen answer.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;

import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean.StrongPracticeListBean;

import java.util.List;

/**
 * 强化练习的答题记录：从第 index 题看起，所选为本次作答（tempAnswer）
 */
public class ImproveScoresTasksStrongRecodeActivity extends ImproveScoresTasksErrorActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void readIntentExtras(Intent intent) {
        questions = (List<StrongPracticeListBean>) intent.getSerializableExtra("StrongPracticeListBean");
        currentIndex = intent.getIntExtra("index", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(0, "答案解析");
    }

    @Override
    protected String getChosenAnswer(int index) {
        // The cast holds because readIntentExtras filled questions with practice beans.
        return ((StrongPracticeListBean) questions.get(index)).getTempAnswer();
    }
}
