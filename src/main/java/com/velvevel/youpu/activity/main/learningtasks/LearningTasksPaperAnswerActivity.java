/*
 * Runs one paper homework as a timed quiz. It fetches the paper's questions by workId, restores
 * any saved answers and per-question times, and shows a start dialog whose right button starts a
 * one-second timer. Each time the user leaves a question, saveCurrentAnswer stores the answer in
 * answerMap and uploads it, together with the time totals for every question, as a temporary
 * answer. Submitting posts the paper and may open the self-review screen when subjective questions
 * exist. Question types 1 and 2 are treated as option questions and types 3 and 4 as subjective
 * image answers.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksPaperAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.util.HttpHelper;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学情作业 卷子 做题
 */
public class LearningTasksPaperAnswerActivity extends BaseSituationAnswerAcitivty {

    /**
     * Seconds spent on each question, indexed like the result list. It is filled by
     * loadSavedAnswers, updated whenever an answer is saved, and read by showQuestion and
     * getAnswerSuffix.
     */
    private int[] usedTimes;
    /**
     * Stays null until the paper request succeeds with at least one question; every getter below
     * dereferences it.
     */
    LearningTasksPaperAnswerBean paperBean;
    /**
     * Taken from the "readOver" intent extra; only matters when the paper also has a type 3 or 4
     * question.
     */
    private boolean readOver;
    /**
     * Seconds counted on the question now shown. showQuestion reloads it from usedTimes, and only
     * the timer increments it.
     */
    private int elapsedSeconds;
    private boolean hasSubjectiveQuestions;

    @Override
    protected void loadQuestions() {
        // Only wires the fragment listener; the questions themselves are fetched in initAnswerMap.
        answerFragment.setListener(new AnswerListener());
    }

    @Override
    protected void initAnswerMap() {
        // Reset before the request so the flag reflects only the paper being loaded now.
        hasSubjectiveQuestions = false;
        readOver = getIntent().getBooleanExtra("readOver", false);
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        postRequest("/detector/api/view/s/appgetpaperhomeworkinfo", params, LearningTasksPaperAnswerBean.class, new BaseSituationAnswerAcitivty.ResponseCallback<LearningTasksPaperAnswerBean>() {
            @Override
            public void onSuccess2(LearningTasksPaperAnswerBean result) {
                // A paper with no questions closes the screen instead of showing an empty quiz.
                if (result.getResultlist().size() > 0) {
                    paperBean = result;
                    showStartDialog(paperBean.getResultlist().size(), paperBean.getAnswerTime());
                    // Must run before showQuestion, because showQuestion reads
                    // usedTimes[currentIndex] and this call is what creates that array.
                    loadSavedAnswers();
                    showQuestion();//第一次启动
                    for (LearningTasksPaperAnswerBean.ResultlistBean resultlistBean : paperBean.getResultlist()) {
                        // Any single question of type 3 or 4 is enough to turn on the self-review
                        // wording for the whole paper.
                        if (resultlistBean.getQtype() == 3 || resultlistBean.getQtype() == 4) {
                            hasSubjectiveQuestions = true;
                        }
                    }
                    if (hasSubjectiveQuestions && readOver) {
                        tv_situation_work_answer_submit_submit.setText("自批阅");
                    } else {
                        tv_situation_work_answer_submit_submit.setText("交卷");
                    }
                } else {
                    finish();
                    showShortToast("当前试卷暂无试题");
                    Logger.warn("试卷返回试题列表长度为0");
                }
            }

            @Override
            public void onError(String msg) {
                // Both request errors and transport failures simply close the screen, with no
                // message shown.
                finish();
            }

            @Override
            public void onFailure2(HttpException error, String msg) {
                finish();
            }
        });
    }

    @Override
    protected void showQuestion() {
        super.showQuestion();
        if (hasSubjectiveQuestions && readOver) {
            tv_situation_work_answer_subimt_answer_tips.setText("注：进行自批阅后不可更改答题信息！\n\n      完成自批阅后才能交卷，不进行自批阅则默认试题为0分");
        }
        // Resumes the counter where this question left off. For example, a question left after 42
        // seconds starts again at 42 rather than 0.
        elapsedSeconds = usedTimes[currentIndex];
    }

