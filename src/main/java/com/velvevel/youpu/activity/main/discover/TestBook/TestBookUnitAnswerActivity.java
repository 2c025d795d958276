/*
 * Runs a unit practice test for a test book: it loads the questions, shows them one at a time in
 * the answer fragment, and posts the self-given scores to the server. The questions come either by
 * unittestId or from a scanned code with the b and fid extras. Every later lookup reads the
 * questions from the bean field, so the bean must be loaded before the base class asks for
 * question data. After each answer, questions of type 3 or 4 swap in AnswerRecodeFragment so the
 * user can score them. The score goes into answerScores and the flow returns to the answer page
 * and moves on. submitRequest sends all stored scores as one encoded string.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.os.Handler;
import android.view.View;

import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.TestBookUnitAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestBookUnitAnswerActivity extends BaseSituationAnswerAcitivty
{
    /*****************调用指南*******************
     必填项
     unittestId
     标题 titleName（如果有标题就传，如果没标题就不传）
     BackKey();重写自动调用返回函数
     *************************************************/
    private TestBookUnitAnswerBean bean;

    /**
     * Stays null in scan mode; submitRequest then takes the unit test id from the first question
     * instead.
     */
    private Long unittestId;

    private AnswerRecodeFragment recodeFragment;
    /**
     * Maps question ID to the score entered on the scoring page, as an integer that buildScores
     * divides by 100; scoring the same question again overwrites it.
     */
    private Map<Long, Integer> answerScores;
    /**
     * Records which fragment is on screen so refreshAnswers can send the refresh to the right one;
     * it is compared by identity.
     */
    private BaseFragment currentPage;
    @Override
    public void onClickBackKey() {
        leftRespond();

    }
    @Override
    protected void init() {
        answerScores = new HashMap<>();
        currentPage = answerFragment;
        recodeFragment = new AnswerRecodeFragment();

        // Scan mode builds its own answer fragment and request instead of calling super.init, and
        // it quits at once if either the b or fid extra is missing.
        if (getIntent().getBooleanExtra("scanner", false))
        {
            String b = getIntent().getStringExtra("b");
            String folderId = getIntent().getStringExtra("fid");
            if (b == null || folderId == null) {
                finish();
                return;
            }
            // 加载Fragment
            answerFragment = new AnswerFragment();
            getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment,
                    answerFragment).commit();
            // Attaches the answer listener to the new fragment before the questions arrive, so
            // onAnswerSubmitted reaches showCurrentQuestion.
            loadQuestions();

            answerMap = new HashMap<>();
            FileUtils.init(this);

            loadScannedQuestions(b, folderId);
        }else
        {
            String titleName = getIntent().getStringExtra("titleName");
            if(titleName!=null)			setTitle(0, titleName);

            // A missing extra reads as 0 and closes the screen, so the request is never sent
            // without an id.
            unittestId = getIntent().getLongExtra("unittestId", 0);
            if (unittestId == 0) {
                finish();
                return;
            }

            // 调用Super进行加载
            super.init();
        }
        currentPage = answerFragment;
    }

    @Override
    protected void loadQuestions() {
        // 为答题Fragment设置作答监听
        answerFragment.setListener(new AnswerListener());
    }

    @Override
    protected void initAnswerMap() {
        // The request is kept in the shared params field, and submitRequest later adds its
        // parameters to this same object.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("unittestId", "" + unittestId);
        getData(HttpRequest.HttpMethod.POST,
                AppConfig.baseUrl
                        + "/detector/api/view/v4/getUnittestQuestion",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        Logger.log("获取考点图书单元练习题目信息 ："+responseInfo.result);
                        // A body without the text recode counts as a server error. A body with
                        // recode must have recode 0 and at least one question, or a toast is shown
                        // and the screen closes.
                        if (responseInfo.result.contains("recode")) {
                            bean = JsonUtils.fromJson(responseInfo.result, TestBookUnitAnswerBean.class);
                            if (bean.getRecode() == 0) {
                                if (bean.getUnittestQuestionList() != null&& bean.getUnittestQuestionList().size() > 0){

                                    //展示第一题
                                    showQuestion();
                                    LoadingDismiss();
                                    // Resets to the first question once the list has been shown.
                                    currentIndex = 0;
                                } else {
                                    showShortToast(R.string.server_error);
                                    finish();
                                }
                            } else {
                                showShortToast(bean.getErrmsg());
                                finish();
                            }
                        } else {
                            showShortToast(R.string.server_error);
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure only shows the error; the screen stays open.
                        showErrorByCode(error.getExceptionCode());

                    }
                });
    }



    private void loadScannedQuestions(String b, String folderId){
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("b", b);
        params.addQueryStringParameter("fid", folderId);
        getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/view/v4/scanCodeIntoUnittest"
                + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("二维码获取考点图书单元练习题目信息 ："+responseInfo.result);
                if (responseInfo.result.contains("recode")) {

                    // The scan endpoint names its list unittestQuestion; renaming the key in the
                    // raw text lets the same bean class parse both responses.
                    bean = JsonUtils.fromJson(responseInfo.result.replace("unittestQuestion",
                            "unittestQuestionList"), TestBookUnitAnswerBean.class);
                    if (bean.getRecode() == 0) {
                        if (bean.getUnittestQuestionList() != null&& bean.getUnittestQuestionList().size() > 0){

                            //展示第一题
                            showQuestion();
                            LoadingDismiss();
                            currentIndex = 0;
                        } else {
                            showShortToast(R.string.server_error);
                            finish();
                        }
                    } else {
                        showShortToast(bean.getErrmsg());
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

    @Override
    protected int getQuestionCount() {
        // Valid only after a load succeeded; before that, bean is null.
        return bean.getUnittestQuestionList().size();
    }

    @Override
    protected long getQuestionId(int index) {

        return bean.getUnittestQuestionList().get(index).getQuestionId();
    }

    @Override
    protected int getQuestionType(int index) {
        return bean.getUnittestQuestionList().get(index).getQtype();
    }

    @Override
    protected long getOptionId(int index, int optionIndex) {
        return bean.getUnittestQuestionList().get(index).getAnswers().get(optionIndex).getAnswerId();
    }

    @Override
    protected int getOptionCount(int index) {
        return bean.getUnittestQuestionList().get(index).getAnswers().size();
    }

    @Override
    protected String getOptionValue(int index, int optionIndex) {
        return bean.getUnittestQuestionList().get(index).getAnswers().get(optionIndex).getAnswer();
    }

    @Override
    protected String getQuestionContent(int index) {
        return bean.getUnittestQuestionList().get(index).getText();
    }

    @Override
    protected String getAnswerPrefix(int index) {
        // Tags answers with the question's unit test id, e.g. unit test 7 gives "@7".
        return "@" + bean.getUnittestQuestionList().get(index).getUnittestId();
    }

    @Override
    protected void submitRequest() {
        String scores = buildScores();
        // In scan mode there is no unittestId extra, so the id of the first question's unit test
        // is sent in its place.
        if (unittestId != null && unittestId != 0) {
            params.addQueryStringParameter("unittestId", "" + unittestId);
        } else {
            params.addQueryStringParameter("unittestId",
                    "" + bean.getUnittestQuestionList().get(0).getUnittestId());
        }
        params.addQueryStringParameter("scores", scores);
        getData(HttpRequest.HttpMethod.POST,
                AppConfig.baseUrl
                        + "/detector/api/submit/v4/submitUnittestanswer" + AppGlobals.queryStringSuffix,
                params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.log("学情作业提交试题答案返回 ："+responseInfo.result);
                        if (responseInfo.result.contains("recode")) {

                            JSONObject object;
                            try {
                                object = new JSONObject(responseInfo.result);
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

    private String buildScores() {
        StringBuffer sb = new StringBuffer();
        for (TestBookUnitAnswerBean.UnittestQuestion q : bean.getUnittestQuestionList()) {
            if (q.getQtype() == 3 || q.getQtype() == 4) {
                sb.append(q.getQuestionId());
                sb.append("@");
                Integer score = answerScores.get(q.getQuestionId());
                if (score != null) {
                    sb.append(score / 100.0);
                } else {
                    sb.append(0);
                }
                sb.append("@");
                sb.append(q.getUnittestId());
                sb.append(";");
            }
        }

        return sb.toString();
    }

    /**
     * 作答后处理当前题目：需打分的题目进入打分页面，其他题目进入下一题
     */
    protected void showCurrentQuestion() {
        // Called after each submitted answer. Types 3 and 4 need a self-given score, so the
        // scoring page opens in place of advancing.
        if (getQuestionType(currentIndex) == 3
                || getQuestionType(currentIndex) == 4) {
            // 类型为3或4的题目进入打分页面
            switchPage(recodeFragment);

            // Text, explanation and the user's first answer are captured now, while currentIndex
            // still points at the answered question.
            final String questionText = AnswerDataFormatter.formatContent(bean.getUnittestQuestionList().get(currentIndex).getText(), null);
            final String analysis = AnswerDataFormatter.formatExplain("","",bean.getUnittestQuestionList().get(currentIndex).getExplain());
            final String answer =answerFragment.getAnswers()!=null
                    ? answerFragment.getAnswers().get(0) : "";
            // 等Fragment加载完成
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDismiss();
                    recodeFragment.setOnRecodeListener(new ScoreListener());
                    recodeFragment.setContent(questionText,analysis,answer,  "");
                    recodeFragment.showContent();
                }
            }, 200);

        } else {
            // 其他直接跳过
            moveToNext();
        }
    }

    /**
     * Replaces the shared container and records the new page. Previous, next and card buttons are
     * hidden while scoring and shown again on the answer page; any other fragment leaves them as
     * they are.
     */
    private void switchPage(BaseFragment fragment) {
        currentPage = fragment;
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
     * Forwards each score from the scoring page to recordScore, which stores it and moves on.
     */
    class ScoreListener implements AnswerRecodeFragment.OnRecodeListener {
        @Override
        public void onScoreChanged(int score) {
            recordScore(score);
        }
    }


    @Override
    protected void refreshAnswers() {
        // A refresh goes to the base answer view or to the scoring fragment, depending on which
        // page is showing.
        if (currentPage == answerFragment) {
            super.refreshAnswers();
        } else if (currentPage == recodeFragment) {
            recodeFragment.refreshContent();
        }
    }

    /**
     * 记录评分并更新显示内容
     */
    private void recordScore(int score) {
        // 保存打分
        answerScores.put(bean.getUnittestQuestionList().get(currentIndex).getQuestionId(), score);
        // 切换回答题页面
        switchPage(answerFragment);

        // 等待Fragment加载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToNext();
            }
        }, 200);
    }

    /**
     * Only a submitted answer matters here; page-load events are ignored.
     */
    protected class AnswerListener implements AnswerFragment.AnswerListener {
        @Override
        public void onAnswerSubmitted(long questionId) {
            showCurrentQuestion();
        }

        @Override
        public void onPageLoaded() {

        }
    }
}
