/*
 * Connects the improve-scores detail activity's view fields to the views found under a source
 * object, and later lets them go. bind walks 34 ids in turn: it finds each view, casts it to the
 * type of the matching field on the target and stores it there. unbind sets the same 34 fields
 * back to null. The binder keeps no state of its own; everything lives in the target's fields, so
 * bind has to run before those fields are used, and after unbind every one of them reads as null.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * The fields are assigned directly from this class, so in the target they must be visible within
 * the package, not private; because T only has to extend the activity, a subclass instance is
 * accepted as well.
 */
public class ImproveScoresTasksDetailActivity$$ViewBinder<T extends ImproveScoresTasksDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how an id is looked up in source, so the same bind works whether source is an
   * activity or a view; target receives the results.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it only carries each found view to the
    // cast that follows it.
    View view;
    // findRequiredView throws, with this description in its message, when the id is absent under
    // source, so a layout lacking any of the 34 ids stops bind at that point; fields assigned
    // before the failure keep their views.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_row1, "field 'll_activity_improve_detail_row1'");
    // castView casts to the field's declared type, inferred from the assignment; if the layout's
    // view has another type it throws with the same description.
    target.ll_activity_improve_detail_row1 = finder.castView(view, R.id.ll_activity_improve_detail_row1, "field 'll_activity_improve_detail_row1'");
    // Header block: head image, name and score follow the row1 container; each lookup is
    // independent, so their order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_head, "field 'iv_activity_improve_detail_head'");
    target.iv_activity_improve_detail_head = finder.castView(view, R.id.iv_activity_improve_detail_head, "field 'iv_activity_improve_detail_head'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_name, "field 'tv_activity_improve_detail_name'");
    target.tv_activity_improve_detail_name = finder.castView(view, R.id.tv_activity_improve_detail_name, "field 'tv_activity_improve_detail_name'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_score, "field 'tv_activity_improve_detail_score'");
    target.tv_activity_improve_detail_score = finder.castView(view, R.id.tv_activity_improve_detail_score, "field 'tv_activity_improve_detail_score'");
    // Time, school and class are bound as three triples, each an ll_ container followed by two tv_
    // fields; all three lookups in a triple are required, so a layout that drops only one inner
    // text still fails.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_time, "field 'll_activity_improve_detail_time'");
    target.ll_activity_improve_detail_time = finder.castView(view, R.id.ll_activity_improve_detail_time, "field 'll_activity_improve_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_time, "field 'tv_activity_improve_detail_time'");
    target.tv_activity_improve_detail_time = finder.castView(view, R.id.tv_activity_improve_detail_time, "field 'tv_activity_improve_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_time_number, "field 'tv_activity_improve_detail_time_number'");
    target.tv_activity_improve_detail_time_number = finder.castView(view, R.id.tv_activity_improve_detail_time_number, "field 'tv_activity_improve_detail_time_number'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_school, "field 'll_activity_improve_detail_school'");
    target.ll_activity_improve_detail_school = finder.castView(view, R.id.ll_activity_improve_detail_school, "field 'll_activity_improve_detail_school'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_school, "field 'tv_activity_improve_detail_school'");
    target.tv_activity_improve_detail_school = finder.castView(view, R.id.tv_activity_improve_detail_school, "field 'tv_activity_improve_detail_school'");
    // The spelling shcool_name is shared by the field, the id and the description, so renaming the
    // layout id alone breaks this lookup.
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_shcool_name, "field 'tv_activity_improve_detail_shcool_name'");
    target.tv_activity_improve_detail_shcool_name = finder.castView(view, R.id.tv_activity_improve_detail_shcool_name, "field 'tv_activity_improve_detail_shcool_name'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_class, "field 'll_activity_improve_detail_class'");
    target.ll_activity_improve_detail_class = finder.castView(view, R.id.ll_activity_improve_detail_class, "field 'll_activity_improve_detail_class'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_class, "field 'tv_activity_improve_detail_class'");
    target.tv_activity_improve_detail_class = finder.castView(view, R.id.tv_activity_improve_detail_class, "field 'tv_activity_improve_detail_class'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_class_name, "field 'tv_activity_improve_detail_class_name'");
    target.tv_activity_improve_detail_class_name = finder.castView(view, R.id.tv_activity_improve_detail_class_name, "field 'tv_activity_improve_detail_class_name'");
    // This image is bound on its own, outside the class triple; nothing in this binder attaches a
    // click listener to it or to any other view.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_right, "field 'iv_activity_improve_detail_right'");
    target.iv_activity_improve_detail_right = finder.castView(view, R.id.iv_activity_improve_detail_right, "field 'iv_activity_improve_detail_right'");
    // Blue, red and yellow each come as an iv/tv pair, image first: six required lookups in all.
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_blue, "field 'iv_activity_improve_detail_row1_blue'");
    target.iv_activity_improve_detail_row1_blue = finder.castView(view, R.id.iv_activity_improve_detail_row1_blue, "field 'iv_activity_improve_detail_row1_blue'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_blue, "field 'tv_activity_improve_detail_row1_blue'");
    target.tv_activity_improve_detail_row1_blue = finder.castView(view, R.id.tv_activity_improve_detail_row1_blue, "field 'tv_activity_improve_detail_row1_blue'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_red, "field 'iv_activity_improve_detail_row1_red'");
    target.iv_activity_improve_detail_row1_red = finder.castView(view, R.id.iv_activity_improve_detail_row1_red, "field 'iv_activity_improve_detail_row1_red'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_red, "field 'tv_activity_improve_detail_row1_red'");
    target.tv_activity_improve_detail_row1_red = finder.castView(view, R.id.tv_activity_improve_detail_row1_red, "field 'tv_activity_improve_detail_row1_red'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_row1_yellow, "field 'iv_activity_improve_detail_row1_yellow'");
    target.iv_activity_improve_detail_row1_yellow = finder.castView(view, R.id.iv_activity_improve_detail_row1_yellow, "field 'iv_activity_improve_detail_row1_yellow'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_yellow, "field 'tv_activity_improve_detail_row1_yellow'");
    target.tv_activity_improve_detail_row1_yellow = finder.castView(view, R.id.tv_activity_improve_detail_row1_yellow, "field 'tv_activity_improve_detail_row1_yellow'");
    // The row2 section starts here: its container, a title container with its image, then
    // tv_activity_improve_detail_row1_name, which is bound in this block between the title image
    // and ll_activity_improve_detail_row2_rv.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_row2, "field 'll_activity_improve_detail_row2'");
    target.ll_activity_improve_detail_row2 = finder.castView(view, R.id.ll_activity_improve_detail_row2, "field 'll_activity_improve_detail_row2'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_title, "field 'll_activity_improve_detail_title'");
    target.ll_activity_improve_detail_title = finder.castView(view, R.id.ll_activity_improve_detail_title, "field 'll_activity_improve_detail_title'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_title, "field 'iv_activity_improve_detail_title'");
    target.iv_activity_improve_detail_title = finder.castView(view, R.id.iv_activity_improve_detail_title, "field 'iv_activity_improve_detail_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row1_name, "field 'tv_activity_improve_detail_row1_name'");
    target.tv_activity_improve_detail_row1_name = finder.castView(view, R.id.tv_activity_improve_detail_row1_name, "field 'tv_activity_improve_detail_row1_name'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_row2_rv, "field 'll_activity_improve_detail_row2_rv'");
    target.ll_activity_improve_detail_row2_rv = finder.castView(view, R.id.ll_activity_improve_detail_row2_rv, "field 'll_activity_improve_detail_row2_rv'");
    // Two labelled lists follow, each tv_ label bound just before the rv_ view with the same
    // suffix, rv1 then rv2.
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row2_rv1, "field 'tv_activity_improve_detail_row2_rv1'");
    target.tv_activity_improve_detail_row2_rv1 = finder.castView(view, R.id.tv_activity_improve_detail_row2_rv1, "field 'tv_activity_improve_detail_row2_rv1'");
    // bind only stores the reference; nothing here sets up what the rv_ view shows.
    view = finder.findRequiredView(source, R.id.rv_activity_improve_detail_row2_rv1, "field 'rv_activity_improve_detail_row2_rv1'");
    target.rv_activity_improve_detail_row2_rv1 = finder.castView(view, R.id.rv_activity_improve_detail_row2_rv1, "field 'rv_activity_improve_detail_row2_rv1'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row2_rv2, "field 'tv_activity_improve_detail_row2_rv2'");
    target.tv_activity_improve_detail_row2_rv2 = finder.castView(view, R.id.tv_activity_improve_detail_row2_rv2, "field 'tv_activity_improve_detail_row2_rv2'");
    view = finder.findRequiredView(source, R.id.rv_activity_improve_detail_row2_rv2, "field 'rv_activity_improve_detail_row2_rv2'");
    target.rv_activity_improve_detail_row2_rv2 = finder.castView(view, R.id.rv_activity_improve_detail_row2_rv2, "field 'rv_activity_improve_detail_row2_rv2'");
    // row3 repeats the row2 header shape: a container, a title container, a title image and a name
    // text, then a single rv_ view.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_row3, "field 'll_activity_improve_detail_row3'");
    target.ll_activity_improve_detail_row3 = finder.castView(view, R.id.ll_activity_improve_detail_row3, "field 'll_activity_improve_detail_row3'");
    view = finder.findRequiredView(source, R.id.ll_activity_improve_detail_row3_title, "field 'll_activity_improve_detail_row3_title'");
    target.ll_activity_improve_detail_row3_title = finder.castView(view, R.id.ll_activity_improve_detail_row3_title, "field 'll_activity_improve_detail_row3_title'");
    view = finder.findRequiredView(source, R.id.iv_activity_improve_detail_row3_title, "field 'iv_activity_improve_detail_row3_title'");
    target.iv_activity_improve_detail_row3_title = finder.castView(view, R.id.iv_activity_improve_detail_row3_title, "field 'iv_activity_improve_detail_row3_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_improve_detail_row3_name, "field 'tv_activity_improve_detail_row3_name'");
    target.tv_activity_improve_detail_row3_name = finder.castView(view, R.id.tv_activity_improve_detail_row3_name, "field 'tv_activity_improve_detail_row3_name'");
    // The last lookup; once it returns, all 34 fields hold views from source.
    view = finder.findRequiredView(source, R.id.rv_activity_improve_detail_row3, "field 'rv_activity_improve_detail_row3'");
    target.rv_activity_improve_detail_row3 = finder.castView(view, R.id.rv_activity_improve_detail_row3, "field 'rv_activity_improve_detail_row3'");
  }

  /**
   * unbind reads nothing from the views and calls nothing on them; it only drops the target's
   * references, in the same order bind set them.
   */
  @Override
  public void unbind(T target) {
    // After this, code in the target that reads these fields gets null.
    target.ll_activity_improve_detail_row1 = null;
    target.iv_activity_improve_detail_head = null;
    target.tv_activity_improve_detail_name = null;
    target.tv_activity_improve_detail_score = null;
    target.ll_activity_improve_detail_time = null;
    target.tv_activity_improve_detail_time = null;
    target.tv_activity_improve_detail_time_number = null;
    target.ll_activity_improve_detail_school = null;
    target.tv_activity_improve_detail_school = null;
    target.tv_activity_improve_detail_shcool_name = null;
    target.ll_activity_improve_detail_class = null;
    target.tv_activity_improve_detail_class = null;
    target.tv_activity_improve_detail_class_name = null;
    target.iv_activity_improve_detail_right = null;
    target.iv_activity_improve_detail_row1_blue = null;
    target.tv_activity_improve_detail_row1_blue = null;
    target.iv_activity_improve_detail_row1_red = null;
    target.tv_activity_improve_detail_row1_red = null;
    target.iv_activity_improve_detail_row1_yellow = null;
    target.tv_activity_improve_detail_row1_yellow = null;
    // The 34 assignments here match the 34 in bind one for one, so a field added to bind needs its
    // line here too.
    target.ll_activity_improve_detail_row2 = null;
    target.ll_activity_improve_detail_title = null;
    target.iv_activity_improve_detail_title = null;
    target.tv_activity_improve_detail_row1_name = null;
    target.ll_activity_improve_detail_row2_rv = null;
    target.tv_activity_improve_detail_row2_rv1 = null;
    target.rv_activity_improve_detail_row2_rv1 = null;
    target.tv_activity_improve_detail_row2_rv2 = null;
    target.rv_activity_improve_detail_row2_rv2 = null;
    target.ll_activity_improve_detail_row3 = null;
    target.ll_activity_improve_detail_row3_title = null;
    target.iv_activity_improve_detail_row3_title = null;
    target.tv_activity_improve_detail_row3_name = null;
    // Last of the 34; a new bind is needed before the fields hold views again.
    target.rv_activity_improve_detail_row3 = null;
  }
}
