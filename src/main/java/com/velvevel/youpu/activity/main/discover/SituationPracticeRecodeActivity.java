/*
 * Shows a read-only review of practice questions using only intent data, with no network call.
 * When "all" is false it first drops items whose isright is 1, then it replaces the whole list
 * with the scanner extra's questions if that extra has any. After 500 ms it shows the question at
 * currentIndex through the base class, which reads each field through the index getters below.
 * When a question id is passed, the view jumps to that question and hides the previous and next
 * buttons.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.ScannerPracticeBean;
import com.velvevel.youpu.bean.SituationPracticeRecodeBean;
import com.velvevel.youpu.bean.StrongPracticeBean;

import java.util.Iterator;

public class SituationPracticeRecodeActivity extends BaseRecodeActivity {
    private String questionId;
    private Boolean showAll;
    private SituationPracticeRecodeBean recodeBean;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void loadData() {
//        伪加载
        questionId = getIntent().getStringExtra("questionid");
        // Defaults to true, so an intent without "all" shows every question.
        showAll = getIntent().getBooleanExtra("all", true);
        recodeBean = getIntent().getParcelableExtra("dataBean");
//        筛选题目
        if (!showAll) {
            // Removes items through the iterator, so the list is changed in place without a
            // ConcurrentModificationException. For example, isright values [1, 0, 1] leave only
            // the middle item.
            Iterator<StrongPracticeBean> iterator = recodeBean.getStrongPractice().iterator();
            while (iterator.hasNext()) {
                StrongPracticeBean data = iterator.next();
                if (data.getIsright() == 1) iterator.remove();
            }
        }

//        有扫描数据时改用扫描数据
        ScannerPracticeBean scannerPracticeBean = getIntent().getParcelableExtra("scannerBean");
        // Scanner data replaces recodeBean entirely, which discards the filtering above.
        if (scannerPracticeBean != null && scannerPracticeBean.getStrongPractice() != null && scannerPracticeBean.getStrongPractice().size() > 0) {
            recodeBean = new SituationPracticeRecodeBean();
            recodeBean.setStrongPractice(scannerPracticeBean.getStrongPractice());
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCurrentQuestion();
            }
        }, 500);
    }

    @Override
    protected void showCurrentQuestion() {
        // "0" is treated as no selection here. If several items match, currentIndex ends on the
        // last one.
        if (questionId != null && !"".equals(questionId) && !questionId.equals("0")) {
            // If no item matches, currentIndex keeps its previous value.
            for (int i = 0; i < recodeBean.getStrongPractice().size(); i++) {
                if (questionId.equals(recodeBean.getStrongPractice().get(i).getStrongPracticeId() + ""))
                    currentIndex = i;
            }
        }

        super.showCurrentQuestion();
        // This check does not exclude "0", so a "0" id keeps currentIndex unchanged yet still
        // hides the navigation buttons.
        if (questionId != null && !"".equals(questionId)) {
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getCount() {
        return recodeBean.getStrongPractice().size();
    }

    private StrongPracticeBean getPractice(int index) {
        return recodeBean.getStrongPractice().get(index);
    }

    @Override
    protected int getQuestionType(int index) {
        return getPractice(index).getQtype();
    }

    @Override
    protected int getAnswerCount(int index) {
        // Questions whose answers list is null report 0 options instead of throwing.
        try {
            return getPractice(index).getAnswers().size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    protected String getAnalysis2(int index) {
        return getPractice(index).getAnalysis();
    }

    @Override
    protected String getComments2(int index) {
        return getPractice(index).getComments();
    }

    @Override
    protected String getExplain2(int index) {
        return getPractice(index).getExplain();
    }

    @Override
    protected String getText2(int index) {
        return getPractice(index).getText();
    }

    @Override
    protected String getAnswerText(int index, int index2) {
        return getPractice(index).getAnswers().get(index2).getAnswer();
    }

    @Override
    protected String getAnswer2(int index) {
        // This returns the same field as getUserAnswer below.
        return getPractice(index).getAnswer();
    }

    @Override
    protected Long getAnswerId2(int index, int index2) {
        return getPractice(index).getAnswers().get(index2).getAnswerId();
    }

    @Override
    protected int isRightAnswer(int index, int index2) {
        return getPractice(index).getAnswers().get(index2).getIsrightanswer();
    }

    @Override
    protected String getUserAnswer(int index) {
        return getPractice(index).getAnswer();
    }

    @Override
    protected String getScore2(int index) {
        // Returns the item's score field as it arrived, not the isright flag the detail screen
        // uses for its score.
        return getPractice(index).getScore();
    }
}
