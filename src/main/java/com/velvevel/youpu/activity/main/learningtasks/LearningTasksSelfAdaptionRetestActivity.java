/*
 * Runs an adaptive retest over a list of knowledge points taken from the starting intent, one
 * point at a time. init shows AnswerFragment, and nextPoint requests a question for the point at
 * pointIndex; showQuestion then hands it to the fragment. When the learner submits,
 * AnswerSubmitListener grades choice questions locally and posts the answer. For subjective
 * questions it uploads an image and then has the learner score it through AnswerRecodeFragment.
 * handleSubmitResult reads each server reply to advance the point, fetch another question or wait
 * for the point engine; pointIndex, currentQuestion and questionPending are shared by all these
 * callbacks.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentTransaction;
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

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.AnswerBean;
import com.velvevel.youpu.bean.GetQuestionBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksHistoryListBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksSelfAdaptionRetestBean;
import com.velvevel.youpu.bean.QuestionBean;
import com.velvevel.youpu.bean.SubmitAnswerBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.engine.PointTestLauncher;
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

public class LearningTasksSelfAdaptionRetestActivity extends GenericActivity {
	@Bind(R.id.fl_answer_activity_fragment)
	FrameLayout fl_answer_activity_fragment;
	@Bind(R.id.iv_answer_activity_back)
	ImageView iv_answer_activity_back;
	@Bind(R.id.iv_answer_activity_draft)
	ImageView iv_answer_activity_draft;
	@Bind(R.id.iv_answer_activity_share)
	ImageView iv_answer_activity_share;
	@Bind(R.id.ll_answer_activity_title)
	LinearLayout ll_answer_activity_title;
	
	/**
	 * Only its refresh listener is used here. A refresh resets attemptCount and fetches a fresh
	 * question for the current point.
	 */
	private PointTestLauncher pointEngine;
	/**
	 * Set by each successful getquestion reply. Grading, submission, skipping and error reporting
	 * all read it, so nothing may be answered before the first load succeeds.
	 */
	private QuestionBean currentQuestion;
	
	private FeedbackTimer feedbackTimer;
	private RightWrongDialog resultDialog;
	/**
	 * Points to test, in order. pointIndex walks it from 0, and reaching its size ends the test in
	 * nextPoint.
	 */
	private ArrayList<LearningTasksHistoryListBean.PointinfoList> pointInfoList;
	private int pointIndex;
	/**
	 * Reset to 1 at start and on every engine refresh, then raised by one on each successful
	 * question load.
	 */
	private int attemptCount;
	private long homeworkId;
	private MoreMenuPopupWindow moreMenu;
	private AnswerFragment answerFragment;
	/**
	 * 回执
	 */
	private AnswerRecodeFragment recodeFragment;
	/**
	 * 服务器是否已返回
	 */
	private boolean questionPending = true;
	/**
	 * Reply from the last subjective upload. It is kept until the self-score is accepted, at which
	 * point updateScore passes it to handleSubmitResult.
	 */
	private SubmitAnswerBean submitResult;
	/**
	 * Attempt id from that reply; updateScore sends it so the score attaches to this upload.
	 */
	private int questionAttemptId;
	/**
	 * Wraps the inflated root view; the draft frame calls its showDraft.
	 */
	private ActivityAnswerView draftView;
	@Override
	protected void findViews() {
		View view = View.inflate(this,
				R.layout.activity_answer_new, null);
		setContentView(view);
		draftView = new ActivityAnswerView(view);
	}

	@Override
	protected void init() {
		// A missing or empty list finishes the activity and returns early, so no later step ever
		// indexes an empty list.
		pointInfoList = getIntent()
				.getParcelableArrayListExtra("pointinfoListList");
		if (pointInfoList == null || pointInfoList.size() == 0) {
			finish();
			Logger.debug("mPointinfoListList==0 || ==null");
			return;
		}
		pointIndex = 0;
		answerFragment = new AnswerFragment();
		recodeFragment = new AnswerRecodeFragment();
		// fragment
		switchFragment(answerFragment);
		// AnswerSubmitListener receives this fragment's submit and page-loaded events.
		answerFragment.setListener(new AnswerSubmitListener());
		answerFragment.setPassEnabled(true);
		// 逻辑engine
		pointEngine = new PointTestLauncher(this);
		pointEngine.setRefreshListener(new RetestRestartListener());
		// timer
		feedbackTimer = new FeedbackTimer(1000, 1000);

		// The first question request goes out before the intro dialog is posted, so loading runs
		// while the dialog is on screen.
		attemptCount = 1;
		nextPoint();

		// Posted to the handler, so it shows after init returns. Its left button finishes the
		// activity and its right button adds no action.
		showIntroDialog();
		// The menu has one entry, which MoreMenuItemListener handles as position 0.
		moreMenu = new MoreMenuPopupWindow(mActivity, new String[] { "错题举报" },
				new LearningTasksSelfAdaptionRetestActivity.MoreMenuItemListener());
	}

	@Override
	protected void initView() {
		// The title bar gets width -1 and height 50, the icons get sizes 20 and 30, and the
		// fragment frame gets margins of 10 on every side except the bottom.
		BaseActivity.imageResizer.setLayoutSize(ll_answer_activity_title, -1,
				50);
		BaseActivity.imageResizer.setIconSize(iv_answer_activity_back, 20);
		BaseActivity.imageResizer.setIconSize(iv_answer_activity_draft, 30);
		BaseActivity.imageResizer.setIconSize(iv_answer_activity_share, 30);
		BaseActivity.imageResizer.setMargins(fl_answer_activity_fragment, 10, 10, 10, 0);
	}

	/**
	 * Replaces whatever sits in the fragment frame; used to swap between the answer view and the
	 * self-score view.
	 */
	private void switchFragment(Fragment fragment) {
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fl_answer_activity_fragment, fragment);
		transaction.commit();
	}

	@Override
	protected void setListeners() {
	}

	@Override
	@TargetApi(19)
	@OnClick({R.id.fl_answer_activity_back,R.id.fl_answer_activity_draft,R.id.fl_answer_activity_share,R.id.fl_answer_activity_more})
	public void onClick(View v) {
		// The more button toggles the popup, opening it below the title bar when it is hidden and
		// closing it when it is showing.
		switch (v.getId()) {
		case R.id.fl_answer_activity_back:
			leftRespond();
			break;
		case R.id.fl_answer_activity_draft:
			draftView.showDraft();

			break;
		case R.id.fl_answer_activity_share:
			share();
			break;
		case R.id.fl_answer_activity_more:
			if (moreMenu.isShowing()) {
				moreMenu.dismiss();
			} else {
				moreMenu.showAsDropDown(ll_answer_activity_title, 0, 0,
						Gravity.TOP | Gravity.RIGHT);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a one-key share with fixed text, an image path from BitmapUtil and a link, with SSO
	 * disabled for authorization.
	 */
	private void share() {
		// 1、分享
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 分享文本
		oks.setText("我在”晨光课堂“里的学习过程中遇到了一道难题，你来答答看吧？！");
		String imgPath = BitmapUtil.getShareImagePath(this);
		oks.setImagePath(imgPath);
		oks.setUrl("http://weixin.qq.com/r/PLACEHOLDER");
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * On success it restarts from the first point. The returned bean is not read, so pointInfoList
	 * keeps the list from the intent. Any error or failure finishes the activity.
	 */
	public void getPointList() {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("homework", ""
				+ homeworkId);
		requestBean("/detector/api/view/v4/gethomeworkpoints",
				params, LearningTasksSelfAdaptionRetestBean.class,
				new RequestCallback<LearningTasksSelfAdaptionRetestBean>() {

					@Override
					public void onSuccess(LearningTasksSelfAdaptionRetestBean result) {
						pointIndex = 0;
						nextPoint();
					}

					@Override
					public void onError(String error) {
						finish();
					}

					@Override
					public void onFailure(HttpException e, String error) {
						finish();
					}

				});
	}

	private void showIntroDialog() {
		final int answerTime = getIntent().getIntExtra("answerTime", 0);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				final String content;
				// An answerTime of 0 (or a missing extra) drops the time clause. For example, 5
				// points with answerTime 20 gives a message naming 5 points and 20 minutes.
				if (answerTime != 0)
					content = "本次测试共涉及" + pointInfoList.size() + "个知识点，大约答题时间为"
							+ answerTime + "分钟。请准备好纸笔认真作答哦";
				else
					content = "本次测试共涉及" + pointInfoList.size()
							+ "个知识点。请准备好纸笔认真作答哦";
				CommonNewDialog.create(mActivity).setContent(content)
						.setButtonLabels("稍后作答", "开始答题")
						.setListener(new CommonNewDialog.ButtonListener() {
							@Override
							public void onClickLeftButton() {// 稍后作答
								finish();
							}

							@Override
							public void onClickRightButton() {// 开始答题

							}
						}).show();
			}
		});
	}

	private void nextPoint() {
		// Requests a new question (isnewquiz 1) while pointIndex is in range. For example, with 3
		// points an index of 3 shows the completion toast and finishes.
		if (pointIndex < pointInfoList.size()) {
			loadQuestion(1);
		} else {
			showToast("测试完成");
			finish();
		}
	}

	/**
	 * 获取新题或这旧题
	 * 
	 * @param newq
	 */
	private void loadQuestion(int newq) {
		// Asks getquestion for type 3 using the current point's unit and point ids. newq is 1 for
		// a point's first question or after a refresh, and 0 for a follow-up within the same
		// point.
		LoadingShow();
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("type","3");
		params.addQueryStringParameter("unitid", ""
				+ pointInfoList.get(pointIndex).getUnitid());
		params.addQueryStringParameter("pointid", ""
				+ pointInfoList.get(pointIndex).getPointid());
		params.addQueryStringParameter("isnewquiz", "" + newq);

		requestBean("/detector/api/view/s/v4/getquestion",
				params, GetQuestionBean.class,
				new RequestCallback<GetQuestionBean>() {

					@Override
					public void onSuccess(GetQuestionBean result) {
						attemptCount++;
						currentQuestion = result.getQuestion();
						showQuestion();
					}

					@Override
					public void onError(String error) {
					}

					@Override
					public void onFailure(HttpException e, String error) {
						// On failure only questionPending is reset; neither error branch retries
						// the request.
						questionPending = true;
					}
				});
	}

	private void showQuestion() {
		List<String> answers = new ArrayList<>();
		// Option texts are formatted only for types 1 and 2, the choice types graded in
		// AnswerSubmitListener. answerSize still counts getAnswers for every type.
		if (currentQuestion.getQtype() == 1 || currentQuestion.getQtype() == 2) {
			for (AnswerBean bean : currentQuestion.getAnswers()) {
				answers.add(bean.getAnswertext());
			}
		}
		String text = AnswerDataFormatter.formatQuestion(currentQuestion.getText(), answers );
		int answerSize = currentQuestion.getAnswers().size();
		// The loading indicator stays up until the fragment reports onPageLoaded, which dismisses
		// it.
		LoadingShow();
		answerFragment.setPassEnabled(true);
		answerFragment.loadQuestionWithTimer(currentQuestion.getQtype(), text,
				answerSize, null, currentQuestion.getSpenttime());
		questionPending = true;
	}

	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the answer fragment, whatever its requestCode.
		answerFragment.onPhotoResult(requestCode, data);
	}

	/**
	 * Returns "-1" when index is -1 (nothing chosen) or at or beyond the number of answers.
	 */
	private String answerIdAt(int index) {
		// For example, index 1 with answers whose ids are 21, 22 and 23 gives "22".
		return index >= 0 && currentQuestion.getAnswers().size() > index ? ""
				+ currentQuestion.getAnswers().get(index).getId() : "-1";
	}

	/**
	 * Joins answer ids with commas; for example, indexes [0,2] with ids 11 and 13 give "11,13".
	 * An empty indexList (a skipped question) gives "-1".
	 */
	private String joinAnswerIds(List<Integer> indexList) {
		StringBuffer text = new StringBuffer();
		for (int id : indexList) {
			// Each id is followed by a comma, and the substring below removes the final one.
			text.append(currentQuestion.getAnswers().get(id).getId());
			text.append(",");
		}
		return text.length() > 0 ? text.substring(0, text.length() - 1) : "-1";
	}

	/**
	 * Shows the right or wrong image, starts the one-second timer that closes it, and submits in
	 * the same step, so the dialog never waits for the server.
	 */
	private void showResultDialog(boolean correct, String answer, long timeSpent) {
		if (correct) {
			resultDialog = new RightWrongDialog(mActivity, R.style.dialog,
					R.drawable.dialog_right);
		} else {
			resultDialog = new RightWrongDialog(mActivity, R.style.dialog,
					R.drawable.dialog_wrong);
		}
		resultDialog.show();
		feedbackTimer.start();

		/* submit result */
		submitAnswer(answer, timeSpent);
	}

	/**
	 * A reply must contain "recode" and parse with recode 0 to reach handleSubmitResult; otherwise
	 * a server-error toast is shown. Loading is dismissed after any reply, while a failure shows
	 * an error by code and sets questionPending.
	 */
	private void submitAnswer(String answer, long timeSpent) {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid",
				"" + currentQuestion.getId());
		params.addQueryStringParameter("answer", answer);
		params.addQueryStringParameter("spenttime", "" + timeSpent);
		getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
				+ "/detector/api/submit/s/submitanswer"
				+ AppGlobals.queryStringSuffix, params,
				new RequestCallBack<String>() {

					private SubmitAnswerBean result;

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						if (info.result.contains("recode")) {
							result = JsonUtils.parse(info.result.trim(),
									SubmitAnswerBean.class);
							Logger.log("提交答案后返回："+info.result);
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
					public void onFailure(HttpException e, String error) {
						showErrorByCode(e.getExceptionCode());
						questionPending = true;
					}

				});
	}

	/**
	 * 解答主观题
	 */
	public void SubmitSubjectiveAnswer(final String imagePath,final long timeSpent) {
		// The request is built on a new thread, which keeps the photo compression off the calling
		// thread. An empty imagePath uploads no file.
		LoadingShow();
		new Thread(new Runnable() {

			@Override
			public void run() {
				RequestParams params = ContentRequestParamsOne();
				params.addQueryStringParameter("questionid",
						"" + currentQuestion.getId());
				params.addQueryStringParameter("spenttime", "" + timeSpent);

				if (!imagePath.equals("")) {
					ToastUtils.show(mActivity, "图片处理中...");
					Uri uri = Uri.parse(imagePath);
					File thumb = new File(FileUtils.getImageDir(mActivity),
							currentQuestion.getId()
									+ "@" + System.currentTimeMillis() + ".jpg");
					String filePathStr = FileUtils.getPathFromUri(
							mActivity, uri);
					// Compresses the picked file into the thumbnail with the argument 300, then
					// sends it as a body part named after the file.
					BitmapUtil.compress(filePathStr, 300,
							thumb.getPath());
					params.addBodyParameter(thumb.getName(), thumb);
					Logger.log("上传文件：" + thumb.getName(), "大小：" + thumb.length()
							/ 1024 + " kb");
					ToastUtils.show(mActivity, "图片上传中...");
				}
				getDataNoLoad(
						HttpRequest.HttpMethod.POST,
						AppConfig.apiBaseUrl
								+ "/detector/api/submit/s/subjectiveanswer"
								+ AppGlobals.queryStringSuffix, params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
									String arg1) {
								showShortToast("上传失败，请查看网络后重试");
							}

							@Override
							public void onSuccess(ResponseInfo<String> info) {
								Logger.log("上传答案后返回："+ info.result);
								if (info.result.contains("recode")) {
									submitResult = JsonUtils.parse(
											info.result.trim(),
											SubmitAnswerBean.class);
									// On recode 0 the attempt id is stored for updateScore and the
									// score fragment replaces the answer fragment. Its content is
									// set and loaded 500 ms after that replace is committed.
									if (submitResult.getRecode() == 0) {
										showShortToast("上传成功");
										questionAttemptId = submitResult
												.getQuestionattemptsid();
										switchFragment(recodeFragment);
										final String questionText = AnswerDataFormatter.formatQuestion(
												currentQuestion.getText(), null);
										final String analysisText = AnswerDataFormatter.formatExplain("", "",
												currentQuestion.getExplain());
										new Handler()
												.postDelayed(new Runnable() {

													@Override
													public void run() {
														LoadingDismiss();
														recodeFragment.setScoreListener(new LearningTasksSelfAdaptionRetestActivity.ScoreSelectListener());
														recodeFragment.setContent(
																questionText, analysisText,
																"",
																"");
														recodeFragment.loadContent();
													}
												}, 500);

									} else {
										showShortToast("上传失败，请查看网络后重试");
									}
								} else {
									showShortToast("上传失败，请查看网络后重试");
								}
							}
						});

			}
		}).start();

	}

	/**
	 * An empty subjective answer is posted with skip=1 to the same endpoint. No self-scoring
	 * follows, so a good reply goes straight to handleSubmitResult.
	 */
	private void submitSkip(long timeSpent) {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("questionid",
				"" + currentQuestion.getId());
		params.addQueryStringParameter("spenttime", "" + timeSpent);
		params.addQueryStringParameter("skip", "" + 1);

		getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
				+ "/detector/api/submit/s/subjectiveanswer"
				+ AppGlobals.queryStringSuffix, params,
				new RequestCallBack<String>() {

					private SubmitAnswerBean result;

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						if (info.result.contains("recode")) {
							result = JsonUtils.parse(info.result.trim(),
									SubmitAnswerBean.class);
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
					public void onFailure(HttpException e, String error) {
						showErrorByCode(e.getExceptionCode());
						questionPending = true;
					}

				});
	}

	/**
	 * Reached from both the back key and the back frame, through leftRespond.
	 */
	private void confirmExit() {
		CommonNewDialog.create(mActivity).setTitle("友情提示")
				.setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
				.setButtonLabels("我要退出", "继续答题")
				.setListener(new CommonNewDialog.ButtonListener() {

					@Override
					public void onClickLeftButton() {
						// 我要退出: result code 301 and AppGlobals.resultCode 104 are set before finishing. 继续答题
						// does nothing.
						setResult(301);
						AppGlobals.resultCode = 104;
						finish();
					}

					@Override
					public void onClickRightButton() {

					}
				}).show();
	}

	@Override
	public void leftRespond() {
		confirmExit();
	}

	/**
	 * A score outside 0 to 10 only shows a toast. A valid score is posted with questionAttemptId,
	 * and only a reply with recode 0 switches back to the answer fragment and continues with the
	 * stored submitResult.
	 */
	public void updateScore(int score) {
		if (score > 10 || score < 0) {
			showShortToast("请输入0-10的数字");
		} else {
			RequestParams params = ContentRequestParamsOne();
			params.addQueryStringParameter("questionattemptsid",
					"" + questionAttemptId);
			params.addQueryStringParameter("scores", "" + score);

			getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
					+ "/detector/api/submit/s/subjectiveitemscores"
					+ AppGlobals.queryStringSuffix, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							showShortToast("上传失败，请查看网络后重试");
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							if (!arg0.result.contains("recode")
									|| JsonUtils.parse(arg0.result.trim(), SubmitAnswerBean.class).getRecode() != 0) {
								showShortToast("上传失败，请查看网络后重试");
								return;
							}
							showShortToast("打分成功");
							switchFragment(answerFragment);
							handleSubmitResult(submitResult);
						}
					});
		}
		// Runs in both branches, before any reply arrives.
		super.rightRespond();
	}

	/**
	 * Set on the score fragment after each successful upload.
	 */
	class ScoreSelectListener implements AnswerRecodeFragment.OnRecodeListener {

		@Override
		public void onScore(int score) {
			updateScore(score);
		}

	}

	/**
	 * quizfinish is checked before pointfinish: it advances pointIndex and calls nextPoint, which
	 * may end the test. pointfinish only registers a fresh RetestRestartListener, so the next
	 * question comes from the engine's onRefresh. In every other case another question for the
	 * same point is fetched with isnewquiz 0.
	 */
	private void handleSubmitResult(SubmitAnswerBean data) {
		if (data.isQuizfinish()) {
			questionPending = true;
			pointIndex++;
			nextPoint();
		} else if (data.isPointfinish()) {
			questionPending = true;
			pointEngine
					.setRefreshListener(new LearningTasksSelfAdaptionRetestActivity.RetestRestartListener());
		} else {
			loadQuestion(0);
		}
	}

	class RetestRestartListener implements
			PointTestLauncher.RefreshListener {
		@Override
		public void onRefresh() {
			attemptCount = 1;
			loadQuestion(1);
		}
	}

	/**
	 * getAnswers holds option indexes as strings for choice types, and an image path for the
	 * subjective types.
	 */
	class AnswerSubmitListener implements AnswerFragment.AnswerListener {
		@Override
		public void onAnswerSubmitted(long timeSpent) {
			LoadingShow();
			questionPending = false;
			List<String> answers = answerFragment.getAnswers();
			switch (currentQuestion.getQtype()) {
			case 1:
				// For example, "2" with four options picks index 2, which is right if its
				// rightanswer is 1. An empty list or a non-number gives -1, which is graded wrong
				// and sent as "-1".
				int resultindex = -1;
				try {
					resultindex = answers.size() > 0 ? Integer.parseInt(answers.get(0)) : -1;
				} catch (NumberFormatException e) {
				}
				// correct condition: within range, and right
				boolean isRight = false;
				if (resultindex >= 0 && currentQuestion.getAnswers().size() > resultindex) {
					isRight = (currentQuestion.getAnswers()
							.get(resultindex).getRightanswer() == 1);
				}
				showResultDialog(isRight, answerIdAt(resultindex), timeSpent);
				break;
			case 2:
				List<Integer> answerIndexList = new ArrayList<>();
				// Entries that are not numbers are skipped. Any index at or above the option count
				// stops grading as wrong and sends the ids gathered so far.
				for (String ans : answers) {
					try {
						int index = Integer.parseInt(ans);
						if (currentQuestion.getAnswers().size() > index)
							answerIndexList.add(index);
						else {
							showResultDialog(false,
									joinAnswerIds(answerIndexList), timeSpent);
							return;
						}
					} catch (NumberFormatException ex) {
					}
				}
				// The answer is right only when the chosen list has the same size as the correct
				// set and contains every correct index. For example, with correct {0,2}, [2,0] is
				// right, while [0], [0,1] and [0,0] are wrong.
				List<Integer> tmpList = new ArrayList<>();
				for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
					if (currentQuestion.getAnswers().get(i).getRightanswer() == 1) {
						tmpList.add(i);
					}
				}
				if (answerIndexList.size() != tmpList.size()) {
					showResultDialog(false, joinAnswerIds(answerIndexList),
							timeSpent);
					return;
				}
				// Calculate correctness of multi-answer questions
				for (int rightIndex : tmpList) {
					if (answerIndexList.contains(rightIndex))
						;
					else {
						showResultDialog(false,
								joinAnswerIds(answerIndexList), timeSpent);
						return;
					}
				}
				showResultDialog(true, joinAnswerIds(answerIndexList),
						timeSpent);
				break;
			case 3:
			case 4:
				// For types 3 and 4, a missing, null or empty first entry is sent as a skip;
				// anything else is treated as an image path.
				if (answers.size() == 0 || answers.get(0) == null
						|| answers.get(0).equals("")) {// answer is empty
					submitSkip(timeSpent);
				} else
					SubmitSubjectiveAnswer(answers.get(0), timeSpent);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageLoaded() {
			LoadingDismiss();
		}
	}

	/**
	 * 对错弹窗显示一秒后自动关闭
	 */
	private class FeedbackTimer extends CountDownTimer {
		/**
		 * Built with a total of 1000 ms, so onFinish fires one second after start; the ticks do
		 * nothing.
		 */
		private FeedbackTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// An IllegalArgumentException from dismiss is caught and ignored. The loading
			// indicator comes back only while questionPending is false, that is, while a submitted
			// answer still awaits its reply.
			if (resultDialog != null && resultDialog.isShowing()) {
				try {
					resultDialog.dismiss();
				} catch (IllegalArgumentException e) {
				}
				if (!questionPending)
					LoadingShow();
			}
		}
	}

	class MoreMenuItemListener implements MoreMenuPopupWindow.MenuItemClickListener {

		@Override
		public void onItemClick(int position) {
			switch (position) {
			case 0:
				// Reports the current question by its type and id, in a popup anchored to the
				// title bar.
				new ErrorQuestionPopupWindow(mActivity, ll_answer_activity_title)
						.show(currentQuestion.getQtype() + "", currentQuestion
								.getId() + "");
				break;

			default:
				break;
			}
		}

	}
}
