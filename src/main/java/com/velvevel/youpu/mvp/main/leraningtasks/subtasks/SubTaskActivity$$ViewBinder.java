/*
 * Connects SubTaskActivity's view fields to its layout. bind looks up each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. It also wires the
 * change button's clicks to the activity's onClick. unbind clears the same twelve fields, so the
 * fields are only usable between a bind call and the matching unbind.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.subtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class SubTaskActivity$$ViewBinder<T extends SubTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the change button's lookup needs it beyond the
    // cast, to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    target.ll_sub_tasks_top = finder.castView(view, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    target.tv_sub_tasks_task_info = finder.castView(view, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    target.tv_sub_tasks_confirm = finder.castView(view, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    target.tv_sub_tasks_set_info = finder.castView(view, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    target.tv_sub_tasks_version = finder.castView(view, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    // The description names both the field and onClick, so a failed lookup also reports that the
    // click binding could not be made.
    view = finder.findRequiredView(source, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change' and method 'onClick'");
    target.btn_sub_tasks_change = finder.castView(view, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    // The listener goes on the looked-up view itself, and the debouncing wrapper drops a repeat
    // click that arrives while an earlier one is still being handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed straight through to the activity's onClick.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
    target.ll_sub_tasks_content = finder.castView(view, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
    view = finder.findRequiredView(source, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    target.hsv_sub_tasks_subject = finder.castView(view, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    target.tv_sub_tasks_subject = finder.castView(view, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    target.tv_sub_tasks_current_point = finder.castView(view, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    view = finder.findRequiredView(source, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    target.expandablelv_sub_tasks = finder.castView(view, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    view = finder.findRequiredView(source, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    target.radioGroup_tasks_subject = finder.castView(view, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
  }

  @Override
  public void unbind(T target) {
    target.ll_sub_tasks_top = null;
    target.tv_sub_tasks_task_info = null;
    target.tv_sub_tasks_confirm = null;
    target.tv_sub_tasks_set_info = null;
    target.tv_sub_tasks_version = null;
    target.btn_sub_tasks_change = null;
    target.ll_sub_tasks_content = null;
    target.hsv_sub_tasks_subject = null;
    target.tv_sub_tasks_subject = null;
    target.tv_sub_tasks_current_point = null;
    target.expandablelv_sub_tasks = null;
    target.radioGroup_tasks_subject = null;
  }
}
