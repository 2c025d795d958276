/*
 * Shows a grid of unit cells, one per UnitBean in the list given to setUnits. GroupListAdapter
 * creates one of these per group row and swaps in that group's list on each bind.
 * onCreateViewHolder inflates a cell and sizes its background, image, progress ring, star and
 * texts in proportion to AppGlobals.screenWidth. onBindViewHolder fills the ring with the unit's
 * star ratio and picks the texts by AppGlobals.phase. A tap opens ChapterSpecificActivity for the
 * tapped unit's id, read from the list as it stands at click time.
 */
package com.velvevel.youpu.mvp.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.ChapterSpecificActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.UnitBean;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.widget.CircleProgress;

import java.util.List;

/**
 * Package: com.velvevel.youpu.mvp.main<br>
 * <p>Description:章节列表的适配器</p>
 */
class ChildGridAdapter extends BaseRecyclerAdapter2 {

    private BaseActivity activity;
    /**
     * Held by reference, not copied. It is null until setUnits is called, and getItemCount then
     * reports an empty grid, so the bind code never runs against a null list.
     */
    private List<UnitBean> units;

    public ChildGridAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the list. The caller must then call notifyDataSetChanged, as GroupListAdapter
     * does, or the grid keeps showing its old cells.
     */
    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChildViewHolder((ChildViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return (null == units) ? 0 : units.size();
    }

    public ChildViewHolder createChildViewHolder(ViewGroup view, int viewType) {
        View itemView = View.inflate(activity, R.layout.item_main_listview, null);
        ChildViewHolder holder = new ChildViewHolder(itemView);
        // Installs a ChapterClickListener as the adapter's item click listener, and does so again
        // on every holder creation. The base adapter decides when it fires.
        setOnItemClickListener(new ChapterClickListener());

        /*背景大小*/
        LinearLayout.LayoutParams l = ((LinearLayout.LayoutParams) holder.ll_item_list_main_bg.getLayoutParams());
        // All sizes scale with AppGlobals.screenWidth. For screenWidth 1000 the background is a
        // 435×435 square.
        l.height = l.width =(int) (AppGlobals.screenWidth * 0.435);
        holder.ll_item_list_main_bg.setLayoutParams(l);
        ViewUtils.setInnerPadding(holder.ll_item_list_main_bg, 5);

        ViewUtils.setMargins(holder.rl_item_list_main_circle, 10);

        /*进度条大小*/
        RelativeLayout.LayoutParams laparm = ((RelativeLayout.LayoutParams) holder.iv_item_list_main_blue_circle.getLayoutParams());
        // For screenWidth 1000 the blue circle image is 306×306, and its max height is capped at the
        // same value.
        laparm.height = laparm.width = (int) (AppGlobals.screenWidth * 0.306);
        holder.iv_item_list_main_blue_circle.setLayoutParams(laparm);
        holder.iv_item_list_main_blue_circle.setMaxHeight((int) (AppGlobals.screenWidth * 0.306));

        RelativeLayout.LayoutParams cirparm = ((RelativeLayout.LayoutParams) holder.cp_round_item_list_main.getLayoutParams());
        // For screenWidth 1000 the progress ring is 278×278 with strokes of 20 and 10, so it fits
        // inside the 306 image.
        cirparm.height = cirparm.width = (int) (AppGlobals.screenWidth * 0.278);
        holder.cp_round_item_list_main.setLayoutParams(cirparm);
        holder.cp_round_item_list_main.setStrokeWidths(
                (int) (AppGlobals.screenWidth * 0.020), (int) (AppGlobals.screenWidth * 0.010)
        );

        //关卡号
        ViewUtils.setTextSize(holder.tv_item_list_main_chapter, 2);

        //星星图标
        ViewUtils.setSize(holder.iv_item_list_main_star, 12);
        ViewUtils.setRightMargin(holder.iv_item_list_main_star, 3);

        //星星数
        ViewUtils.setTextSize(holder.tv_item_list_main_completed, 3);
        ViewUtils.setTextSize(holder.tv_item_list_main_total, 3);
        ViewUtils.setTextSize(holder.tv_item_list_main_name, 3);
        ViewUtils.setMargins((View) holder.tv_item_list_main_name, 2);

        return holder;
    }

    public void bindChildViewHolder(ChildViewHolder holder, final int position) {

        // Records the bound position on the holder before any of its views are filled.
        holder.setPosition(position);

        // Progress is a whole percentage from integer division: 7 stars out of 9 gives 700 / 9 =
        // 77. A unit with startotal 0 gets 0 instead of a division by zero.
        if (units.get(position).getStartotal() != 0) {
            holder.cp_round_item_list_main.setMainProgress(units.get(position).getStar() * 100 / units.get(position).getStartotal());
        } else {
            holder.cp_round_item_list_main.setMainProgress(0);
        }

        //"6"、"7" 时显示名称与年级，否则显示章节号与名称
        if (AppGlobals.phase.equals("6") || AppGlobals.phase.equals("7")) {
            holder.tv_item_list_main_chapter.setText(units.get(position).getName());
            holder.tv_item_list_main_name.setText(units.get(position).getNianji());
        } else {
            holder.tv_item_list_main_chapter.setText("第" + units.get(position).getChapter() + "章");
            holder.tv_item_list_main_name.setText(units.get(position).getName());
        }

        // Count and total go to separate views, for example "7" and "/9", so together they read
        // 7/9.
        holder.tv_item_list_main_completed.setText(units.get(position).getStar() + "");
        holder.tv_item_list_main_total.setText("/" + units.get(position).getStartotal());
    }

    /**
     * Passes the tapped unit's id under "unitid" and uses request code 203, so the hosting
     * activity's onActivityResult sees this screen's result under that code.
     */
    class ChapterClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            intent.putExtra("unitid", units.get(position).getId());
            intent.setClass(activity, ChapterSpecificActivity.class);
            activity.startActivityForResult(intent, 203);
            // Runs right after the start call so the main_enter and main_exit animations apply to
            // this transition.
            activity.overridePendingTransition(R.anim.main_enter, R.anim.main_exit);
        }
    }

    /**
     * viewHolder
     */
    class ChildViewHolder extends BaseViewHolder {
        /**
         * createChildViewHolder reads these fields right after construction, so they must already
         * be bound by the matching ViewBinder when the constructor returns.
         */
        @Bind(R.id.iv_item_list_main_blue_circle)
        ImageView iv_item_list_main_blue_circle;
        @Bind(R.id.cp_round_item_list_main)
        CircleProgress cp_round_item_list_main;
        @Bind(R.id.tv_item_list_main_chapter)
        TextView tv_item_list_main_chapter;
        @Bind(R.id.iv_item_list_main_star)
        ImageView iv_item_list_main_star;
        @Bind(R.id.tv_item_list_main_completed)
        TextView tv_item_list_main_completed;
        @Bind(R.id.tv_item_list_main_total)
        TextView tv_item_list_main_total;
        @Bind(R.id.rl_item_list_main_circle)
        RelativeLayout rl_item_list_main_circle;
        @Bind(R.id.tv_item_list_main_name)
        TextView tv_item_list_main_name;
        @Bind(R.id.ll_item_list_main_bg)
        LinearLayout ll_item_list_main_bg;

        public ChildViewHolder(View view) {
            super(view);
        }
    }
}
