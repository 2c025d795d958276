package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvevel.youpu.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionHistoryActivity;
import com.velvevel.youpu.activity.main.learningtasks.LearningTasksTestDeatilActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean;

import java.util.List;

/**
 * 历史任务点击：有提分任务的看提分任务完成页（来自历史，不再做题），自适应测试看答题记录，其余看测试详情
 */
class LearningTasksHistoryItemClickListener implements BaseRecyclerAdapter2.OnItemClickListener {

    private Activity activity;
    private List<DoingListBean> list;

    public LearningTasksHistoryItemClickListener(Activity activity, List<DoingListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        DoingListBean bean = list.get(position);
        Intent intent;
        if (bean.getRaiseTask() != null) {
            intent = new Intent(activity, ImproveScoresTasksActivity.class);
            intent.putExtra("taskid", bean.getRaiseTask().getId());
            intent.putExtra("homeworktype", bean.getHomeworkType());
            intent.putExtra("homework", bean.getRaiseTask().getHomeworkId());
            intent.putExtra("name", bean.getName());
            intent.putExtra("papers", bean.getPapers());
            intent.putExtra("ifFromHistory", true);
        } else if (bean.getType() == 2 || bean.getType() == 3) {
            intent = new Intent(activity, LearningTasksSelfAdaptionHistoryActivity.class);
            intent.putExtra("homeWorkId", bean.getHomeworkId());
        } else {
            intent = new Intent(activity, LearningTasksTestDeatilActivity.class);
            intent.putExtra("homeWorkId", bean.getHomeworkId());
        }
        activity.startActivity(intent);
    }
}
