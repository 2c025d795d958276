/*
 * Binds the title TextView and the nested RecyclerView of GroupListAdapter.GroupViewHolder from a
 * row view by id. Binding fails, naming the field, if either view is missing. unbind sets both
 * fields back to null.
 */
package com.velvevel.youpu.mvp.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class GroupListAdapter$GroupViewHolder$$ViewBinder<T extends GroupListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups must succeed before the adapter attaches the grid layout manager and the child
   * adapter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'");
    target.tv_item_group_main_activity = finder.<TextView>castView(view, R.id.tv_item_group_main_activity, "field 'tv_item_group_main_activity'");
    view = finder.findRequiredView(source, R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'");
    target.rv_item_group_main_activity = finder.<RecyclerView>castView(view, R.id.rv_item_group_main_activity, "field 'rv_item_group_main_activity'");
  }

  @Override public void unbind(T target) {
    target.tv_item_group_main_activity = null;
    target.rv_item_group_main_activity = null;
  }
}
