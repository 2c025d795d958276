/*
 * Settings menu. `ITEMS` fills a plain list, and a tap opens the activity at the same index in
 * `SCREENS`.
 */
package com.velvevel.youpu.activity.setting.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.setting.RelationshipActivity;
import com.velvevel.youpu.activity.setting.StudyRecommendedActivity;
import com.velvevel.youpu.activity.setting.TaskBoxActivity;

/**
 * 设置中心：我的关系、任务盒子、学习必备、版本信息
 */
public class SettingCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * `ITEMS` and `SCREENS` are matched by index. A new entry must go into both arrays at the same
     * position. If it doesn't, a tap opens the wrong screen or indexes past the end of `SCREENS`.
     */
    private static final String[] ITEMS = {"我的关系", "任务盒子", "学习必备", "版本信息"};
    private static final Class<?>[] SCREENS = {RelationshipActivity.class, TaskBoxActivity.class,
            StudyRecommendedActivity.class, VersionInfoActivity.class};
    private ListView lv_common_info;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "设置中心");
    }

    @Override
    protected void initView() {
        lv_common_info.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
    }

    @Override
    protected void setListeners() {
        lv_common_info.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes `SCREENS` directly. For example, position 1, "任务盒子", starts
        // `TaskBoxActivity`.
        startActivity(new Intent(this, SCREENS[position]));
    }
}
