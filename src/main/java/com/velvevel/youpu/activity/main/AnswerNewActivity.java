/*
 * Runs an online quiz screen: the intent's type and unit, subunit and point ids decide which
 * questions are fetched from the server, one at a time, into an answer fragment. Choice questions
 * are graded on the device against each option's rightanswer flag, a right/wrong dialog is shown,
 * and the answer ids are submitted. Photo answers are compressed and uploaded, then a record
 * fragment asks the user for a 0-10 self-score. Every submit result goes through
 * handleSubmitResult, which either fetches the next question or hands a result dialog to
 * PointTestLauncher. The callbacks share currentQuestion, answerBean, attemptCount and the idle
 * flag.
 */
package com.velvevel.youpu.activity.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.AnswerBean;
import com.velvevel.youpu.bean.GetQuestionBean;
import com.velvevel.youpu.bean.PointStateBean;
import com.velvevel.youpu.bean.QuestionBean;
import com.velvevel.youpu.bean.QuizFinishBean;
import com.velvevel.youpu.bean.SubmitAnswerBean;
import com.velvevel.youpu.util.BitmapUtil;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.view.ActivityAnswerView;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.ErrorQuestionPopupWindow;
import com.velvevel.youpu.widget.MoreMenuPopupWindow;
import com.velvevel.youpu.widget.RightWrongDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 进入此Activity的intent extra
 * <p><b>测评类型</b></p>
 * String getStringExtra("type")：unit=1，subunit=2，point=3
 * <p><b>如果是单元测评</b></p>
 * String getStringExtra("unit")：单元ID
 * <p><b>如果是小单元测评</b></p>
 * String getStringExtra("unit")：所属单元ID
 * String getStringExtra("subunit")：小单元ID
 * <p><b>如果是知识点测评</b></p>
 * String getStringExtra("unit")：所属单元ID
 * String getStringExtra("subunit")：所属小单元ID
 * String getStringExtra("point")：知识点ID
 */

public class AnswerNewActivity extends BaseActivity {

    /**
     * Title bar row; initView sets its height and the more menu drops down from it.
     */
    @Bind(R.id.ll_answer_activity_title)
    LinearLayout ll_answer_activity_title;

    @Bind(R.id.iv_answer_activity_back)
    ImageView iv_answer_activity_back;

    @Bind(R.id.iv_answer_activity_draft)
    ImageView iv_answer_activity_draft;

    @Bind(R.id.iv_answer_activity_share)
    ImageView iv_answer_activity_share;

    @Bind(R.id.fl_answer_activity_fragment)
    FrameLayout fl_answer_activity_fragment;

    /**
     * The two fragments take turns in the same container through showFragment: answering first,
     * then recording and scoring after a photo upload.
     */
    private AnswerFragment answerFragment;
    private AnswerRecodeFragment recodeFragment;
    /**
     * One-second timer that closes the right/wrong dialog on its own while the submit request is
     * still running.
     */
    private DialogDismissTimer countDownTimer;
    private RightWrongDialog resultDialog;
    /**
     * Wraps the inflated root view; the draft button opens its draft pad.
     */
    private ActivityAnswerView viewHelper;
    /**
     * Shows the quiz-finished and point-finished dialogs and calls RetryQuestionListener when the
     * user chooses to test again.
     */
    private PointTestLauncher answerEngine;
    /**
     * Starts as the intent's parcelable and is passed to the first fetch. A successful photo
     * upload replaces it, and updateScore later passes it to handleSubmitResult.
     */
    private SubmitAnswerBean answerBean;
    /**
     * Set only by a successful getQuestion. Every submit path and the error report read its id and
     * answers, so a question must have loaded first.
     */
    private QuestionBean currentQuestion;//当前题目
    /**
     * Cleared when an answer is submitted. It is set again by each failure callback, after a
     * question is shown and when a dialog ends a quiz or point. DialogDismissTimer reads it.
     */
    private boolean idle = true;//标识当前无网络请求，可进行按钮操作

