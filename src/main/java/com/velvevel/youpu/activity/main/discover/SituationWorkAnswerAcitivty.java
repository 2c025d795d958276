/*
 * Runs a timed answer session for a learning-situation homework. initAnswerMap reads the deadline
 * from the "complantime" extra and fetches the question list by POST. On success, showQuestion
 * puts the current question into answerFragment and records the server's current time, and only
 * then does startCountDown time the gap to the deadline. Each answer submitted through the
 * fragment moves to the next question. submitRequest posts the answers with the same params object
 * and closes the page when the server returns recode 0.
 */
package com.velvevel.youpu.activity.main.discover;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.SituationWorkAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：学情作业答题
 */
public class SituationWorkAnswerAcitivty extends BaseSituationAnswerAcitivty {

    /**
     * Parsed server response holding the question list; it is null until the fetch succeeds, so
     * every getter below depends on that fetch.
     */
    private SituationWorkAnswerBean answerBean;
    //开始答题时间
    private Date startTime;
    //截至答题时间
    private Date endTime;
    //答题倒计时
    private CountDownTimer countDownTimer;

    @Override
    protected void loadQuestions() {
        answerFragment.setListener(new AnswerFragmentListener());
    }

    @Override
    protected void initAnswerMap() {
        // A missing or empty deadline closes the page before any request is made, because the
        // countdown cannot be computed without it.
        String complantime = getIntent().getStringExtra("complantime");
        if (complantime == null || complantime.equals("")){
            finish();
            return;
        }
        endTime = parseDate(complantime);

        // This params object is kept in the field and reused by submitRequest, so the submit
        // depends on this method having run first.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/appgetpaperhomeworkinfo" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("获取的学情作业题目信息 ：" + responseInfo.result);
                // Any body without the text "recode" is treated as a server error; one with it is
                // parsed as the bean.
                if (responseInfo.result.contains("recode")) {
                    answerBean = JsonUtils.fromJson(responseInfo.result, SituationWorkAnswerBean.class);
                    if (answerBean.getRecode() == 0) {
                        // An empty or absent question list is treated as a server error, because
                        // showQuestion indexes into it at currentIndex.
                        if (answerBean.getResultlist() == null || answerBean.getResultlist().size() == 0){
                            showShortToast(R.string.server_error);
                            finish();
                            return;
                        }
                        // showQuestion must run before startCountDown, because it sets startTime,
                        // which the countdown subtracts from endTime.
                        showQuestion();
                        startCountDown();
                        LoadingDismiss();
                        currentIndex = 0;
                    } else {
                        showShortToast(answerBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }
        });
    }

    @Override
    protected void showQuestion() {
        // The start of the countdown is the server's reported time, not the device clock; it is
        // re-read every time a question is shown.
        startTime = parseDate(answerBean.getNowTime());
        //当前题目
        SituationWorkAnswerBean.QuestionBean question = answerBean.getResultlist().get(currentIndex);
        tv_situation_work_answer_current.setText("" + (currentIndex + 1));
        tv_situation_work_answer_total.setText("/" + answerBean.getResultlist().size());
        tv_situation_work_answer_subimt_total.setText("答题卡（" + answerBean.getResultlist().size() + "）");
        // The previous-question button is disabled only on the first question.
        if (currentIndex == 0) {
            tv_situation_work_answer_last.setEnabled(false);
        } else {
            tv_situation_work_answer_last.setEnabled(true);
        }
        tv_situation_work_answer_next.setText("下一题");
        List<String> values = new ArrayList<>();
        // Option texts are collected only for qtype 1 and 2; for other types an empty list is
        // formatted, but optionsCount below still counts the answers.
        if (question.getQtype() == 1 || question.getQtype() == 2) {
            for(SituationWorkAnswerBean.AnswerBean answer:question.getAnswers()){
                values.add(answer.getAnswertext());
            }
        }
        String content = AnswerDataFormatter.formatQuestion(question.getText(), values);
        int optionsCount = question.getAnswers().size();
        // Earlier selections are looked up by question id, so returning to a question restores
        // them; the lookup gives null when that id has no entry.
        List<String> selectedAnswer = answerMap.get(question.getId());
        answerFragment.loadQuestion(question.getQtype(), content, optionsCount, selectedAnswer);
    }

