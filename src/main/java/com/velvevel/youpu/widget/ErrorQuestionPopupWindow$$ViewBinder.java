/*
 * Binds the views of an error-question popup to fields of the target. Each id is looked up in
 * source, cast to the field's type and stored. The submit button also gets a click listener that
 * calls target.submit(). unbind clears the same 14 fields so the target no longer holds the views.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Fields are assigned directly, so on the target they must be visible from this package, not
 * private.
 */
public class ErrorQuestionPopupWindow$$ViewBinder<T extends ErrorQuestionPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. It ends up holding the submit button, which the
    // listener is attached to.
    View view;
    // findRequiredView throws with the quoted description when the id isn't found in source, so
    // every one of these views must be present. A failure midway leaves the fields bound before it
    // set.
    view = finder.findRequiredView(source, R.id.tv_popup_error_question_title, "field 'tv_popup_error_question_title'");
    // castView throws, again with the description, if the view's class doesn't fit the field's
    // type.
    target.tv_popup_error_question_title = finder.castView(view, R.id.tv_popup_error_question_title, "field 'tv_popup_error_question_title'");
    view = finder.findRequiredView(source, R.id.gl_popup_error_question, "field 'gl_popup_error_question'");
    target.gl_popup_error_question = finder.castView(view, R.id.gl_popup_error_question, "field 'gl_popup_error_question'");
    // Each of the seven item fields is a separate lookup; adding another item needs both a bind
    // line and an unbind line.
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item1, "field 'cb_popup_error_question_item1'");
    target.cb_popup_error_question_item1 = finder.castView(view, R.id.cb_popup_error_question_item1, "field 'cb_popup_error_question_item1'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item2, "field 'cb_popup_error_question_item2'");
    target.cb_popup_error_question_item2 = finder.castView(view, R.id.cb_popup_error_question_item2, "field 'cb_popup_error_question_item2'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item3, "field 'cb_popup_error_question_item3'");
    target.cb_popup_error_question_item3 = finder.castView(view, R.id.cb_popup_error_question_item3, "field 'cb_popup_error_question_item3'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item4, "field 'cb_popup_error_question_item4'");
    target.cb_popup_error_question_item4 = finder.castView(view, R.id.cb_popup_error_question_item4, "field 'cb_popup_error_question_item4'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item5, "field 'cb_popup_error_question_item5'");
    target.cb_popup_error_question_item5 = finder.castView(view, R.id.cb_popup_error_question_item5, "field 'cb_popup_error_question_item5'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item6, "field 'cb_popup_error_question_item6'");
    target.cb_popup_error_question_item6 = finder.castView(view, R.id.cb_popup_error_question_item6, "field 'cb_popup_error_question_item6'");
    view = finder.findRequiredView(source, R.id.cb_popup_error_question_item7, "field 'cb_popup_error_question_item7'");
    target.cb_popup_error_question_item7 = finder.castView(view, R.id.cb_popup_error_question_item7, "field 'cb_popup_error_question_item7'");
    view = finder.findRequiredView(source, R.id.tv_popup_error_question_grid_space1, "field 'tv_popup_error_question_grid_space1'");
    target.tv_popup_error_question_grid_space1 = finder.castView(view, R.id.tv_popup_error_question_grid_space1, "field 'tv_popup_error_question_grid_space1'");
    view = finder.findRequiredView(source, R.id.tv_popup_error_question_detail, "field 'tv_popup_error_question_detail'");
    target.tv_popup_error_question_detail = finder.castView(view, R.id.tv_popup_error_question_detail, "field 'tv_popup_error_question_detail'");
    view = finder.findRequiredView(source, R.id.tv_popup_error_question_space2, "field 'tv_popup_error_question_space2'");
    target.tv_popup_error_question_space2 = finder.castView(view, R.id.tv_popup_error_question_space2, "field 'tv_popup_error_question_space2'");
    view = finder.findRequiredView(source, R.id.et_popup_error_question, "field 'et_popup_error_question'");
    target.et_popup_error_question = finder.castView(view, R.id.et_popup_error_question, "field 'et_popup_error_question'");
    // The description names both the field and the submit method, so a missing button reports
    // both.
    view = finder.findRequiredView(source, R.id.btn_popup_error_question_submit, "field 'btn_popup_error_question_submit' and method 'submit'");
    target.btn_popup_error_question_submit = finder.castView(view, R.id.btn_popup_error_question_submit, "field 'btn_popup_error_question_submit'");
    // Debouncing drops clicks that arrive right after one just handled, so a double tap submits
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // submit() runs on the main thread inside the click callback.
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listener on the button stays in place.
    target.tv_popup_error_question_title = null;
    target.gl_popup_error_question = null;
    target.cb_popup_error_question_item1 = null;
    target.cb_popup_error_question_item2 = null;
    target.cb_popup_error_question_item3 = null;
    target.cb_popup_error_question_item4 = null;
    target.cb_popup_error_question_item5 = null;
    target.cb_popup_error_question_item6 = null;
    target.cb_popup_error_question_item7 = null;
    target.tv_popup_error_question_grid_space1 = null;
    target.tv_popup_error_question_detail = null;
    target.tv_popup_error_question_space2 = null;
    target.et_popup_error_question = null;
    target.btn_popup_error_question_submit = null;
  }
}