    // 已获取的题目计数，小于2时若没有新题则提示暂无试题
    private int attemptCount;
    // 来源，传给测试结果对话框
    private int fromSource;
    /**
     * getQuestion compares it with "1", "2" and "3"; for any other value only the type itself is
     * sent.
     */
    private String questionType; //1-unit,2-subunit,3-point
    private String unitId;
    private String subunitId;
    private String pointId;

    /**
     * Holds one entry, at position 0, which ErrorReportListener turns into an error report for the
     * current question.
     */
    private MoreMenuPopupWindow moreMenu;
    /**
     * Id of the subjective attempt returned by the photo upload; updateScore sends it with the
     * score.
     */
    private int questionAttemptsId;


    /**
     * Inflates the screen layout by hand so the same root view can also be given to
     * ActivityAnswerView.
     */
    @Override
    protected void findViews() {
        View view = View.inflate(this, R.layout.activity_answer_new, null);
        setContentView(view);
        viewHelper = new ActivityAnswerView(view);
    }

    /**
     * Reads the quiz scope from the extras, shows the answer fragment, wires the listeners and the
     * engine, then starts the first fetch as a new quiz.
     */
    @Override
    protected void init() {
        Intent intent = getIntent();
        questionType = intent.getStringExtra("type");
        unitId = intent.getStringExtra("unit");
        subunitId = intent.getStringExtra("subunit");
        pointId = intent.getStringExtra("point");
        fromSource = intent.getIntExtra("from", 0);


        answerBean = intent.getParcelableExtra("submitAnswerBean");

        answerFragment = new AnswerFragment();
        recodeFragment = new AnswerRecodeFragment();

        showFragment(answerFragment);


        answerFragment.setListener(new AnswerSubmitListener());
        answerFragment.setPassEnabled(true);

        answerEngine = new PointTestLauncher(this);
        answerEngine.setRefreshListener(new RetryQuestionListener());
        countDownTimer = new DialogDismissTimer(1000, 1000);

        // Starting at 1 means an empty first response gives the "no questions" dialog (1 < 2) and
        // not the retest dialog.
        attemptCount = 1;//初始化尝试次数计数
        getQuestion(1, answerBean);//首次加载题目
        moreMenu = new MoreMenuPopupWindow(mActivity, new String[]{"错题举报"}, new ErrorReportListener());
    }

    @Override
    protected void initView() {
        // Scales title height, icon sizes and container margins through the shared screen adapter.
        BaseActivity.screenAdapter.setSize(ll_answer_activity_title, -1, 50);

        BaseActivity.screenAdapter.setSquareSize(iv_answer_activity_back, 20);
        BaseActivity.screenAdapter.setSquareSize(iv_answer_activity_draft, 30);
        BaseActivity.screenAdapter.setSquareSize(iv_answer_activity_share, 30);

        BaseActivity.screenAdapter.setMargins(fl_answer_activity_fragment, 10, 10, 10, 0);
    }


