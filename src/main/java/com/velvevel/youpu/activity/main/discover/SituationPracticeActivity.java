/*
 * Runs an answering session for a practice set, taking the question list from a "scannerBean"
 * extra when it has questions and otherwise from a POST request keyed by the report id. Each
 * question at currentIndex is shown in answerFragment, and every submitted answer goes through
 * onAnswerChecked. For types 3 and 4 the record fragment is swapped in, and the score the user
 * picks is stored per questionId before the answer fragment returns and the session moves on;
 * other types move on directly. submitRequest posts the stored scores together with workId2.
 * practiceBean must be set before showQuestion or any index getter runs, because all of them
 * dereference it.
 */
package com.velvevel.youpu.activity.main.discover;

import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.ScannerPracticeBean;
import com.velvevel.youpu.bean.SituationPracticeBean;
import com.velvevel.youpu.bean.StrongPracticeBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学情作业答题界面
 */
public class SituationPracticeActivity extends BaseSituationAnswerAcitivty {
    /**
     * Holds the question list, which is null until initAnswerMap either gets a successful response
     * or builds it from the scanner extra.
     */
    private SituationPracticeBean practiceBean;
    /**
     * Report id sent on submit: it starts as the "workId" extra (0 when absent) and is replaced by
     * the scanner bean's report id in the scanner branch of initAnswerMap.
     */
    private long workId2;
    private AnswerRecodeFragment recodeFragment;
    /**
     * Tracks which fragment occupies the container so refreshAnswers can route to it; after init
     * it changes only through switchFragment.
     */
    private BaseFragment currentFragment;
    /**
     * 各题目的得分，按 questionId 存放
     */
    private Map<Long, Integer> answerScores;

    @Override
    protected void init() {
        // Read before super.init() so that workId2 already holds the extra when anything started
        // by the base init runs.
        workId2 = getIntent().getLongExtra("workId", 0);
        super.init();
        recodeFragment = new AnswerRecodeFragment();
        answerScores = new HashMap<>();
        currentFragment = answerFragment;
    }

    @Override
    protected void loadQuestions() {
        // Only the listener is attached here; the question list itself is fetched or built in
        // initAnswerMap.
        answerFragment.setListener(new NextQuestionListener());
    }

