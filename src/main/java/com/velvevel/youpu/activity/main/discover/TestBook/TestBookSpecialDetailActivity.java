/*
 * Shows the result of a finished special practice: it loads the record named by the "id" extra,
 * counts the results whose isright is 1 against the total, sorts them and hands them to the
 * inherited adapters. Selecting answers opens TestBookSpecialRecodeActivity with the whole sorted
 * list, the chosen id and the isAll flag. A missing or empty result list, a non-zero recode or a
 * failed request closes the activity.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationDetailActivity;
import com.velvevel.youpu.bean.TestBookSpecilaRecodeBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;

public class TestBookSpecialDetailActivity extends BaseSituationDetailActivity {
    private String practiceId;
    private TestBookSpecilaRecodeBean practiceRecord;

    @Override
    protected void loadData() {
        practiceId = getIntent().getStringExtra("id");
        if (practiceId == null || "".equals(practiceId)) {
            finish();
            return;
        }
        params= ContentRequestParamsOne();
        params.addQueryStringParameter("specialPraticeId", practiceId);
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/view/v4/testbook/specialpractice/getRecord" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    // drop empty "answers" strings before parsing
                    String json = responseInfo.result.trim().replace("\"answers\":\"\",", "");
                     // Only the exact text "answers":"" followed by a comma is removed, so an
                     // empty answers field that is last in its object stays in the JSON.
                     practiceRecord = JsonUtils.fromJson(json, TestBookSpecilaRecodeBean.class);
                    // A null result list and an empty one lead to the same toast and close.
                    if (practiceRecord.getRecode()==0) {
                        if (practiceRecord.getSpecialPracticeResult()!=null){
                            if (practiceRecord.getSpecialPracticeResult().size()>0){
                                refreshContent();
                                LoadingDismiss();
                            }else {
                                showShortToast("没有错题！");
                                finish();
                            }
                        }else {
                            showShortToast("没有错题！");
                            finish();
                        }

                    }else {
                        showShortToast(practiceRecord.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                // Unlike the answer screen, a failed request here also closes the activity.
                finish();
            }
        });
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }


    @Override
    protected void refreshContent() {
        // For example, 3 of 5 results with isright 1 shows "3" beside "/5题".
        int number = 0;


        for (TestBookSpecilaRecodeBean.SpecialPracticeResultBean bean : practiceRecord.getSpecialPracticeResult()) {
            if (bean.getIsright() == 1){
                number++;
            }
        }
        tv_situation_work_detail_number.setText(number+"");
        tv_situation_work_detail_total.setText("/" + practiceRecord.getSpecialPracticeResult().size() + "题");
        tv_situation_work_detail_detail.setText("");
        tv_situation_work_detail_card.setText("答题卡（" + practiceRecord.getSpecialPracticeResult().size() + "题）");
        // Sorting happens after counting, using the bean's own ordering, so the indices used by
        // getStatus, getScore and the adapters refer to the sorted list.
        Collections.sort(practiceRecord.getSpecialPracticeResult());
        initAdapters();
    }



    @Override
    protected void submitAnswer(String id,Boolean isAll) {
        Intent intent = new Intent(mActivity, TestBookSpecialRecodeActivity.class);
        // The whole sorted result list is passed along with the selected id and the isAll flag.
        intent.putIntegerArrayListExtra("beanList", (ArrayList) practiceRecord.getSpecialPracticeResult());
        intent.putExtra("QuetionId",id);
        intent.putExtra("isAll",isAll);
        startActivity(intent);
    }

    @Override
    protected int getItemCount() {
        return practiceRecord.getSpecialPracticeResult().size();
    }

    @Override
    protected String getAnswerText(int i) {
        // Item text is the zero-based index; getAnswerNumber turns "0" into 1, and getScore parses
        // it back to look up isright.
        return i + "";
    }

    @Override
    protected int getStatus(int index) {
        // The status shown for an item is its question's qtype.
        return practiceRecord.getSpecialPracticeResult().get(index).getQtype();
    }

    @Override
    protected int getAnswerNumber(String s) {
        return Integer.parseInt(s) + 1;
    }

    @Override
    protected String getScore(String s) {
        return practiceRecord.getSpecialPracticeResult().get(Integer.parseInt(s)).getIsright() + "";
    }
}
