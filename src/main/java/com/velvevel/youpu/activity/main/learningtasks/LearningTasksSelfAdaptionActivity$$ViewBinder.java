/*
 * Wires the learning-task activity's views through ButterKnife. `bind` looks up five required
 * views and stores them in the target's fields. It also puts a debouncing click listener on four
 * frame containers, and each one forwards the tapped view to the same `target.onClick`. `unbind`
 * clears only the five view fields, so the click listeners stay on their views.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Binder used by ButterKnife for the activity. It is typed on `T`, so subclasses of the activity
 * get the same field and click wiring.
 */
public class LearningTasksSelfAdaptionActivity$$ViewBinder<T extends LearningTasksSelfAdaptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is missing from `source`, and the quoted text names
    // the field in that error. `castView` then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    target.ll_answer_activity_title = finder.castView(view, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    target.iv_answer_activity_back = finder.castView(view, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    target.iv_answer_activity_draft = finder.castView(view, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    target.iv_answer_activity_share = finder.castView(view, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    view = finder.findRequiredView(source, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    target.fl_answer_activity_fragment = finder.castView(view, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    // The back, draft, share and more frames all share one `onClick` on the target. The activity
    // must therefore tell them apart by the view passed in. The debouncing listener drops taps
    // that follow another too quickly, which stops double navigation.
    view = finder.findRequiredView(source, R.id.fl_answer_activity_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_draft, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_share, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_more, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. The listeners set in
    // `bind` are not removed here.
    target.ll_answer_activity_title = null;
    target.iv_answer_activity_back = null;
    target.iv_answer_activity_draft = null;
    target.iv_answer_activity_share = null;
    target.fl_answer_activity_fragment = null;
  }
}
