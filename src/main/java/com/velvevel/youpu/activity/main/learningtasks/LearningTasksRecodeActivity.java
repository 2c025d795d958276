/*
 * Shows one analysed question of a paper homework, requested by paperhomeworkid and question id,
 * in the recodeView and the navigation views of BaseRecodeActivity. The intent can carry a
 * question list; if it does, initData finds the requested id in that list to set currentIndex, and
 * loadData asks for the list entry at that index. The response is parsed into recodeBean, and
 * showRecodeDetail fills the view through the overridden accessors. Every accessor reads the first
 * result item and ignores its index arguments.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.SituationRecodeBean;
import com.velvevel.youpu.bean.SituationWorkDetailBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class LearningTasksRecodeActivity extends BaseRecodeActivity {

    private long paperHomeworkId;
    private String questionId;
    /**
     * Set only to false in this class, so loadData never sends the "error" parameter from here.
     */
    private Boolean isErrorOnly;
    /**
     * Parcelled list from the intent; it gives the total shown and the question id at
     * currentIndex.
     */
    private ArrayList<SituationWorkDetailBean.ResultlistBean> questionList; //题目列表
    private SituationRecodeBean recodeBean;

    @Override
    protected void initIntentData(Intent intent) {
        paperHomeworkId = getIntent().getLongExtra("paperhomeworkid",0l);
        questionId = getIntent().getStringExtra("questionid");
        isErrorOnly = false;
        questionList = getIntent().getParcelableArrayListExtra("questionList");
    }

    @Override
    protected void initData() {
        // Finds where questionId sits in the list: id "42" in a list with ids [17, 42] sets
        // currentIndex to 1. If no entry matches, currentIndex keeps its current value.
        if (questionList != null && questionList.size() > 0) {
            for (int i = 0; i < questionList.size(); i++) {
                if (questionId.equals(""+questionList.get(i).getQuestionid())) {
                    currentIndex = i;
                    break;
                }
            }
        }
        loadData();
    }

    @Override
    protected void loadData() {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", "" + paperHomeworkId);
        // Uses the list entry at currentIndex if there is a list, else the raw questionId if it is
        // not empty; otherwise no questionid is sent.
        if (questionList != null && questionList.size() > 0) {
            params.addQueryStringParameter("questionid", questionList.get(currentIndex).getQuestionid());
        } else if (questionId != null && !"".equals(questionId)) {
            params.addQueryStringParameter("questionid", questionId);
        }
        if (isErrorOnly) {
            params.addQueryStringParameter("error", "true");
        }
        getData(HttpRequest.HttpMethod.POST,
                AppConfig.apiBaseUrl + "/detector/api/view/s/appgetquestionanalysis"
                        + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // A body without the text "recode" is treated as a server error and the
                        // screen closes without parsing.
                        if (response.result.contains("recode")) {
                            // An empty-string "answers" field is removed before parsing, since the
                            // bean reads answers as a list of options.
                            String resp = response.result.trim().replace("\"answers\":\"\",", "");
                            recodeBean = JsonUtils.fromJson(resp, SituationRecodeBean.class);
                            // recode 0 with items shows the question; recode 0 with no items shows
                            // "没有错题！" and closes; any other recode shows the server's errmsg and
                            // closes.
                            if (recodeBean.getRecode() == 0) {
                                if (recodeBean.getResultlist().size() > 0) {
                                    showRecodeDetail();
                                    LoadingDismiss();
                                } else {
                                    showShortToast("没有错题！");
                                    finish();
                                }
                            } else {
                                showShortToast(recodeBean.getErrmsg());
                                finish();
                            }
                        } else {
                            showShortToast(R.string.server_error);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                        finish();
                    }
                });
    }

    protected void showRecodeDetail() {
        // With no question list there is no navigation, so the bar with the index and total is
        // hidden.
        if (questionList == null || questionList.size() <= 0) {
            ll_situation_recode_title.setVisibility(View.GONE);
        }
        tv_situation_recode_total.setText("/" + getQuestionCount());
        tv_situation_recode_index.setText("" + (currentIndex + 1));

        tv_situation_work_recode_last.setEnabled(true);
        tv_situation_work_recode_next.setEnabled(true);
        // The two checks are independent, so a single question disables both previous and next.
        if (currentIndex == 0) {
            tv_situation_work_recode_last.setEnabled(false);
        }
        if(currentIndex == getQuestionCount()-1){
            tv_situation_work_recode_next.setEnabled(false);
        }

        // The response holds the requested question as its first item, so index stays 0.
        final int index = 0;
        boolean isChoice = false;//是否选择题
        // Any qtype other than 3 or 4 takes the option-list display path below.
        if (getQtype(index) != 3
        && getQtype(index) != 4
        ) {
            isChoice = true;
        }
        final String analysisText = AnswerDataFormatter.formatAnalysis(getAnalysis(index),
                getComments(index),
                getExplain(index));

        if(isChoice) {
            List<String> ans = new ArrayList<>();
            List<Integer> choice = new ArrayList<>();
            List<Integer> trueAns = new ArrayList<>();
            // Collects option texts, the chosen option positions and the correct positions. With
            // option ids [5, 6, 7] and chosen answer "6", choice is [1]; an option whose id is -1
            // and is not the chosen one adds 7 instead.
            for (int j = 0; j < getAnswerCount(0); j++) {
                ans.add(getAnswerText(0,j));  //添加各个选项
                if(getChosenAnswer(index) != null) {  //学生选择的答案
                    if (getChosenAnswer(index).equals("" + getAnswerId(index, j))) {
                        choice.add(j);
                    }else if(getAnswerId(index,j)==-1){
                        choice.add(7);
                    }
                }

                // Options whose rightanswer is 1 are recorded by position in trueAns.
                if (getRightAnswer(index, j) == 1) {
                    trueAns.add(j);
                }
            }
            final String questionText = AnswerDataFormatter.formatQuestion(getTextAt(index), ans);
            recodeView.setChoiceData(questionText, analysisText,getAnswerCount(index),choice, trueAns);
        }else{
            final String questionText = AnswerDataFormatter.formatQuestion(getTextAt(index), null);
            final String answerText = AnswerDataFormatter.formatAnswer(getAnswer(index));
            recodeView.setAnswerData(questionText, analysisText, answerText, getScore(0));
        }

        tv_situation_recode_statue.setVisibility(View.INVISIBLE);
    }


    /**
     * Every accessor below reads this first item, whatever index it is given.
     */
    private SituationRecodeBean.ResultList currentResultItem() {
        return recodeBean.getResultlist().get(0);
    }

    @Override
    protected int getQuestionCount() {
        // Without a question list the count is 0, so the total reads "/0".
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    protected int getQtype(int index) {
        return currentResultItem().getQtype();
    }

    @Override
    protected int getAnswerCount(int index) {
        return currentResultItem().getAnswers().size();
    }

    @Override
    protected String getAnalysis(int index) {
        //题目解析
        return currentResultItem().getAnalysis();
    }

    @Override
    protected String getComments(int index) {
        //点评追问
        return currentResultItem().getComments();
    }

    @Override
    protected String getExplain(int index) {
        //题目详解
        return currentResultItem().getExplain();
    }

    @Override
    protected String getTextAt(int index) {
        //题目内容
        return currentResultItem().getText();
    }

    @Override
    protected String getAnswerText(int index, int childIndex) {
        //某一选项
        return currentResultItem().getAnswers().get(childIndex).getAnswertext();
    }

    @Override
    protected String getChosenAnswer(int index) {
        //学生的答案
        return currentResultItem().getAnswer();
    }

    @Override
    protected Long getAnswerId(int qIndex, int childIndex) {
        //qIndex index 是第几个题目
        //childIndex 是第几个选项
        return currentResultItem().getAnswers().get(childIndex).getId();
    }

    @Override
    protected int getRightAnswer(int qIndex, int childIndex) {
        //在本题中，此选项是否正确（0：错，1：对）
        return currentResultItem().getAnswers().get(childIndex).getRightanswer();
    }

    @Override
    protected String getAnswer(int index) {
        return currentResultItem().getAnswer();
    }

    @Override
    protected String getScore(int index) {
        //学生在该题的得分
        return ""+currentResultItem().getScore();
    }

}