    /**
     * replace() drops whichever fragment is in the container. commit() only schedules the
     * transaction, so the new fragment is not attached yet when this returns.
     */
    private void showFragment(Fragment fragment) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_answer_activity_fragment, fragment)
                .commit();
    }

    @Override
    protected void setListeners() {
        ;
    }

    /**
     * TargetApi(19) covers the showAsDropDown overload that takes a gravity, which PopupWindow
     * only has from API 19.
     */
    @TargetApi(19)
    @OnClick({R.id.fl_answer_activity_back, R.id.fl_answer_activity_draft, R.id.fl_answer_activity_share, R.id.fl_answer_activity_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes through the same exit confirmation as the system back key.
            case R.id.fl_answer_activity_back:  //返回，跟随系统返回键
                leftRespond();
                break;
            case R.id.fl_answer_activity_draft:  // 草稿本
                viewHelper.showDraft();
                break;
            case R.id.fl_answer_activity_share:// 分享
                shareQuestion();
                break;
            case R.id.fl_answer_activity_more:// 弹出更多选项
                // A second tap on the more button closes the menu.
                if (moreMenu.isShowing())
                    moreMenu.dismiss();
                else
                    moreMenu.showAsDropDown(ll_answer_activity_title, 0, 0, Gravity.TOP | Gravity.RIGHT);
                break;

        }
    }

    /**
     * Shares a fixed invitation text with an image path from BitmapUtil through the one-key share
     * UI; it does not use the current question.
     */
    private void shareQuestion() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 分享文本
        oks.setText("我在”有谱-爱学习“里的学习过程中遇到了一道难题，你来答答看吧？！");
        // 分享图片的本地路径
        oks.setImagePath(BitmapUtil.getShareImagePath(this));
        oks.setUrl("http://weixin.qq.com/r/YOUR_ACCOUNT_ID");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 从网络获取一个问题
     *
     * @param isNewQuiz    是否新测试，1-new,0-more
     * @param submitAnswer 没有新题时做重新测评处理
     */
    public void getQuestion(final int isNewQuiz, final SubmitAnswerBean submitAnswer) {
        // When a question is found, the loading view stays up past this request and is dismissed
        // by the fragment's onPageLoaded.
        LoadingShow();
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("type", questionType);

        // The ids sent grow with the scope: unit uses unitid; subunit adds sunitid; point adds
        // pointid as well. isnewquiz is 1 for a new quiz and 0 to continue.
        if (questionType.equals("1")) {
            params.addQueryStringParameter("unitid", unitId);
            params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
        } else if (questionType.equals("2")) {
            params.addQueryStringParameter("unitid", unitId);
            params.addQueryStringParameter("sunitid", subunitId);
            params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
        } else if (questionType.equals("3")) {
            params.addQueryStringParameter("unitid", unitId);
            params.addQueryStringParameter("sunitid", subunitId);
            params.addQueryStringParameter("pointid", pointId);
            params.addQueryStringParameter("isnewquiz", isNewQuiz + "");
        }

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/v4/getquestion" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.debug("获取试题返回：" + responseInfo.result);
                GetQuestionBean bean;
                // The body is parsed only if its text contains "recode"; any other body counts as
                // a server error.
                if (responseInfo.result.contains("recode")) {
                    bean = JsonUtils.fromJson(responseInfo.result.trim(), GetQuestionBean.class);
                    if (bean.getRecode() == 0) {
                        //如果有新题目，显示题目
                        if (bean.getQuestion().getAnswers() != null) {
                            // Counts the questions shown so far, so after the first question it is
                            // 2 or more.
                            attemptCount++;

                            currentQuestion = bean.getQuestion();
                            showQuestion();
                            // Returning here skips the LoadingDismiss at the end, so the loading
                            // view stays up while the fragment renders.
                            return;
                        }
                        //如果没有新题目，重新测试/退出
                        else {
                            LoadingDismiss();
                            // Example: in init attemptCount is 1, so an empty first fetch gives
                            // the no-questions dialog. After one question it is 2, and an empty
                            // follow-up with a submit result opens the retest dialog.
                            // RetryQuestionListener passes null, so an empty retest also gives the
                            // no-questions dialog.
                            if ((attemptCount) >= 2 && submitAnswer != null) {
                                answerFragment.setDifficulty("");//清空难度显示
                                answerEngine.showDialogFromAnswer(submitAnswer, "重新测试", fromSource);
                            } else {
                                //否则提示暂无试题
                                CommonNewDialog.create(mActivity).setContent("知识点暂无试题!").setButtonLabels(null, "确定")
                                        .setListener(new CommonNewDialog.ButtonListener() {

                                            @Override
                                            public void onClickRightButton() {
                                                // Only the right-hand "确定" button acts, and it
                                                // leaves the screen.
                                                finish();
                                            }

                                            @Override
                                            public void onClickLeftButton() {

                                            }
                                        }).show();
                            }
                        }
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }

                // This runs on every success path except after showQuestion.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Restores idle so the buttons can be used again after a failed fetch.
                showShortToast(R.string.server_error);
                idle = true;
            }
        });
    }

    // 显示当前题目
    private void showQuestion() {
        // Types 3 and 4 send an empty option list, so the formatter gets only the stem text.
        List<String> list = new ArrayList<>();
        if (currentQuestion.getQtype() == 1 || currentQuestion.getQtype() == 2) {//只有选择题需要选项文字列表
            for (AnswerBean answerBean : currentQuestion.getAnswers()) {
                list.add(answerBean.getAnswertext());
            }
        }
        String questionText = AnswerDataFormatter.formatQuestion(currentQuestion.getText(), list);// 渲染输出选择项目
        // Every answer entry is counted, including those of non-choice types.
        int answerCount = currentQuestion.getAnswers().size();
        // Shown again here; onPageLoaded in AnswerSubmitListener dismisses it once the fragment
        // has rendered the page.
        LoadingShow();
        answerFragment.setPassEnabled(true);
        // The question's server-reported spent time goes to the fragment's timer.
        answerFragment.loadQuestionWithTimer(currentQuestion.getQtype(), questionText, answerCount, null, currentQuestion.getSpenttime());
        idle = true;// 可以点击按钮
    }


    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * Every activity result is passed to the answer fragment's photo handler, whatever its request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        answerFragment.onPhotoResult(requestCode, data);
    }

    /**
     * Receives the fragment's submit action with the time spent and grades the answer by question
     * type: 1 single choice, 2 multiple choice, 3 and 4 photo answers.
     */
    class AnswerSubmitListener implements AnswerFragment.AnswerListener {
        @Override
        public void onAnswerSubmitted(long time) {
            // -1 stands for "no usable choice": it stays when the list is empty or its first entry
            // is not a number.
            int choice = -1;
            LoadingShow();
            // Marks a request in flight, so DialogDismissTimer shows the loading view again if the
            // dialog closes first.
            idle = false;
            // For choice types each entry is an option index as text; for types 3 and 4 the first
            // entry is the picture path.
            List<String> list = answerFragment.getAnswers();
            switch (currentQuestion.getQtype()) {
                case 1:
                    try {
                        choice = list.size() > 0 ? Integer.parseInt(list.get(0)) : -1;
                    } catch (NumberFormatException e) {
                    }
                    // Example: with flags [0,1,0], choice "1" is right and sends that option's id.
                    // Choice "3" is out of range, so it is wrong and sends "-1".
                    boolean isRightAnswer = choice >= 0 && currentQuestion.getAnswers().size() > choice &&
                            currentQuestion.getAnswers().get(choice).getRightanswer() == 1;
                    showResultDialog(isRightAnswer, getAnswerId(choice), time);// 提交答案
                    break;
                case 2:
                    List<Integer> userChoices = new ArrayList<>();
                    List<Integer> rightChoices = new ArrayList<>();
                    // Entries that are not numbers are skipped. The first out-of-range index ends
                    // grading at once as wrong, sending the ids collected before it.
                    for (String str : list) {
                        try {
                            int temp = Integer.parseInt(str);
                            if (currentQuestion.getAnswers().size() > temp)
                                userChoices.add(temp);
                            else {
                                showResultDialog(false, getAnswerIds(userChoices), time);
                                return;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    // Collects the indexes of all options flagged rightanswer == 1.
                    for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
                        if (currentQuestion.getAnswers().get(i).getRightanswer() == 1)
                            rightChoices.add(i);
                    }
                    // Sizes must match before the containment check. Example: right [0,2] and user
                    // ["0","0"] have equal sizes, but 2 is missing, so the answer is wrong.
                    if (userChoices.size() != rightChoices.size()) {
                        showResultDialog(false, getAnswerIds(userChoices), time);
                        return;
                    }
                    // Order does not count: right [0,2] and user ["2","0"] is right, and the ids
                    // go out in user order.
                    for (Integer ans : rightChoices) {
                        if (!userChoices.contains(ans)) {
                            showResultDialog(false, getAnswerIds(userChoices), time);
                            return;
                        }
                    }
                    showResultDialog(true, getAnswerIds(userChoices), time);
                    break;
                case 3:
                case 4:
                    // An empty, null or "" answer is sent as a skip; otherwise the picture is
                    // uploaded.
                    if (list.size() == 0 || list.get(0) == null || list.get(0).equals(""))
                        skipQuestion(time);
                    else
                        SubmitSubjectiveAnswer(list.get(0), time);
                    break;
            }
        }

        @Override
        public void onPageLoaded() {
            LoadingDismiss();
        }
    }

    /**
     * An index outside the answer list (-1 when nothing was chosen) is sent as "-1".
     */
    private String getAnswerId(int choice) {
        return choice >= 0 && currentQuestion.getAnswers().size() > choice ? (currentQuestion.getAnswers().get(choice).getId() + "") : "-1";
    }

    /**
     * Builds a comma-separated list of answer ids in choice order. For example, choices [0, 2]
     * with ids 11 and 13 give "11,13"; the final comma is removed at the end. No choice gives "-1".
     */
    private String getAnswerIds(List<Integer> userChoices) {
        StringBuffer answerids = new StringBuffer();
        for (Integer ans : userChoices) {
            answerids.append(currentQuestion.getAnswers().get(ans).getId());
            answerids.append(",");
        }
        return answerids.length() > 0 ? answerids.substring(0, answerids.length() - 1) : "-1";
    }

    /**
     * The dialog shows at once and the timer closes it after one second. The submit request runs
     * meanwhile, and its result decides the next step.
     */
    private void showResultDialog(boolean isRightAnswer, String answerid, long spentTime) {
        if (isRightAnswer) {
            resultDialog = new RightWrongDialog(mActivity, R.style.dialog, R.drawable.dialog_right);
        } else {
            resultDialog = new RightWrongDialog(mActivity, R.style.dialog, R.drawable.dialog_wrong);
        }
        resultDialog.show();
        countDownTimer.start();
        // 提交答案
        submitAnswer(answerid, spentTime);
    }

    /**
     * Posts the question id, the comma-separated answer ids and the time spent. A recode of 0
     * moves on through handleSubmitResult; anything else only shows a toast.
     */
    private void submitAnswer(String answerIds, long spentTime) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", currentQuestion.getId() + "");
        params.addQueryStringParameter("answer", answerIds);
        params.addQueryStringParameter("spenttime", spentTime + "");

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/submitanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private SubmitAnswerBean result;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    result = JsonUtils.fromJson(responseInfo.result.trim(), SubmitAnswerBean.class);
                    Logger.debug("提交答案后返回：" + responseInfo.result);
                    if (result.getRecode() == 0) {
                        handleSubmitResult(result);
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The toast text depends on the exception code; idle is restored so the user can
                // submit again.
                showErrorByCode(e.getExceptionCode());
                idle = true;
            }
        });
    }

    /**
     * 提交主观题答案
     *
     * @param path      作答图片路径
     * @param spentTime 作答时间
     */
    public void SubmitSubjectiveAnswer(final String path, final long spentTime) {
        // A worker thread does the file work, and toasts are posted back to the UI thread with
        // runOnUiThread.
        LoadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = ContentRequestParamsOne();
                params.addQueryStringParameter("questionid", currentQuestion.getId() + "");
                params.addQueryStringParameter("spenttime", spentTime + "");

                // An empty path sends only the question id and time, with no file part.
                if (!path.equals("")) {
                    mActivity.runOnUiThread(() -> ToastUtils.showToast(mActivity, "图片处理中..."));

                    Uri uri = Uri.parse(path);

                    // The question id plus the current millisecond time gives each upload attempt
                    // its own file name.
                    File uploadFile = new File(FileUtils.getImageDir(mActivity), currentQuestion.getId() + "@" + System.currentTimeMillis() + ".jpg");

                    // 压缩图片后上传
                    String filePath = FileUtils.getPathFromUri(mActivity, uri);
                    // Compresses the chosen picture into uploadFile; the upload is this compressed
                    // copy, not the original.
                    BitmapUtil.compress(filePath, 300, uploadFile.getPath());

                    params.addBodyParameter(uploadFile.getName(), uploadFile);
                    Logger.debug("上传文件：" + uploadFile.getName(), "大小：" + uploadFile.length() / 1024 + " kb");

                    mActivity.runOnUiThread(() -> ToastUtils.showToast(mActivity, "图片上传中..."));
                }
                getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        showShortToast("上传失败，请查看网络后重试");
                        idle = true;
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.debug("上传答案后返回：" + responseInfo.result);
                        if (responseInfo.result.contains("recode")) {
                            // Stored in the field, not a local, because the quiz continues from
                            // this result only after the user has scored it.
                            answerBean = JsonUtils.fromJson(responseInfo.result.trim(), SubmitAnswerBean.class);
                            if (answerBean.getRecode() == 0) {
                                showShortToast("上传成功");
                                //作答记录id，后续用做打分
                                questionAttemptsId = answerBean.getQuestionattemptsid();
                                // Swaps in the record fragment, where the stem, explanation and
                                // score input are shown.
                                showFragment(recodeFragment);
                                //延迟后加载题干和解析
                                final String questionText = AnswerDataFormatter.formatQuestion(currentQuestion.getText(), null);
                                // Only the explanation is filled in; the two other parts are
                                // passed as empty strings.
                                final String explainText = AnswerDataFormatter.formatExplain("", "", currentQuestion.getExplain());

                                final Handler handler = new Handler();
                                // The loading view from the start of the upload stays until this
                                // delayed step fills the record fragment.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDismiss();
                                        // The score listener is set before loadContent, so a score
                                        // entered on the loaded page reaches updateScore.
                                        recodeFragment.setScoreListener(new RecodeScoreListener());
                                        recodeFragment.setContent(questionText, explainText, "", "");
                                        recodeFragment.loadContent();
                                    }
                                }, 500);
                            } else {
                                showShortToast("上传失败，请查看网络后重试");
                                idle = true;
                            }
                        } else {
                            showShortToast("上传失败，请查看网络后重试");
                            idle = true;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Passes the self-score from the record fragment to updateScore.
     */
    class RecodeScoreListener implements AnswerRecodeFragment.OnRecodeListener {
        @Override
        public void onScore(int score) {
            updateScore(score);
        }
    }


    /**
     * Uses the subjective endpoint with skip=1 and no file. Its result goes straight to
     * handleSubmitResult, with no scoring step.
     */
    private void skipQuestion(long spentTime) {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", currentQuestion.getId() + "");
        params.addQueryStringParameter("spenttime", spentTime + "");
        params.addQueryStringParameter("skip", 1 + "");

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private SubmitAnswerBean result;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    result = JsonUtils.fromJson(responseInfo.result.trim(), SubmitAnswerBean.class);
                    if (result.getRecode() == 0) {
                        handleSubmitResult(result);
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                idle = true;
            }
        });
    }

    /**
     * Tells the server the quiz is finished and writes the returned point states into local
     * progress through RelationDao. A null list is ignored.
     */
    private void submitQuizFinish() {
        RequestParams params = ContentRequestParamsOne();

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/quizfinish" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private QuizFinishBean result;

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    result = JsonUtils.fromJson(responseInfo.result.trim(), QuizFinishBean.class);
                    if (result.getRecode() == 0) {
                        //将返回的知识点状态写入本地
                        List<PointStateBean> statelist = result.getPointState();
                        if (statelist != null)
                            RelationDao.updateProgress(statelist);
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                idle = true;
            }
        });
    }

    /**
     * "继续答题" only closes the dialog. "我要退出" sets result 301 and AppGlobals.resultCode 104, then
     * finishes.
     */
    private void confirmQuit() {
        CommonNewDialog.create(mActivity).setTitle("友情提示")
                .setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
                .setButtonLabels("我要退出", "继续答题").setListener(new CommonNewDialog.ButtonListener() {

                    @Override
                    public void onClickRightButton() {
                    }

                    @Override
                    public void onClickLeftButton() {
                        setResult(301);
                        AppGlobals.resultCode = 104;
                        finish();
                    }
                }).show();
    }

    /**
     * The title back button and the system back key both end here.
     */
    @Override
    public void leftRespond() {
        confirmQuit();
    }

    /**
     * Only 0 to 10 inclusive is sent. Example: 11 gives the "请输入0-10的数字" toast and no request.
     */
    public void updateScore(int score) {
        if (score <= 10 && score >= 0) {
            RequestParams params = ContentRequestParamsOne();
            params.addQueryStringParameter("questionattemptsid", questionAttemptsId + "");
            params.addQueryStringParameter("scores", score + "");

            getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/subjectiveitemscores" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    showShortToast("上传失败，请查看网络后重试");
                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    // This success path checks recode.
                    if (!arg0.result.contains("recode")
                            || JsonUtils.fromJson(arg0.result.trim(), SubmitAnswerBean.class).getRecode() != 0) {
                        showShortToast("上传失败，请查看网络后重试");
                        return;
                    }
                    showShortToast("打分成功");
                    showFragment(answerFragment);
                    handleSubmitResult(answerBean);
                }
            });
        } else {
            showShortToast("请输入0-10的数字");
        }
        // Runs whether or not the score was in range, right after any request has been queued.
        super.rightRespond();
    }

    /**
     * The flags are checked in order: quizfinish first, then pointfinish, otherwise the next
     * question is fetched. A result with both flags set is treated as quiz-finished.
     */
    private void handleSubmitResult(SubmitAnswerBean bean) {
        // 本次测试完成
        if (bean.isQuizfinish()) {
            idle = true;
            answerEngine.showDialogFromAnswer(bean, "重新测试", fromSource);
            // submitQuizFinish runs after the quiz-finished dialog has been handed to the engine.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    submitQuizFinish();// 一次测试完成后提交记录
                }
            }).start();

        }
        // 当pointfinish为true，该知识点完成，此时刷新
        else if (bean.isPointfinish()) {
            idle = true;
            // Registers a new RetryQuestionListener, so a restart from this dialog fetches a new
            // quiz.
            answerEngine.setRefreshListener(new RetryQuestionListener());
            answerEngine.showDialogFromAnswer(bean, "继续测试", fromSource);
        }
        // 继续请求问题
        else {
            // isNewQuiz 0 continues the quiz; passing the bean lets an empty response open the
            // retest dialog.
            getQuestion(0, bean);
        }
    }


    /**
     * Runs once: with a one-second total and a one-second interval, onTick does nothing and only
     * onFinish acts.
     */
    private class DialogDismissTimer extends CountDownTimer {

        private DialogDismissTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Does nothing if the dialog was already closed.
            if (resultDialog != null && resultDialog.isShowing()) {
                resultDialog.dismiss();
                // 请求尚未结束时重新显示加载框
                if (!idle) {
                    LoadingShow();
                }
            }
        }
    }


    /**
     * Called by PointTestLauncher when the user restarts. It resets the count and fetches a new
     * quiz with no previous result.
     */
    class RetryQuestionListener implements PointTestLauncher.RefreshListener {

        @Override
        public void onRefresh() {
            attemptCount = 1;//如果重测动作发生，则尝试次数变为1
            getQuestion(1, null);
        }
    }

    /**
     * Position 0 opens the error report popup under the title bar with the current question's type
     * and id.
     */
    class ErrorReportListener implements MoreMenuPopupWindow.MenuItemClickListener {
        @Override
        public void onItemClick(int position) {
            switch (position) {
                case 0:
                    new ErrorQuestionPopupWindow(mActivity, ll_answer_activity_title).show(currentQuestion.getQtype() + "", currentQuestion.getId() + "");
                    break;
            }
        }
    }
}
