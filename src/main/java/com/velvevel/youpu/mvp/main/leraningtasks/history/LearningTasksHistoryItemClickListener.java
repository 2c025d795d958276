/*
 * Handles a tap on a task-history row by reading that row's DoingListBean. It builds parallel
 * lists of screen labels and Intents from the raise task, type and status. If only one Intent was
 * built, it starts that Intent directly. Otherwise it shows a MoreMenuPopupWindow, and the chosen
 * index starts the Intent at the same position. The Activity given to the constructor serves both
 * as the Intent context and as the popup's owner.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoreTeaksResult;
import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksResActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionAnswerActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionHistoryActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksTestDeatilActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean;
import com.velvevel.youpu.widget.MoreMenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史任务点击：列出该任务能看的页（提分任务完成页（来自历史，不再做题）；自适应测试的答题记录与学习资源；
 * 未交的试卷去作答，交过的看试卷详情；其余看测试详情），只有一页时直接打开
 */
class LearningTasksHistoryItemClickListener implements BaseRecyclerAdapter2.OnItemClickListener {

    private Activity activity;
    /**
     * Read by position on every tap, so it must be the list the adapter shows, in the same order.
     */
    private List<DoingListBean> list;

    public LearningTasksHistoryItemClickListener(Activity activity, List<DoingListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        DoingListBean bean = list.get(position);
        // screens and names are filled in step, so menu entry i opens screens.get(i). Adding a
        // label without its Intent would shift every later choice.
        final List<Intent> screens = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (bean.getRaiseTask() != null) {
            names.add("提分任务");
            screens.add(new Intent(activity, ImproveScoresTasksActivity.class)
                    .putExtra("taskid", bean.getRaiseTask().getId())
                    .putExtra("homeworktype", bean.getHomeworkType())
                    .putExtra("homework", bean.getRaiseTask().getHomeworkId())
                    .putExtra("name", bean.getName())
                    .putExtra("papers", bean.getPapers())
                    .putExtra("ifFromHistory", true));
        }
        // For example, type 2 with a raise task gives three menu entries. Type 1 with status 0 and
        // no raise task gives one Intent, which opens at once. Type 1 with status 2 and no raise
        // task gives paper details and then test details.
        if (bean.getType() == 2 || bean.getType() == 3) {
            names.add("答题记录");
            screens.add(new Intent(activity, LearningTasksSelfAdaptionHistoryActivity.class).putExtra("homeWorkId", bean.getHomeworkId()));
            names.add("学习资源");
            screens.add(new Intent(activity, LearningTasksResActivity.class).putExtra("homeWorkId", bean.getHomeworkId()));
        } else if (bean.getType() == 1 && bean.getStatus() < 2) {
            names.add("开始答题");
            screens.add(new Intent(activity, LearningTasksSelfAdaptionAnswerActivity.class).putExtra("workId", bean.getHomeworkId()));
        } else {
            if (bean.getType() == 1) {
                names.add("试卷详情");
                screens.add(new Intent(activity, ImproveScoreTeaksResult.class)
                        .putExtra("workId", bean.getHomeworkId()).putExtra("paperName", bean.getName()));
            }
            names.add("测试详情");
            screens.add(new Intent(activity, LearningTasksTestDeatilActivity.class).putExtra("homeWorkId", bean.getHomeworkId()));
        }
        // Every branch above adds at least one Intent, so the size is never zero and the popup
        // path always has two or more entries.
        if (screens.size() == 1) {
            activity.startActivity(screens.get(0));
        } else {
            // The cast means the Activity passed to the constructor must be a BaseActivity. The
            // menu drops down from the tapped row view, aligned to the right.
            new MoreMenuPopupWindow((BaseActivity) activity, names.toArray(new String[0]), new MoreMenuPopupWindow.MenuItemClickListener() {
                @Override
                public void onItemClick(int item) {
                    // item is the index of the chosen label, which is also the index of its Intent
                    // in screens.
                    activity.startActivity(screens.get(item));
                }
            }).showAsDropDown(view, 0, 0, Gravity.RIGHT);
        }
    }
}
