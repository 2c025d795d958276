/*
 * Binds the three views of one popup list entry into a
 * LearningTasksHistoryPopup.PopupAdapter.PopupHolder and clears them again in unbind. No click
 * listener is set here.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class LearningTasksHistoryPopup$PopupAdapter$PopupHolder$$ViewBinder<T extends LearningTasksHistoryPopup.PopupAdapter.PopupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the entry's layout lacks the id, and castView throws if the view is
    // not of the field's type. In both cases the quoted text names the field.
    view = finder.findRequiredView(source, R.id.ll_item_history_tasks_popup, "field 'll_item_history_tasks_popup'");
    target.ll_item_history_tasks_popup = finder.castView(view, R.id.ll_item_history_tasks_popup, "field 'll_item_history_tasks_popup'");
    view = finder.findRequiredView(source, R.id.iv_item_history_tasks_popup, "field 'iv_item_history_tasks_popup'");
    target.iv_item_history_tasks_popup = finder.castView(view, R.id.iv_item_history_tasks_popup, "field 'iv_item_history_tasks_popup'");
    view = finder.findRequiredView(source, R.id.tv_item_history_tasks_popup, "field 'tv_item_history_tasks_popup'");
    target.tv_item_history_tasks_popup = finder.castView(view, R.id.tv_item_history_tasks_popup, "field 'tv_item_history_tasks_popup'");
  }

  @Override
  public void unbind(T target) {
    target.ll_item_history_tasks_popup = null;
    target.iv_item_history_tasks_popup = null;
    target.tv_item_history_tasks_popup = null;
  }
}
