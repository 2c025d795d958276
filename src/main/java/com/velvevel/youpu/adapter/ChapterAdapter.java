/*
 * Feeds an expandable list from a chapter PointMap: the groups are its subunits and the children
 * are each subunit's points. A group row shows the subunit name. A child row shows the point name
 * and three star images lit up to the point's star count. Tapping a child passes the point to a
 * PointTestLauncher that is built once from the hosting activity. Text size and padding are set
 * only when a view is inflated, while the text and stars are reset on every call.
 */
package com.velvevel.youpu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.ChapterSpecificActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.PointMap;
import com.velvevel.youpu.bean.SubUnit;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.util.ViewUtils;

/**
 * 章节详情的列表：组为本章各小节，组内为小节的知识点及其星级；点击知识点弹出开始测试。
 */
public class ChapterAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final PointMap pointMap;
    private final PointTestLauncher launcher;

    public ChapterAdapter(Context context, PointMap pointMap, ChapterSpecificActivity activity) {
        this.context = context;
        this.pointMap = pointMap;
        this.launcher = new PointTestLauncher(activity);
    }

    @Override
    public int getGroupCount() {
        // Null subunits give zero groups; getChildrenCount has no such check, so each subunit
        // needs a non-null points list.
        return pointMap.getSubunits() == null ? 0 : pointMap.getSubunits().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getPoints().size();
    }

    @Override
    public SubUnit getGroup(int groupPosition) {
        return pointMap.getSubunits().get(groupPosition);
    }

    @Override
    public PointBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getPoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chapter_group, null);
            // This is applied only to newly inflated views, because recycled rows already have
            // this size and padding.
            ViewUtils.setTextSize((TextView) convertView, 2);
            ViewUtils.setPadding(convertView, 12, 8, 12, 8);
        }
        ((TextView) convertView).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chapter_point, null);
            ViewUtils.setTextSize((TextView) convertView.findViewById(R.id.tv_chapter_point_name), 3);
            ViewUtils.setPadding(convertView, 20, 12, 12, 12);
        }
        final PointBean point = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_chapter_point_name)).setText(point.getName());
        // Star i is yellow when i is below the star count, so getStar 2 gives yellow, yellow,
        // gray; any value above 3 lights all three, and 0 or less lights none.
        int[] stars = {R.id.iv_chapter_point_star1, R.id.iv_chapter_point_star2, R.id.iv_chapter_point_star3};
        for (int i = 0; i < stars.length; i++) {
            ((ImageView) convertView.findViewById(stars[i])).setImageResource(
                    i < point.getStar() ? R.drawable.star_yellow : R.drawable.star_gray);
        }
        // The listener is replaced on every bind, so a recycled row opens the point it shows now
        // rather than one it showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.openPoint(point);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
