/*
 * Shows the outcome of a score-improvement task and links to its three follow-up activities. init
 * reads the task id, homework type, homework id, name and (for offline tasks) papers from the
 * launching Intent, finishes on invalid input, and otherwise requests an ImproveScoresTasksBean
 * from a server path chosen by homework type. The success callback stores the bean in taskBean and
 * calls showTaskResult, which fills in time, grade, score, three item counts and three progress
 * circles, and for online types probes the detail endpoint. onClick reads taskBean to open child
 * pages with its lists. Returning from a child page started for a result reloads the task.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.view.CycleProgressTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

/**
 * 提分任务完成页面
 */
public class ImproveScoresTasksActivity extends GenericActivity {
	// 任务id
	private long taskId;
	// 作业类型
	private int homeworkType;
	// 作业id
	private long homeworkId;
	/**
	 * Last loaded task result; null until a request succeeds and replaced on every reload, so
	 * onClick ignores the item buttons until the first load has finished.
	 */
	private ImproveScoresTasksBean taskBean;
	@Bind(R.id.ll_improves_scores_tasks_row1)
	LinearLayout ll_improves_scores_tasks_row1;
	@Bind(R.id.ll_improves_scores_tasks_details)
	LinearLayout ll_improves_scores_tasks_details;
	// 任务名
	@Bind(R.id.tv_improves_scores_tasks_name)
	TextView tv_improves_scores_tasks_name;
	@Bind(R.id.view_improves_scores_tasks_space)
	View view_improves_scores_tasks_space;
	// 详情
	@Bind(R.id.tv_improves_scores_tasks_detail)
	TextView tv_improves_scores_tasks_detail;
	// 答题时间
	@Bind(R.id.tv_improves_scores_tasks_time_number)
	TextView tv_improves_scores_tasks_time_number;
	// 时间
	@Bind(R.id.tv_improves_scores_tasks_time)
	TextView tv_improves_scores_tasks_time;
	// 答题得分
	@Bind(R.id.tv_improves_scores_tasks_score_number)
	TextView tv_improves_scores_tasks_score_number;
	// 分
	@Bind(R.id.tv_improves_scores_tasks_score)
	TextView tv_improves_scores_tasks_score;
	// 综合评价
	@Bind(R.id.tv_improves_scores_tasks_evaluate_number)
	TextView tv_improves_scores_tasks_evaluate_number;
	// 等级
	@Bind(R.id.tv_improves_scores_tasks_evaluate)
	TextView tv_improves_scores_tasks_evaluate;
	// 任务1
	@Bind(R.id.tv_improves_scores_tasks_item1_title)
	TextView tv_improves_scores_tasks_item1_title;
	@Bind(R.id.ll_improves_scores_tasks_item1)
	LinearLayout ll_improves_scores_tasks_item1;
	@Bind(R.id.tv_improves_scores_tasks_item1_question)
	TextView tv_improves_scores_tasks_item1_question;
	@Bind(R.id.iv_improves_scores_tasks_item1_question)
	ImageView iv_improves_scores_tasks_item1_question;
	// 错题进入
	@Bind(R.id.btn_improves_scores_tasks_item1)
	Button btn_improves_scores_tasks_item1;
	@Bind(R.id.cp_improves_scores_tasks_item1)
	CycleProgressTextView cp_improves_scores_tasks_item1;

	// 任务2
	// 薄弱的知识点
	@Bind(R.id.tv_improves_scores_tasks_item2_title)
	TextView tv_improves_scores_tasks_item2_title;
	// 薄弱的知识点+进入按钮
	@Bind(R.id.ll_improves_scores_tasks_item2)
	LinearLayout ll_improves_scores_tasks_item2;
	@Bind(R.id.tv_improves_scores_tasks_item2_question)
	TextView tv_improves_scores_tasks_item2_question;
	@Bind(R.id.iv_improves_scores_tasks_item2_question)
	ImageView iv_improves_scores_tasks_item2_question;
	@Bind(R.id.btn_improves_scores_tasks_item2)
	Button btn_improves_scores_tasks_item2;
	@Bind(R.id.cp_improves_scores_tasks_item2)
	CycleProgressTextView cp_improves_scores_tasks_item2;