    private void startCountDown() {
        // Remaining time comes from server time to the deadline; for example, 10:00:00 now and
        // 10:30:00 deadline gives 1,800,000 ms, ticking once per 1000 ms.
        long elapseMills = endTime.getTime() - startTime.getTime();
        Logger.info("距离交卷完成时间还有："+elapseMills);
        countDownTimer = new AnswerCountDownTimer(elapseMills, 1000).start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void submitRequest() {
        // Sends to the submit endpoint with the params built in initAnswerMap.
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/submitpaperanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("学情作业提交试题答案返回 ：" + responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    try {
                        JSONObject object = new JSONObject(responseInfo.result);
                        // Only recode 0 closes the page; any other code shows the server's errmsg
                        // and keeps the page open so the user can retry.
                        if (object.getInt("recode") == 0) {
                            LoadingDismiss();
                            showShortToastOne("上传成功");
                            //学情作业提交答案，关闭本页面
                            finish();
                        } else {
                            showShortToastOne(object.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
            }
        });
    }

    private Date parseDate(String strTime) {
        // Expects text in year-month-day hour:minute:second form; a ParseException is logged and
        // null is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(strTime);
        } catch (ParseException e) {
            Logger.error("complantime 日期格式转换错误");
        }
        return date;
    }

    @Override
    protected int getQuestionCount() {
        return answerBean.getResultlist().size();
    }

    @Override
    protected long getQuestionId(int index) {
        return answerBean.getResultlist().get(index).getId();
    }

    @Override
    protected int getQuestionType(int index) {
        return answerBean.getResultlist().get(index).getQtype();
    }

    @Override
    protected String getOptionValue(int index, int optionIndex) {
        return null;
    }

    @Override
    protected String getQuestionContent(int index) {
        return null;
    }

    @Override
    protected int getOptionCount(int index) {
        return answerBean.getResultlist().get(index).getAnswers().size();
    }

    @Override
    protected long getOptionId(int index, int optionIndex) {
        return answerBean.getResultlist().get(index).getAnswers().get(optionIndex).getId();
    }

    /**
     * Drives the visible clock: it stays hidden until the last warnSeconds, then shows and updates
     * every tick.
     */
    private class AnswerCountDownTimer extends CountDownTimer {

        /**
         * Threshold is 180 seconds, so the clock appears for the final three minutes.
         */
        private int warnSeconds = 3 * 60;
        private AnswerFragment.ClockHelper fragmentTimer;

        public AnswerCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            fragmentTimer = answerFragment.createClockHelper(warnSeconds);

            // The label goes in at index 0 so it sits before the clock views; if the container is
            // not found, no label is added.
            LinearLayout clockContainer = (LinearLayout) answerFragment.getRootView().findViewById(R.id.ll_answer_fragment_clock);
            if (clockContainer != null){
                TextView textView = new TextView(mActivity);
                textView.setText("离截止交卷时间还剩：");
                textView.setTextColor(getResources().getColor(R.color.dark_gray));
                BaseActivity.ImageResizer.applyTextSize(textView, 4);
                clockContainer.addView(textView, 0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left are compared with the threshold; for example, 170,500 ms gives
            // 170 s, which is at most 180, so the clock shows 170.
            if (millisUntilFinished / 1000 <= warnSeconds) {
                answerFragment.setShowClock(true);
                fragmentTimer.updateClockView(millisUntilFinished / 1000);
            } else {
                answerFragment.setShowClock(false);
            }
        }

        @Override
        public void onFinish() {
            // At zero the clock shows 0 and the helper is dropped; nothing else, such as
            // submitting, happens here.
            fragmentTimer.updateClockView(0L);
            fragmentTimer = null;
        }
    }

    /**
     * Connects fragment events to navigation: each submitted answer advances with moveToNext.
     */
    protected class AnswerFragmentListener implements AnswerFragment.AnswerListener {
        @Override
        public void onAnswerSubmitted(long questionId) {
            moveToNext();
        }

        @Override
        public void onPageLoaded() {
        }
    }

}
