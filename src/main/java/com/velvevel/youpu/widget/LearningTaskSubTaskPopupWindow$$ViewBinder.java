/*
 * Copies the views of a LearningTaskSubTaskPopupWindow layout into its twelve fields: bind looks
 * up each id under source, casts it to the field's type and stores it on target. unbind sets the
 * same twelve fields back to null. No click handlers are attached here; only field references are
 * set. bind has to run once the layout holding these ids is reachable from source, and the fields
 * should not be read after unbind.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class LearningTaskSubTaskPopupWindow$$ViewBinder<T extends LearningTaskSubTaskPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is found and then cast before the next one is
    // read.
    View view;
    // findRequiredView throws if the id is not under source, and the quoted text names the field
    // in that error. Fields bound before the failing id stay set, and later ones are left as they
    // were.
    view = finder.findRequiredView(source, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    // castView throws if the found view is not of the field's declared type, so the layout and the
    // field types must agree for every id.
    target.btn_sub_tasks_change = finder.castView(view, R.id.btn_sub_tasks_change, "field 'btn_sub_tasks_change'");
    view = finder.findRequiredView(source, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    target.hsv_sub_tasks_subject = finder.castView(view, R.id.hsv_sub_tasks_subject, "field 'hsv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
    target.ll_sub_tasks_content = finder.castView(view, R.id.ll_sub_tasks_content, "field 'll_sub_tasks_content'");
    view = finder.findRequiredView(source, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    target.ll_sub_tasks_top = finder.castView(view, R.id.ll_sub_tasks_top, "field 'll_sub_tasks_top'");
    view = finder.findRequiredView(source, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    target.radioGroup_tasks_subject = finder.castView(view, R.id.radioGroup_tasks_subject, "field 'radioGroup_tasks_subject'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    target.tv_sub_tasks_confirm = finder.castView(view, R.id.tv_sub_tasks_confirm, "field 'tv_sub_tasks_confirm'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    target.tv_sub_tasks_current_point = finder.castView(view, R.id.tv_sub_tasks_current_point, "field 'tv_sub_tasks_current_point'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    target.tv_sub_tasks_set_info = finder.castView(view, R.id.tv_sub_tasks_set_info, "field 'tv_sub_tasks_set_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    target.tv_sub_tasks_task_info = finder.castView(view, R.id.tv_sub_tasks_task_info, "field 'tv_sub_tasks_task_info'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    target.tv_sub_tasks_subject = finder.castView(view, R.id.tv_sub_tasks_subject, "field 'tv_sub_tasks_subject'");
    view = finder.findRequiredView(source, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    target.tv_sub_tasks_version = finder.castView(view, R.id.tv_sub_tasks_version, "field 'tv_sub_tasks_version'");
    view = finder.findRequiredView(source, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
    target.expandablelv_sub_tasks = finder.castView(view, R.id.expandablelv_sub_tasks, "field 'expandablelv_sub_tasks'");
  }

  @Override
  public void unbind(T target) {
    target.btn_sub_tasks_change = null;
    target.hsv_sub_tasks_subject = null;
    target.ll_sub_tasks_content = null;
    target.ll_sub_tasks_top = null;
    target.radioGroup_tasks_subject = null;
    target.tv_sub_tasks_confirm = null;
    target.tv_sub_tasks_current_point = null;
    target.tv_sub_tasks_set_info = null;
    target.tv_sub_tasks_task_info = null;
    target.tv_sub_tasks_subject = null;
    target.tv_sub_tasks_version = null;
    target.expandablelv_sub_tasks = null;
  }
}
