/*
 * Shows a learner's answer history for one knowledge point, one question at a time, with previous
 * and next buttons. init reads the point id from the intent, requests record 0 and places an
 * AnswerRecodeFragment in the frame. Each button click calls loadRecord with the neighbouring
 * index. loadRecord posts the point id and index and parses the reply into history; only on a zero
 * recode does it commit the new currentIndex and call showRecord. showRecord sets the button
 * states and the position counter from history, then passes either choice or subjective data to
 * the fragment, depending on the question type.
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.AnswerItems;
import com.velvevel.youpu.bean.PonitHistoryBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.PreferenceUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class AnswerRecodeActivity extends BaseActivity {
    @Bind(R.id.tv_answer_record_activity_index)
    TextView tv_answer_record_activity_index;
    @Bind(R.id.tv_answer_record_activity_total)
    TextView tv_answer_record_activity_total;
    @Bind(R.id.tv_answer_record_activity_last)
    TextView tv_answer_record_activity_last;
    @Bind(R.id.tv_answer_record_activity_next)
    TextView tv_answer_record_activity_next;
    @Bind(R.id.ll_answer_record_activity_title)
    LinearLayout ll_answer_record_activity_title;
    @Bind(R.id.fl_answer_record_activity_fragment)
    FrameLayout fl_answer_record_activity_fragment;
    @Bind(R.id.ll_answer_record_activity_content)
    LinearLayout ll_answer_record_activity_content;
    /**
     * Point id from the "pointid" extra, defaulting to 0; it is sent with every record request.
     */
    private int pointId = 0;
    private int from = 0;
    private AnswerRecodeFragment recodeFragment;
    /**
     * Position of the record on screen; -1 until init sets it to 0. Afterwards it changes only
     * when a load succeeds, so a refused or failed request leaves it and the buttons as they were.
     */
    private int currentIndex = -1;
    /**
     * Read in init from the preference key "app_first" followed by AppGlobals.userId, defaulting
     * to true when unset.
     */
    private Boolean isFirstRun;

    /**
     * Last parsed response; showRecord reads the total and the question from it, so it must be set
     * before showRecord runs.
     */
    private PonitHistoryBean history;
    private int questionAttemptsId;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_answer_recode);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "答题记录");
        Intent intent = getIntent();
        pointId = intent.getIntExtra("pointid", 0);
        from = intent.getIntExtra("from", 2);
        questionAttemptsId = intent.getIntExtra("questionattemptsid", -1);
        isFirstRun = PreferenceUtil.getBoolean(getApplicationContext(), "app_first" + AppGlobals.userId, true);
        currentIndex = 0;
        // The request is only issued here; showRecord, which uses recodeFragment, runs later from
        // the response callback, after the fragment below has been created.
        loadRecord(currentIndex);
        recodeFragment = new AnswerRecodeFragment();
        getFragmentManager().beginTransaction().replace(R.id.fl_answer_record_activity_fragment, recodeFragment).commit();

    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initView() {
        BaseActivity.imageResizer.scalePadding(ll_answer_record_activity_content, 10, 10, 10, 10);
        BaseActivity.imageResizer.scaleTextSize(tv_answer_record_activity_index, 32);
        BaseActivity.imageResizer.scaleTextSize(tv_answer_record_activity_total, 21);
        BaseActivity.imageResizer.scaleTopMargin(ll_answer_record_activity_title, 10);
        // 按钮区域
        BaseActivity.imageResizer.scaleSize(tv_answer_record_activity_last, 70, 30);
        BaseActivity.imageResizer.scaleTextSize(tv_answer_record_activity_last, 3);
        BaseActivity.imageResizer.scaleSize(tv_answer_record_activity_next, 70, 30);
        BaseActivity.imageResizer.scaleTextSize(tv_answer_record_activity_next, 3);
        BaseActivity.imageResizer.scaleLeftMargin(tv_answer_record_activity_next, 20);



    }

    @OnClick({R.id.tv_answer_record_activity_last, R.id.tv_answer_record_activity_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_answer_record_activity_last:
                // The index moves once the record has loaded; showRecord disables the buttons at either
                // end to keep it within 0..total-1.
                loadRecord(currentIndex - 1);
                break;
            case R.id.tv_answer_record_activity_next:
                loadRecord(currentIndex + 1);
                break;
        }
    }

    private void loadRecord(final int index) {


        // Adds the point and the zero-based index of the wanted record to the base request
        // parameters.
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("pointid", pointId + "");
        params.addQueryStringParameter("index", index + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/v4/getponithistory" + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A body without the text "recode" is not parsed and is reported as a
                        // server error.
                        if (responseInfo.result.contains("recode")) {
                            Logger.debug("获取错题记录" + responseInfo.result);
                            // Removes any "answers":"" pair with its trailing comma before
                            // parsing, so an empty string is not handed to the bean in place of
                            // the answer list that getAnswers returns.
                            String json = responseInfo.result.trim().replace("\"answers\":\"\",", "");
                            history = JsonUtils.fromJson(json,
                                    PonitHistoryBean.class);
                            // Only a zero recode counts as success, and only then does the
                            // requested index become current; any other code shows the server's
                            // errmsg.
                            if (history.getRecode() == 0) {
                                currentIndex = index;
                                showRecord();
                            } else {
                                showShortToast(history.getErrmsg());
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        // The loading indicator is dismissed on every successful HTTP response,
                        // whatever its content.
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                        // A network failure only shows a toast; history and currentIndex keep
                        // their previous values.
                        showShortToast(R.string.server_error);
                    }
                });

    }

    private void showRecord() {
        // 上一题，下一题
        if (currentIndex == 0) {
            tv_answer_record_activity_last.setEnabled(false);
        } else
            tv_answer_record_activity_last.setEnabled(true);
        if (history.getTotal() - 1 == currentIndex) {
            tv_answer_record_activity_next.setEnabled(false);
        } else
            tv_answer_record_activity_next.setEnabled(true);
        // 题目的位置信息
        tv_answer_record_activity_index.setText("" + (currentIndex + 1));
        tv_answer_record_activity_total.setText("/" + history.total);

        // Analysis, comments and explanation are merged into one explanation text, which both
        // display forms use.
        String exp = AnswerDataFormatter.formatExplanation(history.getQuestion().getAnalysis(), history.getQuestion().getComments(), history.getQuestion().getExplain());
        // Types 1 and 2 are shown as choice questions and 3 and 4 as subjective ones; any other
        // type updates only the buttons and the counter.
        switch (history.getQuestion().getQtype()) {
            case 1:
            case 2:
                List<String> childQuestion = new ArrayList<String>();
                List<Integer> doAnswer = new ArrayList<Integer>();
                List<Integer> rightAnswer = new ArrayList<Integer>();
                // Builds three lists in option order: each option's text, the position the learner
                // chose, and every position flagged as correct.
                for (int i = 0; i < history.getQuestion().getAnswers().size(); i++) {
                    AnswerItems item = history.getQuestion().getAnswers().get(i);
                    childQuestion.add(item.getAnswer());

                    // The stored answer is compared with each option id as a string; for example,
                    // ids 11, 12 and 13 with answer "12" give doAnswer [1]. An answer of "-1"
                    // instead adds the marker 7 once, and the contains check stops it repeating
                    // across options.
                    if (history.getQuestion().getAnswer().equals("" + item.getId())) {
                        doAnswer.add(i);
                    } else if (history.getQuestion().getAnswer().equals("-1") && !doAnswer.contains(7)) {
                        doAnswer.add(7);
                    }
                    if (item.getIsrightanswer() == 1) {// 正确答案
                        rightAnswer.add(i);
                    }
                }

                String q = AnswerDataFormatter.formatQuestion(history.getQuestion().getText(), childQuestion);
                // The option count, both index lists and the time multiplied by 1000 in long
                // arithmetic go to the fragment.
                recodeFragment.showChoiceRecord(q, exp, history.getQuestion().getAnswers().size(), doAnswer, rightAnswer, history.getQuestion().getTime() * 1000L);
                break;
            case 3:
            case 4:
                // Subjective questions have no option list, so null is passed in its place.
                q = AnswerDataFormatter.formatQuestion(history.getQuestion().getText(), null);

                String answer = AnswerDataFormatter.formatAnswer(history.getQuestion().getAnswer());
                // The score is shown in its string form, next to the formatted learner answer.
                String rating = "" + history.getQuestion().getSubjectiveitemscores();
                recodeFragment.showSubjectiveRecord(q, exp, answer, rating, history.getQuestion().getTime() * 1000L);
                break;
        }
    }

}
