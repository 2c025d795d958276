/*
 * Shows the graded result of a finished learning-situation homework. loadData fetches the details
 * by POST and then calls refreshContent, which fills the score texts and builds the adapters.
 * After that, the list getters read the same detailBean. submitAnswer opens
 * SituationRecodeActivity for either one question or all of them.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.SituationWorkDetailBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 描述：学情作业批改详情页面
 */
public class SituationWorkDetailActivity extends BaseSituationDetailActivity {

    private SituationWorkDetailBean detailBean;

    @Override
    protected void loadData() {
        // Builds fresh params with the homework id for the graded-details endpoint.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/appgetoverpaperhomeworkinfo" +
                AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("获取已完成的学情作业详情 ："+responseInfo.result);
                if(responseInfo.result.contains("recode")){
                    detailBean = JsonUtils.fromJson(responseInfo.result, SituationWorkDetailBean.class);
                    if(detailBean.getRecode() ==0){
                        // Content is drawn before the loading indicator is dismissed; a nonzero
                        // recode shows errmsg and closes the page.
                        refreshContent();
                        LoadingDismiss();
                    }else{
                        showShortToast(detailBean.getErrmsg());
                        finish();
                    }
                }else{
                    showShortToast(R.string.server_error);
                    finish();
                }
            }
            // Unlike a bad recode, a network failure shows the error for its code and then closes
            // the page.
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }

    @Override
    protected void refreshContent() {
        // Shows correct count over total, for example 7 and "/10题".
        tv_situation_work_detail_number.setText("" + detailBean.getTrueanswernum());
        tv_situation_work_detail_total.setText("/" + detailBean.getAllnum() + "题");
        String percent = toPercent(detailBean.getTruerate());
        String classPercent = toPercent(detailBean.getClassrate());
        tv_situation_work_detail_detail.setText("正确率" + percent + ",班级正确率" + classPercent);
        tv_situation_work_detail_card.setText("答题卡（" + detailBean.getAllnum() + "题）");

        initAdapters();
    }

    @Override
    protected void submitAnswer(String questionId, Boolean all) {
        Intent intent = new Intent(mActivity, SituationRecodeActivity.class);
        // A non-empty questionId takes priority, and the "all" flag is passed only when no id is
        // given.
        if(questionId != null && !questionId.equals("")){
            intent.putExtra("questionid", questionId);
        }else{
            intent.putExtra("all", all);
        }
        // The whole details bean and the homework id go along, so the next page can work without
        // fetching again.
        intent.putExtra("dataBean", detailBean);
        intent.putExtra("paperhomeworkid", workId);
        startActivity(intent);
    }

    @Override
    protected int getItemCount() {
        return detailBean.getResultlist().size();
    }

    protected SituationWorkDetailBean.ResultlistBean getResultItem(int index) {
        return detailBean.getResultlist().get(index);
    }

    @Override
    protected String getAnswerText(int index) {
        // The answer-card text for each item is its question id.
        return getResultItem(index).getQuestionid();
    }

    @Override
    protected int getStatus(int index) {
        return getResultItem(index).getType();
    }

    @Override
    protected int getAnswerNumber(String questionId) {
        // Linear search by question id that returns the first match's num, or 0 when no item
        // matches.
        for(SituationWorkDetailBean.ResultlistBean resultlist : detailBean.getResultlist()){
            if(resultlist.getQuestionid().equals(questionId)){
                return resultlist.getNum();
            }
        }
        return 0;
    }

    @Override
    protected String getScore(String questionId) {
        // Returns the first matching item's istrue value as text, or "0" when the id is not found.
        for(SituationWorkDetailBean.ResultlistBean resultlist : detailBean.getResultlist()){
            if(resultlist.getQuestionid().equals(questionId)){
                return resultlist.getIstrue()+"";
            }
        }
        return "0";
    }
}