    @Override
    protected void initAnswerMap() {
        ScannerPracticeBean scannerPracticeBean = getIntent().getParcelableExtra("scannerBean");
//        如果弹一弹没数据，就从接口获取
        if (scannerPracticeBean == null || scannerPracticeBean.getStrongPractice() == null || scannerPracticeBean.getStrongPractice().size() <= 0) {
            params = ContentRequestParamsOne();
            // The fetch uses the inherited workId, while submitRequest sends workId2.
            params.addQueryStringParameter("reportId", workId+"");
            getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/v4/getStudentStrongPracticeQuestion" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    showErrorByCode(e.getExceptionCode());
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Logger.log("获取的学情作业题目信息 ："+responseInfo.result);
                    // A body without "recode" is not parsed at all and is treated as a server
                    // error that closes the screen.
                    if(responseInfo.result.contains("recode")){
                        practiceBean = JsonUtils.fromJson(responseInfo.result,SituationPracticeBean.class);
                        if(practiceBean.getRecode()==0){
                            // A successful response with a null or empty question list also closes
                            // the screen, so showQuestion is never reached with nothing to index.
                            if(practiceBean.getStrongPractice()!=null&&practiceBean.getStrongPractice().size()>0){
                                showQuestion();
                                LoadingDismiss();
                                currentIndex = 0;
                            }else{
                                showShortToast(R.string.server_error);
                                finish();
                            }
                        }else{
                            showShortToast(practiceBean.getErrmsg());
                            finish();
                        }
                    }else{
                        showShortToast(R.string.server_error);
                        finish();
                    }
                }
            });
        } else {
            // Scanner branch: the bean is built locally with no network call, and the report id
            // comes from the scanner data so the submit goes to that report.
            practiceBean = new SituationPracticeBean();
            practiceBean.setStrongPractice(scannerPracticeBean.getStrongPractice());
            workId2 = scannerPracticeBean.getReportId();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuestion();
                }
            }, 500);
        }
    }

    @Override
    protected void showQuestion() {
        // Throws if currentIndex is outside the list, so the list must be non-empty here.
        final StrongPracticeBean data = practiceBean.getStrongPractice().get(currentIndex);
        // For example, index 2 of 5 questions shows "3" and "/5", and the card button reads
        // "答题卡（5）".
        tv_situation_work_answer_current.setText("" + (currentIndex + 1));
        tv_situation_work_answer_total.setText("/" + practiceBean.getStrongPractice().size());
        tv_situation_work_answer_subimt_total.setText("答题卡（" + practiceBean.getStrongPractice().size() + "）");
        if (currentIndex == 0) {
            tv_situation_work_answer_last.setEnabled(false);
        } else {
            tv_situation_work_answer_last.setEnabled(true);
        }
        tv_situation_work_answer_next.setText("下一题");

        //选项列表
        List<String> optionValues = new ArrayList<String>();
        //只有选择和多选题才需要，所以判断类型
        if (data.getQtype() == 1 || data.getQtype() == 2) { //有选项
            for (StrongPracticeBean.AnswersBean answer : data.getAnswers()) {
                optionValues.add(answer.getAnswer());
            }
        }
        //题目内容
        String content = AnswerDataFormatter.formatQuestion(data.getText(),optionValues);
        //选项个数
        int optionCount = data.getAnswers().size();
        // The previously stored answer is looked up in answerMap by questionId and is null if the
        // question has not been answered yet.
        answerFragment.loadQuestion(data.getQtype(), content, optionCount, answerMap.get(data.getQuestionId()));
    }

    /**
     * Reached once per submitted answer through NextQuestionListener, and decides whether the
     * question needs self-scoring or can advance at once.
     */
    protected void onAnswerChecked() {
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) { //问答和口语题
            switchFragment(recodeFragment);
            final String question = AnswerDataFormatter.formatQuestion(practiceBean.getStrongPractice().get(currentIndex).getText(), null);
            final String explanation = AnswerDataFormatter.formatExplain("", "", practiceBean.getStrongPractice().get(currentIndex).getExplain());
            // Only the first entry of the fragment's answers is shown, or "" when it has none.
            final String answer = answerFragment.getAnswers() == null ? "" : answerFragment.getAnswers().get(0);
            // commit() only schedules the replace, so the record fragment is filled after a 200 ms
            // delay instead of right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    // A new listener is set each time, replacing the one from the previous
                    // question.
                    recodeFragment.setOnRecodeListener(new ScoreSelectListener());
                    recodeFragment.setContent(question, explanation, answer, "");
                    recodeFragment.showContent();
                }
            }, 200);
        } else { //选择和判断
            moveToNext(); //下一题
        }
    }

    /**
     * Stores the score under the current questionId, overwriting any earlier score for it, then
     * switches back and advances after 200 ms, the same delay used when switching in.
     */
    private void recordScoreAndNext(int score) {
        answerScores.put(practiceBean.getStrongPractice().get(currentIndex).getQuestionId(), score);
        switchFragment(answerFragment);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToNext();
            }
        }, 200);
    }

    @Override
    protected void submitRequest() {
        //答案列表，格式：questionId@分值@strongPracticeId;
        String answerScores = buildScoresString();
        //请求数据
        params.addQueryStringParameter("reportId", workId2 + "");
        params.addQueryStringParameter("scores", answerScores);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/v4/submitStrongPracticeanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("学情作业提交试题答案返回 ："+responseInfo.result);
                if(responseInfo.result.contains("recode")){
                    try {
                        JSONObject json = new JSONObject(responseInfo.result);
                        // recode 0 dismisses loading and closes the screen. Any other code shows
                        // errmsg and leaves the screen open so the user can submit again.
                        // Unparseable JSON shows the generic server error.
                        if(json.getInt("recode")==0){
                            LoadingDismiss();
                            showShortToastOne("上传成功");
                            finish();
                        }else{
                            showShortToastOne(json.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        showShortToast(R.string.server_error);
                    }

                }else{
                    showShortToast(R.string.server_error);
                }
            }
        });
    }

    @Override
    protected void refreshAnswers() {
        // Routes the refresh to whichever fragment is currently in the container; any other
        // fragment gets no refresh.
        if (currentFragment == answerFragment) {
            super.refreshAnswers();
        } else if (currentFragment == recodeFragment) {
            recodeFragment.refresh();
        }
    }

    /**
     * 遍历，生成答案信息（只包括问答和口语）
     *
     * @return 答案信息字符串，questionId@分值@strongPracticeId;
     */
    private String buildScoresString() {
        //答案列表（只包括问答和口语）
        StringBuffer answerScores = new StringBuffer();
        for (StrongPracticeBean data : practiceBean.getStrongPractice()) {
            if (data.getQtype() != 3 && data.getQtype() != 4) continue;
            //questionId@分值@strongPracticeId;
            answerScores.append(data.getQuestionId()).append("@");
            // An unscored question writes "0", while a scored one goes through double division and
            // always prints with a decimal point, for example 100 becomes "1.0".
            if (this.answerScores.get(data.getQuestionId()) == null) {
                answerScores.append("0");
            } else {
                answerScores.append((double)this.answerScores.get(data.getQuestionId()) / 100);
            }
            answerScores.append("@").append(data.getStrongPracticeId()).append(";");
        }
        return answerScores.toString();
    }

    /**
     * Besides replacing the container, it toggles the previous, next and card buttons. They are
     * hidden for the record fragment so navigation only resumes after a score is picked. For any
     * other fragment currentFragment changes but the buttons keep their state.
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

    @Override
    protected String getQuestionContent(int questionIndex) {
        return null;
    }

    @Override
    protected int getQuestionCount() {
        // This and the following index getters read practiceBean directly, so they throw if they
        // are called before the list is loaded or with an out-of-range index.
        return practiceBean.getStrongPractice().size();
    }

    @Override
    protected long getQuestionId(int questionIndex) {
        return practiceBean.getStrongPractice().get(questionIndex).getQuestionId();
    }

    @Override
    protected int getQuestionType(int questionIndex) {
        return practiceBean.getStrongPractice().get(questionIndex).getQtype();
    }

    @Override
    protected int getOptionCount(int questionIndex) {
        return practiceBean.getStrongPractice().get(questionIndex).getAnswers().size();
    }

    @Override
    protected String getOptionValue(int questionIndex, int optionIndex) {
        return null;
    }

    @Override
    protected long getOptionId(int questionIndex, int optionIndex) {
        return practiceBean.getStrongPractice().get(questionIndex).getAnswers().get(optionIndex).getAnswerId();
    }

    @Override
    protected String getAnswerPrefix(int questionIndex) {
        // For example, a question with strongPracticeId 7 yields "@7".
        return "@" + practiceBean.getStrongPractice().get(questionIndex).getStrongPracticeId();
    }

    /**
     * The answerId is ignored; every submission, whatever its type, goes through onAnswerChecked.
     */
    protected class NextQuestionListener implements AnswerFragment.AnswerListener {
        @Override
        public void onAnswerSubmitted(long answerId) {
            onAnswerChecked();
        }

        @Override
        public void onPageLoaded() {
        }
    }

    /**
     * Forwards the score chosen in the record fragment so it is stored and the session advances.
     */
    class ScoreSelectListener implements AnswerRecodeFragment.OnRecodeListener {

        @Override
        public void onScoreSelected(int score) {
            recordScoreAndNext(score);
        }
    }
}