	// 任务3
	@Bind(R.id.tv_improves_scores_tasks_item3_title)
	TextView tv_improves_scores_tasks_item3_title;
	@Bind(R.id.ll_improves_scores_tasks_item3)
	LinearLayout ll_improves_scores_tasks_item3;
	@Bind(R.id.tv_improves_scores_tasks_item3_quetion)
	TextView tv_improves_scores_tasks_item3_quetion;
	@Bind(R.id.iv_improves_scores_tasks_item3_quetion)
	ImageView iv_improves_scores_tasks_item3_quetion;
	// 练习进入
	@Bind(R.id.btn_improves_scores_tasks_item3)
	Button btn_improves_scores_tasks_item3;
	@Bind(R.id.cp_improves_scores_tasks_item3)
	CycleProgressTextView cp_improves_scores_tasks_item3;
	

	// 提示
	@Bind(R.id.tv_improves_scores_tasks_tips)
	TextView tv_improves_scores_tasks_tips;

	/**
	 * Taken from the "ifFromHistory" extra; when true, showTaskResult hides all three entry
	 * buttons.
	 */
	private boolean fromHistory;

	/**
	 * Offline paper identifiers, needed only for homework type 3; loadOfflineTaskInfo rereads it
	 * from the Intent on each call and finishes the page if it is null or empty.
	 */
	private String papers;

	/**
	 * Title shown at the top; replaced with an empty string when the "name" extra is missing, so
	 * setText never gets null.
	 */
	private String taskName;


	@Override
	protected void findViews() {
		setContentLayout(R.layout.activity_improvs_scores_tasks);
	}

	@Override
	protected void init() {
		// Zero is the fallback for a missing extra, and the checks below treat a zero id or type
		// as invalid.
		taskId = getIntent().getLongExtra("taskid", 0);
		homeworkType = getIntent().getIntExtra("homeworktype", 0);
		homeworkId = getIntent().getLongExtra("homework", 0);
		taskName = getIntent().getStringExtra("name");
		if(taskName == null){
			taskName = "";
			Logger.d("mName == null");
		}
		// A missing task id or type closes the page before any request is sent.
		if (taskId == 0 || homeworkType == 0) {
			finish();
			Logger.d("mTaskid==0||mHomeworktype==0");
		} else {
			fromHistory = getIntent().getBooleanExtra("ifFromHistory", false);
			// Type 3 is loaded offline by papers, types 1, 2 and 4 need a homework id, and any
			// other type closes the page.
			switch (homeworkType) {
				case 3:
					loadOfflineTaskInfo();
					break;
				case 2:
				case 1:
				case 4:
					// finish() does not stop this method, so the return is what keeps loadTaskInfo
					// from running with a zero homework id.
					if (homeworkId == 0){
						finish();
						Logger.d("mHomework == 0");
						return;
					}
					loadTaskInfo();
					break;
				default:
					finish();
					Logger.d("mHomeworktype 类型不支持：" + homeworkType);
					break;
			}
		}
	}

	/**
	 * Sends homework and taskid as query parameters; type 1 uses one endpoint, and types 2 and 4
	 * share another.
	 */
	private void loadTaskInfo() {
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("homework", "" + homeworkId);
		params.addQueryStringParameter("taskid", "" + taskId);
		String path = "";
		switch (homeworkType) {
			case 1:
				path = "/detector/api/view/v4/getRaisetaskInfo";
				break;
			case 2:
			case 4:
				path = "/detector/api/view/v4/getRaisetaskInfoview";
				break;
		}
		// Success stores the bean and renders it; a failure with a message closes the page, logs
		// it and shows it as a toast, while a transport error closes the page silently.
		request(path, params, ImproveScoresTasksBean.class, new GenericActivity.RequestCallback<ImproveScoresTasksBean>() {

			@Override
			public void onSuccess(ImproveScoresTasksBean beans) {
				taskBean = beans;
				showTaskResult();
			}

			@Override
			public void onFailure(String msg) {
				finish();
				Logger.d(msg);
				showToast(msg);
			}

			@Override
			public void onError(HttpException error, String msg) {
				finish();
			}
		});
	}

