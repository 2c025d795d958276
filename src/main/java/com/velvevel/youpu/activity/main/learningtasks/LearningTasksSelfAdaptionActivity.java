/*
 * Runs an adaptive test over the knowledge points passed in the launching Intent, fetching one
 * question at a time from the server for the first point whose hasAnswer is 0. Control loops from
 * getPoint to requestQuestion and showQuestion, then AnswerSubmitListener grades choice answers
 * locally or uploads subjective ones, and handleSubmitResult either asks for another question on
 * the same point or marks the point done and returns to getPoint. Subjective answers first pass
 * through AnswerRecodeFragment, where the learner scores them, before the stored upload result
 * drives handleSubmitResult. The fields question, pointIndex, submitAnswerBean and
 * questionAttemptsId carry state between these asynchronous callbacks. When no unanswered point
 * remains, quizfinish is posted, result 1 is set and the activity finishes.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.AnswerBean;
import com.velvevel.youpu.bean.GetQuestionBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.bean.QuestionBean;
import com.velvevel.youpu.bean.QuizFinishBean;
import com.velvevel.youpu.bean.SubmitAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.util.BitmapUtil;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ToastUtils;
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
 * 学习训练自适应测试
 */
public class LearningTasksSelfAdaptionActivity extends GenericActivity {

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
     * Shows each question and collects the answer; it is the fragment in the container except
     * while a subjective answer is being scored.
     */
    private AnswerFragment answerFragment;
    /**
     * Put in the container by showFragment only after a subjective upload succeeds, and replaced
     * by answerFragment again once updateScore's request succeeds.
     */
    private AnswerRecodeFragment recodeFragment;
    private MoreMenuPopupWindow moreMenu;
    private ActivityAnswerView answerView;
    /**
     * Set false when an answer is submitted, and back to true when a question is shown or a
     * request fails; AnswerTimer reads it to decide whether to show loading again after the
     * right/wrong dialog closes.
     */
    private boolean isIdle = true;
    /**
     * The question on screen; every submit request, getOptionId and joinAnswerIds read its id and
     * option list, so it has to stay the submitted question until those callbacks run.
     */
    private QuestionBean question;
    /**
     * One-tick timer started by showResult to close the right/wrong dialog.
     */
    private AnswerTimer countDownTimer;
    private RightWrongDialog rightWrongDialog;
    /**
     * Response of the last subjective upload, kept so updateScore can pass it to
     * handleSubmitResult after the learner scores the answer.
     */
    private SubmitAnswerBean submitAnswerBean;

    /**
     * hasAnswer 0 marks a point still to test; handleSubmitResult sets it to 1 when the server
     * reports the point's quiz finished, so getPoint moves past it.
     */
    private ArrayList<LearningTasksAllBean.DoingListBean.PointInfo> pointList;
    /**
     * Taken from the subjective upload response and sent as questionattemptsid with the self-given
     * score.
     */
    private int questionAttemptsId;
    /**
     * Minutes read from the Intent; 0 leaves the time estimate out of the intro dialog.
     */
    private int answerTime;

    private int requestCount;//累计请求次数
    /**
     * Set by getPoint and read by requestQuestion and handleSubmitResult, so all three act on the
     * same list entry.
     */
    private int pointIndex;//知识点Index

    @Override
    protected void findViews() {
        // The inflated root is both the content view and the hierarchy wrapped by
        // ActivityAnswerView, whose showDraft is called from onClick.
        View views = View.inflate(this, R.layout.activity_answer_new, null);
        setContentView(views);
        answerView = new ActivityAnswerView(views);
    }

