/*
 * Binds the popup's one list view by id into LearningTasksHistoryPopup, failing in
 * findRequiredView if the popup layout lacks that id. unbind sets the field back to null.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class LearningTasksHistoryPopup$$ViewBinder<T extends LearningTasksHistoryPopup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_popup_learning_tasks_history, "field 'rv_popup_learning_tasks_history'");
    target.rv_popup_learning_tasks_history = finder.castView(view, R.id.rv_popup_learning_tasks_history, "field 'rv_popup_learning_tasks_history'");
  }

  @Override
  public void unbind(T target) {
    target.rv_popup_learning_tasks_history = null;
  }
}
