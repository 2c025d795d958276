/*
 * Lists the evaluation attempts the host activity hands over through onResultsLoaded, one text row
 * per attempt. Results may arrive before or after the views exist. They are kept in a field, and
 * showResults runs both from initData and on each delivery. It returns early while the list view
 * or the activity is missing, and the next call renders.
 */
package com.velvevel.youpu.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.PointLearnRecordActivity;
import com.velvevel.youpu.bean.ResultmapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点练习历史的"测评历史"页：列出 PointLearnRecordActivity 交来的各次测评作答
 */
public class PointHistoryStateFragment extends BaseFragment implements PointLearnRecordActivity.ResultCallback {

    private ListView lv_point_record;
    private TextView tv_point_record_empty;
    /**
     * Null until the activity delivers results; replaced, not merged, on each delivery.
     */
    private List<ResultmapBean> results;

    @Override
    protected void initLayout() {
        setLayoutResId(R.layout.fragment_point_record_list);
    }

    @Override
    protected void initViews() {
        lv_point_record = (ListView) getRootView().findViewById(R.id.lv_point_record);
        tv_point_record_empty = (TextView) getRootView().findViewById(R.id.tv_point_record_empty);
    }

    @Override
    protected void initData() {
        showResults();
    }

    @Override
    public void onResultsLoaded(List<ResultmapBean> results) {
        this.results = results;
        showResults();
    }

    private void showResults() {
        if (lv_point_record == null || getActivity() == null) {
            return;
        }
        List<String> rows = new ArrayList<>();
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                ResultmapBean result = results.get(i);
                // Rows are numbered from 1 in the order given; e.g. a correct second attempt shows
                // "第2次  答对  用时" followed by its time and "秒".
                rows.add("第" + (i + 1) + "次  " + (result.isRight() ? "答对" : "答错") + "  用时" + result.getTime() + "秒");
            }
        }
        tv_point_record_empty.setText("还没有测评记录");
        // The empty message shows only when there are no rows, which includes results still being
        // null.
        tv_point_record_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        lv_point_record.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