    @Override
    protected void init() {
        //获取跳转时的数据
        Intent intent = getIntent();
        // Without a pointList extra the activity finishes before any fragment, timer or request is
        // created, since every later step indexes into this list.
        pointList = intent.getParcelableArrayListExtra("pointList");
        answerTime = intent.getIntExtra("answerTime", 0);

        if (pointList == null) {
            finish();
            Logger.d("mPointList==null");
            return;
        }

        // Both fragments are created up front so showFragment can swap between them without
        // rebuilding the question view.
        answerFragment = new AnswerFragment();
        recodeFragment = new AnswerRecodeFragment();
        showFragment(answerFragment);

        answerFragment.setListener(new AnswerSubmitListener());
        answerFragment.setPassEnabled(true);//设置可跳过

        // A total of 1000 ms with a 1000 ms interval makes onFinish fire about one second after
        // start, which is how long the right/wrong dialog stays up.
        countDownTimer = new AnswerTimer(1000, 1000);

        requestCount = 1;
        // Chooses the first unanswered point and starts loading its first question while the intro
        // dialog is still being queued.
        getPoint();

        moreMenu = new MoreMenuPopupWindow(mActivity, new String[]{"错题举报"}, new MoreMenuItemListener());

        //做题说明
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String content;

                // With 3 points and answerTime 20, the text names both 3 points and 20 minutes;
                // with answerTime 0 only the point count appears.
                if(answerTime!=0){
                    content = "本次测试共涉及"+pointList.size()+"个知识点，大约答题时间为"+answerTime+"分钟。请准备好纸笔认真作答哦";
                }else {
                    content = "本次测试共涉及"+pointList.size()+"个知识点。请准备好纸笔认真作答哦";
                }

                CommonNewDialog.create(mActivity)
                        .setContent(content)
                        .setButtonLabels("稍后作答", "开始答题")
                        .setListener(new CommonNewDialog.ButtonListener() {
                            @Override
                            public void onClickLeftButton() {
                                finish();
                            }

                            @Override
                            public void onClickRightButton() {

                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void initView() {
        BaseActivity.ImageResizer.setSize(ll_answer_activity_title, -1, 50);//标题栏布局
        BaseActivity.ImageResizer.setSize(iv_answer_activity_back, 20);//back按钮
        BaseActivity.ImageResizer.setSize(iv_answer_activity_draft, 30);//draft按钮
        BaseActivity.ImageResizer.setSize(iv_answer_activity_share, 30);//share按钮
        BaseActivity.ImageResizer.setMargins(fl_answer_activity_fragment, 10, 10, 10, 0);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * replace keeps only one of the two fragments in the container; commit is asynchronous, so the
     * swap is applied after this call returns.
     */
    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.fl_answer_activity_fragment, fragment).commit();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.fl_answer_activity_back, R.id.fl_answer_activity_draft, R.id.fl_answer_activity_share, R.id.fl_answer_activity_more})
    @Override
    public void onClick(View v) {
        // The back control goes through confirmExit, the same path as the hardware back key, and
        // the more control toggles the popup anchored under the title bar.
        switch (v.getId()) {
            case R.id.fl_answer_activity_back:
                leftRespond();
                break;
            case R.id.fl_answer_activity_draft:
                answerView.showDraft();
                break;
            case R.id.fl_answer_activity_share:
                shareToFriends();

                break;
            case R.id.fl_answer_activity_more:
                if (moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else {
                    moreMenu.showAsDropDown(ll_answer_activity_title, 0, 0, Gravity.TOP | Gravity.RIGHT);
                }
                break;
        }
    }

    /**
     * Shares the fixed text, the local image from BitmapUtil.getShareImagePath and a link through
     * OnekeyShare, with SSO disabled during authorization.
     */
    private void shareToFriends() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 分享文本
        oks.setText("我在”有谱-爱学习“里的学习过程中遇到了一道难题，你来答答看吧？！");
        // 分享图片的本地路径
        oks.setImagePath(BitmapUtil.getShareImagePath(this));
        // 分享链接
        oks.setUrl("http://weixin.qq.com/r/YOUR_ACCOUNT_ID");

        // 启动分享GUI
        oks.show(this);
    }

    public void getPoint() {
        long pointId = -1;
        long unitId = -1;
        // Picks the first entry whose hasAnswer is 0; for hasAnswer values [1,0,0] this sets
        // pointIndex to 1 and reads that entry's unit and point ids.
        for (int i = 0; i < pointList.size(); i++) {
            LearningTasksAllBean.DoingListBean.PointInfo doingBean = pointList.get(i);
            if (doingBean.getHasAnswer() == 0) {
                unitId = doingBean.getUnitid();
                pointId = doingBean.getPointid();
                pointIndex = i;
                break;
            }
        }

        // Both ids stay -1 when the loop finds no unanswered entry, including for an empty list,
        // which ends the test.
        if (unitId == -1 || pointId == -1) {
            //显示问题集全部完成
            submitQuizFinish();
            showToast("测试完成");
            setResult(1);
            finish();
        } else {
            LoadingShow();
            // isnewquiz 1 starts a fresh question sequence for the point just selected.
            requestQuestion(1);
        }
    }

    /**
     * 获取问题
     */
    private void requestQuestion(int isNewQuiz) {
        //公共参数
        RequestParams params = ContentRequestParamsOne();
        // Requests the next question for the point at pointIndex; getPoint passes isNewQuiz 1 and
        // handleSubmitResult passes 0 to continue the same point.
        params.addQueryStringParameter("type", "3");//类型
        params.addQueryStringParameter("unitid", "" + pointList.get(pointIndex).getUnitid());
        params.addQueryStringParameter("pointid", "" + pointList.get(pointIndex).getPointid());
        params.addQueryStringParameter("isnewquiz", "" + isNewQuiz);//是否继续测试:1.全新测试 0.继续

        getData("/detector/api/view/s/v4/getquestion", params, GetQuestionBean.class, new RequestCallback<GetQuestionBean>() {
            @Override
            public void onSuccess(GetQuestionBean bean) {
                requestCount++;
                question = bean.getQuestion();
                // A missing question or an id of 0 is treated as the end, and the activity closes
                // with result 1 instead of showing an empty page.
                if (question == null || question.getId() == 0) {
                    setResult(1);
                    finish();
                    Logger.d("返回的题目信息为空");
                } else {
                    showQuestion();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Every failure path, as well as the empty-question case, ends the activity with
                // result 1 rather than retrying.
                Logger.d("errorMsg:" + errorMsg);
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                isIdle = true;
                setResult(1);
                finish();
            }
        });
    }

    /**
     * 展示question内容
     */
    private void showQuestion() {
        // Only types 1 and 2 have option texts merged into the page; for other types the formatter
        // gets an empty list, while items still counts the bean's answers.
        int qtype = question.getQtype();
        List<String> answers = new ArrayList<>();
        if (qtype == 1 || qtype == 2) {
            for (AnswerBean answer : question.getAnswers()) {
                answers.add(answer.getAnswertext());
            }
        }
        String targetString = AnswerDataFormatter.formatQuestion(question.getText(), answers);
        int items = question.getAnswers().size();
        List<String> guideline = null;
        // Loading stays visible until the fragment reports onPageLoaded.
        LoadingShow();

        answerFragment.setPassEnabled(true);
        // The fragment gets the server's spenttime along with the type, formatted text, option
        // count and a null guideline list.
        answerFragment.loadQuestionWithTimer(qtype, targetString, items, guideline, question.getSpenttime());

        isIdle = true;
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int requestId, Intent data) {
        super.onActivityResult(requestCode, requestId, data);
        // Photo results are forwarded by requestCode and data only; the result code in requestId
        // is not passed on.
        answerFragment.onPhotoResult(requestCode, data);
    }

    private String getOptionId(int position) {
        // With 3 options, position 1 gives the second option's id, while position 3 or -1 gives
        // "-1", the value used for a skipped choice.
        return position >= 0 && question.getAnswers().size() > position ? question.getAnswers().get(position).getId() + "" : "-1";
    }

    /**
     * Builds a comma-separated list of option ids in the order chosen. Example: indexes [0,2] with
     * ids 11 and 13 give "11,13". No index (a skipped question) gives "-1".
     */
    private String joinAnswerIds(List<Integer> selectedIndexes) {
        StringBuffer selected = new StringBuffer();
        for (Integer i : selectedIndexes) {
            selected.append(question.getAnswers().get(i).getId());
            selected.append(",");
        }
        return selected.length() > 0 ? selected.substring(0, selected.length() - 1) : "-1";
    }

    private void showResult(boolean correct, String answerIds, long time) {
        // The dialog shows the locally computed verdict; the answer is submitted at the same time,
        // so the server's reply does not change what is shown.
        if (correct) {
            rightWrongDialog = new RightWrongDialog(mActivity, R.style.dialog, R.drawable.dialog_right);
        } else {
            rightWrongDialog = new RightWrongDialog(mActivity, R.style.dialog, R.drawable.dialog_wrong);
        }
        rightWrongDialog.show();
        countDownTimer.start();
        submitAnswer(answerIds, time);
    }

    private void submitAnswer(String answerId, long time) {
        //公共参数
        RequestParams params = ContentRequestParamsOne();
        // answer carries one option id, a comma-separated id list, or "-1" for no valid choice, as
        // built by the listener.
        params.addQueryStringParameter("questionid", question.getId() + "");
        params.addQueryStringParameter("answer", answerId);
        params.addQueryStringParameter("spenttime", time + "");

        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.SERVER_URL + "/detector/api/submit/s/submitanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private SubmitAnswerBean submitResult;

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The body is parsed only if it contains "recode", and only recode 0 continues to
                // handleSubmitResult; loading is dismissed on success and on failure.
                if (info.result.contains("recode")) {
                    submitResult = JsonUtils.fromJson(info.result.trim(), SubmitAnswerBean.class);
                    Logger.info("提交答案后返回：" + info.result);
                    if (submitResult.getRecode() == 0) {
                        //非跳过题判对错
                        handleSubmitResult(submitResult);
                    } else {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
                LoadingDismiss();
                isIdle = true;
            }
        });
    }

    /**
     * Runs on a new thread because the photo is compressed before upload; the request still goes
     * through getDataNoLoad from that thread.
     */
    public void SubmitSubjectiveAnswer(final String answerPath, final long time) {
        //显示loading动画
        LoadingShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //公共参数
                final RequestParams params = ContentRequestParamsOne();
                params.addQueryStringParameter("questionid", question.getId() + "");
                params.addQueryStringParameter("spenttime", time + "");
                //case:questionType为3或4
                if (!answerPath.equals("")) {//图片拍照返回不为空的路径
                    ToastUtils.show(mActivity, "图片处理中...");
                    Uri imageUri = Uri.parse(answerPath);
                    File file = new File(FileUtils.getImageDir(mActivity), question.getId() + "@" + System.currentTimeMillis() + ".jpg");
                    //压缩图片
                    BitmapUtil.compress(FileUtils.getPathFromUri(mActivity, imageUri), 300, file.getPath());
                    params.addBodyParameter(file.getName(), file);
                    Logger.info("上传文件：" + file.getName(), "大小：" + file.length() / 1024 + " kb");
                    ToastUtils.show(mActivity, "图片上传中...");
                }
                getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.SERVER_URL + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showShortToast("上传失败，请查看网络后重试");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        Logger.info("上传答案后返回：" + info.result);
                        if (info.result.contains("recode")) {
                            submitAnswerBean = JsonUtils.fromJson(info.result.trim(), SubmitAnswerBean.class);
                            if (submitAnswerBean.getRecode() == 0) {
                                //case:没有错误返回
                                showShortToast("上传成功");
                                // Both the attempt id and the whole response are kept, because
                                // scoring later needs the id and the follow-up in
                                // handleSubmitResult needs the response.
                                questionAttemptsId = submitAnswerBean.getQuestionattemptsid();
                                //显示评分Fragment
                                showFragment(recodeFragment);
                                // Subjective questions have no options, so null is passed, and the
                                // explanation is formatted with two empty strings before the
                                // question's own explain text.
                                final String questionString = AnswerDataFormatter.formatQuestion(question.getText(), null);
                                final String explain = AnswerDataFormatter.formatExplain("", "", question.getExplain());
                                // The delayed runnable runs after showFragment's asynchronous
                                // commit has been queued, and only then dismisses loading and
                                // fills the scoring fragment with the question, explanation and
                                // local image path.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //隐藏loading图片动画
                                        LoadingDismiss();
                                        recodeFragment.setScoreListener(new RecodeListener());
                                        recodeFragment.setContent(questionString, explain, answerPath, "");
                                        recodeFragment.loadContent();
                                    }
                                }, 500);
                            } else {
                                //case:错误返回
                                showShortToast("上传失败，请查看网络后重试");
                            }
                        } else {
                            //case:错误返回
                            showShortToast("上传失败，请查看网络后重试");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 跳过作答
     */
    private void submitSkippedAnswer(long time) {
        //公共参数
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("questionid", question.getId() + "");
        params.addQueryStringParameter("spenttime", time + "");
        params.addQueryStringParameter("skip", "1");
        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.SERVER_URL + "/detector/api/submit/s/subjectiveanswer" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private SubmitAnswerBean submitResult;

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                if (info.result.contains("recode")) {
                    submitResult = JsonUtils.fromJson(info.result.trim(), SubmitAnswerBean.class);
                    if (submitResult.getRecode() == 0) {
                        handleSubmitResult(submitResult);
                    } else {
                        showShortToast(R.string.server_error);
                        LoadingDismiss();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
                isIdle = true;
            }
        });
    }