	/**
	 * Offline counterpart of loadTaskInfo: the same bean and callbacks, but keyed by papers
	 * instead of homework id.
	 */
	private void loadOfflineTaskInfo() {
		papers = getIntent().getStringExtra("papers");
		if (papers == null || papers.equals("")) {
			finish();
			Logger.d("papers不能为空");
			return;
		}
		RequestParams params = ContentRequestParamsOne();
		params.addQueryStringParameter("papers", "" + papers);
		params.addQueryStringParameter("taskid", "" + taskId);
		request("/detector/api/view/v4/getRaisetaskOffineInfo", params, ImproveScoresTasksBean.class, new GenericActivity.RequestCallback<ImproveScoresTasksBean>() {

			@Override
			public void onSuccess(ImproveScoresTasksBean beans) {
				taskBean = beans;
				showTaskResult();
			}

			@Override
			public void onFailure(String msg) {
				finish();
				Logger.d(msg);
				showToast(msg);
			}

			@Override
			public void onError(HttpException error, String msg) {
				finish();
			}
		});
	}

	private void showTaskResult() {
		tv_improves_scores_tasks_name.setText(taskName);

		// Zero leaves the layout's own text. Otherwise the value is split into minutes and seconds
		// by /60 and %60, e.g. 135 gives "2分15秒".
		if (taskBean.getAnswerTime() != 0) {
			String answerTime = taskBean.getAnswerTime() / 60 + "分";
			answerTime += taskBean.getAnswerTime() % 60 + "秒";
			tv_improves_scores_tasks_time_number.setText(answerTime);
		}
		String appraise;
		// The server's grade code "3", "2", "1" or "0" maps to A, B, C or D. A null or the literal
		// string "null" shows a dash, and any other value is shown unchanged.
		if (taskBean.getAppraise() == null || taskBean.getAppraise().equals("null"))
			appraise = "—";
		else {
			if (taskBean.getAppraise().equals("3"))
				appraise = "A";
			else if (taskBean.getAppraise().equals("2"))
				appraise = "B";
			else if (taskBean.getAppraise().equals("1"))
				appraise = "C";
			else if (taskBean.getAppraise().equals("0"))
				appraise = "D";
			else
				appraise = taskBean.getAppraise();
		}
		tv_improves_scores_tasks_evaluate_number.setText(appraise);

		// 类型2和4不显示得分
		if (homeworkType != 2 && homeworkType != 4) {
			tv_improves_scores_tasks_score_number.setText(taskBean.getScore() + "分");
		}

		// 离线作业暂无详情
		if (homeworkType == 3)
			tv_improves_scores_tasks_detail.setVisibility(View.GONE);
		else
			requestDetail();

		// A null list counts as zero, so the labels read, e.g., "共有0道错题" instead of failing.
		int errorSize = taskBean.getErrorList() == null ? 0 : taskBean.getErrorList().size();
		int weakSize = taskBean.getWeakList() == null ? 0 : taskBean.getWeakList().size();
		int strongSize = taskBean.getStrongPracticeList() == null ? 0 : taskBean
				                                                                .getStrongPracticeList().size();

		tv_improves_scores_tasks_item1_question.setText("  共有" + (errorSize) + "道错题");
		tv_improves_scores_tasks_item2_question.setText("  你共有" + (weakSize) + "个问题知识点");
		tv_improves_scores_tasks_item3_quetion.setText("   共有" + (strongSize) + "道题");

		// Rates are fractions turned into whole percents, with +0.5 before the int cast to round:
		// 0.456 gives 45.6 + 0.5 = 46.1, which becomes 46. With no wrong questions the first
		// circle shows 100 whatever the rate.
		int errorProgress = errorSize == 0 ? 100 : (int) (taskBean.getErrorRate() * 100.0 + 0.5);
		int weakProgress = (int) (taskBean.getWeakRate() * 100.0 + 0.5);
		int strongCompleteProgress = (int) (taskBean.getStrongpracticeRate() * 100.0 + 0.5);
		 cp_improves_scores_tasks_item1.setPercent(errorProgress);
		 cp_improves_scores_tasks_item2.setPercent(weakProgress);
		 cp_improves_scores_tasks_item3.setPercent(strongCompleteProgress);

		// 是否在已完成的提分任务页进入
		if (fromHistory) {
			btn_improves_scores_tasks_item1.setVisibility(View.INVISIBLE);
			btn_improves_scores_tasks_item2.setVisibility(View.INVISIBLE);
			btn_improves_scores_tasks_item3.setVisibility(View.INVISIBLE);
		}
		// A complete rate of exactly 1 relabels the third button to view details; onClick makes
		// the same test to open the result page instead of the practice page.
		if (taskBean.getStrongpracticeCompleteRate() == 1) {
			btn_improves_scores_tasks_item3.setText("查看详情");
		}
		BaseActivity.imageResizer.setIconSize(iv_improves_scores_tasks_item1_question, 9);
		BaseActivity.imageResizer.setIconSize(iv_improves_scores_tasks_item2_question, 9);
		BaseActivity.imageResizer.setIconSize(iv_improves_scores_tasks_item3_quetion, 9);
	}

