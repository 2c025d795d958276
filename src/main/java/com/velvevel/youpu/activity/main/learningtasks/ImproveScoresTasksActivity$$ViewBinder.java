/*
 * Binds the improve-scores tasks screen: thirty views found in the given source are stored in
 * fields of the target activity, and four of them, the detail text and three item buttons, send
 * taps to the activity's single onClick. Each lookup is required, and all but the spacer go
 * through castView to their field's type, so a missing or mistyped view makes bind fail, and a
 * missing id's exception quotes the field name. The three item blocks share one shape of title,
 * container, question text, question icon, button and a cp view. unbind nulls all thirty fields
 * again.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Serves the activity or any subclass; the thirty fields are assigned directly, so none may be
 * private.
 */
public class ImproveScoresTasksActivity$$ViewBinder<T extends ImproveScoresTasksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared local for every lookup; the quoted string in each call appears only in the exception
    // if that lookup fails.
    View view;
    // A failure stops bind at once: a missing tv_improves_scores_tasks_name would leave only the
    // row1 and details fields set and the other twenty-eight as they were.
    view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_row1, "field 'll_improves_scores_tasks_row1'");
    target.ll_improves_scores_tasks_row1 = finder.castView(view, R.id.ll_improves_scores_tasks_row1, "field 'll_improves_scores_tasks_row1'");
    view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_details, "field 'll_improves_scores_tasks_details'");
    target.ll_improves_scores_tasks_details = finder.castView(view, R.id.ll_improves_scores_tasks_details, "field 'll_improves_scores_tasks_details'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_name, "field 'tv_improves_scores_tasks_name'");
    target.tv_improves_scores_tasks_name = finder.castView(view, R.id.tv_improves_scores_tasks_name, "field 'tv_improves_scores_tasks_name'");
    // The spacer is stored as the found view with no castView step, so it is the one field here
    // bound without conversion to a narrower type; its field must accept a plain View for this to
    // compile.
    view = finder.findRequiredView(source, R.id.view_improves_scores_tasks_space, "field 'view_improves_scores_tasks_space'");
    target.view_improves_scores_tasks_space = view;
    // The detail text is both a field and a click source; its description lists the method so a
    // failure message names both bindings.
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_detail, "field 'tv_improves_scores_tasks_detail' and method 'onClick'");
    target.tv_improves_scores_tasks_detail = finder.castView(view, R.id.tv_improves_scores_tasks_detail, "field 'tv_improves_scores_tasks_detail'");
    // All four listeners in this binder call the same target.onClick with the tapped view, so
    // onClick has to branch on that view's id; each one collapses rapid repeat taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Time, score and evaluate each bind a number view and a label view; all six are stored only.
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_time_number, "field 'tv_improves_scores_tasks_time_number'");
    target.tv_improves_scores_tasks_time_number = finder.castView(view, R.id.tv_improves_scores_tasks_time_number, "field 'tv_improves_scores_tasks_time_number'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_time, "field 'tv_improves_scores_tasks_time'");
    target.tv_improves_scores_tasks_time = finder.castView(view, R.id.tv_improves_scores_tasks_time, "field 'tv_improves_scores_tasks_time'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_score_number, "field 'tv_improves_scores_tasks_score_number'");
    target.tv_improves_scores_tasks_score_number = finder.castView(view, R.id.tv_improves_scores_tasks_score_number, "field 'tv_improves_scores_tasks_score_number'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_score, "field 'tv_improves_scores_tasks_score'");
    target.tv_improves_scores_tasks_score = finder.castView(view, R.id.tv_improves_scores_tasks_score, "field 'tv_improves_scores_tasks_score'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_evaluate_number, "field 'tv_improves_scores_tasks_evaluate_number'");
    target.tv_improves_scores_tasks_evaluate_number = finder.castView(view, R.id.tv_improves_scores_tasks_evaluate_number, "field 'tv_improves_scores_tasks_evaluate_number'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_evaluate, "field 'tv_improves_scores_tasks_evaluate'");
    target.tv_improves_scores_tasks_evaluate = finder.castView(view, R.id.tv_improves_scores_tasks_evaluate, "field 'tv_improves_scores_tasks_evaluate'");
    // Item one's six views; items two and three below repeat this shape with their own ids, so a
    // change to one block's ids needs the matching change in both bind and unbind.
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item1_title, "field 'tv_improves_scores_tasks_item1_title'");
    target.tv_improves_scores_tasks_item1_title = finder.castView(view, R.id.tv_improves_scores_tasks_item1_title, "field 'tv_improves_scores_tasks_item1_title'");
    view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item1, "field 'll_improves_scores_tasks_item1'");
    target.ll_improves_scores_tasks_item1 = finder.castView(view, R.id.ll_improves_scores_tasks_item1, "field 'll_improves_scores_tasks_item1'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item1_question, "field 'tv_improves_scores_tasks_item1_question'");
    target.tv_improves_scores_tasks_item1_question = finder.castView(view, R.id.tv_improves_scores_tasks_item1_question, "field 'tv_improves_scores_tasks_item1_question'");
    view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item1_question, "field 'iv_improves_scores_tasks_item1_question'");
    target.iv_improves_scores_tasks_item1_question = finder.castView(view, R.id.iv_improves_scores_tasks_item1_question, "field 'iv_improves_scores_tasks_item1_question'");
    // Each item button gets its own listener instance but the same handler.
    view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item1, "field 'btn_improves_scores_tasks_item1' and method 'onClick'");
    target.btn_improves_scores_tasks_item1 = finder.castView(view, R.id.btn_improves_scores_tasks_item1, "field 'btn_improves_scores_tasks_item1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The view passed here is btn_improves_scores_tasks_item1 itself.
          target.onClick(p0);
        }
      });
    // The cp view ends each item block and, like the title and question views, gets no listener.
    view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item1, "field 'cp_improves_scores_tasks_item1'");
    target.cp_improves_scores_tasks_item1 = finder.castView(view, R.id.cp_improves_scores_tasks_item1, "field 'cp_improves_scores_tasks_item1'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item2_title, "field 'tv_improves_scores_tasks_item2_title'");
    target.tv_improves_scores_tasks_item2_title = finder.castView(view, R.id.tv_improves_scores_tasks_item2_title, "field 'tv_improves_scores_tasks_item2_title'");
    view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item2, "field 'll_improves_scores_tasks_item2'");
    target.ll_improves_scores_tasks_item2 = finder.castView(view, R.id.ll_improves_scores_tasks_item2, "field 'll_improves_scores_tasks_item2'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item2_question, "field 'tv_improves_scores_tasks_item2_question'");
    target.tv_improves_scores_tasks_item2_question = finder.castView(view, R.id.tv_improves_scores_tasks_item2_question, "field 'tv_improves_scores_tasks_item2_question'");
    view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item2_question, "field 'iv_improves_scores_tasks_item2_question'");
    target.iv_improves_scores_tasks_item2_question = finder.castView(view, R.id.iv_improves_scores_tasks_item2_question, "field 'iv_improves_scores_tasks_item2_question'");
    // Item two's button uses the same handler as item one, so onClick can tell them apart only by
    // the view's id.
    view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item2, "field 'btn_improves_scores_tasks_item2' and method 'onClick'");
    target.btn_improves_scores_tasks_item2 = finder.castView(view, R.id.btn_improves_scores_tasks_item2, "field 'btn_improves_scores_tasks_item2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item2, "field 'cp_improves_scores_tasks_item2'");
    target.cp_improves_scores_tasks_item2 = finder.castView(view, R.id.cp_improves_scores_tasks_item2, "field 'cp_improves_scores_tasks_item2'");
    // Item three is the last block with a listener; after it only the tips view is bound.
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item3_title, "field 'tv_improves_scores_tasks_item3_title'");
    target.tv_improves_scores_tasks_item3_title = finder.castView(view, R.id.tv_improves_scores_tasks_item3_title, "field 'tv_improves_scores_tasks_item3_title'");
    view = finder.findRequiredView(source, R.id.ll_improves_scores_tasks_item3, "field 'll_improves_scores_tasks_item3'");
    target.ll_improves_scores_tasks_item3 = finder.castView(view, R.id.ll_improves_scores_tasks_item3, "field 'll_improves_scores_tasks_item3'");
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_item3_quetion, "field 'tv_improves_scores_tasks_item3_quetion'");
    target.tv_improves_scores_tasks_item3_quetion = finder.castView(view, R.id.tv_improves_scores_tasks_item3_quetion, "field 'tv_improves_scores_tasks_item3_quetion'");
    view = finder.findRequiredView(source, R.id.iv_improves_scores_tasks_item3_quetion, "field 'iv_improves_scores_tasks_item3_quetion'");
    target.iv_improves_scores_tasks_item3_quetion = finder.castView(view, R.id.iv_improves_scores_tasks_item3_quetion, "field 'iv_improves_scores_tasks_item3_quetion'");
    view = finder.findRequiredView(source, R.id.btn_improves_scores_tasks_item3, "field 'btn_improves_scores_tasks_item3' and method 'onClick'");
    target.btn_improves_scores_tasks_item3 = finder.castView(view, R.id.btn_improves_scores_tasks_item3, "field 'btn_improves_scores_tasks_item3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cp_improves_scores_tasks_item3, "field 'cp_improves_scores_tasks_item3'");
    target.cp_improves_scores_tasks_item3 = finder.castView(view, R.id.cp_improves_scores_tasks_item3, "field 'cp_improves_scores_tasks_item3'");
    // Last lookup: if this id is missing, all twenty-nine fields before it are already set when
    // the exception is thrown.
    view = finder.findRequiredView(source, R.id.tv_improves_scores_tasks_tips, "field 'tv_improves_scores_tasks_tips'");
    target.tv_improves_scores_tasks_tips = finder.castView(view, R.id.tv_improves_scores_tasks_tips, "field 'tv_improves_scores_tasks_tips'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the thirty fields in bind order so the activity no longer refers to its views through
    // them; the four click listeners stay on the views.
    target.ll_improves_scores_tasks_row1 = null;
    target.ll_improves_scores_tasks_details = null;
    target.tv_improves_scores_tasks_name = null;
    // The spacer field is cleared like the others even though bind stored it without castView.
    target.view_improves_scores_tasks_space = null;
    target.tv_improves_scores_tasks_detail = null;
    target.tv_improves_scores_tasks_time_number = null;
    target.tv_improves_scores_tasks_time = null;
    target.tv_improves_scores_tasks_score_number = null;
    target.tv_improves_scores_tasks_score = null;
    target.tv_improves_scores_tasks_evaluate_number = null;
    target.tv_improves_scores_tasks_evaluate = null;
    target.tv_improves_scores_tasks_item1_title = null;
    target.ll_improves_scores_tasks_item1 = null;
    target.tv_improves_scores_tasks_item1_question = null;
    target.iv_improves_scores_tasks_item1_question = null;
    target.btn_improves_scores_tasks_item1 = null;
    target.cp_improves_scores_tasks_item1 = null;
    target.tv_improves_scores_tasks_item2_title = null;
    target.ll_improves_scores_tasks_item2 = null;
    target.tv_improves_scores_tasks_item2_question = null;
    target.iv_improves_scores_tasks_item2_question = null;
    target.btn_improves_scores_tasks_item2 = null;
    target.cp_improves_scores_tasks_item2 = null;
    target.tv_improves_scores_tasks_item3_title = null;
    target.ll_improves_scores_tasks_item3 = null;
    target.tv_improves_scores_tasks_item3_quetion = null;
    target.iv_improves_scores_tasks_item3_quetion = null;
    target.btn_improves_scores_tasks_item3 = null;
    target.cp_improves_scores_tasks_item3 = null;
    target.tv_improves_scores_tasks_tips = null;
  }
}
