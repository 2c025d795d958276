/*
 * Binds the answer record screen's seven views to an AnswerRecodeActivity instance. The "last" and
 * "next" views serve both as fields and as click sources that call the activity's onClick. unbind
 * clears the fields. Because both buttons go through the same onClick, the activity separates them
 * by view id.
 */
package com.velvevel.youpu.activity.main;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class AnswerRecodeActivity$$ViewBinder<T extends AnswerRecodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id fails with the quoted description, and a view that
    // cannot be cast to the field type fails in castView.
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_index, "field 'tv_answer_record_activity_index'");
    target.tv_answer_record_activity_index = finder.castView(view, R.id.tv_answer_record_activity_index, "field 'tv_answer_record_activity_index'");
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_total, "field 'tv_answer_record_activity_total'");
    target.tv_answer_record_activity_total = finder.castView(view, R.id.tv_answer_record_activity_total, "field 'tv_answer_record_activity_total'");
    // For these two views the same lookup both fills the field and gets the listener, so the
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_last, "field 'tv_answer_record_activity_last' and method 'onClick'");
    target.tv_answer_record_activity_last = finder.castView(view, R.id.tv_answer_record_activity_last, "field 'tv_answer_record_activity_last'");
    // The debouncing listener drops a second click that comes before the first has been handled.
    // This keeps a fast double tap on last or next from moving two steps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_answer_record_activity_next, "field 'tv_answer_record_activity_next' and method 'onClick'");
    target.tv_answer_record_activity_next = finder.castView(view, R.id.tv_answer_record_activity_next, "field 'tv_answer_record_activity_next'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_answer_record_activity_title, "field 'll_answer_record_activity_title'");
    target.ll_answer_record_activity_title = finder.castView(view, R.id.ll_answer_record_activity_title, "field 'll_answer_record_activity_title'");
    view = finder.findRequiredView(source, R.id.fl_answer_record_activity_fragment, "field 'fl_answer_record_activity_fragment'");
    target.fl_answer_record_activity_fragment = finder.castView(view, R.id.fl_answer_record_activity_fragment, "field 'fl_answer_record_activity_fragment'");
    view = finder.findRequiredView(source, R.id.ll_answer_record_activity_content, "field 'll_answer_record_activity_content'");
    target.ll_answer_record_activity_content = finder.castView(view, R.id.ll_answer_record_activity_content, "field 'll_answer_record_activity_content'");
  }

  /**
   * Nulls all seven fields. The listeners on the last and next views are not removed and still
   * refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.tv_answer_record_activity_index = null;
    target.tv_answer_record_activity_total = null;
    target.tv_answer_record_activity_last = null;
    target.tv_answer_record_activity_next = null;
    target.ll_answer_record_activity_title = null;
    target.fl_answer_record_activity_fragment = null;
    target.ll_answer_record_activity_content = null;
  }
}
