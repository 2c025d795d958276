/*
 * Shows the record of a finished unit test. It fetches the student's record list by the id extra,
 * counts correct answers for the summary, sorts the list and builds the answer card. The base
 * class calls back through getItemCount, getStatus and related methods by index. Tapping an entry
 * starts TestBookUnitRecodeActivity with the whole record list.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationDetailActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.TestBookUnitBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图书 - 单元练习
 */
public class TestBookUnitDetailActivity extends BaseSituationDetailActivity {
    private String unittestId;
    private TestBookUnitBean bean;
    @Override
    protected void loadData() {
        unittestId = getIntent().getStringExtra("id");
        // A null or empty id closes the screen before any request is made.
        if (unittestId == null || "".equals(unittestId)) {
            finish();
            return;
        }

        params = ContentRequestParamsOne();
        params.addQueryStringParameter("unittestId", unittestId);
        params.addQueryStringParameter("type", "0");
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/view/v4/getStudentUnittestRecord"
                + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(responseInfo.result.contains("recode")){
                    String json = responseInfo.result.trim();
                    // Removes "answers":"", pairs from the raw text, so records whose answers
                    // value is an empty string parse with that field left out.
                    json = json.replace("\"answers\":\"\",", "");
                    bean = JsonUtils.fromJson(json, TestBookUnitBean.class);
                    if(bean.getRecode()==0){
                        // An empty record list is reported as having no question archive, and the
                        // screen closes.
                        if(bean.getUnittestRecordList() != null&&bean.getUnittestRecordList().size()>0){
                            refreshContent();
                            LoadingDismiss();
                        }else{
                            showShortToast("暂无题目档案");
                            finish();
                        }
                    }else{
                        showShortToast(bean.getErrmsg());
                        finish();
                    }

                }else{
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
                // Unlike the answer screen, a failed load also closes this screen.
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

        // Example: 10 records, 8 with isright 1, show "8" and "/10题".
        int right = 0;//正确答案的数量
        for(TestBookUnitBean.UnittestRecordListBean bea :bean.getUnittestRecordList()){
            if(bea.getIsright()==1){
                right++;
            }
        }

        tv_situation_work_detail_number.setText(""+right);
        tv_situation_work_detail_total.setText("/"+bean.getUnittestRecordList().size()+"题");
        tv_situation_work_detail_detail.setText("");
        tv_situation_work_detail_card.setText("答题卡（"+bean.getUnittestRecordList().size()+"题）");
        // Sorts by the record class's own ordering after counting, so the count does not depend on
        // order; the adapters and all index lookups below then use the sorted order.
        Collections.sort(bean.getUnittestRecordList());
        initAdapters();

    }
    /**
     * 启动作答记录解析页面
     * @param key 点击的题目序号
     * @param isAll 是否显示全部题目
     */
    @Override
    protected void submitAnswer(String key,Boolean isAll){
        Intent intent = new Intent(mActivity, TestBookUnitRecodeActivity.class);
        // The sorted list goes under the key beanList, which TestBookUnitRecodeActivity reads
        // back. The key is the tapped index as a string.
        intent.putIntegerArrayListExtra("beanList", (ArrayList) bean.getUnittestRecordList());
        intent.putExtra("QuetionId", key);
        intent.putExtra("isAll",isAll);
        startActivity(intent);

    }

    @Override
    protected int getItemCount() {
        return bean.getUnittestRecordList().size();
    }

    @Override
    protected String getAnswerText(int index) {
        // The card label is just the list index as text.
        return "" + index;
    }

    @Override
    protected int getStatus(int index) {
        return bean.getUnittestRecordList().get(index).getQtype();
    }

    @Override
    protected int getAnswerNumber(String key) {
        // Keys are list indexes as strings, e.g. "3" means the fourth sorted record; a non-numeric
        // key throws NumberFormatException.
        return bean.getUnittestRecordList().get(Integer.parseInt(key)).getSequence();
    }

    @Override
    protected String getScore(String key) {
        return bean.getUnittestRecordList().get(Integer.parseInt(key)).getIsright()+"";
    }

}
