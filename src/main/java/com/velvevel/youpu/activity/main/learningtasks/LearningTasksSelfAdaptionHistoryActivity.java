/*
 * Shows the answer records of one homework. readIntentExtras takes homeWorkId from the intent and
 * closes the activity when it is 0. loadRecords then fetches the records through HttpHelper and
 * stores them in historyBean. showRecords runs only for a non-empty list; an empty list or a
 * failed request closes the activity with a toast. The overrides read each question's text,
 * options, analysis, explanation, comments and answers from historyBean by index.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;

import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksSelfAdaptionHistoryBean;
import com.velvevel.youpu.util.HttpHelper;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class LearningTasksSelfAdaptionHistoryActivity extends BaseRecodeActivity {

    private long mHomeWorkId;
    /**
     * Null until the request succeeds; all index getters dereference it, so they are only usable
     * after showRecords is reached.
     */
    private LearningTasksSelfAdaptionHistoryBean historyBean;

    @Override
    protected void readIntentExtras(Intent intent) {
        mHomeWorkId = getIntent().getLongExtra("homeWorkId", 0);
        // 0 is the extra's default, so a missing id lands here and the activity closes.
        if (mHomeWorkId == 0) {
            finish();
            Logger.d("mHomeWorkId==0");
        }
    }

    @Override
    protected void loadRecords() {
        RequestParams p = ContentRequestParamsOne();
        p.addQueryStringParameter("homework", "" + mHomeWorkId);
        HttpHelper.request("/detector/api/view/v4/getAnswerrecord", p, LearningTasksSelfAdaptionHistoryBean.class, new HttpHelper.HttpCallback<LearningTasksSelfAdaptionHistoryBean>() {
            @Override
            public void onSuccess(LearningTasksSelfAdaptionHistoryBean response) {
                historyBean = response;
                // historyBean is stored even when the list is null or empty, but only a list with
                // at least one entry goes on to display.
                if (response.getAnswerList() != null && response.getAnswerList().size() > 0) {
                    showRecords();
                } else {
                    finish();
                    showShortToastOne("暂无答题记录");
                }

            }

            @Override
            public void onError(String response) {
                finish();
                showShortToastOne("加载失败");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finish();
                showShortToastOne("加载失败");
            }
        });
    }

    @Override
    protected int getQuestionCount() {
        return historyBean.getAnswerList().size();
    }

    @Override
    protected int getQuestionType(int index) {
        return historyBean.getAnswerList().get(index).getQtype();
    }

    @Override
    protected int getOptionCount(int index) {
        return historyBean.getAnswerList().get(index).getAnswers().size();
    }

    @Override
    protected String getAnalysis(int index) {
        return historyBean.getAnswerList().get(index).getAnalysis();
    }

    @Override
    protected String getExplain(int index) {
        return historyBean.getAnswerList().get(index).getExplain();
    }

    @Override
    protected String getComments(int index) {
        return historyBean.getAnswerList().get(index).getComments();
    }

    @Override
    protected String getQuestionContent(int index) {
        return historyBean.getAnswerList().get(index).getText();
    }

    @Override
    protected String getOptionText(int index, int i) {
        return historyBean.getAnswerList().get(index).getAnswers().get(i).getAnswertext();
    }

    @Override
    protected String getUserAnswer(int index) {
        return historyBean.getAnswerList().get(index).getAnswer();
    }

    @Override
    protected Long getOptionId(int index, int i) {
        return historyBean.getAnswerList().get(index).getAnswers().get(i).getId();
    }

    @Override
    protected int getRightAnswer(int index, int i) {
        // Returns the option's rightanswer value unchanged for the base class to interpret.
        return historyBean.getAnswerList().get(index).getAnswers().get(i).getRightanswer();
    }

    @Override
    protected String getAnswerKey(int index) {
        // Reads the same getAnswer field as getUserAnswer.
        return historyBean.getAnswerList().get(index).getAnswer();
    }

    @Override
    protected String getTip(int index) {
        // No tip is supplied for these records.
        return "";
    }
}
