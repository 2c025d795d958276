/*
 * Runs a timed special-practice quiz for a test book, loading its questions either from
 * scanned-code extras "b" and "fid" or from a practice id, then feeding them to the inherited
 * answer flow through the index-based accessors. Questions of type 3 and 4 are scored by the user:
 * after answering, the answer container swaps to the recording fragment, the chosen score is
 * stored in scoreMap by question id, and the container swaps back before moving on. Submission
 * sends the score string and the seconds counted by a one-second timer that starts once questions
 * arrive and stops in onDestroy. currentFragment tracks which fragment fills the container, so
 * refreshing and button visibility follow it.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.youpu.bean.TestBookSpecialAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TestBookSpecialAnswerAcitivity extends BaseSituationAnswerAcitivty {
    private Timer timer;
    private TimerTask timerTask;
    private int elapsedSeconds;
    private TestBookSpecialAnswerBean practiceBean;
    private String practiceId;
    private Boolean isAgain;
    private BaseFragment currentFragment;
    private AnswerRecodeFragment recodeFragment;
    /**
     * Keyed by question id and holding the integer score from the recording fragment;
     * buildScoresParam divides it by 100, so 85 is sent as 0.85.
     */
    private Map<Long, Integer> scoreMap;

    @Override
    protected void init() {
        scoreMap = new HashMap<>();
        // The scan path replaces answerFragment below, so currentFragment is assigned again at the
        // end of init to point at the fragment actually in use.
        currentFragment = answerFragment;
        recodeFragment = new AnswerRecodeFragment();
        // Two entry modes: a scan supplies b and fid, and any other start reads a practice id; a
        // missing b or fid closes the activity at once.
        boolean isScanner = getIntent().getBooleanExtra("scanner", false);
        if (isScanner) {
            String b = getIntent().getStringExtra("b");
            String fid = getIntent().getStringExtra("fid");
            if (b == null || fid == null) {
                finish();
                return;
            }
            // The scan path skips super.init and sets up the answer fragment, its listener,
            // answerMap and FileUtils here before fetching the questions.
            answerFragment = new AnswerFragment();
            getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment, answerFragment).commit();
            loadQuestions();
            answerMap = new HashMap<>();
            FileUtils.prepare(this);
            loadScanPractice(b, fid);
        } else {
            String titleName = getIntent().getStringExtra("titleName");
            if (titleName != null) {
                setTitle(0, titleName);
            }
            // The id may arrive as a String or a long extra; if the string is absent or empty the
            // long is read with default 0, which becomes "0" and closes the activity.
            practiceId = getIntent().getStringExtra("speicalPracticeId");
            if (practiceId == null || "".equals(practiceId)) {
                practiceId = getIntent().getLongExtra("speicalPracticeId", 0) + "";
            }
            if (practiceId == null || practiceId.equals("0")) {
                finish();
                return;
            }
            // isAgain chooses the againTest endpoint over getPractice in initAnswerMap, and is set
            // only on this path.
            isAgain = getIntent().getBooleanExtra("isAgain", false);
            super.init();
        }
        currentFragment = answerFragment;
    }

    @Override
    protected void loadQuestions() {
        answerFragment.setListener(new AnswerFragmentListener());
    }

    @Override
    protected void initAnswerMap() {
        String urlInfo = "";
        if (isAgain) {
            urlInfo = "/detector/api/view/v4/testbook/specialpractice/againTest";
        } else {
            urlInfo = "/detector/api/view/v4/testbook/specialpractice/getPractice";
        }
        // Both spellings of the parameter name carry the same id.
        params=ContentRequestParamsOne();
        params.addQueryStringParameter("speicalPracticeId", practiceId);
        params.addQueryStringParameter("specialPracticeId", practiceId);
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + urlInfo , params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("获取考点图书单元练习题目信息 ："+responseInfo.result);
                // A reply without "recode" counts as a server error and closes; recode 0 with a
                // non-empty question list shows the first question and starts the timer, and any
                // other recode shows errmsg and closes.
                if (responseInfo.result.contains("recode")) {
                    practiceBean = JsonUtils.fromJson(responseInfo.result, TestBookSpecialAnswerBean.class);
                    if (practiceBean.getRecode() == 0) {
                        if (practiceBean.getQuestions() != null && practiceBean.getQuestions().size() > 0) {
                            showQuestion();
                            // The timer starts once the questions are shown, here and on the
                            // scan path.
                            startTimer();
                            LoadingDismiss();
                            // showNextQuestion and recordScore read currentIndex, so resetting it
                            // starts them from the first question.
                            currentIndex=0;
                        } else {
                            showShortToast(R.string.server_error);
                            finish();
                        }
                    } else {
                        showShortToast(practiceBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request only shows an error; unlike the parse failures above, the
                // activity stays open.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    private void loadScanPractice(String b, String fid) {
        params=ContentRequestParamsOne();
        params.addQueryStringParameter("b", b);
        params.addQueryStringParameter("fid", fid);
        // Unlike initAnswerMap, this URL carries AppGlobals.queryStringSuffix.
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/view/v4/testbook/specialpractice/scanCodeSkip" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("二维码获取考点图书单元练习题目信息 ："+responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    // the scan response uses another key for the question list
                    practiceBean = JsonUtils.fromJson(responseInfo.result.replace("unittestQuestion", "unittestQuestionList"), TestBookSpecialAnswerBean.class);
                    if (practiceBean.getRecode() == 0) {
                        if (practiceBean.getQuestions() != null && practiceBean.getQuestions().size() > 0) {
                            showQuestion();
                            startTimer();
                            LoadingDismiss();
                            currentIndex=0;
                        } else {
                            showShortToast(R.string.server_error);
                            finish();
                        }
                    } else {
                        showShortToast(practiceBean.getErrmsg());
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
            }
        });
    }

    /**
     * These accessors index into practiceBean, so they are valid only after a successful load;
     * option i of a question is entry i of its answers list.
     */
    @Override
    protected int getQuestionCount() {
        return practiceBean.getQuestions().size();
    }

    @Override
    protected long getOptionId(int currentIndex, int i) {
        return practiceBean.getQuestions().get(currentIndex).getAnswers().get(i).getAnswerId();
    }

    @Override
    protected int getOptionCount(int currentIndex) {
        return practiceBean.getQuestions().get(currentIndex).getAnswers().size();
    }

    @Override
    protected long getQuestionId(int currentIndex) {
        return practiceBean.getQuestions().get(currentIndex).getQuestionId();
    }

    @Override
    protected int getQuestionType(int currentIndex) {
        return practiceBean.getQuestions().get(currentIndex).getQtype();
    }

    @Override
    protected String getOptionValue(int currentIndex, int i) {
        return practiceBean.getQuestions().get(currentIndex).getAnswers().get(i).getAnswer();
    }

    @Override
    protected String getQuestionContent(int currentIndex) {
        return practiceBean.getQuestions().get(currentIndex).getText();
    }

    @Override
    protected String getAnswerPrefix(int currentIndex) {
        // For a special-practice question id of 42 the prefix is "@42".
        return "@" + practiceBean.getQuestions().get(currentIndex).getSpecialPracticeQuestionId();
    }


    @Override
    protected void submitRequest() {
        String scores = buildScoresParam();
        // Sent as overheadTime: the whole seconds counted by the timer task since the questions
        // loaded.
        String time = elapsedSeconds + "";
        // The scan path never sets practiceId from extras, so the id is taken from the first
        // question's specialPracticeId.
        if (practiceId == null || "".equals(practiceId)) {
            practiceId = practiceBean.getQuestions().get(0).getSpecialPracticeId() + "";
        }
        params.addQueryStringParameter("specialPracticeId", practiceId + "");
        params.addQueryStringParameter("scores", scores);
        params.addQueryStringParameter("overheadTime", time);
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/submit/v4/testbook/specialpractice/submitAnswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("学情作业提交试题答案返回 ："+responseInfo.result);
                if (responseInfo.result.contains("recode")) {
                    try {
                        JSONObject object = new JSONObject(responseInfo.result);
                        // Only recode 0 closes the activity; a non-zero recode shows errmsg and
                        // leaves the activity open.
                        if (object.getInt("recode") == 0) {
                            LoadingDismiss();
                            showShortToastOne("上传成功");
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

    // Builds "questionId@score@specialPracticeQuestionId;" entries for question types 3 and 4
    private String buildScoresParam() {
        StringBuffer sb = new StringBuffer();
        for (TestBookSpecialAnswerBean.QuestionsBean questionsBean : practiceBean.getQuestions()) {
            if (questionsBean.getQtype() == 3 || questionsBean.getQtype() == 4) {
                sb.append(questionsBean.getQuestionId());
                sb.append("@");
                Integer integer = scoreMap.get(questionsBean.getQuestionId());
                if (integer != null) {
                    sb.append(integer / (double) 100);
                } else {
                    sb.append(0);
                }
                sb.append("@");
                sb.append(questionsBean.getSpecialPracticeQuestionId());
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Types 3 and 4 do not advance here; the recording fragment is shown with the formatted
     * question text, the explanation and the first submitted answer, and other types move on
     * directly.
     */
    protected void showNextQuestion() {
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
            switchFragment(recodeFragment);
            final String questionText = AnswerDataFormatter.format(practiceBean.getQuestions().get(currentIndex).getText(), null);

            final String explainText = AnswerDataFormatter.format("", "", practiceBean.getQuestions().get(currentIndex).getExplain());

            // A null answer list passes an empty answer; only the first entry is used.
            final String answer = answerFragment.getAnswers() != null ? answerFragment.getAnswers().get(0) : "";
            // The content is set 200 ms later because the fragment replace is committed
            // asynchronously, giving recodeFragment time to attach before it is filled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    recodeFragment.setOnRecodeListener(new AnswerRecodeListener());
                    recodeFragment.setContent(questionText, explainText, answer, "");
                    recodeFragment.showContent();
                }
            },200);

        } else {
            moveToNext();
        }
    }

    /**
     * While recording, the last, next and card buttons are hidden, so picking a score, which calls
     * recordScore, is the only way back to the answer fragment.
     */
    private void switchFragment(BaseFragment fragment) {
        currentFragment = fragment;
        getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment, fragment).commit();
        if (fragment == answerFragment) {
            tv_situation_work_answer_last.setVisibility(View.VISIBLE);
            tv_situation_work_answer_next.setVisibility(View.VISIBLE);
            tv_situation_work_answer_card.setVisibility(View.VISIBLE);
        } else if (fragment == recodeFragment) {
            tv_situation_work_answer_last.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_next.setVisibility(View.INVISIBLE);
            tv_situation_work_answer_card.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The refresh goes to whichever fragment currently fills the container.
     */
    @Override
    protected void refreshAnswers() {
        if (currentFragment == answerFragment) {
            super.refreshAnswers();
        } else if (currentFragment == recodeFragment) {
            recodeFragment.refresh();
        }
    }

    protected class AnswerFragmentListener implements AnswerFragment.AnswerListener {
        @Override
        public void onPageLoaded() {
        }

        @Override
        public void onAnswerSubmitted(long timeInterval) {
            showNextQuestion();
        }
    }

    /**
     * Timer(true) runs the task on a daemon thread; the counter increments there and the label
     * update is posted to the main thread. With a first delay of 0 the first tick runs at once, so
     * the count reads 1 right after loading.
     */
    private void startTimer() {
        elapsedSeconds = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                // update timer view
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFragmentIndex(elapsedSeconds);
                    }
                });
            }
        };
        timer = new Timer(true);
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Cancelling here stops the ticks from posting updates after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Stores the score for the current question, switches back to the answer fragment and advances
     * 200 ms later; scoring the same question again replaces the earlier value.
     */
    private void recordScore(int score) {
        scoreMap.put(practiceBean.getQuestions().get(currentIndex).getQuestionId(), score);
        switchFragment(answerFragment);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToNext();
            }
        }, 200);

    }

    /**
     * Forwards each score picked in the recording fragment to recordScore.
     */
    class AnswerRecodeListener implements AnswerRecodeFragment.OnRecodeListener {
        @Override
        public void onScoreSelected(int score) {
            recordScore(score);
        }

    }
}
