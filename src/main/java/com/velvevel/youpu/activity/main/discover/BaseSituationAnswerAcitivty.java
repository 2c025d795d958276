/*
 * Runs a paged answering screen for a set of questions that a subclass supplies through the
 * abstract accessors (count, id, type, options). One question at a time is rendered in an
 * AnswerFragment, and the user's answers are kept in answerMap, keyed by question id. An answer
 * card groups the questions by type and lets the user jump between them. On submission,
 * buildAnswers serialises the choice answers into one string and collects the file paths of the
 * other answers, then the subclass's submitRequest sends them through postRequest. The current
 * position is held in currentIndex, which showQuestion, saveCurrentAnswer, the card and the error
 * report all read; init must finish before any question is shown.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerFragment;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.view.ActivityAnswerView;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.ErrorQuestionPopupWindow;
import com.velvevel.youpu.widget.MoreMenuPopupWindow;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses load the questions, seed answerMap and send the request; this class owns navigation,
 * answer storage and the request plumbing.
 */
public abstract class BaseSituationAnswerAcitivty extends BaseActivity{
	/**
	 * Created in init; it renders the current question and hands back the answers the user
	 * entered.
	 */
	protected AnswerFragment answerFragment;
	@Bind(R.id.view_situation_work_answer_fragment) 		View view_situation_work_answer_fragment;
	@Bind(R.id.ll_situation_work_answer_content) 			LinearLayout ll_situation_work_answer_content;

	@Bind(R.id.tv_situation_work_answer_current) 			protected TextView tv_situation_work_answer_current;
	@Bind(R.id.tv_situation_work_answer_total) 				protected TextView tv_situation_work_answer_total;
	@Bind(R.id.tv_situation_work_answer_last) 				protected TextView tv_situation_work_answer_last;
	@Bind(R.id.tv_situation_work_answer_next) 				protected TextView tv_situation_work_answer_next;
	@Bind(R.id.tv_situation_work_answer_card) 				protected TextView tv_situation_work_answer_card;

	@Bind(R.id.ll_situation_answer_activity_title) 			LinearLayout ll_situation_answer_activity_title;
	@Bind(R.id.fl_situation_answer_activity_back) 			FrameLayout fl_situation_answer_activity_back;
	@Bind(R.id.iv_situation_answer_activity_back) 			ImageView iv_situation_answer_activity_back;
	@Bind(R.id.fl_situation_answer_activity_flush) 			FrameLayout fl_situation_answer_activity_flush;
	@Bind(R.id.iv_situation_answer_activity_flush) 			ImageView iv_situation_answer_activity_flush;
	@Bind(R.id.fl_situation_answer_activity_draft) 			FrameLayout fl_situation_answer_activity_draft;
	@Bind(R.id.iv_situation_answer_activity_draft) 			ImageView iv_situation_answer_activity_draft;
	@Bind(R.id.fl_situation_answer_activity_more) 			FrameLayout fl_situation_answer_activity_more;
	@Bind(R.id.iv_situation_answer_activity_more) 			ImageView iv_situation_answer_activity_more;

