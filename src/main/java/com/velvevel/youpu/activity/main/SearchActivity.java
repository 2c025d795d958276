/*
 * Searches the current subject's knowledge graph by name and lists the matching knowledge points;
 * tapping a row opens that point's practice history. search fills points and the displayed names
 * in the same order, so a list position indexes points directly, and onItemClick relies on that
 * pairing. Both methods read AppGlobals.subjectId as the subject number.
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.discover.PointLearnRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索知识点（知识星图右上角搜索）：按名称查当前学科图谱里的知识点，点中一条打开它的练习历史
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private EditText et_search_keyword;
    private TextView tv_search_go, tv_search_empty;
    private ListView lv_search_result;
    /**
     * Row i of the list shows node i here; each search rebuilds it.
     */
    private List<NodeData> points = new ArrayList<>();

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_search);
        et_search_keyword = (EditText) findViewById(R.id.et_search_keyword);
        tv_search_go = (TextView) findViewById(R.id.tv_search_go);
        tv_search_empty = (TextView) findViewById(R.id.tv_search_empty);
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
    }

    @Override
    protected void init() {
        setTitle(0, "搜索知识点");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        tv_search_go.setOnClickListener(this);
        lv_search_result.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_go) {
            String keyword = et_search_keyword.getText().toString().trim();
            // Blank input is rejected before any database query runs.
            if (keyword.length() == 0) {
                showShortToast("请输入知识点名称");
            } else {
                search(keyword);
            }
        }
    }

    /** 在当前学科的知识图谱里按名称找知识点 */
    private void search(String keyword) {
        // subjectId must be a decimal string, or parseInt throws.
        int subject = Integer.parseInt(AppGlobals.subjectId);
        // Clearing first keeps points aligned with the adapter set below; leftover entries would
        // shift every position.
        points.clear();
        List<String> names = new ArrayList<>();
        Cursor cursor = RelationDao.searchByLabel(subject, keyword);
        while (cursor.moveToNext()) {
            // Column 0 of each match is a node id, which is looked up again to get the full node;
            // rows whose target does not start with p are skipped.
            NodeData node = RelationDao.queryById(subject, cursor.getInt(0));
            if (node.getTarget().startsWith("p")) {
                points.add(node);
                names.add(node.getName());
            }
        }
        cursor.close();
        // The empty label also shows when every match was filtered out.
        tv_search_empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        lv_search_result.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 打开该知识点的练习历史（可再测一次），单元为它所在小节的上一级
        NodeData point = points.get(position);
        // The point's parent id names its subsection, and that subsection's node gives the unit as
        // its parent. Both ids lose their first character before parsing, so a code such as p42
        // sends pointid 42.
        String unit = RelationDao.queryByTarget(Integer.parseInt(AppGlobals.subjectId), point.getParentId()).getParentId();
        startActivity(new Intent(this, PointLearnRecordActivity.class)
                .putExtra("pointid", Integer.parseInt(point.getCode().substring(1)))
                .putExtra("unitid", Integer.parseInt(unit.substring(1))));
    }
}
