/*
 * Replays a list of special-practice questions, passed in the launching intent, through the shared
 * question-review base screen. initData takes the list, optionally strips the questions marked
 * right, and after 500 ms calls showQuestion. showQuestion may jump to a requested index and hide
 * the navigation around the base class's drawing. The remaining overrides answer the base class's
 * queries by indexing into the list, with i for a question and j for one of its answers.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.TestBookSpecilaRecodeBean;

import java.util.Iterator;
import java.util.List;

public class TestBookSpecialRecodeActivity extends BaseRecodeActivity {


    /**
     * Filled in initData from the beanList extra; every accessor indexes into it, so indices refer
     * to positions after any filtering.
     */
    private List<TestBookSpecilaRecodeBean.SpecialPracticeResultBean> questionList;
    private Boolean isAll;
    private String questionId;

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected void readIntent(Intent intent) {

    }


    @Override
    protected void initData() {
        // A missing list finishes the activity before any field below is set.
        questionList = getIntent().getParcelableArrayListExtra("beanList");
        if (questionList == null) {
            finish();
            return;
        }
        // isAll defaults to true when the extra is absent.
        isAll = getIntent().getBooleanExtra("isAll", true);
        questionId = getIntent().getStringExtra("QuetionId");
        // only keep the questions that were not answered correctly
        if (!isAll) {
            // Removal goes through the iterator, which avoids a ConcurrentModificationException
            // and edits the extra's list in place.
            Iterator<TestBookSpecilaRecodeBean.SpecialPracticeResultBean> iterator = questionList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIsright() == 1) {
                    iterator.remove();
                }
            }
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showQuestion();
            }

        }, 500);
    }

    @Override
    protected void showQuestion() {
        // A non-empty id other than 0 is parsed as the starting index; text that does not parse is
        // ignored and currentIndex keeps its value. With QuetionId 0 the index is left alone, yet
        // the navigation below is still hidden.
        if (questionId != null && !"".equals(questionId) && !questionId.equals("0")) {
            try {
                currentIndex = Integer.parseInt(questionId);
            } catch (NumberFormatException e) {
            }
        }
        super.showQuestion();
        // a single question is shown, so hide previous/next
        if (questionId != null && !"".equals(questionId)) {
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
    }

    //获取总题数
    @Override
    protected int getQuestionCount() {
        return questionList.size();
    }

    //获取问题类型
    @Override
    protected int getQuestionType(int i) {
        return questionList.get(i).getQtype();
    }

    //获取答案数量
    @Override
    protected int getAnswerCount(int i) {
        return questionList.get(i).getAnswers().size();
    }

    //获取解析
    @Override
    protected String getAnalysis(int i) {
        return questionList.get(i).getAnalysis();
    }

    //获取评语
    @Override
    protected String getComments(int i) {
        return questionList.get(i).getComments();
    }

    //获取讲解
    @Override
    protected String getExplain(int i) {
        return questionList.get(i).getExplain();
    }

    //获取题干
    @Override
    protected String getQuestionText(int i) {
        return questionList.get(i).getText();
    }

    //获取答案
    @Override
    protected String getAnswerText(int i, int j) {
        return questionList.get(i).getAnswers().get(j).getAnswer();
    }

    //获取答案
    @Override
    protected String getAnswer(int i) {
        return questionList.get(i).getAnswer();
    }

    //获取答案id
    @Override
    protected Long getAnswerId(int i, int j) {
        return questionList.get(i).getAnswers().get(j).getAnswerId();
    }

    //判断第 j 个答案是否为正确答案
    @Override
    protected int getIsRightAnswer(int i, int j) {
        return questionList.get(i).getAnswers().get(j).getIsrightanswer();
    }

    /**
     * Returns the same getAnswer value as getAnswer above.
     */
    @Override
    protected String getUserAnswer(int i) {
        return questionList.get(i).getAnswer();
    }

    //返回得分
    @Override
    protected String getScore(int i) {
        return questionList.get(i).getScore();
    }
}
