/*
 * Connects a SituationWorkViewHolder to the views of one inflated list row. bind looks up each of
 * the eight ids in the source view, casts it and stores it in the matching holder field. unbind
 * clears the same eight fields. The holder fields can only be used between a bind and an unbind.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * The type bound T lets the same binder serve the holder or any subclass of it. The holder's
 * fields have no access modifier, which is what lets this class, in the same package, assign them
 * directly.
 */
public class SituationWorkActivity$SituationWorkAdapter$SituationWorkViewHolder$$ViewBinder<T extends SituationWorkActivity.SituationWorkAdapter.SituationWorkViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails when an id is missing from the row layout,
   * and castView fails when the view is not the field's type. The quoted field name is what either
   * failure reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_new, "field 'tv_item_situation_work_new'");
    target.tv_item_situation_work_new = (TextView) finder.castView(view, R.id.tv_item_situation_work_new, "field 'tv_item_situation_work_new'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_title, "field 'tv_item_situation_work_title'");
    target.tv_item_situation_work_title = (TextView) finder.castView(view, R.id.tv_item_situation_work_title, "field 'tv_item_situation_work_title'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_answer, "field 'tv_item_situation_work_answer'");
    target.tv_item_situation_work_answer = (TextView) finder.castView(view, R.id.tv_item_situation_work_answer, "field 'tv_item_situation_work_answer'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_from, "field 'tv_item_situation_work_from'");
    target.tv_item_situation_work_from = (TextView) finder.castView(view, R.id.tv_item_situation_work_from, "field 'tv_item_situation_work_from'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_time, "field 'tv_item_situation_work_time'");
    target.tv_item_situation_work_time = (TextView) finder.castView(view, R.id.tv_item_situation_work_time, "field 'tv_item_situation_work_time'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_right, "field 'tv_item_situation_work_right'");
    target.tv_item_situation_work_right = (TextView) finder.castView(view, R.id.tv_item_situation_work_right, "field 'tv_item_situation_work_right'");
    // The row container is the only field cast to RelativeLayout rather than TextView, matching
    // its declared type in the holder.
    view = finder.findRequiredView(source, R.id.rl_item_situation_work, "field 'rl_item_situation_work'");
    target.rl_item_situation_work = (RelativeLayout) finder.castView(view, R.id.rl_item_situation_work, "field 'rl_item_situation_work'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_teacher, "field 'tv_item_situation_teacher'");
    target.tv_item_situation_teacher = (TextView) finder.castView(view, R.id.tv_item_situation_teacher, "field 'tv_item_situation_teacher'");
  }

  /**
   * Dropping the references lets a discarded row's views be collected even while the holder object
   * is still reachable.
   */
  @Override public void unbind(T target) {
    target.tv_item_situation_work_new = null;
    target.tv_item_situation_work_title = null;
    target.tv_item_situation_work_answer = null;
    target.tv_item_situation_work_from = null;
    target.tv_item_situation_work_time = null;
    target.tv_item_situation_work_right = null;
    target.rl_item_situation_work = null;
    target.tv_item_situation_teacher = null;
  }
}
