/*
 * Runs an answer session for one paper homework. initAnswerMap fetches the paper's questions by
 * workId and stores them in paperAnswer. If the list has questions, it shows a start dialog and
 * the first question; an empty list or any request error closes the activity. The index-based
 * getters read question and option data from paperAnswer, saveCurrentAnswer puts the current
 * answers into answerMap under the question id, and submitRequest posts the shared params and
 * reads the JSON recode reply. After each submitted answer, the fragment listener moves to the
 * next question.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.BaseSituationAnswerAcitivty;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksPaperAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningTasksSelfAdaptionAnswerActivity extends BaseSituationAnswerAcitivty{

    /**
     * Stays null until the fetch succeeds with at least one question; every getter below
     * dereferences it, so they must not run before that.
     */
    LearningTasksPaperAnswerBean paperAnswer;

    @Override
    protected void loadQuestions() {
        // Only wires the listener here; the questions themselves arrive through initAnswerMap.
        answerFragment.setListener(new AnswerActionListener());
    }

    @Override
    protected void initAnswerMap() {
        // Kept in the inherited params field, which submitRequest later posts as the request body.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        postRequest("/detector/api/view/s/appgetpaperhomeworkinfo", params, LearningTasksPaperAnswerBean.class,
                new ResponseCallback<LearningTasksPaperAnswerBean>() {
                    @Override
                    public void onSuccess2(LearningTasksPaperAnswerBean response) {
                        // A paper with no questions closes the activity with a toast instead of
                        // opening an empty session.
                        if (response.getResultlist().size() > 0) {
                            paperAnswer = response;
                            // The question count fills both numbers in the dialog text, so 5
                            // questions reads as 5 knowledge points and about 5 minutes.
                            showStartDialog(paperAnswer.getResultlist().size());
                            showQuestion();
                        } else {
                            finish();
                            showShortToast("当前试卷暂无试题");
                            Logger.d("试卷返回试题列表长度为0");
                        }
                    }

                    @Override
                    public void onError(String response) {
                        finish();
                    }

                    @Override
                    public void onFailure2(HttpException error, String msg) {
                        finish();
                    }
                });
    }

    private void showStartDialog(int size) {
        String dialogString = "本次测试共涉及" + size + "个知识点，大约答题时间为" + size + "分钟。请准备好纸笔认真作答哦。";
        final String message = dialogString;
        // Posts the dialog to the UI thread, whichever thread the response callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonNewDialog.create(mActivity)
                        .setContent(message)
                        .setButtonLabels("稍后作答", "开始答题")
                        .setListener(new CommonNewDialog.ButtonListener() {
                            // Starting needs no action because showQuestion has already run; only
                            // the left "later" button changes anything, by closing the activity.
                            @Override
                            public void onClickRightButton() {

                            }

                            @Override
                            public void onClickLeftButton() {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void saveCurrentAnswer() {
        // Builds the image name from question id, '@', current millis, ".jpg", then the answer
        // prefix after the extension, e.g. id 42 gives "42@<millis>.jpg" followed by the prefix.
        String answerImageName = getQuestionId(currentIndex) + "@" + System.currentTimeMillis() + ".jpg" + getAnswerPrefix(currentIndex);
        List<String> answers = answerFragment.getAnswers(answerImageName);
        // question types 3 and 4 are only stored when an answer was given
        if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
            if (answers == null || answers.size() == 0) {
                return;
            }
        } else if (getQuestionType(currentIndex) != 3 && getQuestionType(currentIndex) == 4) {
        }
        // Types other than 3 and 4 reach this line even with a null or empty answer list.
        answerMap.put(getQuestionId(currentIndex), answers);
    }

    @Override
    protected int getQuestionCount() {
        return paperAnswer.getResultlist().size();
    }

    @Override
    protected long getOptionId(int index, int i) {
        return paperAnswer.getResultlist().get(index).getAnswers().get(i).getId();
    }

    @Override
    protected int getOptionCount(int index) {
        return paperAnswer.getResultlist().get(index).getAnswers().size();
    }

    @Override
    protected long getQuestionId(int index) {
        return paperAnswer.getResultlist().get(index).getId();
    }

    @Override
    protected int getQuestionType(int index) {
        return paperAnswer.getResultlist().get(index).getQtype();
    }

    @Override
    protected String getOptionValue(int index, int i) {
        return paperAnswer.getResultlist().get(index).getAnswers().get(i).getAnswertext();
    }

    @Override
    protected String getQuestionContent(int index) {
        return paperAnswer.getResultlist().get(index).getText();
    }


    protected class AnswerActionListener implements AnswerFragment.AnswerListener {

        @Override
        public void onPageLoaded() {

        }

        @Override
        public void onAnswerSubmitted(long answerId) {
            // The answer id is ignored; every submission simply advances.
            moveToNext();
        }
    }

    @Override
    protected void submitRequest() {
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        // The full URL is the configured base, the submit path, then the global query suffix.
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/submitpaperanswer" + AppGlobals.queryStringSuffix,
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showErrorByCode(error.getExceptionCode());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.log("学情作业提交试题答案返回 ：" + responseInfo.result);
                        // A body without "recode" is treated as a server error without trying to
                        // parse it.
                        if (responseInfo.result.contains("recode")) {
                            try {
                                JSONObject object = new JSONObject(responseInfo.result);
                                // recode 0 dismisses loading, confirms and closes. Any other value
                                // shows the server's errmsg and leaves the activity open.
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
}
