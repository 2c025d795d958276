/*
 * Shows a unit tree as an expandable list of chapter groups with section children and keeps a
 * single selection as a [group, child] pair. Tapping a section replaces the pair and redraws the
 * list, so only the matching child is blue and the rest are dark gray. Rows are plain TextViews
 * made in code. A recycled view is reused when it is a TextView, and all styling is applied again
 * on each bind.
 */
package com.velvevel.youpu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.youpu.util.ViewUtils;

/**
 * 小任务的单元标题树：组为教材的章，组内为节；点一节即选中它（蓝字），getSelectedIndex 给出 [章, 节]，未选为 -1。
 */
public class SubTaskUnitTreeAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final UnitBeanTreeBean unitTree;
    /**
     * {-1, -1} matches no row, so nothing is blue until a section is tapped.
     */
    private int[] selectedIndex = {-1, -1};

    public SubTaskUnitTreeAdapter(Context context, UnitBeanTreeBean unitTree) {
        this.context = context;
        this.unitTree = unitTree;
    }

    public int[] getSelectedIndex() {
        // Returns the stored array itself; each tap stores a new array, so a reference taken
        // earlier keeps the older selection.
        return selectedIndex;
    }

    /**
     * Returns the same array as getSelectedIndex.
     */
    public int[] getCheckedIndexes() { return getSelectedIndex(); }

    @Override
    public int getGroupCount() {
        // A null tree or unit list gives zero groups, and a null section list gives zero children,
        // so the getters below are reached only for rows that exist.
        return unitTree == null || unitTree.getUnits() == null ? 0 : unitTree.getUnits().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getSubuintList() == null ? 0 : getGroup(groupPosition).getSubuintList().size();
    }

    @Override
    public UnitBeanTreeBean.UnitsBean getGroup(int groupPosition) {
        return unitTree.getUnits().get(groupPosition);
    }

    @Override
    public UnitBeanTreeBean.UnitsBean.SubuintListBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getSubuintList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any TextView passed back for recycling is reused, and its text, color, size and padding
        // are all set again below.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(getGroup(groupPosition).getName());
        textView.setTextColor(context.getResources().getColor(R.color.black));
        ViewUtils.setTextSize(textView, 3);
        ViewUtils.setPadding(textView, 35, 10, 10, 10);
        return textView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setText(getChild(groupPosition, childPosition).getName());
        // With selection {1, 2}, only the third section of the second chapter is blue.
        boolean selected = selectedIndex[0] == groupPosition && selectedIndex[1] == childPosition;
        textView.setTextColor(context.getResources().getColor(selected ? R.color.blue : R.color.dark_gray));
        ViewUtils.setTextSize(textView, 4);
        ViewUtils.setPadding(textView, 50, 8, 10, 8);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing a new array instead of writing into the old one leaves arrays returned
                // earlier by getSelectedIndex unchanged.
                selectedIndex = new int[]{groupPosition, childPosition};
                // A full redraw is needed so that the previously selected row loses its blue.
                notifyDataSetChanged();
            }
        });
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
