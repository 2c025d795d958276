/*
 * Shows the three school phases as a plain list and returns the tapped one to the caller as the
 * activity result. The base class calls findViews, init, initView and setListeners in turn, so the
 * list view is found before its adapter and click listener are attached.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 我的学段：选中一项以 130 和 extra phaseName 返回学生信息页（request 130），学段、年级的代码由学生信息页设置。
 */
public class MyPhaseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The order of this array sets both the on-screen order and the index that onItemClick reads
     * back.
     */
    private static final String[] PHASES = {"小学", "初中", "高中"};
    private ListView lv_common_info;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "我的学段");
    }

    @Override
    protected void initView() {
        lv_common_info.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PHASES));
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
        // position indexes PHASES directly, so tapping the second row returns "初中".
        setResult(130, new Intent().putExtra("phaseName", PHASES[position]));
        finish();
    }
}
