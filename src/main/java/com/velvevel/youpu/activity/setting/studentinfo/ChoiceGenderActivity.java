/*
 * Gender picker. The list position is stored as the gender code, and the screen finishes with
 * result 133, passing the chosen label in the `gender` extra.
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

/**
 * 性别：0 男、1 女，记在 gender（离开学生信息页时随 updateuserinfo 作 gender 保存），
 * 以 133 和 extra gender 返回（request 133）。
 */
public class ChoiceGenderActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The array order sets the stored code: index 0 (男) is "0" and index 1 (女) is "1". Reordering
     * it changes what gets saved.
     */
    private static final String[] GENDERS = {"男", "女"};
    private ListView lv_common_info;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "性别");
    }

    @Override
    protected void initView() {
        lv_common_info.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, GENDERS));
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
        // The code is saved as a string, so a tap on position 1 stores "1".
        AppGlobals.gender = "" + position;
        // 133 is a custom result code rather than `RESULT_OK`. The caller matches on it, and the
        // extra carries the display text, not the code.
        setResult(133, new Intent().putExtra("gender", GENDERS[position]));
        finish();
    }
}