    /**
     * 问题集全部完成
     */
    private void submitQuizFinish() {
        //公共参数
        RequestParams params = ContentRequestParamsOne();
        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.SERVER_URL + "/detector/api/submit/s/quizfinish" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            private QuizFinishBean finishBean;

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                if (info.result.contains("recode")) {
                    finishBean = JsonUtils.fromJson(info.result.trim(), QuizFinishBean.class);
                    if (finishBean.getRecode() != 0) {
                        showShortToast(R.string.server_error);
                    }
                } else {
                    showShortToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
                isIdle = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the right/wrong dialog from staying attached to
        // a finished activity, and clearing the field lets AnswerTimer skip it.
        if (rightWrongDialog != null && rightWrongDialog.isShowing()) {
            rightWrongDialog.dismiss();
            rightWrongDialog = null;
        }
        super.onDestroy();
    }

    private void confirmExit() {
        // The left button leaves with result 301 and sets AppGlobals.resultCode to 104; the right
        // button's handler is empty, so the test goes on.
        CommonNewDialog.create(this).setTitle("友情提示")
                .setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
                .setButtonLabels("我要退出", "继续答题")
                .setListener(new CommonNewDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        setResult(301);
                        AppGlobals.resultCode = 104;
                        finish();
                    }

                    @Override
                    public void onClickRightButton() {
                    }
                })
                .show();
    }

    @Override
    public void leftRespond() {
        confirmExit();
    }

    public void updateScore(int score) {
        // Scores from 0 to 10 inclusive are sent; 11 or -1 only show a toast and no request is
        // made, while rightRespond is called in both cases.
        if (score > 10 || score < 0) {
            showShortToast("请输入0-10的数字");
        } else {
            RequestParams params = ContentRequestParamsOne();
            params.addQueryStringParameter("questionattemptsid", questionAttemptsId + "");
            params.addQueryStringParameter("scores", score + "");
            getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.SERVER_URL + "/detector/api/submit/s/subjectiveitemscores" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException error, String msg) {
                    showShortToast("上传失败，请查看网络后重试");
                }

                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    // The second check runs only when the body contains "recode", so non-JSON text
                    // is never parsed.
                    if (!info.result.contains("recode")
                            || JsonUtils.fromJson(info.result.trim(), SubmitAnswerBean.class).getRecode() != 0) {
                        showShortToast("上传失败，请查看网络后重试");
                        return;
                    }
                    showShortToast("打分成功");
                    //返回答题Fragment
                    showFragment(answerFragment);
                    // Continues with the response saved by SubmitSubjectiveAnswer, so the next
                    // question or point is chosen from the upload's reply, not the scoring reply.
                    handleSubmitResult(submitAnswerBean);
                }
            });
        }
        super.rightRespond();
    }

    /**
     * Receives the fragment's answers as strings: option indexes for types 1 and 2, and a photo
     * path for types 3 and 4.
     */
    class AnswerSubmitListener implements AnswerFragment.AnswerListener {
        @Override
        public void onAnswerSubmitted(long time) {
            LoadingShow();
            isIdle = false;
            List<String> answers = answerFragment.getAnswers();
            switch (question.getQtype()) {
                case 1:
                    int position = -1;
                    try {
                        // Answers ["2"] give position 2; an empty list or a non-numeric string
                        // leaves -1, which is graded wrong and sent as "-1".
                        position = answers.size() > 0 ? Integer.parseInt(answers.get(0)) : -1;
                    } catch (NumberFormatException e) {

                    }
                    // Correct only when the chosen index is inside the option list and that option
                    // has rightanswer 1; a skipped question (-1) is wrong.
                    boolean result = position >= 0 && question.getAnswers().size() > position && question.getAnswers().get(position).getRightanswer() == 1;
                    showResult(result, getOptionId(position), time);

                    break;
                case 2:
                    // Non-numeric entries are dropped; an index at or beyond the option count
                    // stops parsing and reports wrong with the ids gathered so far, so with 4
                    // options the answers ["1","5"] send only option 1's id.
                    List<Integer> selectedIndexes = new ArrayList<>();
                    for (String answer : answers) {
                        try {
                            int index = Integer.parseInt(answer);
                            if (question.getAnswers().size() > index) {
                                selectedIndexes.add(index);
                            } else {
                                showResult(false, joinAnswerIds(selectedIndexes), time);
                                return;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }

                    // Correct only when the selection has the same size as the set of options with
                    // rightanswer 1 and contains every one of them; with correct [0,2], [2,0] is
                    // right, [0] fails on size, and [0,0] fails because 2 is missing.
                    List<Integer> correctAnswerIndexes = new ArrayList<>();
                    for (int i = 0; i < question.getAnswers().size(); i++) {
                        if (question.getAnswers().get(i).getRightanswer() == 1) {
                            correctAnswerIndexes.add(i);
                        }
                    }

                    if (selectedIndexes.size() != correctAnswerIndexes.size()) {
                        showResult(false, joinAnswerIds(selectedIndexes), time);
                        return;
                    }

                    for (Integer i : correctAnswerIndexes) {
                        if (!selectedIndexes.contains(i)) {
                            showResult(false, joinAnswerIds(selectedIndexes), time);
                            return;
                        }
                    }

                    showResult(true, joinAnswerIds(selectedIndexes), time);
                    break;
                case 3:
                case 4:
                    // An empty list, a null entry or an empty string means skip.
                    if (answers.size() == 0 || answers.get(0) == null || answers.get(0).equals("")) {
                        //跳过题目
                        submitSkippedAnswer(time);
                    } else {
                        //提交答案
                        SubmitSubjectiveAnswer(answers.get(0), time);
                    }

                    break;
            }
        }

        @Override
        public void onPageLoaded() {
            // Ends the loading started in showQuestion once the fragment reports the page is
            // loaded.
            LoadingDismiss();
        }
    }

    /**
     * Routes the score from AnswerRecodeFragment to updateScore.
     */
    class RecodeListener implements AnswerRecodeFragment.OnRecodeListener {

        @Override
        public void onScore(int score) {
            updateScore(score);
        }
    }

    class MoreMenuItemListener implements MoreMenuPopupWindow.MenuItemClickListener {
        @Override
        public void onItemClick(int position) {
            // Position 0, the only menu entry, opens an error report for the current question's
            // type and id.
            switch (position) {
                case 0:
                    new ErrorQuestionPopupWindow(mActivity, ll_answer_activity_title).show(question.getQtype() + "", question.getId() + "");
                    break;
            }
        }
    }

    /**
     * Closes the right/wrong dialog when the one-second count ends.
     */
    private class AnswerTimer extends CountDownTimer {
        private AnswerTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (rightWrongDialog != null && rightWrongDialog.isShowing()) {
                rightWrongDialog.dismiss();
                // If isIdle is still false, no new question has been shown and no request has
                // failed since the submit, so loading is shown again.
                if (!isIdle) {
                    LoadingShow();
                }
            }
        }
    }

    /**
     * 处理服务器返回结果
     */
    private void handleSubmitResult(SubmitAnswerBean bean) {
        // When quizfinish is true the current point is marked answered and getPoint either selects
        // the next unanswered point or ends the test; when pointfinish is true only isIdle is
        // reset; otherwise the next question for the same point is requested with isnewquiz 0.
        if (bean.isQuizfinish()) {   //整个问题集完成
            isIdle = true;
            pointList.get(pointIndex).setHasAnswer(1);//将当前的考点全部置为1后进行考点判断
            getPoint();                //获取下一知识点
        } else if (bean.isPointfinish()) {       //单个知识点做完
            isIdle = true;

        } else {                              //做下一道题
            requestQuestion(0);
        }
    }
}
