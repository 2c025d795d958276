/*
 * Supplies the base recode activity with each item of the error list passed in the intent.
 * readIntentExtras stores the list and the task id; every other method reads questions by index,
 * and the option methods also index into that question's answers. When the list extra is missing,
 * questions stays null and the count is 0; the other methods check nothing and expect an index
 * below that count.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;

import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean.QuestionItem;

import java.util.List;

/**
 * 提分任务的错题解析：逐题看题干、所选与正确选项、分析点评解答（题目由上一页带来）
 */
public class ImproveScoresTasksErrorActivity extends BaseRecodeActivity {

    protected long taskId;
    /**
     * The wildcard lets a subclass store a list of a QuestionItem subtype, as the practice record
     * screen does.
     */
    protected List<? extends QuestionItem> questions;

    @Override
    protected void readIntentExtras(Intent intent) {
        // A missing extra leaves taskId at 0.
        taskId = intent.getLongExtra("taskid", 0);
        questions = intent.getParcelableArrayListExtra("ErrorListBean");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(0, "错题解析");
    }

    @Override
    protected int getQuestionCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    protected int getQuestionType(int index) {
        return questions.get(index).getQtype();
    }

    @Override
    protected int getOptionCount(int index) {
        // A question whose answers list is null reports 0 options; getOptionText, getOptionId and
        // getRightAnswer do not check for that null.
        return questions.get(index).getAnswers() == null ? 0 : questions.get(index).getAnswers().size();
    }

    @Override
    protected String getAnalysis(int index) {
        return questions.get(index).getAnalysis();
    }

    @Override
    protected String getComments(int index) {
        return questions.get(index).getComments();
    }

    @Override
    protected String getExplain(int index) {
        return questions.get(index).getExplain();
    }

    @Override
    protected String getQuestionContent(int index) {
        return questions.get(index).getText();
    }

    @Override
    protected String getOptionText(int index, int i) {
        return questions.get(index).getAnswers().get(i).getAnswertext();
    }

    @Override
    protected Long getOptionId(int index, int i) {
        return questions.get(index).getAnswers().get(i).getId();
    }

    @Override
    protected int getRightAnswer(int index, int i) {
        return questions.get(index).getAnswers().get(i).getRightanswer();
    }

    @Override
    protected String getAnswerKey(int index) {
        return questions.get(index).getAnswer();
    }

    @Override
    protected String getSubjectiveScore(int index) {
        return questions.get(index).getScore() + "";
    }
}
