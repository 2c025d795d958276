/*
 * Opens a screen for a tapped task row, choosing it first by the task's status and then, for other
 * statuses, by its type. Status 2 opens paper grading only when piyueType is 1, and status 3 or 4
 * opens the improve-task screen only when raiseTask is set. Any other status falls to the type
 * switch: type 1 opens the answer screen, and types 2 and 3 open self adaption. Every screen is
 * started with startActivityForResult and request code 0, so the result comes back to the activity
 * passed in.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvevel.youpu.activity.main.learningtasks.LearningTasksPaperAnswerActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksPaperReadOverActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean.PointInfo;
import com.velvevel.youpu.mvp.main.leraningtasks.improvetasks.ImproveTasksActivity;

import java.util.ArrayList;

/**
 * 学情任务item点击事件
 */

class LearningTasksItemClickListener implements BaseRecyclerAdapter2.OnItemClickListener {

    /**
     * Host that starts every screen and receives its result.
     */
    private Activity activity;
    /**
     * The list that backs the rows; position indexes its doing list directly.
     */
    private LearningTasksAllBean tasksBean;

    public LearningTasksItemClickListener(Activity activity, LearningTasksAllBean tasksBean) {
        this.activity = activity;
        this.tasksBean = tasksBean;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null bean, doing list or row entry makes the tap do nothing.
        if (tasksBean != null && tasksBean.getDoingList() != null && tasksBean.getDoingList().get(position) != null) {
            DoingListBean bean = tasksBean.getDoingList().get(position);
            int taskStatus = bean.getStatus();
            switch (taskStatus) {
                //纸质试卷批阅
                case 2:
                    // Any other piyueType leaves a status-2 tap with no action.
                    if (bean.getPiyueType() == 1) {
                        Intent intent = new Intent(activity, LearningTasksPaperReadOverActivity.class);
                        intent.putExtra("paperhomeworkid", bean.getHomeworkId());
                        activity.startActivityForResult(intent, 0);
                    }
                    break;
                //提升任务
                case 3:
                case 4:
                    // The whole row bean travels as the extra, so the improve screen reads
                    // raiseTask from it.
                    if (bean.getRaiseTask() != null) {
                        Intent intent = new Intent(activity, ImproveTasksActivity.class);
                        intent.putExtra("doingListBean", bean);
                        activity.startActivityForResult(intent, 0);
                    }
                    break;
                default:
                    // Only statuses other than 2, 3 and 4 reach the type switch.
                    switch (bean.getType()) {
                        //试卷答案
                        case 1:
                            long homeworkId = bean.getHomeworkId();
                            // A readover of 0 sends readOver true and -1 sends false; any other
                            // readover value opens nothing.
                            if (bean.getReadover() == 0) {
                                Intent intent = new Intent(activity, LearningTasksPaperAnswerActivity.class);
                                intent.putExtra("workId", homeworkId);
                                intent.putExtra("readOver", true);
                                activity.startActivityForResult(intent, 0);
                            } else if (bean.getReadover() == -1) {
                                Intent intent = new Intent(activity, LearningTasksPaperAnswerActivity.class);
                                intent.putExtra("workId", homeworkId);
                                intent.putExtra("readOver", false);
                                activity.startActivityForResult(intent, 0);
                            }
                            break;
                        //自适应
                        case 2:
                        case 3:
                            // The outer switch already routes status 2, 3 and 4 elsewhere, so only
                            // a status of -1 is excluded here.
                            if (bean.getStatus() != -1) {
                                ArrayList<PointInfo> pointinfoList = tasksBean.getDoingList().get(position).getPointinfoList();
                                // An empty or null point list opens nothing, so the self-adaption
                                // screen always gets at least one point.
                                if (pointinfoList != null && pointinfoList.size() > 0) {
                                    Intent intent = new Intent(activity, LearningTasksSelfAdaptionActivity.class);
                                    intent.putExtra("answerTime", tasksBean.getDoingList().get(position).getAnswerTime());
                                    intent.putParcelableArrayListExtra("pointList", pointinfoList);
                                    activity.startActivityForResult(intent, 0);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }
}
