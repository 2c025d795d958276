/*
 * ButterKnife view binder for ChildGridAdapter.ChildViewHolder. bind looks up nine child views of
 * a grid cell by resource id and stores each in the matching holder field, and unbind sets those
 * same nine fields back to null. ButterKnife pairs this binder with the holder by class name, so
 * every id and field name here has to match the holder's @Bind annotations and the
 * item_main_listview layout the adapter inflates. bind must run before the adapter reads any
 * field, and after unbind every field is null.
 */
package com.velvevel.youpu.mvp.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;
import com.velvevel.youpu.widget.CircleProgress;

public class ChildGridAdapter$ChildViewHolder$$ViewBinder<T extends ChildGridAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view that is searched. findRequiredView fails when an id is absent and names the
   * field in its message, so a layout missing any of these views stops binding instead of leaving
   * a null field. castView then casts the view to the field's type, for example CircleProgress for
   * the ring.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'");
    target.iv_item_list_main_blue_circle = finder.<ImageView>castView(view, R.id.iv_item_list_main_blue_circle, "field 'iv_item_list_main_blue_circle'");
    view = finder.findRequiredView(source, R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'");
    target.cp_round_item_list_main = finder.<CircleProgress>castView(view, R.id.cp_round_item_list_main, "field 'cp_round_item_list_main'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'");
    target.tv_item_list_main_chapter = finder.<TextView>castView(view, R.id.tv_item_list_main_chapter, "field 'tv_item_list_main_chapter'");
    view = finder.findRequiredView(source, R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'");
    target.iv_item_list_main_star = finder.<ImageView>castView(view, R.id.iv_item_list_main_star, "field 'iv_item_list_main_star'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'");
    target.tv_item_list_main_completed = finder.<TextView>castView(view, R.id.tv_item_list_main_completed, "field 'tv_item_list_main_completed'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'");
    target.tv_item_list_main_total = finder.<TextView>castView(view, R.id.tv_item_list_main_total, "field 'tv_item_list_main_total'");
    view = finder.findRequiredView(source, R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'");
    target.rl_item_list_main_circle = finder.<RelativeLayout>castView(view, R.id.rl_item_list_main_circle, "field 'rl_item_list_main_circle'");
    view = finder.findRequiredView(source, R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'");
    target.tv_item_list_main_name = finder.<TextView>castView(view, R.id.tv_item_list_main_name, "field 'tv_item_list_main_name'");
    view = finder.findRequiredView(source, R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'");
    target.ll_item_list_main_bg = finder.<LinearLayout>castView(view, R.id.ll_item_list_main_bg, "field 'll_item_list_main_bg'");
  }

  /**
   * Drops the holder's references to its views; after this, every field reads null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.iv_item_list_main_blue_circle = null;
    target.cp_round_item_list_main = null;
    target.tv_item_list_main_chapter = null;
    target.iv_item_list_main_star = null;
    target.tv_item_list_main_completed = null;
    target.tv_item_list_main_total = null;
    target.rl_item_list_main_circle = null;
    target.tv_item_list_main_name = null;
    target.ll_item_list_main_bg = null;
  }
}
