/*
 * School picker. It loads the schools of the county stored in `AppGlobals` through
 * `SchoolModelImpl`, parses the body into `SchoolBean`s, and lists their names. A tap stores the
 * school id in `AppGlobals` and finishes with result 134, passing the school name in `schoolname`.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.SchoolBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.mvp.userinfo.studentinfo.SchoolModelImpl;

import java.util.List;

/**
 * 学校：列出所选县（区，county）的学校，选中的学校 id 记在 school
 * （离开学生信息页时随 updateuserinfo 保存），以 134 和 extra schoolname 返回（request 135）。
 */
public class ChoiceSchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_common_info;
    private ArrayAdapter<String> adapter;
    /**
     * Stays null until a successful response. Rows exist only after that, so taps always find it
     * set.
     */
    private List<SchoolBean> schools;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "学校");
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_common_info.setAdapter(adapter);
        LoadingShow();
        // The county id held as a string is parsed to a long for the request.
        new SchoolModelImpl().loadSchools(Long.valueOf(AppGlobals.county), new HttpCallbacks.SchoolCallback() {
                    @Override
                    public void onSuccess(String body) {
                        LoadingDismiss();
                        schools = new Gson().fromJson(body.trim(), new TypeToken<List<SchoolBean>>() {
                        }.getType());
                        // Names are added in list order, so a list position is also an index into
                        // `schools`.
                        for (SchoolBean school : schools) {
                            adapter.add(school.getSchool());
                        }
                    }

                    @Override
                    public void onError() {
                        // Network errors and parse errors show different messages, and both leave
                        // the list empty.
                        LoadingDismiss();
                        showShortToast(R.string.net_error);
                    }

                    @Override
                    public void onParseError() {
                        LoadingDismiss();
                        showShortToast(R.string.server_error);
                    }
                });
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
        // The id is stored as a string, while the name goes back to the caller for display.
        AppGlobals.school = "" + schools.get(position).getId();
        setResult(134, new Intent().putExtra("schoolname", schools.get(position).getSchool()));
        finish();
    }
}