	@Bind(R.id.sv_situation_work_answer_subimt) 			protected ScrollView sv_situation_work_answer_subimt;
	@Bind(R.id.ll_situation_work_answer_subimt_title) 		LinearLayout ll_situation_work_answer_subimt_title;
	@Bind(R.id.tv_situation_work_answer_subimt_title1) 		TextView tv_situation_work_answer_subimt_title1;
	@Bind(R.id.tv_situation_work_answer_subimt_title2) 		TextView tv_situation_work_answer_subimt_title2;
	@Bind(R.id.tv_situation_work_answer_subimt_total) 		protected TextView tv_situation_work_answer_subimt_total;
	@Bind(R.id.ll_situation_work_answer_subimt_choice) 		LinearLayout ll_situation_work_answer_subimt_choice;
	@Bind(R.id.rv_situation_work_answer_subimt_choice) 		RecyclerView rv_situation_work_answer_subimt_choice;
	@Bind(R.id.tv_situation_work_answer_subimt_choice) 		TextView tv_situation_work_answer_subimt_choice;
	@Bind(R.id.ll_situation_work_answer_subimt_choice2) 	LinearLayout ll_situation_work_answer_subimt_choice2;
	@Bind(R.id.rv_situation_work_answer_subimt_choice2) 	RecyclerView rv_situation_work_answer_subimt_choice2;
	@Bind(R.id.tv_situation_work_answer_subimt_choice2) 	TextView tv_situation_work_answer_subimt_choice2;
	@Bind(R.id.iv_situation_work_answer_subimt_line1) 		ImageView iv_situation_work_answer_subimt_line1;
	@Bind(R.id.ll_situation_work_answer_subimt_answer) 		LinearLayout ll_situation_work_answer_subimt_answer;
	@Bind(R.id.rv_situation_work_answer_subimt_answer) 		RecyclerView rv_situation_work_answer_subimt_answer;
	@Bind(R.id.tv_situation_work_answer_subimt_answer) 		TextView tv_situation_work_answer_subimt_answer;
	@Bind(R.id.ll_situation_work_answer_subimt_answer2) 	LinearLayout ll_situation_work_answer_subimt_answer2;
	@Bind(R.id.rv_situation_work_answer_subimt_answer2) 	RecyclerView rv_situation_work_answer_subimt_answer2;
	@Bind(R.id.tv_situation_work_answer_subimt_answer2) 	TextView tv_situation_work_answer_subimt_answer2;
	@Bind(R.id.iv_situation_work_answer_subimt_line2) 			ImageView iv_situation_work_answer_subimt_line2;
	@Bind(R.id.tv_situation_work_answer_submit_submit) 		protected TextView tv_situation_work_answer_submit_submit;
	@Bind(R.id.tv_situation_work_answer_subimt_answer_tips) protected TextView tv_situation_work_answer_subimt_answer_tips;

	/**
	 * Zero-based index into the subclass's question list; the counter shows it plus one.
	 */
	protected int currentIndex;
	/**
	 * Created in init after loadQuestions runs, so loadQuestions must not read it; initAnswerMap
	 * runs afterwards. For types 1 and 2 the entries are option indexes as strings, which
	 * buildAnswers parses as ints; for other types the first entry is a file path.
	 */
	protected HashMap<Long, List<String>> answerMap;// 试题答案
	/**
	 * Read from the "workId" intent extra, falling back to 0 when the extra is absent.
	 */
	protected long workId;
	/**
	 * Shown by leftRespond when leaving from a question; it is protected so subclasses can replace
	 * the wording.
	 */
	protected String exitConfirmMessage = "确定要退出吗？\n未交卷信息不会被保存";

	private ActivityAnswerView answerView;
	private MoreMenuPopupWindow moreMenu;
	private String workName;
	@Override
	protected void findViews() {
		View view = View.inflate(this, R.layout.activity_situation_work_answer, null);
		setContentView(view);
		answerView = new ActivityAnswerView(view);
	}

