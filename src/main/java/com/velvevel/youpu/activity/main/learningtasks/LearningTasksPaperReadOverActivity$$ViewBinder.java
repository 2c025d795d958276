/*
 * Binds the read-over activity's view fields and wires its buttons. bind finds each id under
 * source, casts the view to the field's type and stores it on the target, and for four buttons it
 * also installs click listeners that call back into the target. unbind nulls all 15 fields. The
 * listeners are attached to the views, not to the fields, so they outlive unbind and keep a
 * reference to target.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * As in the other binders, the target's fields and its onClick and submit methods must be visible
 * within this package.
 */
public class LearningTasksPaperReadOverActivity$$ViewBinder<T extends LearningTasksPaperReadOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so a failure message points at
    // both bindings.
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_card, "field 'btn_learning_read_over_activity_card' and method 'onClick'");
    target.btn_learning_read_over_activity_card = finder.castView(view, R.id.btn_learning_read_over_activity_card, "field 'btn_learning_read_over_activity_card'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other view
    // bound this way, until the main thread re-enables it, so a quick double tap calls the target
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The _card, _last and _next buttons all call the same onClick with the clicked view, so
          // the target has to tell them apart by that view, for example by comparing it with its
          // btn_ fields.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_last, "field 'btn_learning_read_over_activity_last' and method 'onClick'");
    target.btn_learning_read_over_activity_last = finder.castView(view, R.id.btn_learning_read_over_activity_last, "field 'btn_learning_read_over_activity_last'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_learning_read_over_activity_next, "field 'btn_learning_read_over_activity_next' and method 'onClick'");
    target.btn_learning_read_over_activity_next = finder.castView(view, R.id.btn_learning_read_over_activity_next, "field 'btn_learning_read_over_activity_next'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button calls submit() with no arguments instead of onClick, so it bypasses the
    // shared handler.
    view = finder.findRequiredView(source, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit' and method 'submit'");
    target.btn_learning_readover_submit = finder.castView(view, R.id.btn_learning_readover_submit, "field 'btn_learning_readover_submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final in bind so the anonymous listener can capture it; that captured
          // reference keeps the target reachable from the button.
          target.submit();
        }
      });
    // The remaining eleven fields are bound without listeners.
    view = finder.findRequiredView(source, R.id.ll_learning_read_over_activity_root, "field 'll_learning_read_over_activity_root'");
    target.ll_learning_read_over_activity_root = finder.castView(view, R.id.ll_learning_read_over_activity_root, "field 'll_learning_read_over_activity_root'");
    view = finder.findRequiredView(source, R.id.ll_learning_read_over_activity_title, "field 'll_learning_read_over_activity_title'");
    target.ll_learning_read_over_activity_title = finder.castView(view, R.id.ll_learning_read_over_activity_title, "field 'll_learning_read_over_activity_title'");
    view = finder.findRequiredView(source, R.id.tv_learning_read_over_activity_number, "field 'tv_learning_read_over_activity_number'");
    target.tv_learning_read_over_activity_number = finder.castView(view, R.id.tv_learning_read_over_activity_number, "field 'tv_learning_read_over_activity_number'");
    view = finder.findRequiredView(source, R.id.tv_learning_read_over_activity_total, "field 'tv_learning_read_over_activity_total'");
    target.tv_learning_read_over_activity_total = finder.castView(view, R.id.tv_learning_read_over_activity_total, "field 'tv_learning_read_over_activity_total'");
    // Two parallel groups follow, each a container, a tv_ answer text and an rv_ view, with the
    // second group suffixed 2.
    view = finder.findRequiredView(source, R.id.ll_learning_readover, "field 'll_learning_readover'");
    target.ll_learning_readover = finder.castView(view, R.id.ll_learning_readover, "field 'll_learning_readover'");
    view = finder.findRequiredView(source, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    target.tv_learning_readover_answer = finder.castView(view, R.id.tv_learning_readover_answer, "field 'tv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    target.rv_learning_readover_answer = finder.castView(view, R.id.rv_learning_readover_answer, "field 'rv_learning_readover_answer'");
    view = finder.findRequiredView(source, R.id.ll_learning_readover2, "field 'll_learning_readover2'");
    target.ll_learning_readover2 = finder.castView(view, R.id.ll_learning_readover2, "field 'll_learning_readover2'");
    view = finder.findRequiredView(source, R.id.tv_learning_readover_answer2, "field 'tv_learning_readover_answer2'");
    target.tv_learning_readover_answer2 = finder.castView(view, R.id.tv_learning_readover_answer2, "field 'tv_learning_readover_answer2'");
    view = finder.findRequiredView(source, R.id.rv_learning_readover_answer2, "field 'rv_learning_readover_answer2'");
    target.rv_learning_readover_answer2 = finder.castView(view, R.id.rv_learning_readover_answer2, "field 'rv_learning_readover_answer2'");
    // The tips text is the last lookup; once it returns, all 15 fields are set.
    view = finder.findRequiredView(source, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
    target.tv_learning_readover_tips = finder.castView(view, R.id.tv_learning_readover_tips, "field 'tv_learning_readover_tips'");
  }

  /**
   * Only the fields are cleared; the four click listeners set in bind stay on their views and
   * still call the target if those views are clicked.
   */
  @Override
  public void unbind(T target) {
    target.btn_learning_read_over_activity_card = null;
    target.btn_learning_read_over_activity_last = null;
    target.btn_learning_read_over_activity_next = null;
    target.btn_learning_readover_submit = null;
    target.ll_learning_read_over_activity_root = null;
    target.ll_learning_read_over_activity_title = null;
    target.tv_learning_read_over_activity_number = null;
    target.tv_learning_read_over_activity_total = null;
    target.ll_learning_readover = null;
    target.tv_learning_readover_answer = null;
    target.rv_learning_readover_answer = null;
    target.ll_learning_readover2 = null;
    target.tv_learning_readover_answer2 = null;
    target.rv_learning_readover_answer2 = null;
    target.tv_learning_readover_tips = null;
  }
}
