/*
 * Binds seven views of LearningTasksHistoryActivity by id into its fields. Taps on four of them,
 * the month, subject, type and years views, are routed to the activity's one onClick(View). unbind
 * nulls the seven fields again. bind has to finish before the activity uses any field or expects
 * clicks.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class LearningTasksHistoryActivity$$ViewBinder<T extends LearningTasksHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, so if this id is missing the error shows
    // that the field and the click handler both depend on it.
    view = finder.findRequiredView(source, R.id.tv_tasks_history_month, "field 'tv_tasks_history_month' and method 'onClick'");
    target.tv_tasks_history_month = finder.castView(view, R.id.tv_tasks_history_month, "field 'tv_tasks_history_month'");
    // A DebouncingOnClickListener ignores further taps until a re-enable task it posts to the main
    // thread has run. That flag is shared by all such listeners, so two quick taps on any of these
    // four views reach onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All four listeners make the same call with the tapped view as p0, so onClick has to
          // tell the views apart by that argument, for example by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_tasks_history, "field 'rv_tasks_history'");
    target.rv_tasks_history = finder.castView(view, R.id.rv_tasks_history, "field 'rv_tasks_history'");
    view = finder.findRequiredView(source, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject' and method 'onClick'");
    target.tv_tasks_history_subject = finder.castView(view, R.id.tv_tasks_history_subject, "field 'tv_tasks_history_subject'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type' and method 'onClick'");
    target.tv_tasks_history_type = finder.castView(view, R.id.tv_tasks_history_type, "field 'tv_tasks_history_type'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tasks_history_years, "field 'tv_tasks_history_years' and method 'onClick'");
    target.tv_tasks_history_years = finder.castView(view, R.id.tv_tasks_history_years, "field 'tv_tasks_history_years'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tasks_history, "field 'll_tasks_history'");
    target.ll_tasks_history = finder.castView(view, R.id.ll_tasks_history, "field 'll_tasks_history'");
    view = finder.findRequiredView(source, R.id.rv_tasks_history_no_data, "field 'rv_tasks_history_no_data'");
    target.rv_tasks_history_no_data = finder.castView(view, R.id.rv_tasks_history_no_data, "field 'rv_tasks_history_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.tv_tasks_history_month = null;
    target.rv_tasks_history = null;
    target.tv_tasks_history_subject = null;
    target.tv_tasks_history_type = null;
    target.tv_tasks_history_years = null;
    target.ll_tasks_history = null;
    target.rv_tasks_history_no_data = null;
  }
}
