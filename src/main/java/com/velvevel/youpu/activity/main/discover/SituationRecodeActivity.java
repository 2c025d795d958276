/*
 * Shows the answer analysis for the questions of one paper homework. readIntentExtras stores the
 * homework id, an optional question id, a show-all flag and a detail bean. requestRecodeData posts
 * these to the analysis endpoint and parses the reply into recodeBean, then either calls
 * showQuestion or closes with a toast. showQuestion picks the start index, lets the base class
 * render, then labels the current question's correctness from the detail bean, while the getters
 * feed the base class from the item at currentIndex.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseRecodeActivity;
import com.velvevel.youpu.bean.SituationRecodeBean;
import com.velvevel.youpu.bean.SituationWorkDetailBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 错题答案解析
 */

public class SituationRecodeActivity extends BaseRecodeActivity {

    /**
     * Sent as "paperhomeworkid"; 0 when the extra is absent.
     */
    private long paperHomeworkId;
    /**
     * When non-empty, the request adds "qustionid" and the screen opens on that question alone,
     * with last and next hidden.
     */
    private String questionId;
    /**
     * When false, the request adds error=true.
     */
    private Boolean showAll;   //   是否显示所有错题   默认 true

    /**
     * Parsed reply, null until onSuccess sets it; every getter below dereferences it, so they rely
     * on a successful reply having arrived.
     */
    private SituationRecodeBean recodeBean;
    /**
     * Supplies the per-question istrue flags that showQuestion turns into the status label.
     */
    private SituationWorkDetailBean workDetailBean;

    @Override
    protected void readIntentExtras(Intent intent) {
        paperHomeworkId = getIntent().getLongExtra("paperhomeworkid", 0L);
        questionId = getIntent().getStringExtra("questionid");
        showAll = getIntent().getBooleanExtra("all", true);
        workDetailBean = getIntent().getParcelableExtra("dataBean");
    }

    @Override
    protected void requestRecodeData() {

        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", paperHomeworkId + "");
        // An empty string is treated the same as null.
        if (questionId != null && !"".equals(questionId)) {
            params.addQueryStringParameter("qustionid", questionId);
        }
        if (!showAll) {
            params.addQueryStringParameter("error", "true");
        }

        // URL is the configured base, the analysis path, then the global query suffix.
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/appgetquestionanalysis" + AppGlobals.queryStringSuffix,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body without "recode" is treated as a server error and the screen
                        // closes.
                        if (responseInfo.result.contains("recode")) {
                            // Removes an empty-string "answers" entry before parsing, since
                            // getAnswers() is read as a list whose size and items are used.
                            String recodeQuestion = responseInfo.result.trim().replace("\"answers\":\"\",", "");
                            recodeBean = JsonUtils.fromJson(recodeQuestion, SituationRecodeBean.class);
                            // recode 0 means success and any other value shows errmsg; an empty
                            // result list, e.g. requesting only errors when there are none, shows
                            // a toast and closes.
                            if (recodeBean.getRecode() == 0) {
                                if (recodeBean.getResultlist().size() > 0) {
                                    showQuestion();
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
                    public void onFailure(HttpException e, String s) {
                        // Shows a message for the exception code, then closes.
                        showErrorByCode(e.getExceptionCode());
                        finish();
                    }
                });
    }

    @Override
    protected void showQuestion() {
        // Scans every item; if several ids match, the last one wins, and with no match
        // currentIndex keeps the base class value.
        if (questionId != null && !"".equals(questionId)) {
            for (int i = 0; i < recodeBean.getResultlist().size(); i++) {
                if (questionId.equals(recodeBean.getResultlist().get(i).getId() + "")) {
                    currentIndex = i;
                }
            }
        }
        // The base renders after the index is chosen, so hiding the buttons must follow this call
        // or the base could show them again.
        super.showQuestion();
        if (questionId != null && !"".equals(questionId)) {    //  单独的查看某道题答案解析时隐藏上一题 下一题
            tv_situation_work_recode_last.setVisibility(View.INVISIBLE);
            tv_situation_work_recode_next.setVisibility(View.INVISIBLE);
        }
        SituationRecodeBean.ResultList itemRecode = recodeBean.getResultlist().get(currentIndex);
        // Ids are matched as strings, the numeric item id concatenated with "".
        for (SituationWorkDetailBean.ResultlistBean detailBean : workDetailBean.getResultlist()) {
            if (detailBean.getQuestionid().equals(itemRecode.getId() + "")) {
                // "0" shows wrong in red, "1" correct in blue, and any other value half-right in
                // yellow.
                switch (detailBean.getIstrue()) {
                    case "0":    //  错
                        tv_situation_recode_statue.setText("错误");
                        tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.red));
                        break;
                    case "1":    //  对
                        tv_situation_recode_statue.setText("正确");
                        tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.blue));
                        break;
                    default:    //  半对
                        tv_situation_recode_statue.setText("半对");
                        tv_situation_recode_statue.setBackgroundColor(getResources().getColor(R.color.yellow));
                        break;
                }
                tv_situation_recode_statue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every getter below ignores its position arguments and reads the item at currentIndex
     * instead.
     */
    private SituationRecodeBean.ResultList currentResultItem() {
        return recodeBean.getResultlist().get(currentIndex);
    }

    @Override
    protected int getQuestionCount() {
        return recodeBean.getResultlist().size();
    }

    @Override
    protected int getQuestionType(int position) {
        return currentResultItem().getQtype();
    }

    @Override
    protected int getAnswerCount(int position) {
        // Number of options in the current item's answers list.
        return currentResultItem().getAnswers().size();
    }

    @Override
    protected String getAnalysis3(int position) {
        return currentResultItem().getAnalysis();
    }

    @Override
    protected String getComments3(int position) {
        return currentResultItem().getComments();
    }

    @Override
    protected String getExplain3(int position) {
        return currentResultItem().getExplain();
    }

    @Override
    protected String getQuestionText(int position) {
        return currentResultItem().getText();
    }

    @Override
    protected String getAnswerText(int questionPosition, int answerPosition) {
        // answerPosition indexes that same answers list, so it must be below getAnswerCount.
        return currentResultItem().getAnswers().get(answerPosition).getAnswertext();
    }

    @Override
    protected String getAnswer3(int position) {
        return currentResultItem().getAnswer();
    }

    @Override
    protected Long getAnswerId(int questionPosition, int answerPositon) {
        return currentResultItem().getAnswers().get(answerPositon).getId();
    }

    @Override
    protected int getRightAnswer(int questionPosition, int answerPositon) {
        return currentResultItem().getAnswers().get(answerPositon).getRightanswer();
    }

    @Override
    protected String getReferenceAnswer(int position) {
        // Returns the same field as getAnswer3.
        return currentResultItem().getAnswer();
    }

    @Override
    protected String getSubjectiveScore(int position) {
        // Turned into text by concatenation with "".
        return currentResultItem().getSubjectiveitemscores() + "";
    }
}
