/*
 * Shows the analysis of each recorded answer from the list that TestBookUnitDetailActivity passes
 * in. loadIntentData reads that list, can drop the correctly answered records, and after a delay
 * opens the requested question. The base class then reads each field by index through the get...At
 * methods, so all indexes refer to the list left after any filtering.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.TestBookUnitBean;

import java.util.Iterator;
import java.util.List;

public class TestBookUnitRecodeActivity extends BaseRecodeActivity {
    private List<TestBookUnitBean.UnittestRecordListBean> recordList;
    private Boolean isAll;
    private String questionId;
    @Override
    protected void onParseIntent(Intent intent) {
        // Not used here
    }

    @Override
    protected void loadIntentData()
    {
        recordList = getIntent().getParcelableArrayListExtra("beanList");
        // Without a record list there is nothing to show, so the screen closes.
        if (recordList == null) {
            finish();
            return;
        }
        // If the flag is missing, the full list is shown.
        isAll = getIntent().getBooleanExtra("isAll",true);
        questionId = getIntent().getStringExtra("QuetionId");

        //如果不是全部列表，去除答对的题目
        if(!isAll){
            // Wrong-answer mode removes records with isright 1 from the list in place, so the
            // count and every index below shrink to match.
            Iterator<TestBookUnitBean.UnittestRecordListBean> iterator = recordList.iterator();
            while(iterator.hasNext()){
                if(iterator.next().getIsright()==1)
                {iterator.remove();}
            }
        }

        // Waits 500 ms before moving to the requested question.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInitialPosition();
            }
        },500);

    }
    @Override
    protected void showInitialPosition() {
        // 展示对应题目
        if(questionId!=null&&!"".equals(questionId)&&!questionId.equals("0"))
        {
            try{
                currentIndex = Integer.parseInt(questionId);

            } catch (NumberFormatException e){

            }
        }
        super.showInitialPosition();

        // Any given question id, "0" included, hides the previous and next buttons, so only that
        // question is shown.
        if(questionId!=null&&!"".equals(questionId))
        {
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected int getRecordCount() {
        return recordList.size();
    }

    @Override
    protected int getQuestionTypeAt(int i) {
        return recordList.get(i).getQtype();
    }

    @Override
    protected int getAnswerCountAt(int i) {
        return recordList.get(i).getAnswers().size();
    }

    @Override
    protected String getAnalysisAt(int i) {
        return recordList.get(i).getAnalysis();
    }

    @Override
    protected String getCommentsAt(int i) {
        return recordList.get(i).getComments();
    }

    @Override
    protected String getExplainAt(int i) {
        return recordList.get(i).getExplain();
    }

    @Override
    protected String getTextAt(int i) {
        return recordList.get(i).getText();
    }

    @Override
    protected String getAnswerTextAt(int i, int j) {
        return recordList.get(i).getAnswers().get(j).getAnswer();
    }

    @Override
    protected String getAnswerAt(int i) {

        // Returns the same field as getCorrectAnswerAt.
        return recordList.get(i).getAnswer();
    }

    @Override
    protected Long getAnswerIdAt(int i, int j) {
        return recordList.get(i).getAnswers().get(j).getAnswerId();
    }

    @Override
    protected int isRightAnswerAt(int i, int j) {
        return recordList.get(i).getAnswers().get(j).getIsrightanswer();
    }

    @Override
    protected String getCorrectAnswerAt(int i) {
        return recordList.get(i).getAnswer();
    }

    @Override
    protected String getScoreAt(int i) {
        return recordList.get(i).getScore();
    }

}
