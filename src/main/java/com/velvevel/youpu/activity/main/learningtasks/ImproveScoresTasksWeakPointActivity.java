/*
 * Turns the weak-point list from the intent into one text row per point and, on a tap, opens the
 * retest screen for just that point. Rows are built from weakList in order, so a list position
 * maps straight back to its bean.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean.WeakListBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksHistoryListBean.PointinfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分任务的薄弱知识点：列出各知识点与正确率，点一个重测它
 */
public class ImproveScoresTasksWeakPointActivity extends GenericActivity {

    private ListView listView;
    private List<WeakListBean> weakList;

    @Override
    protected void findViews() {
        listView = new ListView(this);
        setBodyView(listView);
    }

    @Override
    protected void init() {
        setTitle(0, "薄弱知识点");
        weakList = getIntent().getParcelableArrayListExtra("WeakListBean");
        // Without the extra the screen closes; an empty list shows an empty list view.
        if (weakList == null) {
            finish();
            return;
        }
        List<String> rows = new ArrayList<>();
        for (WeakListBean weak : weakList) {
            // The rate is scaled to a percent and rounded half up by adding 0.5 before truncation:
            // 0.666 gives 66.6 + 0.5 = 67.1, shown as 67%.
            rows.add(weak.getPointname() + "    正确率 " + (int) (weak.getRightRate() * 100.0 + 0.5) + "%");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeakListBean weak = weakList.get(position);
                ArrayList<PointinfoList> points = new ArrayList<>();
                // The retest receives a one-element list holding this point's unit id and point
                // id.
                points.add(new PointinfoList(weak.getUnitid(), weak.getPointid()));
                startActivity(new Intent(mActivity, LearningTasksSelfAdaptionRetestActivity.class)
                        .putParcelableArrayListExtra("pointinfoListList", points));
            }
        });
    }
}