    private void loadSavedAnswers() {
        // Saved times are copied one by one; an element that throws is left at 0 and does not stop
        // the rest.
        usedTimes = new int[paperBean.getResultlist().size()];
        for (int i = 0; i < usedTimes.length; i++) {
            try {
                usedTimes[i] = paperBean.getResultlist().get(i).getUsedTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (LearningTasksPaperAnswerBean.ResultlistBean resultlistBean : paperBean.getResultlist()) {
            // Questions with no stored answer get no answerMap entry at all.
            if (resultlistBean.getStuAnswers() == null || resultlistBean.getStuAnswers().equals(""))
                continue;
            // Stored option answers are comma-separated option ids, converted here to positions in
            // the answers list. For example, "17,20" with option ids [15,17,20] becomes ["1","2"].
            // Ids that do not parse or match any option are dropped.
            if (resultlistBean.getQtype() == 1 || resultlistBean.getQtype() == 2) {
                try {
                    String[] selected = resultlistBean.getStuAnswers().split(",");
                    ArrayList<String> selectedOptions = new ArrayList<>();
                    for (int i = 0; i < selected.length; i++) {
                        try {
                            long tempId = Long.parseLong(selected[i]);
                            for (int j = 0; j < resultlistBean.getAnswers().size(); j++) {
                                if (resultlistBean.getAnswers().get(j).getId() == tempId) {
                                    selectedOptions.add(j + "");
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    answerMap.put(resultlistBean.getId(), selectedOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A subjective answer is kept as the single stored string.
                ArrayList<String> temp = new ArrayList<>();
                temp.add(resultlistBean.getStuAnswers());
                answerMap.put(resultlistBean.getId(), temp);
            }

        }
    }


    private void showStartDialog(final int questionsCount, final int answerMinutes) {

        final String content = "本套试卷有" + questionsCount + "道题，大约答题时间为" + answerMinutes + "分钟。请准备好纸笔认真作答哦。";
        // A Handler built this way posts to the Looper of the calling thread, so the dialog
        // appears after the current response callback has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                CommonNewDialog.create(mActivity)
                        .setContent(content)
                        .setButtonLabels("稍后作答", "开始答题")
                        .setListener(new CommonNewDialog.ButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                // "Later" leaves without starting the timer; only "start" begins
                                // counting.
                                finish();
                            }

                            @Override
                            public void onClickRightButton() {
                                startTimer();
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The submit button is handled here; every other click is passed on to the base activity.
        if (view.getId() == R.id.tv_situation_work_answer_submit_submit) {//交卷
            uploadAndSubmit();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void saveCurrentAnswer() {
        // The fragment receives "questionId@seconds@seconds"; for question 501 after 30 seconds
        // that is "501@30@30".
        String answers = getQuestionId(currentIndex) + "@" + elapsedSeconds + "@" + elapsedSeconds;
        // Captures the index and time now, because the compression callback may fire after the
        // user has moved to another question.
        final int index = currentIndex;
        // Both values are copied into finals so the upload uses the question that was on screen
        // when saving began.
        final int seconds = elapsedSeconds;
        // For subjective questions, the image list goes into answerMap at once. The upload waits
        // until the fragment's compression callback supplies the image path.
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
            List<String> imagesList = answerFragment.getAnswersCompressed(answers, new AnswerFragment.CompressCallback() {
                @Override
                public void onCompressed(String answers) {
                    uploadTempAnswer(index, answers, seconds);
                }
            });
            answerMap.put(getQuestionId(currentIndex), imagesList);
        } else if (getQuestionType(currentIndex) == 1 || getQuestionType(currentIndex) == 2) {
            List<String> selected = answerFragment.getAnswers(answers);
            answerMap.put(getQuestionId(currentIndex), selected);
            // Option questions have no image, so they are uploaded straight away with an empty
            // path.
            uploadTempAnswer(index, "", elapsedSeconds);
        }
        usedTimes[currentIndex] = elapsedSeconds;
    }

    @Override
    protected int getQuestionCount() {
        return paperBean.getResultlist().size();
    }

    /**
     * These getters index straight into the result list, so a question index or option position
     * out of range throws.
     */
    @Override
    protected long getOptionId(int questionIndex, int position) {
        return paperBean.getResultlist().get(questionIndex).getAnswers().get(position).getId();
    }

    @Override
    protected int getOptionCount(int questionIndex) {
        return paperBean.getResultlist().get(questionIndex).getAnswers().size();
    }

    @Override
    protected long getQuestionId(int questionIndex) {
        return paperBean.getResultlist().get(questionIndex).getId();
    }

    @Override
    protected int getQuestionType(int questionIndex) {
        return paperBean.getResultlist().get(questionIndex).getQtype();
    }

    @Override
    protected String getOptionValue(int questionIndex, int position) {
        return paperBean.getResultlist().get(questionIndex).getAnswers().get(position).getAnswertext();
    }

    @Override
    protected String getQuestionContent(int questionIndex) {
        return paperBean.getResultlist().get(questionIndex).getText();
    }

    @Override
    protected void submitRequest() {
        // Reuses the params field built in initAnswerMap and adds the paper id to it again before
        // posting.
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/submit/s/submitpaperanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                Logger.info("学情作业提交试题答案返回 ：" + response.result);
                // The body is parsed as JSON only if it contains "recode". A recode of 0 means
                // success; any other value shows the server's errmsg.
                if (response.result.contains("recode")) {
                    try {
                        JSONObject jo = new JSONObject(response.result);
                        if (jo.getInt("recode") == 0) {
                            LoadingDismiss();
                            showShortToastOne("上传成功");
                            // Only the success path dismisses the loading indicator before
                            // leaving.
                            finishSubmission();
                        } else {
                            showShortToastOne(jo.getString("errmsg"));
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

    @Override
    protected String getAnswerSuffix(int questionIndex) {
        // Appends this question's seconds; for 42 seconds the suffix is "@42".
        return "@" + usedTimes[questionIndex];
    }

    private void finishSubmission() {
        int subjectCount = 0;
        for (LearningTasksPaperAnswerBean.ResultlistBean b : paperBean.getResultlist()) {
            if (b.getQtype() == 3 || b.getQtype() == 4) {
                subjectCount++;
            }
        }
        // The review screen opens only when read-over was requested and the paper has a type 3 or
        // 4 question. In every case, result code 1 is set and this screen closes.
        if (readOver && subjectCount > 0) {
            Intent intent = new Intent(mActivity, LearningTasksPaperReadOverActivity.class);
            intent.putExtra("paperhomeworkid", workId);
            startActivity(intent);
        }
        setResult(1);
        finish();
    }

    private void fillAnswerParams(int index, RequestParams params, int answerSeconds) {
        List<String> options = answerMap.get(getQuestionId(index));
        switch (getQuestionType(index)) {
            case 1:
            case 2:
                StringBuffer sb = new StringBuffer();
                sb.append(getQuestionId(index) + "@");

                // Each saved position is mapped to its option id, and positions that are
                // unparsable or past the last option become -1. For example, question 501 with
                // ["0","5"], three options with ids [15,17,20] and 30 seconds yields
                // "501@15,-1@30".
                if (options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        try {
                            int position = Integer.parseInt(options.get(i));
                            if (position >= getOptionCount(index)) {
                                sb.append("-1,");
                            } else {
                                sb.append(getOptionId(index, position));
                                sb.append(",");
                            }
                        } catch (Exception e) {
                            sb.append("-1,");
                        }
                    }
                } else {
                    // An empty selection is sent as the single id -1, as in "501@-1@30".
                    sb.append("-1,");
                }
                // Every branch above ends with a comma, so this always removes a real trailing
                // comma.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("@").append(answerSeconds);
                params.addQueryStringParameter("answers", sb.toString());
                break;
            case 3:
            case 4:
                params.addQueryStringParameter("answers", getQuestionId(index) + "@@" + answerSeconds);
                break;
        }
    }

    private void uploadTempAnswer(int index, String imagePath, int answerSeconds) {
        // Sends the time totals for all questions first, then the answer for this one question.
        saveTempAnswers();
        RequestParams params = ContentRequestParamsOne();
        // The image is attached only when the path is non-empty and the file exists, and the body
        // part is named after the file.
        if (!imagePath.equals("")) {
            File image = new File(imagePath);
            if (image.exists()) {
                params.addBodyParameter(image.getName(), image);
                Logger.info("缓存图片：" + image.getName(), "大小：" + image.length() / 1024 + " kb");
            }
        }
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        fillAnswerParams(index, params, answerSeconds);
        // Results are ignored; a failed temporary upload is not retried or reported.
        HttpHelper.post("/detector/api/submit/v4/submittempanswer", params, BaseBean.class, new HttpHelper.HttpCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean result) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void saveTempAnswers() {
        // Records the current question's time first, so the totals sent include the seconds
        // counted since the last save.
        usedTimes[currentIndex] = elapsedSeconds;
        StringBuffer sbUsedTimes = new StringBuffer("");
        // Sends "id@seconds" pairs joined by semicolons. For example, questions 501 and 502 with
        // 30 and 12 seconds give "501@30;502@12".
        for (int i = 0; i < usedTimes.length; i++) {
            sbUsedTimes.append(getQuestionId(i));
            sbUsedTimes.append("@");
            sbUsedTimes.append(usedTimes[i]);
            sbUsedTimes.append(";");
        }
        // Drops the trailing semicolon. This depends on having at least one question, which holds
        // once paperBean is set.
        sbUsedTimes.deleteCharAt(sbUsedTimes.length() - 1);
        Logger.info("图片缓存 ：" + sbUsedTimes.toString());
        RetrofitBuilder.build()
                .addParam("answers", sbUsedTimes.toString())
                .addParam("paperhomeworkid", workId + "")
                .post("/detector/api/submit/v4/updateTemp", new HttpCallbacks.ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Finishing a question in the fragment just advances to the next one; the seconds value it
     * reports is not used.
     */
    protected class AnswerListener implements AnswerFragment.AnswerListener {

        @Override
        public void onAnswerSubmitted(long second) {
            moveToNext();
        }

        @Override
        public void onPageLoaded() {
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Ticks once a second, starting at once, and hands the running count to setFragmentIndex on
     * each tick.
     */
    private void startTimer() {
        // Ticks once a second, starting immediately. Both the counter increment and the display
        // update run on the UI thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        elapsedSeconds++;
                        setFragmentIndex(elapsedSeconds);
                    }
                });
            }
        };
        // A daemon timer thread does not keep the process alive on its own account.
        timer = new Timer(true);
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimer() {
        // Each field is cancelled and cleared, so calling this twice, or before the timer has
        // started, does nothing extra.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops ticks before teardown so no more UI updates are queued for a destroyed activity.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void leftRespond() {
        // Back first closes the submit panel and returns to the question; only from a question
        // does it offer to leave.
        if (sv_situation_work_answer_subimt.getVisibility() == View.VISIBLE) {
            sv_situation_work_answer_subimt.setVisibility(View.GONE);
            showQuestion();
        } else {
            // Saves only the time totals here; answers have already been uploaded as each question
            // was left.
            saveTempAnswers();
            CommonNewDialog.create(mActivity)
                    .setContent("答题信息已经保存\n确定要退出吗？")
                    .setButtonLabels("确定退出", "继续答题")
                    .setListener(new CommonNewDialog.ButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            // Leaving sets the same result code 1 as a successful submission.
                            setResult(1);
                            finish();
                        }

                        @Override
                        public void onClickRightButton() {

                        }
                    })
                    .show();
        }

    }
}
