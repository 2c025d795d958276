/*
 * Loads the record of a finished practice by report id and fills a summary showing the correct
 * count, the total and the answer card, with the item list built by the base class's
 * initAnswerAdapters. Items are identified by strongPracticeId strings, which the index and score
 * lookups match against. submitAnswer opens SituationPracticeRecodeActivity with the whole
 * recodeBean and either one question id or the "all" flag. Every failure path closes the screen.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.SituationPracticeRecodeBean;
import com.velvevel.youpu.bean.StrongPracticeBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 学情作业作业报告界面
 */
public class SituationPracticeDetailActivity extends BaseSituationDetailActivity {
    /**
     * This is a boxed Long, so the comparison with 0 below unboxes it; a missing extra yields 0
     * and closes the screen.
     */
    private Long workId3;
    private SituationPracticeRecodeBean recodeBean;

    @Override
    protected void loadData() {
        workId3 = getIntent().getLongExtra("workId", 0);
        if (workId3 == 0) {
            finish();
            return;
        }
        //隐藏底部按钮区
        ll_situation_work_detail_buttons.setVisibility(View.GONE);
        //请求数据
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("reportId",""+workId3);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/v4/getStudentStrongPracticeRecord"+ AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(responseInfo.result.contains("recode")){
                    // Strips only the exact text "answers":"", including its trailing comma. For
                    // example, {"answers":"","text":"x"} becomes {"text":"x"}, so an empty string
                    // never has to map onto the list that getAnswers() returns.
                    String result = responseInfo.result.trim().replace("\"answers\":\"\",","");//去掉空的 answers 字段
                    recodeBean = JsonUtils.fromJson(result,SituationPracticeRecodeBean.class);
                    if(recodeBean.getRecode()==0){
                        // An empty list shows "没有试题！" and closes the screen, so the index lookups
                        // below always run on a non-empty list.
                        if(recodeBean.getStrongPractice().size()>0){
                            refreshContent();
                            LoadingDismiss();
                        }else{
                            showShortToast("没有试题！");
                            finish();
                        }
                    }else{
                        showShortToast(recodeBean.getErrmsg());
                        finish();
                    }
                }else{
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                // Unlike the answering screen, a request failure here also closes the screen.
                finish();
            }
        });
    }

    @Override

    protected void refreshContent() {
//        统计答对的题目数
        int rightNumber = 0;
        for (StrongPracticeBean data : recodeBean.getStrongPractice()){
            // Only isright == 1 counts as correct; for example 3 correct out of 5 shows "3" and
            // "/5题".
            if (data.getIsright() == 1) {
                ++rightNumber;
            }
        }
//        设置主要内容
        tv_situation_work_detail_number.setText("" + rightNumber);
        tv_situation_work_detail_total.setText("/" + recodeBean.getStrongPractice().size() + "题");
        tv_situation_work_detail_detail.setText("");
//        设置底部按钮
        tv_situation_work_detail_card.setText("答题卡（" + recodeBean.getStrongPractice().size() + "题）");

        initAdapters();
    }

    @Override
    protected void submitAnswer(String questionId, Boolean all) {
        Intent intent = new Intent(mActivity, SituationPracticeRecodeActivity.class);
        // A null or empty id sends the "all" flag instead; the record screen defaults that flag to
        // true when it is absent.
        if (questionId == null || questionId.equals("")) {
            intent.putExtra("all", all);
        } else {
            intent.putExtra("questionid", questionId);
        }
        intent.putExtra("dataBean", recodeBean);
        // Passes the inherited workId, not workId3.
        intent.putExtra("paperhomeworkid",workId);
        startActivity(intent);
    }

    @Override
    protected int getItemCount() {
        return recodeBean.getStrongPractice().size();
    }

    private StrongPracticeBean getPractice(int index) {
        return recodeBean.getStrongPractice().get(index);
    }

    @Override
    protected String getAnswerText(int index) {
        return getPractice(index).getStrongPracticeId()+"";
    }

    @Override
    protected int getStatus(int index) {
        return getPractice(index).getQtype();
    }

    /**
     * Returns the 1-based position of the item whose strongPracticeId matches. For example, with
     * ids [7, 9], "9" gives 2. An unknown id falls back to 1, the same as the first item.
     */
    @Override
    protected int getAnswerNumber(String answerId) {
        for (int i = 0; i < recodeBean.getStrongPractice().size(); i++) {
            if (answerId.equals(recodeBean.getStrongPractice().get(i).getStrongPracticeId() + ""))
                return i + 1;
        }
        return 1;
    }

    /**
     * Returns the matching item's isright flag as text, not a point score, and "0" when no item
     * matches.
     */
    @Override
    protected String getScore(String answerId) {
        for (StrongPracticeBean data : recodeBean.getStrongPractice()) {
            if ((data.getStrongPracticeId() + "").equals(answerId)) return data.getIsright()+"";
        }
        return "0";
    }
}
