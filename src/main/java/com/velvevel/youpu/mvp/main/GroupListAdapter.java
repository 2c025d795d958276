/*
 * Outer list of grade groups. Each row is a title plus a two-column grid whose cells come from a
 * ChildGridAdapter. The groups list is given at construction and held by reference. Each inner
 * list is one group's units, and its first unit decides the row title. Each row holder gets its
 * own ChildGridAdapter once at creation, and each bind swaps that group's list into it, so
 * recycled rows reuse their grid.
 */
package com.velvevel.youpu.mvp.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.UnitBean;
import com.velvevel.youpu.util.ChineseNumberUtil;
import com.velvevel.youpu.util.ViewUtils;

import java.util.List;

/**
 * Package: com.velvevel.youpu.mvp.main<br>
 * <p>Description:总的列表适配器</p>
 */
public class GroupListAdapter extends BaseRecyclerAdapter2 {

    private BaseActivity activity;
    private List<List<UnitBean>> groups;

    public GroupListAdapter(BaseActivity activity, List<List<UnitBean>> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets layout params from the
        // parent without being added to it here.
        GroupViewHolder holder = new GroupViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_group_main_activity, parent, false));
        ViewUtils.setTextSize(holder.tv_item_group_main_activity, 3);
        ViewUtils.setPadding(holder.tv_item_group_main_activity, 15, 10, 15, 10);
        holder.rv_item_group_main_activity.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.childAdapter = new ChildGridAdapter(activity);
        holder.rv_item_group_main_activity.setAdapter(holder.childAdapter);
        return holder;
    }

    public void bindGroupViewHolder(GroupViewHolder holder, int position) {
        holder.tv_item_group_main_activity.setText(getGroupTitle(position));
        holder.childAdapter.setUnits(groups.get(position));
        // Without this refresh, a recycled holder would keep showing the previous group's cells.
        holder.childAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == groups) ? 0 : groups.size();
    }

    /**
     * Builds the title from the group's first unit, so every group needs at least one unit or
     * get(0) throws. For phase "1" or "2" the title is the grade converted by ChineseNumberUtil
     * followed by 年级, plus (上) for volume 1 or (下) for volume 2, and nothing more for any other
     * volume. For any other phase it is the grade string unchanged.
     */
    private String getGroupTitle(int position) {
        String groupTitle = "";
        if (AppGlobals.phase.equals("1") || AppGlobals.phase.equals("2")) {
            groupTitle = ChineseNumberUtil.toChineseNumber(groups.get(position).get(0).getNianji()) + "年级";
            switch (groups.get(position).get(0).getVolume()) {
                case 1:
                    groupTitle += "(上)";
                    break;
                case 2:
                    groupTitle += "(下)";
                    break;
            }
        } else {
            groupTitle = groups.get(position).get(0).getNianji();
        }

        return groupTitle;
    }


    /**
     * viewHolder
     */
    class GroupViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_item_group_main_activity)
        TextView tv_item_group_main_activity;

        @Bind(R.id.rv_item_group_main_activity)
        RecyclerView rv_item_group_main_activity;

        /**
         * Created once in createGroupViewHolder and kept for the life of the holder; binding only
         * changes its units.
         */
        ChildGridAdapter childAdapter;

        public GroupViewHolder(View view) {
            super(view);
        }
    }
}
