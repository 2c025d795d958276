/*
 * Grade picker. `init` finds the first grade code of the phase and works out the last one.
 * `initView` lists every grade in that range, and a tap stores `firstGrade + position` as the
 * grade code. The screen then finishes with result 131, passing the grade name.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.engine.impl.GradeHelperImpl;

/**
 * 我的年级：列出当前学段（AppGlobals.phase）的年级，选中的年级代码记在 grade
 * （离开学生信息页时随 updateuserinfo 保存），以 131 和 extra gradeName 返回（request 132）。
 */
public class MyGradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_common_info;
    private int firstGrade;
    private int lastGrade;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "我的年级");
        // An empty phase global falls back to the phase of the stored login user.
        String phase = AppGlobals.phase;
        if (phase.length() == 0 && AppGlobals.backupLoginUser != null) {
            phase = AppGlobals.backupLoginUser.getUserinfo().getPhase();
        }
        // The first grade of the phase comes from `GradeHelperImpl`. The range built from it
        // relies on grade codes being consecutive.
        firstGrade = Integer.parseInt(new GradeHelperImpl().getGradeCode(Integer.parseInt(phase)));
        // A first grade of 3 gives four grades, 3 to 6. Any other value gives three; for example,
        // 7 gives 7, 8 and 9.
        lastGrade = firstGrade == 3 ? 6 : firstGrade + 2;
    }

    @Override
    protected void initView() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        GradeHelperImpl helper = new GradeHelperImpl();
        // Both ends of the range are included, so the rows line up with `firstGrade + position` in
        // `onItemClick`.
        for (int grade = firstGrade; grade <= lastGrade; grade++) {
            adapter.add(helper.getGradeName(grade));
        }
        lv_common_info.setAdapter(adapter);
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
        // For example, with firstGrade 7, a tap on position 1 stores "8" and returns the name of
        // grade 8.
        AppGlobals.grade = "" + (firstGrade + position);
        setResult(131, new Intent().putExtra("gradeName", new GradeHelperImpl().getGradeName(firstGrade + position)));
        finish();
    }
}
