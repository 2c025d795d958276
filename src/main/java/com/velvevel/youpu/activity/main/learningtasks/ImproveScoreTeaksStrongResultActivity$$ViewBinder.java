/*
 * Finds the result screen's views in the given source and stores each in a field of the target
 * activity; only the check-report button gets a click listener, which forwards to the activity's
 * onClick. The lookups run one after another in a fixed order, and each is required, so a missing
 * id or a view whose type does not fit its field stops binding at that point. unbind clears every
 * field bind set, so the activity holds no view references through these fields afterwards, though
 * the button's listener stays on the view and keeps its reference to the activity.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Accepts the activity or any subclass; all 33 fields are assigned directly from this package, so
 * none may be private.
 */
public class ImproveScoreTeaksStrongResultActivity$$ViewBinder<T extends ImproveScoreTeaksStrongResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each found view just long enough to be stored; the quoted text in each
    // call describes the field in the exception thrown when that lookup finds nothing.
    View view;
    // Lookups stop at the first failure: if tv_activity_improve_result_class were missing, the
    // nine fields before it would already be set while it and the twenty-three after it would keep
    // their old values.
    view = finder.findRequiredView(source, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
    target.fl_activity_improve_result_title_bg = finder.castView(view, R.id.fl_activity_improve_result_title_bg, "field 'fl_activity_improve_result_title_bg'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
    target.iv_activity_improve_result_title_cup = finder.castView(view, R.id.iv_activity_improve_result_title_cup, "field 'iv_activity_improve_result_title_cup'");
    // The container and the two number views after it are each looked up by their own id in the
    // source, not inside the container.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
    target.ll_activity_improve_result_quesiont_number = finder.castView(view, R.id.ll_activity_improve_result_quesiont_number, "field 'll_activity_improve_result_quesiont_number'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
    target.tv_activity_improve_result_quesint_number1 = finder.castView(view, R.id.tv_activity_improve_result_quesint_number1, "field 'tv_activity_improve_result_quesint_number1'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
    target.tv_activity_improve_result_question_number2 = finder.castView(view, R.id.tv_activity_improve_result_question_number2, "field 'tv_activity_improve_result_question_number2'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
    target.ll_activity_improve_result_title_content = finder.castView(view, R.id.ll_activity_improve_result_title_content, "field 'll_activity_improve_result_title_content'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
    target.ll_activity_improve_result_title_rate = finder.castView(view, R.id.ll_activity_improve_result_title_rate, "field 'll_activity_improve_result_title_rate'");
    // The right and class views each come with a rate view; all four are stored only, with no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
    target.tv_activity_improve_result_right = finder.castView(view, R.id.tv_activity_improve_result_right, "field 'tv_activity_improve_result_right'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
    target.tv_activity_improve_result_right_rate = finder.castView(view, R.id.tv_activity_improve_result_right_rate, "field 'tv_activity_improve_result_right_rate'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
    target.tv_activity_improve_result_class = finder.castView(view, R.id.tv_activity_improve_result_class, "field 'tv_activity_improve_result_class'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
    target.tv_activity_improve_result_class_rate = finder.castView(view, R.id.tv_activity_improve_result_class_rate, "field 'tv_activity_improve_result_class_rate'");
    // From the question card down to the answered views, every view is stored only; none is given
    // a listener in this binder.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
    target.ll_activity_improve_result_question_card = finder.castView(view, R.id.ll_activity_improve_result_question_card, "field 'll_activity_improve_result_question_card'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
    target.tv_activity_improve_result_question_card = finder.castView(view, R.id.tv_activity_improve_result_question_card, "field 'tv_activity_improve_result_question_card'");
    // The blue, red and yellow entries each pair an icon with a text view; the six lookups are
    // independent, so any one missing fails bind by itself.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
    target.iv_activity_improve_result_blue = finder.castView(view, R.id.iv_activity_improve_result_blue, "field 'iv_activity_improve_result_blue'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
    target.tv_activity_improve_result_blue = finder.castView(view, R.id.tv_activity_improve_result_blue, "field 'tv_activity_improve_result_blue'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
    target.iv_activity_improve_result_red = finder.castView(view, R.id.iv_activity_improve_result_red, "field 'iv_activity_improve_result_red'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
    target.tv_activity_improve_result_red = finder.castView(view, R.id.tv_activity_improve_result_red, "field 'tv_activity_improve_result_red'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
    target.iv_activity_improve_result_yellow = finder.castView(view, R.id.iv_activity_improve_result_yellow, "field 'iv_activity_improve_result_yellow'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
    target.tv_activity_improve_result_yellow = finder.castView(view, R.id.tv_activity_improve_result_yellow, "field 'tv_activity_improve_result_yellow'");
    // The select section binds a container, an icon, a text view and two further views, all
    // required.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
    target.ll_activity_improve_result_select = finder.castView(view, R.id.ll_activity_improve_result_select, "field 'll_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
    target.iv_activity_improve_result_select = finder.castView(view, R.id.iv_activity_improve_result_select, "field 'iv_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
    target.tv_activity_improve_result_select = finder.castView(view, R.id.tv_activity_improve_result_select, "field 'tv_activity_improve_result_select'");
    // Both of these views must be present in the source; there is no optional lookup in this
    // binder.
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
    target.rv_activity_improve_result_select = finder.castView(view, R.id.rv_activity_improve_result_select, "field 'rv_activity_improve_result_select'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
    target.rv_activity_improve_result_select2 = finder.castView(view, R.id.rv_activity_improve_result_select2, "field 'rv_activity_improve_result_select2'");
    // The answered section repeats the select section's shape without its container: icon, text
    // and two further views.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
    target.iv_activity_improve_result_answered = finder.castView(view, R.id.iv_activity_improve_result_answered, "field 'iv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
    target.tv_activity_improve_result_answered = finder.castView(view, R.id.tv_activity_improve_result_answered, "field 'tv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
    target.rv_activity_improve_result_answered = finder.castView(view, R.id.rv_activity_improve_result_answered, "field 'rv_activity_improve_result_answered'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
    target.rv_activity_improve_result_answered2 = finder.castView(view, R.id.rv_activity_improve_result_answered2, "field 'rv_activity_improve_result_answered2'");
    // The check-report button is the one view in this binder with a click listener, so its
    // description names both the field and the onClick method.
    view = finder.findRequiredView(source, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report' and method 'onClick'");
    target.btn_activity_improve_result_check_report = finder.castView(view, R.id.btn_activity_improve_result_check_report, "field 'btn_activity_improve_result_check_report'");
    // Attached after the field is set; the listener keeps a reference to target and, through its
    // debouncing base class, collapses rapid repeated taps into a single call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Passes the tapped view itself, so onClick receives this button and can compare its id
          // to R.id.btn_activity_improve_result_check_report.
          target.onClick(p0);
        }
      });
    // The four line containers are the last lookups; a failure among them leaves all 29 earlier
    // fields already set.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
    target.ll_activity_improve_result_line1 = finder.castView(view, R.id.ll_activity_improve_result_line1, "field 'll_activity_improve_result_line1'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
    target.ll_activity_improve_result_line2 = finder.castView(view, R.id.ll_activity_improve_result_line2, "field 'll_activity_improve_result_line2'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
    target.ll_activity_improve_result_line3 = finder.castView(view, R.id.ll_activity_improve_result_line3, "field 'll_activity_improve_result_line3'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
    target.ll_activity_improve_result_line4 = finder.castView(view, R.id.ll_activity_improve_result_line4, "field 'll_activity_improve_result_line4'");
  }

  @Override
  public void unbind(T target) {
    // Clears all 33 fields in the same order bind set them; reading any of them afterwards, before
    // another bind, gives null.
    target.fl_activity_improve_result_title_bg = null;
    target.iv_activity_improve_result_title_cup = null;
    target.ll_activity_improve_result_quesiont_number = null;
    target.tv_activity_improve_result_quesint_number1 = null;
    target.tv_activity_improve_result_question_number2 = null;
    target.ll_activity_improve_result_title_content = null;
    target.ll_activity_improve_result_title_rate = null;
    target.tv_activity_improve_result_right = null;
    target.tv_activity_improve_result_right_rate = null;
    target.tv_activity_improve_result_class = null;
    target.tv_activity_improve_result_class_rate = null;
    target.ll_activity_improve_result_question_card = null;
    target.tv_activity_improve_result_question_card = null;
    target.iv_activity_improve_result_blue = null;
    target.tv_activity_improve_result_blue = null;
    target.iv_activity_improve_result_red = null;
    target.tv_activity_improve_result_red = null;
    target.iv_activity_improve_result_yellow = null;
    target.tv_activity_improve_result_yellow = null;
    target.ll_activity_improve_result_select = null;
    target.iv_activity_improve_result_select = null;
    target.tv_activity_improve_result_select = null;
    target.rv_activity_improve_result_select = null;
    target.rv_activity_improve_result_select2 = null;
    target.iv_activity_improve_result_answered = null;
    target.tv_activity_improve_result_answered = null;
    target.rv_activity_improve_result_answered = null;
    target.rv_activity_improve_result_answered2 = null;
    // Only the button field is cleared; its click listener from bind stays attached to the view
    // and still points at target.
    target.btn_activity_improve_result_check_report = null;
    target.ll_activity_improve_result_line1 = null;
    target.ll_activity_improve_result_line2 = null;
    target.ll_activity_improve_result_line3 = null;
    target.ll_activity_improve_result_line4 = null;
  }
}