	@Override
	protected void initView() {
		BaseActivity.imageResizer.setPadding(ll_situation_work_answer_content, 10, 10, 10, 0);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_current, 1);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_total, 2);
		BaseActivity.imageResizer.setSize(tv_situation_work_answer_last, 70, 30);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_last, 4);
		BaseActivity.imageResizer.setSize(tv_situation_work_answer_next, 70, 30);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_next, 4);
		BaseActivity.imageResizer.setMargin(tv_situation_work_answer_next, 10);
		BaseActivity.imageResizer.setSize(tv_situation_work_answer_card, 70, 30);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_card, 4);
		BaseActivity.imageResizer.setMargin(tv_situation_work_answer_card, 10);

		//标题
		BaseActivity.imageResizer.setSize(ll_situation_answer_activity_title, ViewGroup.LayoutParams.MATCH_PARENT, 50);
		BaseActivity.imageResizer.setSize(fl_situation_answer_activity_back, 50, 50);
		BaseActivity.imageResizer.setStyle(iv_situation_answer_activity_back, 20);
		BaseActivity.imageResizer.setSize(fl_situation_answer_activity_flush, 50, 50);
		BaseActivity.imageResizer.setStyle(iv_situation_answer_activity_flush, 30);
		BaseActivity.imageResizer.setSize(fl_situation_answer_activity_draft, 50, 50);
		BaseActivity.imageResizer.setStyle(iv_situation_answer_activity_draft, 30);
		BaseActivity.imageResizer.setSize(fl_situation_answer_activity_more, 50, 50);
		BaseActivity.imageResizer.setMargin(iv_situation_answer_activity_more, 20);

		// The answer card stays hidden until showAnswerCard makes it visible.
		sv_situation_work_answer_subimt.setVisibility(View.GONE);
		// Each of the four card grids has five columns, matching the rows-of-five height
		// calculation in AnswerNumberAdapter.
		rv_situation_work_answer_subimt_choice.setLayoutManager(new GridLayoutManager(this, 5));

		rv_situation_work_answer_subimt_choice2.setLayoutManager(new GridLayoutManager(this, 5));
		rv_situation_work_answer_subimt_answer.setLayoutManager(new GridLayoutManager(this, 5));
		rv_situation_work_answer_subimt_answer2.setLayoutManager(new GridLayoutManager(this, 5));

		//答题卡
		BaseActivity.imageResizer.setPadding(sv_situation_work_answer_subimt, 15, 15, 15, 15);
		BaseActivity.imageResizer.setSize(ll_situation_work_answer_subimt_title, ViewGroup.LayoutParams.MATCH_PARENT, 70);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_title1, 3);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_title2, 3);
		BaseActivity.imageResizer.setStyle((View) tv_situation_work_answer_subimt_title2, 10);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_total, 3);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_choice, 2);
		BaseActivity.imageResizer.setMargins(tv_situation_work_answer_subimt_choice, 0, 15, 5, 0);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_choice2, 2);
		BaseActivity.imageResizer.setMargins(tv_situation_work_answer_subimt_choice2, 0, 15, 5, 0);
		BaseActivity.imageResizer.setStyle((View) iv_situation_work_answer_subimt_line1, 30);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_answer, 2);
		BaseActivity.imageResizer.setMargins(tv_situation_work_answer_subimt_answer, 0, 15, 5, 0);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_answer2, 2);
		BaseActivity.imageResizer.setMargins(tv_situation_work_answer_subimt_answer2, 0, 15, 5, 0);
		BaseActivity.imageResizer.setStyle((View) iv_situation_work_answer_subimt_line2, 30);

		//答题卡
		BaseActivity.imageResizer.setSize(tv_situation_work_answer_submit_submit, ViewGroup.LayoutParams.MATCH_PARENT, 50);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_submit_submit, 1);
		BaseActivity.imageResizer.setStyle(tv_situation_work_answer_subimt_answer_tips, 3);
		BaseActivity.imageResizer.setStyle((View) tv_situation_work_answer_subimt_answer_tips, 15);
		BaseActivity.imageResizer.setCornerRadius(tv_situation_work_answer_subimt_answer_tips, 15);
		BaseActivity.imageResizer.setPadding(tv_situation_work_answer_subimt_answer_tips, 10, 0, 10, 0);

	}

	@Override
	protected void init() {
		workId = getIntent().getLongExtra("workId", 0);
		workName = getIntent().getStringExtra("name");

		answerFragment = new AnswerFragment();
		getFragmentManager().beginTransaction().replace(R.id.view_situation_work_answer_fragment, answerFragment).commit();

		// Questions must be available before answerMap and initAnswerMap are set up; see the
		// answerMap field for why this order matters.
		loadQuestions();
		answerMap = new HashMap<>();

		FileUtils.initDirectories(this);
		initAnswerMap();
		// The menu has a single entry, so ErrorReportListener only handles position 0.
		moreMenu = new MoreMenuPopupWindow(mActivity, new String[]{"错题举报"},new ErrorReportListener());
	}

	/**
	 * Both hooks run from init, loadQuestions before answerMap exists and initAnswerMap after it
	 * is created.
	 */
	protected abstract void loadQuestions();
	protected abstract void initAnswerMap();

	@Override
	protected void setListeners() {

	}

	/**
	 * All index arguments are zero-based positions below getQuestionCount. Types 1 and 2 are
	 * choice questions with options; types 3 and 4 are answered with a file.
	 */
	protected abstract int getQuestionCount();
	protected abstract long getQuestionId(int index);// 试题ID
	protected abstract String getQuestionContent(int index);
	protected abstract int getQuestionType(int index);
	protected abstract int getOptionCount(int index);
	/**
	 * Turns a zero-based option index into the id that buildAnswers sends to the server.
	 */
	protected abstract long getOptionId(int index, int optionIndex);// 选项ID
	protected abstract String getOptionValue(int index, int optionIndex);

	/**
	 * Refreshes the counters, disables "previous" on the first question and formats the question
	 * as HTML. It then passes the fragment the type, the option count and any saved answers.
	 * Example: currentIndex 2 of 10 questions shows "3" and "/10".
	 */
	protected void showQuestion() {
		tv_situation_work_answer_current.setText("" + (currentIndex + 1));
		tv_situation_work_answer_total.setText("/" + getQuestionCount());
		tv_situation_work_answer_subimt_total.setText("答题卡（" + getQuestionCount() + "）");

		if (currentIndex == 0) {
			tv_situation_work_answer_last.setEnabled(false);
		} else {
			tv_situation_work_answer_last.setEnabled(true);
		}
		// Resets the label in case it was changed elsewhere.
		tv_situation_work_answer_next.setText("下一题");

		List<String> options = new ArrayList<>();
		// Option texts are gathered only for choice types; other types format with an empty list.
		if (getQuestionType(currentIndex) == 1 || getQuestionType(currentIndex) == 2) {
			for (int i = 0; i < getOptionCount(currentIndex); i++) {
				options.add(getOptionValue(currentIndex, i));
			}
		}

		String html = AnswerDataFormatter.formatQuestion(getQuestionContent(currentIndex), options);
		// The option count is passed for every type, even though option texts are only gathered
		// for types 1 and 2.
		int optionCount = getOptionCount(currentIndex);
		// Null when the question has not been answered yet; the fragment receives it as is.
		List<String> answers = answerMap.get(getQuestionId(currentIndex));
		answerFragment.loadQuestion(getQuestionType(currentIndex), html, optionCount, answers);
	}

	@Override
	@OnClick({R.id.fl_situation_answer_activity_back, R.id.fl_situation_answer_activity_draft, R.id.fl_situation_answer_activity_flush,R.id.fl_situation_answer_activity_more,
			R.id.tv_situation_work_answer_last, R.id.tv_situation_work_answer_next, R.id.tv_situation_work_answer_submit_submit, R.id.tv_situation_work_answer_card})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.fl_situation_answer_activity_back:// 返回
				leftRespond();
				break;
			case R.id.fl_situation_answer_activity_flush:// 刷新
				refreshAnswers();
				break;
			case R.id.fl_situation_answer_activity_draft://草稿
				rightRespond();
				break;
			case R.id.fl_situation_answer_activity_more:// 更多
				// The same button toggles the dropdown open and closed.
				if (moreMenu.isShowing()) {
					moreMenu.dismiss();
				} else {
					moreMenu.showAsDropDown(ll_situation_answer_activity_title,0, 0, Gravity.TOP | Gravity.RIGHT);
				}
				break;
			case R.id.tv_situation_work_answer_last: {// 上一题
				// The answer is saved before the index changes; otherwise it would be stored under
				// the next question's id.
				if (currentIndex > 0) {
					saveCurrentAnswer();
					currentIndex--;
					showQuestion();
				}
				break;
			}
			case R.id.tv_situation_work_answer_next:// 下一题
				// On the last question this saves and opens the card instead of advancing. With
				// zero questions, currentIndex 0 matches neither branch, so nothing happens.
				int totalCount = getQuestionCount();
				if (currentIndex < totalCount - 1) {
					moveToNext();
				} else if (currentIndex == totalCount - 1) {
					saveCurrentAnswer();
					showAnswerCard();
				}
				break;
			case R.id.tv_situation_work_answer_submit_submit:// 答题卡交卷
				// The confirmation dialog opens, and because this case has no break, control
				// continues into the card case. That case saves the current answer again and shows
				// the card behind the dialog. "Back to answering" hides the card and redisplays
				// the current question; "confirm" starts the upload.
				CommonNewDialog.create(mActivity).setContent("确定要交卷吗？").setButtonLabels("返回答题", "确定交卷").setListener(new CommonNewDialog.ButtonListener() {
					@Override
					public void onClickLeftButton() {
						sv_situation_work_answer_subimt.setVisibility(View.GONE);
						showQuestion();
					}

					@Override
					public void onClickRightButton() {
						uploadAndSubmit();
					}
				}).show();
				// 继续执行答题卡的处理
			case R.id.tv_situation_work_answer_card: {// 答题卡
				saveCurrentAnswer();
				showAnswerCard();
				break;
			}
			default:
				break;
		}

	}

	protected void refreshAnswers() {// 刷新显示该题已作答案
		// Asks the fragment to redisplay the current question.
		answerFragment.reloadQuestion();
	}

	protected void moveToNext(){// 移动到下一题
		// Shows the loading indicator and saves the current answer before moving. onClick only
		// calls this before the last question; the delayed branch shows the card on the last
		// question after 2000 ms, then dismisses the indicator.
		LoadingShow();
		saveCurrentAnswer();
		if (currentIndex < getQuestionCount() - 1) {
			currentIndex++;
			showQuestion();
			LoadingDismiss();
		} else if (currentIndex == getQuestionCount() - 1) {
			 // The Handler is bound to the calling thread's looper, so the delayed card display
			 // runs on that thread.
			 new Handler().postDelayed(new Runnable() {
				@Override
				public  void run() {
					LoadingDismiss();
					showAnswerCard();
				}
			}, 2000L);
		}
	}

	@Override
	public void rightRespond() {
		answerView.show();
	}

	/**
	 * The answer string and file parts are collected on a worker thread; submitRequest then runs
	 * on the UI thread. The loading indicator is dismissed in
	 * postRequest's callbacks.
	 */
	protected void uploadAndSubmit() {
		LoadingShow();
		// The params are built on the UI thread; the worker thread then adds to them before
		// submitRequest reads them.
		final RequestParams params = ContentRequestParamsOne();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// buildAnswers fills this list with the file paths of answered non-choice
				// questions.
				List<String> fileList = new ArrayList<>();
				String strAnswer = buildAnswers(fileList);
				params.addQueryStringParameter("answers", strAnswer);
				for (String path : fileList) {
					File file = new File(path);
					// Paths whose files no longer exist are skipped without notice. Each existing
					// file becomes a body part named after the file.
					if (file.exists()) {
						params.addBodyParameter(file.getName(), file);
						// The size is whole kilobytes from integer division, so a 2500-byte file
						// logs as 2 kb.
						Logger.info("上传文件：" + file.getName(), "大小：" + file.length() / 1024 + " kb");
					}
				}
				// 请求（及其加载框）在主线程发出
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						submitRequest();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Builds the answer string from answerMap and adds file paths to fileList. Each choice
	 * question produces "id@optionIds" plus its prefix, suffix and ";". Example: question 7 with
	 * option ids 101, 102 and 103 and answers "0" and "2" gives "7@101,103;". A question with no
	 * answers gives "7@;".
	 */
	protected String buildAnswers(List<String> fileList) {
		StringBuffer strAnswer = new StringBuffer();
		for (int i = 0; i < getQuestionCount(); i++) {
			long questionId = getQuestionId(i);
			int type = getQuestionType(i);
			List<String> answers = answerMap.get(questionId);
			if(type == 1 || type == 2){// 选择题
				strAnswer.append(questionId).append("@");
				if (answers != null && answers.size() > 0) {
					for (int ans = 0; ans < answers.size(); ans++) {
						try {
							// Entries that do not parse as integers are skipped; an index at or
							// beyond the option count is sent as -1.
							int selected = Integer.parseInt(answers.get(ans));
							if (selected >= getOptionCount(i)) {
								strAnswer.append("-1,");
							} else {
								long optionId = getOptionId(i, selected);
								strAnswer.append(optionId).append(",");
							}
						} catch (Exception e) {
						}
					}
					strAnswer.deleteCharAt(strAnswer.length() - 1);// 去掉最后一个逗号
				}
				// The prefix and suffix hooks are both empty by default and are appended after the
				// option ids. Subclasses can attach extra per-question data there.
				strAnswer.append(getAnswerPrefix(i));
				strAnswer.append(getAnswerSuffix(i));
				strAnswer.append(";");
			} else if (answers != null && answers.size() != 0) {// 非选择题，上传答案文件
				fileList.add(answers.get(0));
			}
		}
		return strAnswer.toString();
	};

	/**
	 * Appended after the prefix in each choice question's entry in buildAnswers.
	 */
	protected String getAnswerSuffix(int index) {
		return "";
	}

	/**
	 * Used both in buildAnswers and at the end of the file name that saveCurrentAnswer passes to
	 * the fragment.
	 */
	protected String getAnswerPrefix(int index) {
		return "";
	}

	/**
	 * Splits the question indexes by type 1 to 4, shows one grid per non-empty group and then
	 * reveals the card. Questions of any other type do not appear on the card. New adapters are
	 * built on every call, so the colours reflect answerMap as it stands now.
	 */
	protected void showAnswerCard() {
		List<Integer> array1 = new ArrayList<>();// 选择题（类型1）
		List<Integer> array2 = new ArrayList<>();// 选择题（类型2）
		List<Integer> array3 = new ArrayList<>();// 非选择题（类型3）
		List<Integer> array4 = new ArrayList<>();// 非选择题（类型4）
		for (int i = 0; i < getQuestionCount(); i++) {
			int type = getQuestionType(i);
			if (type == 1) {
				array1.add(i);
			} else if (type == 2) {
				array2.add(i);
			} else if (type == 3) {
				array3.add(i);
			} else if (type == 4) {
				array4.add(i);
			}
		}

		if (array1.size() > 0) {
			AnswerNumberAdapter adapter1 = new AnswerNumberAdapter(rv_situation_work_answer_subimt_choice, array1);
			rv_situation_work_answer_subimt_choice.setAdapter(adapter1);
			ll_situation_work_answer_subimt_choice.setVisibility(View.VISIBLE);
		}
		if (array2.size() > 0) {
			AnswerNumberAdapter adapter2 = new AnswerNumberAdapter(rv_situation_work_answer_subimt_choice2, array2);
			rv_situation_work_answer_subimt_choice2.setAdapter(adapter2);
			ll_situation_work_answer_subimt_choice2.setVisibility(View.VISIBLE);
		}
		if (array3.size() > 0) {
			AnswerNumberAdapter adapter3 = new AnswerNumberAdapter(rv_situation_work_answer_subimt_answer, array3);
			rv_situation_work_answer_subimt_answer.setAdapter(adapter3);
			ll_situation_work_answer_subimt_answer.setVisibility(View.VISIBLE);
		}
		if (array4.size() > 0) {
			AnswerNumberAdapter adapter4 = new AnswerNumberAdapter(rv_situation_work_answer_subimt_answer2, array4);
			rv_situation_work_answer_subimt_answer2.setAdapter(adapter4);
			ll_situation_work_answer_subimt_answer2.setVisibility(View.VISIBLE);
		}
		sv_situation_work_answer_subimt.setVisibility(View.VISIBLE);
	}

	/**
	 * The line passed to the fragment is the question id, "@", the current milliseconds, ".jpg"
	 * and the prefix, for example "42@<millis>.jpg". For file types an empty result leaves any
	 * earlier stored answer in place. For choice types any result, even null or empty, replaces
	 * it.
	 */
	protected void saveCurrentAnswer() {
		String line = getQuestionId(currentIndex) + "@" + System.currentTimeMillis() + ".jpg" + getAnswerPrefix(currentIndex);
		List<String> answers = answerFragment.getAnswers(line);
		if (getQuestionType(currentIndex) == 3 || getQuestionType(currentIndex) == 4) {
			if (answers == null || answers.size() == 0) {
				return;
			}
		}
		answerMap.put(getQuestionId(currentIndex), answers);
	}

	protected void setFragmentIndex(int newIndex) {
		// Forwards the index to the fragment's updateClock.
		answerFragment.updateClock(newIndex);
	}

	@Override
	public void leftRespond() {
		// With the answer card open, back closes it and returns to the current question. Otherwise
		// a dialog asks for confirmation, with the left button exiting and the right button just
		// dismissing it.
		if (sv_situation_work_answer_subimt.getVisibility() == View.VISIBLE) {
			sv_situation_work_answer_subimt.setVisibility(View.GONE);
			showQuestion();
		} else {
			CommonNewDialog.create(mActivity).setContent(exitConfirmMessage).setButtonLabels("确定退出", "继续答题").setListener(new CommonNewDialog.ButtonListener() {
				@Override
				public void onClickLeftButton() {
					finish();
				}

				@Override
				public void onClickRightButton() {
				}
			}).show();
		}
	}

	@Override
	public void onClickBackKey() {
		// The hardware back key behaves exactly like the title bar's back button.
		leftRespond();
	}

	/**
	 * Shows one round number per question index in its list: gray when answerMap has no answer for
	 * that question and blue when it has one. Tapping a number jumps to that question.
	 */
	class AnswerNumberAdapter extends RecyclerView.Adapter<AnswerNumberAdapter.NumberViewHolder> {
		private RecyclerView recyclerView;
		/**
		 * Both drawables are created once per adapter and shared by every number it binds.
		 */
		private final GradientDrawable grayDrawable;
		private final GradientDrawable blueDrawable;
		List<Integer> numbers;

		AnswerNumberAdapter(RecyclerView recyclerView, List<Integer> numbers) {
			this.recyclerView = recyclerView;
			this.numbers = numbers;
			grayDrawable = new GradientDrawable();
			grayDrawable.setColor(getResources().getColor(R.color.gray));
			grayDrawable.setShape(GradientDrawable.OVAL);
			blueDrawable = new GradientDrawable();
			blueDrawable.setColor(getResources().getColor(R.color.blue));
			blueDrawable.setShape(GradientDrawable.OVAL);

			// The height is sized for rows of 5 numbers. For example, 12 numbers give
			// 11/5+1 = 3 rows, which is 165 units before the resizer scales them.
			int rows = (numbers.size() - 1) / 5 + 1;
			BaseActivity.imageResizer.setSize(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, rows * 55);
		}

		@Override
		public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each item is a horizontally centred LinearLayout holding a fixed-size, centred white
			// number.
			NumberViewHolder holder = new NumberViewHolder(new LinearLayout(mActivity));
			BaseActivity.imageResizer.setSize(holder.numberText, 45, 45);
			BaseActivity.imageResizer.setStyle(holder.numberText, 3);
			BaseActivity.imageResizer.setStyle((View) holder.numberText, 10);
			holder.numberText.setTextColor(getResources().getColor(R.color.white));
			holder.numberText.setGravity(Gravity.CENTER);
			holder.container.setGravity(Gravity.CENTER_HORIZONTAL);
			return holder;
		}

		@Override
		public void onBindViewHolder(NumberViewHolder holder, int position) {
			// The list holds zero-based question indexes, so index 0 is shown as "1".
			int number = numbers.get(position);
			holder.numberText.setText("" + (number + 1));
			long questionId = getQuestionId(number);
			List<String> answers = answerMap.get(questionId);
			if(answers == null || answers.size() == 0){
				holder.numberText.setBackgroundDrawable(grayDrawable);
			}else{
				holder.numberText.setBackgroundDrawable(blueDrawable);
			}
			// A fresh listener is set on every bind so that a recycled view jumps to the question
			// it now shows.
			holder.numberText.setOnClickListener(new NumberClickListener(number));
		}

		@Override
		public int getItemCount() {
			int count = numbers.size();
			// The grid height is recalculated on each call with the same rows-of-five formula as
			// the constructor. For example, 5 numbers give 1 row (55) and 6 give 2 rows (110).
			int rows = (count - 1) / 5 + 1;
			BaseActivity.imageResizer.setSize(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, rows * 55);
			return count;
		}

		class NumberViewHolder extends RecyclerView.ViewHolder {
			LinearLayout container;
			TextView numberText;
			public NumberViewHolder(View itemView) {
				super(itemView);
				container = (LinearLayout) itemView;
				numberText = new TextView(mActivity);
				container.addView(numberText);
			}

		}

		class NumberClickListener implements View.OnClickListener {
			int index;

			NumberClickListener(int index) {
				this.index = index;
			}

			@Override
			public void onClick(View v) {
				// Does not save first; every path in this class that opens the card has already
				// saved the current answer.
				currentIndex = index;
				sv_situation_work_answer_subimt.setVisibility(View.GONE);
				showQuestion();
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		answerFragment.onPhotoResult(requestCode, data);
	}

	/**错误反馈**/
	class ErrorReportListener implements MoreMenuPopupWindow.MenuItemClickListener{
		@Override
		public void onItemClick(int position) {
			switch (position){
				case 0:
					new ErrorQuestionPopupWindow(mActivity,
							ll_situation_answer_activity_title).show(getQuestionType(currentIndex) + "", getQuestionId(currentIndex) + "");
					break;
				default:
					break;
			}
		}
	}

	/** 提交回调 */
	public interface ResponseCallback<B extends BaseBean> {
		void onSuccess2(B bean);
		void onFailure2(HttpException error, String msg);
		void onError(String msg);
	};

	/** 提交请求  */
	protected abstract void submitRequest();

	/**
	 * Posts to apiBaseUrl + url + queryStringSuffix through BaseActivity.getData. In both
	 * callbacks the loading indicator is dismissed whether or not a callback was given.
	 */
	protected <T extends BaseBean> void postRequest(String url, RequestParams params, final Class<T> t, final ResponseCallback<T> responseCallback) {
		super.getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + url + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (responseCallback != null) {
					// Bodies without a recode field are not passed to Gson; they are reported
					// through onError(null).
					if (responseInfo.result.contains("\"recode\":")) {
						Gson gson = new Gson();
						T bean = gson.fromJson(responseInfo.result, t);
						if (bean.getRecode() == 0) {
							responseCallback.onSuccess2(bean);
						} else if (bean.getRecode() == 1) {
							responseCallback.onError(bean.getErrmsg());
						} else {
							responseCallback.onError(null);
						}
					} else {
						responseCallback.onError(null);
					}
				}
				LoadingDismiss();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// The error is shown from the exception code before the caller's onFailure2 is
				// notified.
				showErrorByCode(e.getExceptionCode());
				Logger.warn("网络连接失败!");
				LoadingDismiss();
				if (responseCallback != null) {
					responseCallback.onFailure2(e, s);
				}
			}
		});
	}
}
