/*
 * Three-step area picker using one reused list. `showAreas` reloads the adapter with the children
 * of a parent id. `onItemClick` records the tapped id and name for the current level. It then
 * moves to the next level until the county is chosen, and writes the results to `AppGlobals`.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.util.AreaUtils;

import java.util.List;

/**
 * 地区：依次选省、市、县（区）。选定后省市县 id 记在 province/city/county，
 * 学校清空（school），areaName 为地区的显示文字，areaMark 标为 106，学生信息页据此刷新地区并重置学校。
 */
public class ChoiceAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_common_info;
    private ArrayAdapter<String> adapter;
    private List<AreaUtils.Area> areas;
    /**
     * Slot 0 holds the province id, slot 1 the city id and slot 2 the county id. Each slot is
     * indexed by `level`.
     */
    private String[] chosenIds = new String[3];
    private String chosenNames = "";
    /**
     * Current step: 0 for province, 1 for city, 2 for county. It only ever goes up, so a choice
     * cannot be undone on this screen.
     */
    private int level;

    @Override
    protected void findViews() {
        setContentView(R.layout.listview_studentinfo_common);
        lv_common_info = (ListView) findViewById(R.id.lv_common_info);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "地区");
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_common_info.setAdapter(adapter);
        // The first list is requested with a null parent id, which yields the top-level areas.
        showAreas(null);
    }

    @Override
    protected void setListeners() {
        lv_common_info.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    private void showAreas(String parentId) {
        // `areas` is replaced along with the adapter contents. This keeps list positions in step
        // with `areas` for `onItemClick`.
        areas = AreaUtils.getAreas(parentId);
        adapter.clear();
        for (AreaUtils.Area area : areas) {
            adapter.add(area.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaUtils.Area area = areas.get(position);
        chosenIds[level] = "" + area.getId();
        // At level 0 the name is reset, and later levels append with a space. For example, picking
        // A, then B, then C yields "A B C".
        chosenNames = level == 0 ? area.getName() : chosenNames + " " + area.getName();
        // After a province or city pick, `level` is increased and the children of the id just
        // stored are shown. For example, at level 0 the city list loads from `chosenIds[0]`.
        if (level < 2) {
            level++;
            showAreas(chosenIds[level - 1]);
            return;
        }
        // This point is reached only on the third pick, when all three ids are set.
        AppGlobals.province = chosenIds[0];
        AppGlobals.city = chosenIds[1];
        AppGlobals.county = chosenIds[2];
        AppGlobals.school = "";
        AppGlobals.areaName = chosenNames;
        AppGlobals.areaMark = 106;
        setResult(RESULT_OK);
        finish();
    }
}