	/**
	 * Sizes, paddings, margins and text sizes go through the shared imageResizer, so the numbers
	 * are in its units rather than pixels. The three progress circles get identical settings.
	 */
	@Override
	protected void initView() {
		setTitle(0, "提分任务");

		BaseActivity.imageResizer.setPadding(ll_improves_scores_tasks_row1, 10);

		BaseActivity.imageResizer.setSize(view_improves_scores_tasks_space, -1, 3);
		BaseActivity.imageResizer.setPadding(tv_improves_scores_tasks_name, 10);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_name, 3);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_tips, 4);
		BaseActivity.imageResizer.setMargins(tv_improves_scores_tasks_tips, 0, 5, 0, 0);

		BaseActivity.imageResizer.setMargins(ll_improves_scores_tasks_details, 15, 20, 15, 10);


		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_time_number, 2);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_time, 3);
		BaseActivity.imageResizer.setMargins(tv_improves_scores_tasks_time, 0, 15, 0, 0);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_score_number, 2);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_score, 3);
		BaseActivity.imageResizer.setMargins(tv_improves_scores_tasks_score, 0, 15, 0, 0);


		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_evaluate_number, 2);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_evaluate, 3);
		BaseActivity.imageResizer.setMargins(tv_improves_scores_tasks_evaluate, 0, 15, 0, 0);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_detail, 4);
		BaseActivity.imageResizer.setMargins(tv_improves_scores_tasks_detail, 0, 5, 0, 5);


		BaseActivity.imageResizer.setPadding(ll_improves_scores_tasks_item1, 10);
		BaseActivity.imageResizer.setMargins(ll_improves_scores_tasks_item1, 20, 20, 20, 15);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item1_title, 3);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item1_question, 4);
		BaseActivity.imageResizer.setSize(btn_improves_scores_tasks_item1, 70, 30);

		BaseActivity.imageResizer.setPadding(ll_improves_scores_tasks_item2, 10);
		BaseActivity.imageResizer.setMargins(ll_improves_scores_tasks_item2, 20, 20, 20, 15);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item2_title, 3);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item2_question, 4);
		BaseActivity.imageResizer.setSize(btn_improves_scores_tasks_item2, 70, 30);

		BaseActivity.imageResizer.setPadding(ll_improves_scores_tasks_item3, 10);
		BaseActivity.imageResizer.setMargins(ll_improves_scores_tasks_item3, 20, 20, 20, 15);

		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item3_title, 3);
		BaseActivity.imageResizer.setTextSize(tv_improves_scores_tasks_item3_quetion, 4);
		BaseActivity.imageResizer.setSize(btn_improves_scores_tasks_item3, 70, 30);


		BaseActivity.imageResizer.setSize(cp_improves_scores_tasks_item1, 50, 50);
		BaseActivity.imageResizer.setLeftMargin(cp_improves_scores_tasks_item1, 30);
		BaseActivity.imageResizer.setPadding(cp_improves_scores_tasks_item1, 15);
		cp_improves_scores_tasks_item1.setDetailTextSize(6);
		cp_improves_scores_tasks_item1.setProcressColor(getResources().getColor(R.color.yellow));
		cp_improves_scores_tasks_item1.setStrokeWidth(2);
		// Gives each circle the same scale factor that the resizer uses for the other views.
		cp_improves_scores_tasks_item1.setScale(BaseActivity.imageResizer.getScale());
		cp_improves_scores_tasks_item1.setTextColor(getResources().getColor(R.color.blue));

		BaseActivity.imageResizer.setSize(cp_improves_scores_tasks_item2, 50, 50);
		BaseActivity.imageResizer.setLeftMargin(cp_improves_scores_tasks_item2, 30);
		BaseActivity.imageResizer.setPadding(cp_improves_scores_tasks_item2, 15);
		cp_improves_scores_tasks_item2.setDetailTextSize(6);
		cp_improves_scores_tasks_item2.setProcressColor(getResources().getColor(R.color.yellow));
		cp_improves_scores_tasks_item2.setStrokeWidth(2);
		cp_improves_scores_tasks_item2.setScale(BaseActivity.imageResizer.getScale());
		cp_improves_scores_tasks_item2.setTextColor(getResources().getColor(R.color.blue));

		BaseActivity.imageResizer.setSize(cp_improves_scores_tasks_item3, 50, 50);
		BaseActivity.imageResizer.setLeftMargin(cp_improves_scores_tasks_item3, 30);
		BaseActivity.imageResizer.setPadding(cp_improves_scores_tasks_item3, 15);
		cp_improves_scores_tasks_item3.setDetailTextSize(6);
		cp_improves_scores_tasks_item3.setProcressColor(getResources().getColor(R.color.yellow));
		cp_improves_scores_tasks_item3.setStrokeWidth(2);
		cp_improves_scores_tasks_item3.setScale(BaseActivity.imageResizer.getScale());
		cp_improves_scores_tasks_item3.setTextColor(getResources().getColor(R.color.blue));
	}

	@Override
	protected void setListeners() {

	}

	/**
	 * ButterKnife binds this handler to the detail link and the three item buttons. The detail
	 * link needs only homework id and type, so it works before taskBean is loaded; the item
	 * buttons return early while taskBean is null.
	 */
	@OnClick({R.id.tv_improves_scores_tasks_detail, R.id.btn_improves_scores_tasks_item1,
			R.id.btn_improves_scores_tasks_item2, R.id.btn_improves_scores_tasks_item3})
	@Override
	public void onClick(View view) {
		if (taskBean == null && view.getId() != R.id.tv_improves_scores_tasks_detail) {
			return;
		}
		switch (view.getId()) {
			case R.id.tv_improves_scores_tasks_detail:// 看详情
				Intent i = new Intent(mActivity, ImproveScoresTasksDetailActivity.class);
				// The detail page receives the homework id under the key "mHomework", not the
				// "homework" key this page reads.
				i.putExtra("mHomework", homeworkId);
				i.putExtra("homeworktype", homeworkType);
				// Started for a result, so returning to this page triggers onActivityResult and
				// reloads the task.
				startActivityForResult(i, 0);
				break;
			case R.id.btn_improves_scores_tasks_item1:// 修复错题
				Intent itemError = new Intent(mActivity, ImproveScoresTasksErrorActivity.class);
				// An empty or null error list shows a toast instead of opening an empty page; the
				// other two buttons follow the same rule for their lists.
				if (taskBean.getErrorList() == null || taskBean.getErrorList().size() <= 0) {
					showToast("暂无错题");
				} else {
					itemError.putExtra("taskid", taskId);
					itemError.putParcelableArrayListExtra("ErrorListBean", taskBean.getErrorList());
					startActivityForResult(itemError, 0);
				}
				break;
			case R.id.btn_improves_scores_tasks_item2:// 修复薄弱点
				if (taskBean.getWeakList() == null || taskBean.getWeakList().size() <= 0)
					showToast("暂无薄弱知识点");
				else {
					Intent itemWeak = new Intent(mActivity, ImproveScoresTasksWeakPointActivity.class);
					itemWeak.putExtra("taskid", taskId);
					itemWeak.putParcelableArrayListExtra("WeakListBean", taskBean.getWeakList());
					startActivityForResult(itemWeak, 0);
				}
				break;
			case R.id.btn_improves_scores_tasks_item3:
				if (taskBean.getStrongPracticeList() == null
						    || taskBean.getStrongPracticeList().size() <= 0)
					showToast("暂无强化练习");
				else {
					// Finished practice (rate 1) opens the result page with plain startActivity,
					// so returning from it does not reload this page; unfinished practice opens
					// the practice page for a result, which does.
					if (taskBean.getStrongpracticeCompleteRate() == 1) {// 如果为1，查看详情

						Intent itemStrong = new Intent(mActivity, ImproveScoreTeaksStrongResultActivity.class);
						itemStrong.putExtra("taskid", taskId);
						itemStrong.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
						startActivity(itemStrong);
					} else {
						Intent itemStrong = new Intent(mActivity, ImproveScoresTasksStrongActivity.class);
						itemStrong.putExtra("taskid", taskId);
						itemStrong.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
						startActivityForResult(itemStrong, 0);
					}
				}
				break;
		}
	}

	/**
	 * Writes the inherited params field, which loadDetail then passes to the request, so the
	 * parameters must be set before loadDetail is called. Type 1 sends paperhomeworkid; types 2
	 * and 4 send homework.
	 */
	private void requestDetail() {
		params = ContentRequestParamsOne();
		switch (homeworkType) {
			case 1:
				params.addQueryStringParameter("paperhomeworkid", "" + homeworkId);
				loadDetail("/detector/api/view/s/appgetoverpaperhomeworkinfo");
				break;
			case 2:
			case 4:
				params.addQueryStringParameter("homework", "" + homeworkId);
				loadDetail("/detector/api/view/v4/getpointhomeworkinfo");
				break;
			default:
				finish();
				Logger.d("mHomework =" + homeworkId + "不支持的类型");
		}
	}

	/**
	 * The response body is not used: this call only checks whether detail data can be fetched. A
	 * failure with a message hides the detail link, while a transport error leaves it visible.
	 */
	private void loadDetail(String path) {
		requestWithDialog(path, params, ImproveScoresTasksDetailBean.class, new GenericActivity.RequestCallback<ImproveScoresTasksDetailBean>() {

			@Override
			public void onSuccess(ImproveScoresTasksDetailBean beans) {
			}

			@Override
			public void onFailure(String msg) {
				tv_improves_scores_tasks_detail.setVisibility(View.GONE);
			}

			@Override
			public void onError(HttpException error, String msg) {
			}
		}, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning child page reloads the task, whatever the result code, so the counts and
		// progress circles show the work done there. Offline tasks (type 3) load by their papers.
		if (homeworkType == 3) {
			loadOfflineTaskInfo();
		} else {
			loadTaskInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
