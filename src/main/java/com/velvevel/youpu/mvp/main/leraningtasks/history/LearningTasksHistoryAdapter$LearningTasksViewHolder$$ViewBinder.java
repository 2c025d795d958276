/*
 * Looks up the thirteen views of one history-list row in source and stores each one, cast to its
 * field type, in a LearningTasksHistoryAdapter.LearningTasksViewHolder. unbind nulls the same
 * thirteen fields. The binder uses the same set of ids as the binder for LearningTasksAdapter's
 * holder, listed in another order, so any layout inflated for this holder must contain all
 * thirteen. bind has to run before the holder's fields are read.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * T is bounded to the history holder, so its fields must be reachable from this package.
 * Subclasses of the holder can be bound as well.
 */
public class LearningTasksHistoryAdapter$LearningTasksViewHolder$$ViewBinder<T extends LearningTasksHistoryAdapter.LearningTasksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for each lookup and only passes the found view on to castView.
    View view;
    // The order of lookups matters only for which missing id is reported first; no field depends
    // on another being set.
    view = finder.findRequiredView(source, R.id.rl_item_learning_tasks_top, "field 'rl_item_learning_tasks_top'");
    target.rl_item_learning_tasks_top = finder.castView(view, R.id.rl_item_learning_tasks_top, "field 'rl_item_learning_tasks_top'");
    view = finder.findRequiredView(source, R.id.roundiv_item_learningt_tasks_head_icon, "field 'roundiv_item_learningt_tasks_head_icon'");
    target.roundiv_item_learningt_tasks_head_icon = finder.castView(view, R.id.roundiv_item_learningt_tasks_head_icon, "field 'roundiv_item_learningt_tasks_head_icon'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks_read_over, "field 'iv_item_learning_tasks_read_over'");
    target.iv_item_learning_tasks_read_over = finder.castView(view, R.id.iv_item_learning_tasks_read_over, "field 'iv_item_learning_tasks_read_over'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_teacher, "field 'tv_item_learning_tasks_teacher'");
    target.tv_item_learning_tasks_teacher = finder.castView(view, R.id.tv_item_learning_tasks_teacher, "field 'tv_item_learning_tasks_teacher'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_subject, "field 'tv_item_learning_tasks_subject'");
    target.tv_item_learning_tasks_subject = finder.castView(view, R.id.tv_item_learning_tasks_subject, "field 'tv_item_learning_tasks_subject'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks_grade, "field 'iv_item_learning_tasks_grade'");
    target.iv_item_learning_tasks_grade = finder.castView(view, R.id.iv_item_learning_tasks_grade, "field 'iv_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_date, "field 'tv_item_learning_tasks_date'");
    target.tv_item_learning_tasks_date = finder.castView(view, R.id.tv_item_learning_tasks_date, "field 'tv_item_learning_tasks_date'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_read_name, "field 'tv_item_learning_tasks_read_name'");
    target.tv_item_learning_tasks_read_name = finder.castView(view, R.id.tv_item_learning_tasks_read_name, "field 'tv_item_learning_tasks_read_name'");
    view = finder.findRequiredView(source, R.id.ll_item_learning_tasks_grade, "field 'll_item_learning_tasks_grade'");
    target.ll_item_learning_tasks_grade = finder.castView(view, R.id.ll_item_learning_tasks_grade, "field 'll_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_grade, "field 'tv_item_learning_tasks_grade'");
    target.tv_item_learning_tasks_grade = finder.castView(view, R.id.tv_item_learning_tasks_grade, "field 'tv_item_learning_tasks_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_total_grade, "field 'tv_item_learning_tasks_total_grade'");
    target.tv_item_learning_tasks_total_grade = finder.castView(view, R.id.tv_item_learning_tasks_total_grade, "field 'tv_item_learning_tasks_total_grade'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_tasks_click, "field 'tv_item_learning_tasks_click'");
    target.tv_item_learning_tasks_click = finder.castView(view, R.id.tv_item_learning_tasks_click, "field 'tv_item_learning_tasks_click'");
    view = finder.findRequiredView(source, R.id.iv_item_learning_tasks, "field 'iv_item_learning_tasks'");
    target.iv_item_learning_tasks = finder.castView(view, R.id.iv_item_learning_tasks, "field 'iv_item_learning_tasks'");
  }

  @Override
  public void unbind(T target) {
    target.rl_item_learning_tasks_top = null;
    target.roundiv_item_learningt_tasks_head_icon = null;
    target.iv_item_learning_tasks_read_over = null;
    target.tv_item_learning_tasks_teacher = null;
    target.tv_item_learning_tasks_subject = null;
    target.iv_item_learning_tasks_grade = null;
    target.tv_item_learning_tasks_date = null;
    target.tv_item_learning_tasks_read_name = null;
    target.ll_item_learning_tasks_grade = null;
    target.tv_item_learning_tasks_grade = null;
    target.tv_item_learning_tasks_total_grade = null;
    target.tv_item_learning_tasks_click = null;
    target.iv_item_learning_tasks = null;
  }
}
