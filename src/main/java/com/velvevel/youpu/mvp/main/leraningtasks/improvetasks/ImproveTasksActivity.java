/*
 * Shows one in-progress score-raising task, passed in through the intent extra "doingListBean",
 * and opens its follow-up screens. findViews creates the presenter, and init then hands it the
 * task and asks it for the report. The view callbacks setData and setReportData fill the card and
 * store the report. Taps on the three circle icons go through loadTask, which posts to an endpoint
 * chosen by homework type. showTaskResult then routes the response to the error, weak-point or
 * strengthening screen. The report entry and the status link read the stored task and report
 * fields.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.improvetasks;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.activity.main.discover.SituationReportViewAcitivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksDetailActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoreTeaksStrongResultActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksErrorActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksStrongActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksWeakPointActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresReporeBean;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.NumberFormatter;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoContract;
import com.velvevel.youpu.widget.CircleProgress;
import com.velvevel.youpu.widget.CommonNewDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImproveTasksActivity extends GenericActivity implements ImproveTasksContract.ImproveTasksView {

    @Bind(R.id.ll_activity_improve_tasks)
    LinearLayout ll_activity_improve_tasks;
    /**
     * Entry to the situation report; onClick opens the report only once reportBean holds usable
     * ids, and initView hides it for homework type 4.
     */
    @Bind(R.id.tv_activity_improve_tasks)
    TextView tv_activity_improve_tasks;
    @Bind(R.id.ll_activity_improve_tasks_content)
    LinearLayout ll_activity_improve_tasks_content;
    /**
     * Assigned in findViews rather than through setPresenter, whose body is empty.
     */
    private ImproveTasksContract.ImproveTasksPresenter presenter;
    @Bind(R.id.fl_activity_improve_tasks_doing)
    FrameLayout fl_activity_improve_tasks_doing;
    @Bind(R.id.tv_fragment_learing_tasks_title)
    TextView tv_fragment_learing_tasks_title;
    @Bind(R.id.ll_fragment_learing_tasks_time)
    LinearLayout ll_fragment_learing_tasks_time;
    @Bind(R.id.iv_fragment_learing_tasks_clock)
    ImageView iv_fragment_learing_tasks_clock;
    @Bind(R.id.tv_fragment_learing_tasks_test_time)
    TextView tv_fragment_learing_tasks_test_time;
    @Bind(R.id.tv_fragment_learing_tasks_from)
    TextView tv_fragment_learing_tasks_from;


    @Bind(R.id.rl_fragment_learing_tasks_test)
    RelativeLayout rl_fragment_learing_tasks_test;
    @Bind(R.id.tv_fragment_learing_tasks_score)
    TextView tv_fragment_learing_tasks_score;
    @Bind(R.id.tv_fragment_learing_tasks_total_score)
    TextView tv_fragment_learing_tasks_total_score;
    @Bind(R.id.tv_fragment_learing_tasks_statue)
    TextView tv_fragment_learing_tasks_statue;
    @Bind(R.id.iv_fragment_learing_tasks_improve)
    ImageView iv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_improve)
    TextView tv_fragment_learing_tasks_improve;
    @Bind(R.id.tv_fragment_learing_tasks_progress)
    TextView tv_fragment_learing_tasks_progress;
    @Bind(R.id.tv_fragment_learing_tasks_range)
    TextView tv_fragment_learing_tasks_range;
    @Bind(R.id.iv_fragment_learing_tasks_error)
    ImageView iv_fragment_learing_tasks_error;
    @Bind(R.id.cp_fragment_learing_tasks_error)
    CircleProgress cp_fragment_learing_tasks_error;
    @Bind(R.id.iv_fragment_learing_tasks_error_icon)
    ImageView iv_fragment_learing_tasks_error_icon;
    @Bind(R.id.tv_fragment_learing_tasks_error)
    TextView tv_fragment_learing_tasks_error;
    @Bind(R.id.tv_fragment_learing_tasks_error_num)
    TextView tv_fragment_learing_tasks_error_num;
    @Bind(R.id.iv_fragment_learing_tasks_weak)
    ImageView iv_fragment_learing_tasks_weak;

    @Bind(R.id.cp_fragment_learing_tasks_weak)
    CircleProgress cp_fragment_learing_tasks_weak;
    @Bind(R.id.iv_fragment_learing_tasks_weak_icon)
    ImageView iv_fragment_learing_tasks_weak_icon;
    @Bind(R.id.tv_fragment_learing_tasks_weak)
    TextView tv_fragment_learing_tasks_weak;
    @Bind(R.id.tv_fragment_learing_tasks_weak_num)
    TextView tv_fragment_learing_tasks_weak_num;
    @Bind(R.id.iv_fragment_learing_tasks_strong)
    ImageView iv_fragment_learing_tasks_strong;

    @Bind(R.id.cp_fragment_learing_tasks_strong)
    CircleProgress cp_fragment_learing_tasks_strong;
    @Bind(R.id.iv_fragment_learing_tasks_strong_icon)
    ImageView iv_fragment_learing_tasks_strong_icon;
    @Bind(R.id.tv_fragment_learing_tasks_strong)
    TextView tv_fragment_learing_tasks_strong;
    @Bind(R.id.hsv_fragment_learing_tasks_time)
    HorizontalScrollView hsv_fragment_learing_tasks_time;
    @Bind(R.id.ll_fragment_learing_tasks_start)
    LinearLayout ll_fragment_learing_tasks_start;
    @Bind(R.id.tv_fragment_learing_tasks_tips1)
    TextView tv_fragment_learing_tasks_tips1;
    @Bind(R.id.tv_fragment_learing_tasks_tips2)
    TextView tv_fragment_learing_tasks_tips2;
    @Bind(R.id.tv_fragment_learing_tasks_tips3)
    TextView tv_fragment_learing_tasks_tips3;
    @Bind(R.id.tv_fragment_learing_tasks_tips4)
    TextView tv_fragment_learing_tasks_tips4;
    @Bind(R.id.tv_fragment_learing_tasks_tips5)
    TextView tv_fragment_learing_tasks_tips5;
    @Bind(R.id.tv_fragment_learing_tasks_finish)
    TextView tv_fragment_learing_tasks_finish;

    @Bind(R.id.ll_activity_improve_tasks_improve)
    LinearLayout ll_activity_improve_tasks_improve;

    /**
     * Set once in init from the intent; initView, onClick and loadTask all read it, so they depend
     * on init having stored a non-null task.
     */
    private LearningTasksAllBean.DoingListBean doingTask;
    /**
     * Stays null until the presenter calls setReportData, and the report click treats null as "no
     * report".
     */
    private ImproveScoresReporeBean reportBean;


    /**
     * Picks which of the three result screens showTaskResult opens, and which count check loadTask
     * runs before any request.
     */
    public enum TaskType {
        Error,
        Weak,
        Strong;
    }

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_improve_tasks);
        // Created here because init calls presenter methods and expects the presenter to exist
        // already.
        presenter = new ImproveTasksPresenter(this);
    }

    @Override
    protected void init() {
        // The task arrives as a Parcelable under the key "doingListBean"; without it the screen
        // has nothing to show.
        doingTask = getIntent().getParcelableExtra("doingListBean");
        if (doingTask != null) {
            presenter.showDoingList(doingTask);
        } else {
            // Closing and returning keeps loadReport from dereferencing a null task.
            finish();
            return;
        }

        // The report request is keyed by the raise task's homework id and task id; its result
        // comes back through setReportData.
        presenter.loadReport(doingTask.getRaiseTask().getHomeworkId(),doingTask.getRaiseTask().getId());
    }

    @Override
    protected void initView() {
        setTitle(0, "提分任务");
        // Sizes, margins and text-size levels go through ViewUtils, which turns these numbers into
        // actual dimensions and styles.
        ViewUtils.setMargins(ll_activity_improve_tasks_content, 5, 5, 5, 5);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_title, 2);
        ViewUtils.setSpacing(ll_fragment_learing_tasks_time, 5);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_clock, 15);
        ViewUtils.setRightMargin(iv_fragment_learing_tasks_clock, 5);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_test_time, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_from, 3);

        ViewUtils.setSize(rl_fragment_learing_tasks_test, -1, 70);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_score, 1);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_total_score, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_statue, 4);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_improve, 15);
        ViewUtils.setRightMargin(iv_fragment_learing_tasks_improve, 5);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_improve, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_progress, 4);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_range, 4);
        ViewUtils.setRightMargin(tv_fragment_learing_tasks_progress, 5);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_error, 80);
        ViewUtils.setSize(cp_fragment_learing_tasks_error, 73, 73);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_error_icon, 30);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_error, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_error_num, 4);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_weak, 80);
        ViewUtils.setSize(cp_fragment_learing_tasks_weak, 73, 73);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_weak_icon, 30);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_weak, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_weak_num, 4);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_strong, 80);
        ViewUtils.setSize(cp_fragment_learing_tasks_strong, 73, 73);
        ViewUtils.setSquareSize(iv_fragment_learing_tasks_strong_icon, 30);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_strong, 3);
        ViewUtils.setTextSize(tv_fragment_learing_tasks_finish, 4);

        // Each ring gets a 5 dp main stroke and a 2 dp secondary stroke, converted to pixels so
        // they look the same at any screen density.
        cp_fragment_learing_tasks_error.setStrokeWidths(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));
        cp_fragment_learing_tasks_weak.setStrokeWidths(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));
        cp_fragment_learing_tasks_strong.setStrokeWidths(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));


        BaseActivity.viewStyler.apply(tv_fragment_learing_tasks_score, 3);
        BaseActivity.viewStyler.apply(tv_fragment_learing_tasks_total_score, 4);
        ViewUtils.setSize(ll_fragment_learing_tasks_start, 130, 40);
        BaseActivity.viewStyler.apply(ll_fragment_learing_tasks_start, 10);
        // Homework type 4 hides the report entry, so no report can be opened from this screen for
        // that type.
        if (doingTask.getHomeworkType() == 4) {
            tv_activity_improve_tasks.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(value = {R.id.tv_fragment_learing_tasks_statue, R.id.iv_fragment_learing_tasks_error, R.id.iv_fragment_learing_tasks_weak, R.id.iv_fragment_learing_tasks_strong, R.id.tv_activity_improve_tasks})
    public void onClick(View v) {
        // The base class handles its own clicks first; the switch below handles only the ids bound
        // in this activity.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_fragment_learing_tasks_statue:
                // Only homework types 1, 2 and 4 have a detail screen, and it receives the
                // homework id and type. Any other type gets a one-button "no data" dialog instead.
                if (doingTask.getHomeworkType() == 1 || doingTask.getHomeworkType() == 2 || doingTask.getHomeworkType() == 4) {
                    Intent intent2 = new Intent(mActivity, ImproveScoresTasksDetailActivity.class);
                    intent2.putExtra("mHomework", doingTask.getHomeworkId());
                    intent2.putExtra("homeworktype", doingTask.getHomeworkType());
                    startActivity(intent2);
                } else {
                    CommonNewDialog.create(mActivity)
                            .setContent("暂无数据")
                            .setButtonLabels("", "确定")
                            .show();
                }
                break;

            case R.id.iv_fragment_learing_tasks_error:
                loadTask(TaskType.Error);
                break;
            case R.id.iv_fragment_learing_tasks_weak:
                loadTask(TaskType.Weak);
                break;
            case R.id.iv_fragment_learing_tasks_strong:
                loadTask(TaskType.Strong);
                break;
            case R.id.tv_activity_improve_tasks:
                // A report with any id equal to -1 is treated like a missing one. Returning here
                // has the same effect as breaking out of the switch.
                if(reportBean==null || reportBean.getReportId()==-1 || reportBean.getType()==-1 || reportBean.getReportType()==-1) {
                    showToast("暂无报告");
                    return;
                }
                Intent intent = new Intent(mActivity, SituationReportViewAcitivity.class);
                intent.putExtra("id", reportBean.getReportId());
                intent.putExtra("reportType", reportBean.getReportType());
                intent.putExtra("type", reportBean.getType());
                startActivity(intent);
                break;
        }
    }


    /**
     * Checks the local count for the chosen task type, then fetches the task contents from the
     * server. The homework type decides which endpoint is used and which identifier goes with the
     * task id. Success goes to showTaskResult; failure and error dismiss the loading indicator and
     * show a toast.
     */
    private void loadTask(final TaskType taskType) {
        // The loading indicator is shown before the count checks below.
        LoadingShow();

        switch (taskType) {
            case Error:
                // With zero or negative error or weak-point counts, a short toast is shown and no
                // request is sent. Strong has no local check; the server's list decides it in
                // showTaskResult.
                if (doingTask.getRaiseTask().getErrorNum() <= 0) {
                    showShortToast("暂无错题解析");
                    return;
                }
                break;
            case Weak:
                if (doingTask.getRaiseTask().getWeakNum() <= 0) {
                    showShortToast("暂无薄弱知识点");
                    return;
                }
                break;
            case Strong:

                break;
        }
        // Types 1 and 8 post to getRaisetaskInfo and types 2 and 4 to getRaisetaskInfoview, both
        // with the homework id. Type 3 posts the papers value to the offline endpoint. Every other
        // type sends no request.
        switch (doingTask.getHomeworkType()) {
            case 1:
            case 2:
            case 4:
            case 8:
                // The inner switch covers exactly the same cases as the enclosing one, so url is
                // always set before the post.
                String url = "";
                switch (doingTask.getHomeworkType()) {
                    case 1:
                    case 8:
                        url = "/detector/api/view/v4/getRaisetaskInfo";
                        break;
                    case 2:
                    case 4:
                        url = "/detector/api/view/v4/getRaisetaskInfoview";
                        break;
                }
                // Numeric ids are turned into strings by appending "" because the request
                // parameters are sent as strings.
                RetrofitBuilder.build()
                        .addParam("homework", doingTask.getHomeworkId() + "")
                        .addParam("taskid", doingTask.getRaiseTask().getId() + "")
                        .post(url,
                                new HttpCallbacks.ResultCallback<ImproveScoresTasksBean>() {
                                    @Override
                                    public void onSuccess(ImproveScoresTasksBean taskBean) {
                                        // The final taskType parameter is captured here, so the
                                        // response routes to the screen the user tapped.
                                        // showTaskResult dismisses the loading indicator.
                                        showTaskResult(taskBean, doingTask.getRaiseTask().getId(), taskType);
                                    }

                                    @Override
                                    public void onFailure(String errMsg) {
                                        // A failure shows the server's message as given; onError
                                        // below uses the generic server_error string instead.
                                        LoadingDismiss();
                                        Logger.d(errMsg);
                                        ToastUtils.show(mActivity, errMsg);

                                    }

                                    @Override
                                    public void onError() {
                                        LoadingDismiss();
                                        ToastUtils.showRes(mActivity, R.string.server_error);
                                    }
                                });
                break;

            case 3:
                // Offline tasks are looked up by the papers value rather than the homework id. The
                // callbacks behave the same as in the online branch.
                RetrofitBuilder.build()
                        .addParam("papers", doingTask.getPapers())
                        .addParam("taskid", doingTask.getRaiseTask().getId() + "")
                        .post("/detector/api/view/v4/getRaisetaskOffineInfo", new HttpCallbacks.ResultCallback<ImproveScoresTasksBean>() {
                            @Override
                            public void onSuccess(ImproveScoresTasksBean taskBean) {
                                showTaskResult(taskBean, doingTask.getRaiseTask().getId(), taskType);
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                LoadingDismiss();
                                Logger.d(errMsg);
                                ToastUtils.show(mActivity, errMsg);

                            }

                            @Override
                            public void onError() {
                                LoadingDismiss();
                                ToastUtils.showRes(mActivity, R.string.server_error);
                            }
                        });
                break;
            default:
                // Unsupported homework types only dismiss the loading indicator and log the type;
                // the user gets no message.
                LoadingDismiss();
                Logger.d("doingListBean.getHomeworkType()不支持的类型");
                break;
        }

    }

    /**
     * Dismisses loading and then opens the screen for taskType, but only when the matching list in
     * the response is non-empty; otherwise a toast says there is nothing to show. Error and
     * weak-point screens are started for a result with request code 0 and receive the task id as a
     * long. The strengthening screens receive it as a String.
     */
    private void showTaskResult(ImproveScoresTasksBean taskBean, long taskId, TaskType taskType) {
        LoadingDismiss();
        switch (taskType) {
            case Error:
                Intent intent1 = new Intent(mActivity, ImproveScoresTasksErrorActivity.class);
                if (taskBean.getErrorList() != null && taskBean.getErrorList().size() > 0) {
                    intent1.putExtra("taskid", taskId);
                    intent1.putParcelableArrayListExtra("ErrorListBean", taskBean.getErrorList());
                    startActivityForResult(intent1, 0);
                } else {
                    ToastUtils.show(mActivity, "暂无错题");
                }

                break;
            case Weak:
                if (taskBean.getWeakList() != null && taskBean.getWeakList().size() > 0) {
                    Intent intent2 = new Intent(mActivity, ImproveScoresTasksWeakPointActivity.class);
                    intent2.putExtra("taskid", taskId);
                    intent2.putParcelableArrayListExtra("WeakListBean", taskBean.getWeakList());
                    startActivityForResult(intent2, 0);
                } else {
                    ToastUtils.show(mActivity, "暂无薄弱知识点");
                }
                break;
            case Strong:
                if (taskBean.getStrongPracticeList() != null && taskBean.getStrongPracticeList().size() > 0) {
                    // Only a completion rate exactly equal to 1 opens the read-only result screen
                    // with plain startActivity. Any lower rate, for example 0.5, reopens the
                    // practice screen for a result.
                    if (taskBean.getStrongpracticeCompleteRate()==1) {
                        Intent intent3 = new Intent(mActivity, ImproveScoreTeaksStrongResultActivity.class);
                        intent3.putExtra("taskid", taskId + "");
                        intent3.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
                        startActivity(intent3);
                    } else {
                        Intent intent3 = new Intent(mActivity, ImproveScoresTasksStrongActivity.class);
                        intent3.putExtra("taskid", taskId + "");
                        intent3.putParcelableArrayListExtra("StrongPracticeListBean", taskBean.getStrongPracticeList());
                        startActivityForResult(intent3, 0);
                    }
                } else {
                    ToastUtils.show(mActivity, "暂无强化练习");
                }
                break;
        }
    }

    /**
     * The parameter is a student-info presenter type; this activity ignores it and uses the
     * presenter built in findViews.
     */
    @Override
    public void setPresenter(StudentInfoContract.StudentInfoPresenter presenter) {

    }


    /**
     * Only stores the report; nothing is redrawn, and the report click reads it later.
     */
    @Override
    public void setReportData(ImproveScoresReporeBean bean){
        this.reportBean = bean;
    }


    /**
     * Fills the task card from the bean. tips1 and tips3 label the task kind and test mode by
     * type. tips2 shows the subject, tips4 the test type and tips5 the marking mode. Then come the
     * time range, the source, the score and the three ring progresses. Every raise-task read below
     * assumes getRaiseTask() is non-null.
     */
    @Override
    public void setData(LearningTasksAllBean.DoingListBean bean) {
        tv_fragment_learing_tasks_title.setText(bean.getName());
        tv_fragment_learing_tasks_tips1.setVisibility(View.VISIBLE);
        tv_fragment_learing_tasks_tips3.setVisibility(View.VISIBLE);
        tv_fragment_learing_tasks_range.setTextColor(mActivity.getResources().getColor(R.color.yellow));
        String scoureType = "";
        switch (bean.getType()) {
            case 1:
                tv_fragment_learing_tasks_tips1.setText("套卷");
                // For paper sets (type 1), a null or empty import type counts as online. The break
                // leaves the outer switch, so the trimmed lookup below runs only for a non-empty
                // value.
                if (bean.getImportType() == null || bean.getImportType().equals("")) {
                    tv_fragment_learing_tasks_tips3.setText("在线测试");
                    break;
                }

                switch (bean.getImportType().trim()) {
                    case "accurate":
                        tv_fragment_learing_tasks_tips3.setText("精准教学");
                        break;
                    case "scanning":
                        tv_fragment_learing_tasks_tips3.setText("扫描阅卷");
                        break;
                    case "line":
                        tv_fragment_learing_tasks_tips3.setText("线下测试");
                        break;
                    case "online":
                    default:
                        tv_fragment_learing_tasks_tips3.setText("在线测试");
                        break;
                }
                break;
            case 2:
                tv_fragment_learing_tasks_tips1.setText("自适应");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 3:
                // Types 3 and 4 set a fixed recommendation label as the source. Every other type
                // leaves it empty, so it later falls back to the creator.
                scoureType = "有谱推荐";
                tv_fragment_learing_tasks_tips1.setText("小任务");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 4:
                scoureType = "有谱推荐";
                tv_fragment_learing_tasks_tips1.setText("提分任务");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 5:
                tv_fragment_learing_tasks_tips1.setText("高扫");
                tv_fragment_learing_tasks_tips3.setText("在线测试");
                break;
            case 6:
                tv_fragment_learing_tasks_tips1.setText("线下");
                tv_fragment_learing_tasks_tips3.setText("线下录入");
                break;
            case 8:
                tv_fragment_learing_tasks_tips1.setText("教培服务");
                tv_fragment_learing_tasks_tips3.setText("线下测试");
                break;
            default:
                tv_fragment_learing_tasks_tips1.setVisibility(View.GONE);
                tv_fragment_learing_tasks_tips3.setVisibility(View.GONE);
                break;
        }
        // The numeric subject is converted to a string because SubjectUtils looks names up by
        // string.
        tv_fragment_learing_tasks_tips2.setText(SubjectUtils.getSubjectName(bean.getSubject()+""));
        String testType = "";
        // Test types 1 to 6 map to named exam kinds; any other value shows the "other" label.
        switch (bean.getTestType()) {
            case 1:
                testType = "平时作业";
                break;
            case 2:
                testType = "周测";
                break;
            case 3:
                testType = "月测";
                break;
            case 4:
                testType = "期中考试";
                break;
            case 5:
                testType = "期末考试";
                break;
            case 6:
                testType = "模拟考试";
                break;
            default:
                testType = "其他";
                break;
        }
        tv_fragment_learing_tasks_tips4.setText(testType);
        String source = "";
        // Marking types 1 and 2 get a label; any other value leaves source empty, which hides
        // tips5.
        if (bean.getPiyueType() == 1) {
            source = "自批阅";
        } else if (bean.getPiyueType() == 2) {
            source = "教师批阅";
        }
        if (source.equals("")) {
            tv_fragment_learing_tasks_tips5.setVisibility(View.GONE);
        } else {
            tv_fragment_learing_tasks_tips5.setVisibility(View.VISIBLE);
            tv_fragment_learing_tasks_tips5.setText(source);
        }

        // Both times are parsed as "yyyy-MM-dd HH:mm" in the device's default time zone. When
        // start and finish fall on the same calendar day, the finish shows only HH:mm. Otherwise
        // both show month, day and time. A parse failure shows the two raw strings, and a missing
        // value leaves the line blank.
        SimpleDateFormat timeFt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat timeFt2 = new SimpleDateFormat("MM月dd日 HH:mm");
        SimpleDateFormat timeFt3 = new SimpleDateFormat("HH:mm");
        try {
            if (bean.getStarttime() != null && bean.getFinishtime() != null) {
                Date startTime = timeFt.parse(bean.getStarttime());
                Date finishTime = timeFt.parse(bean.getFinishtime());
                if (startTime.getYear() == finishTime.getYear() && startTime.getMonth() == finishTime.getMonth()
                        && startTime.getDate() == finishTime.getDate()) {
                    tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", timeFt2.format(startTime), timeFt3.format(finishTime)));
                } else {
                    tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", timeFt2.format(startTime), timeFt2.format(finishTime)));
                }
            } else {
                tv_fragment_learing_tasks_test_time.setText("");
            }
        } catch (ParseException e) {
            tv_fragment_learing_tasks_test_time.setText(String.format("测试时间:%1$s - %2$s", bean.getStarttime(), bean.getFinishtime()));
        }

        // Without a fixed recommendation label, the creator from the bean becomes the source.
        if (scoureType.equals("")) {
            scoureType = bean.getCreator();//来源
        }
        // Only tasks whose trimmed import type is neither "accurate" nor "scanning" show a source
        // line, and only when it is non-empty. A null import type also shows it.
        if (bean.getImportType() == null
                || (!bean.getImportType().trim().equals("accurate") && !bean.getImportType().trim().equals("scanning"))) {
            if (!"".equals(scoureType)) {
                tv_fragment_learing_tasks_from.setText(String.format("  来源：%1$s", scoureType));
            }
        }

        // Both score views are cleared first, because each branch below fills only the ones it
        // uses.
        tv_fragment_learing_tasks_score.setText("");
        tv_fragment_learing_tasks_total_score.setText("");

        if (bean.getType() == 1) {//套卷
            int status = bean.getReadover();
            if (bean.getStatus() == -1)//未开始
            {
                tv_fragment_learing_tasks_statue.setText("未开始");
                tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            } else if (bean.getStatus() == 2 || bean.getRaiseTask() != null)
            {
            } else if (status == 0 || status == -1) {
                tv_fragment_learing_tasks_statue.setText("进行中");
                tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            } else if (status == 1) {
                tv_fragment_learing_tasks_statue.setText("未批阅");
                tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            } else if (status == -2) {
                tv_fragment_learing_tasks_statue.setText("未批阅");
                tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.yellow));
            }
        }
        // Whatever the branch above set, the status view ends as an enabled blue "view details"
        // link, which onClick handles.
        tv_fragment_learing_tasks_statue.setText("查看详情>  ");
        tv_fragment_learing_tasks_statue.setEnabled(true);
        tv_fragment_learing_tasks_statue.setTextColor(mActivity.getResources().getColor(R.color.blue));
        // Rates are fractions scaled to percent before formatting; a process rate of 0.5 becomes
        // 50.0, then NumberFormatter's text with "%" appended.
        String progress = NumberFormatter.format((bean.getRaiseTask().getProcessRate() * 100.0)) + "%";
        tv_fragment_learing_tasks_progress.setText(String.format("学习进度：%1$s", progress));
        String improve = NumberFormatter.format((bean.getRaiseTask().getValidityRate() * 100.0)) + "%";
        tv_fragment_learing_tasks_range.setText(String.format("提分幅度：%1$s", improve));
        tv_fragment_learing_tasks_error_num.setText(String.format("你有%1$s道错题", bean.getRaiseTask().getErrorNum() + ""));
        tv_fragment_learing_tasks_weak_num.setText(String.format("你有%1$s个薄弱知识点", bean.getRaiseTask().getWeakNum() + ""));

        tv_fragment_learing_tasks_finish.setVisibility(View.GONE);

        // Types 2 and 3 show a letter grade from the score truncated to an int: 3→A, 2→B, 1→C,
        // anything else→D. For example, 2.9 truncates to 2 and shows B. These types leave the
        // total score blank.
        if (bean.getType() == 2 || bean.getType() == 3) {
            String str = "";
            switch ((int) bean.getStuScore()) {
                case 3:
                    str = "A";
                    break;
                case 2:
                    str = "B";
                    break;
                case 1:
                    str = "C";
                    break;
                default:
                    str = "D";
                    break;
            }
            tv_fragment_learing_tasks_score.setText(String.format("%1$s", str));


        } else {
            // Other types show the student's score with the paper total in parentheses, both
            // through NumberFormatter.
            tv_fragment_learing_tasks_total_score.setText(String.format("（总%1$s分）", NumberFormatter.format((bean.getScore()))));
            tv_fragment_learing_tasks_score.setText(String.format("%1$s分", NumberFormatter.format((bean.getStuScore()))));
        }


        // Each ring gets its rate times 100, truncated to an int, so a rate of 0.456 gives 45.6
        // and the ring shows 45.
        cp_fragment_learing_tasks_error.setMainProgress((int) (bean.getRaiseTask().getErrorRate() * 100.0));
        cp_fragment_learing_tasks_weak.setMainProgress((int) (bean.getRaiseTask().getWeakRate() * 100.0));
        cp_fragment_learing_tasks_strong.setMainProgress((int) (bean.getRaiseTask().getStrongpracticeRate() * 100.0));

    }
}
