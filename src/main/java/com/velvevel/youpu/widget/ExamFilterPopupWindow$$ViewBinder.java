/*
 * Binds the 33 views of an exam filter popup to same-named fields of the target. Each is looked up
 * by id in source and cast to the field's type, and unbind sets all 33 back to null. The fields
 * cover content and section containers, radio buttons and radio groups for status, subject, area
 * and year choices, the clear and finish buttons with a bottom background, and four text labels.
 * No listener is attached here; binding only fills fields.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * The binder writes fields directly, so they must not be private on the target class.
 */
public class ExamFilterPopupWindow$$ViewBinder<T extends ExamFilterPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as an activity or a view; the finder decides how
   * findRequiredView looks ids up.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id throws with the quoted field description and stops
    // binding, so the fields above it are set and those below are not set by this call.
    view = finder.findRequiredView(source, R.id.ll_examfilter_content, "field 'll_examfilter_content'");
    // castView throws with the same description when the found view doesn't match the field's
    // type.
    target.ll_examfilter_content = finder.castView(view, R.id.ll_examfilter_content, "field 'll_examfilter_content'");
    view = finder.findRequiredView(source, R.id.ll_examfilter_subject, "field 'll_examfilter_subject'");
    target.ll_examfilter_subject = finder.castView(view, R.id.ll_examfilter_subject, "field 'll_examfilter_subject'");
    // Radio buttons get their own fields, separate from the radio group fields bound further down.
    // Changing an id here means changing the matching unbind line too.
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_all, "field 'radiobutton_examfilter_all'");
    target.radiobutton_examfilter_all = finder.castView(view, R.id.radiobutton_examfilter_all, "field 'radiobutton_examfilter_all'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_hand_in, "field 'radiobutton_examfilter_hand_in'");
    target.radiobutton_examfilter_hand_in = finder.castView(view, R.id.radiobutton_examfilter_hand_in, "field 'radiobutton_examfilter_hand_in'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_registered, "field 'radiobutton_examfilter_registered'");
    target.radiobutton_examfilter_registered = finder.castView(view, R.id.radiobutton_examfilter_registered, "field 'radiobutton_examfilter_registered'");
    // Subject buttons are an "all" button plus three others. The ll_examfilter_subject container
    // above and the subject1/subject2 groups below are bound independently.
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_subject_all, "field 'radiobutton_examfilter_subject_all'");
    target.radiobutton_examfilter_subject_all = finder.castView(view, R.id.radiobutton_examfilter_subject_all, "field 'radiobutton_examfilter_subject_all'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_math, "field 'radiobutton_examfilter_math'");
    target.radiobutton_examfilter_math = finder.castView(view, R.id.radiobutton_examfilter_math, "field 'radiobutton_examfilter_math'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_phy, "field 'radiobutton_examfilter_phy'");
    target.radiobutton_examfilter_phy = finder.castView(view, R.id.radiobutton_examfilter_phy, "field 'radiobutton_examfilter_phy'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_chm, "field 'radiobutton_examfilter_chm'");
    target.radiobutton_examfilter_chm = finder.castView(view, R.id.radiobutton_examfilter_chm, "field 'radiobutton_examfilter_chm'");
    // The area container comes before its buttons. Lookups run strictly in this order, which
    // decides which field is reported first when several ids are absent.
    view = finder.findRequiredView(source, R.id.ll_examfilter_area, "field 'll_examfilter_area'");
    target.ll_examfilter_area = finder.castView(view, R.id.ll_examfilter_area, "field 'll_examfilter_area'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_all, "field 'radiobutton_examfilter_area_all'");
    target.radiobutton_examfilter_area_all = finder.castView(view, R.id.radiobutton_examfilter_area_all, "field 'radiobutton_examfilter_area_all'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_beijing, "field 'radiobutton_examfilter_area_beijing'");
    target.radiobutton_examfilter_area_beijing = finder.castView(view, R.id.radiobutton_examfilter_area_beijing, "field 'radiobutton_examfilter_area_beijing'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_shenyang, "field 'radiobutton_examfilter_area_shenyang'");
    target.radiobutton_examfilter_area_shenyang = finder.castView(view, R.id.radiobutton_examfilter_area_shenyang, "field 'radiobutton_examfilter_area_shenyang'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_tianjing, "field 'radiobutton_examfilter_area_tianjing'");
    target.radiobutton_examfilter_area_tianjing = finder.castView(view, R.id.radiobutton_examfilter_area_tianjing, "field 'radiobutton_examfilter_area_tianjing'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_hebei, "field 'radiobutton_examfilter_area_hebei'");
    target.radiobutton_examfilter_area_hebei = finder.castView(view, R.id.radiobutton_examfilter_area_hebei, "field 'radiobutton_examfilter_area_hebei'");
    // The _more button is bound as a plain field like the other area buttons, with no click
    // handling here.
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_area_more, "field 'radiobutton_examfilter_area_more'");
    target.radiobutton_examfilter_area_more = finder.castView(view, R.id.radiobutton_examfilter_area_more, "field 'radiobutton_examfilter_area_more'");
    view = finder.findRequiredView(source, R.id.ll_examfilter_bottom_buttons, "field 'll_examfilter_bottom_buttons'");
    target.ll_examfilter_bottom_buttons = finder.castView(view, R.id.ll_examfilter_bottom_buttons, "field 'll_examfilter_bottom_buttons'");
    // cleanall and finish are fields only; bind sets no click listener on them.
    view = finder.findRequiredView(source, R.id.btn_examfilter_cleanall, "field 'btn_examfilter_cleanall'");
    target.btn_examfilter_cleanall = finder.castView(view, R.id.btn_examfilter_cleanall, "field 'btn_examfilter_cleanall'");
    view = finder.findRequiredView(source, R.id.btn_examfilter_finish, "field 'btn_examfilter_finish'");
    target.btn_examfilter_finish = finder.castView(view, R.id.btn_examfilter_finish, "field 'btn_examfilter_finish'");
    view = finder.findRequiredView(source, R.id.view_examfilter_bottom_bg, "field 'view_examfilter_bottom_bg'");
    // Assigned without castView because the field is a plain View, so any view class is accepted
    // for this id.
    target.view_examfilter_bottom_bg = view;
    // Year choices are the group plus an "all" button and two further buttons, each its own field.
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_years, "field 'radiogroup_examfilter_years'");
    target.radiogroup_examfilter_years = finder.castView(view, R.id.radiogroup_examfilter_years, "field 'radiogroup_examfilter_years'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_all, "field 'radiobutton_examfilter_years_all'");
    target.radiobutton_examfilter_years_all = finder.castView(view, R.id.radiobutton_examfilter_years_all, "field 'radiobutton_examfilter_years_all'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_2016, "field 'radiobutton_examfilter_years_2016'");
    target.radiobutton_examfilter_years_2016 = finder.castView(view, R.id.radiobutton_examfilter_years_2016, "field 'radiobutton_examfilter_years_2016'");
    view = finder.findRequiredView(source, R.id.radiobutton_examfilter_years_2015, "field 'radiobutton_examfilter_years_2015'");
    target.radiobutton_examfilter_years_2015 = finder.castView(view, R.id.radiobutton_examfilter_years_2015, "field 'radiobutton_examfilter_years_2015'");
    // Two area groups, two subject groups and row1 are bound as radio-group fields, separately
    // from the buttons above.
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_area1, "field 'radiogroup_examfilter_area1'");
    target.radiogroup_examfilter_area1 = finder.castView(view, R.id.radiogroup_examfilter_area1, "field 'radiogroup_examfilter_area1'");
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_area2, "field 'radiogroup_examfilter_area2'");
    target.radiogroup_examfilter_area2 = finder.castView(view, R.id.radiogroup_examfilter_area2, "field 'radiogroup_examfilter_area2'");
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_row1, "field 'radiogroup_examfilter_row1'");
    target.radiogroup_examfilter_row1 = finder.castView(view, R.id.radiogroup_examfilter_row1, "field 'radiogroup_examfilter_row1'");
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_subject1, "field 'radiogroup_examfilter_subject1'");
    target.radiogroup_examfilter_subject1 = finder.castView(view, R.id.radiogroup_examfilter_subject1, "field 'radiogroup_examfilter_subject1'");
    view = finder.findRequiredView(source, R.id.radiogroup_examfilter_subject2, "field 'radiogroup_examfilter_subject2'");
    target.radiogroup_examfilter_subject2 = finder.castView(view, R.id.radiogroup_examfilter_subject2, "field 'radiogroup_examfilter_subject2'");
    // Four labels close the list. tv_eaxmfilter_test_state, like every id here, is an R.id
    // constant, so a removed id breaks compilation rather than binding.
    view = finder.findRequiredView(source, R.id.tv_eaxmfilter_test_state, "field 'tv_eaxmfilter_test_state'");
    target.tv_eaxmfilter_test_state = finder.castView(view, R.id.tv_eaxmfilter_test_state, "field 'tv_eaxmfilter_test_state'");
    view = finder.findRequiredView(source, R.id.tv_examfilter_area, "field 'tv_examfilter_area'");
    target.tv_examfilter_area = finder.castView(view, R.id.tv_examfilter_area, "field 'tv_examfilter_area'");
    view = finder.findRequiredView(source, R.id.tv_examfilter_subject, "field 'tv_examfilter_subject'");
    target.tv_examfilter_subject = finder.castView(view, R.id.tv_examfilter_subject, "field 'tv_examfilter_subject'");
    view = finder.findRequiredView(source, R.id.tv_examfilter_years, "field 'tv_examfilter_years'");
    // This is the last lookup; reaching the end of bind means all 33 ids were found and cast.
    target.tv_examfilter_years = finder.castView(view, R.id.tv_examfilter_years, "field 'tv_examfilter_years'");
  }

  @Override
  public void unbind(T target) {
    // unbind does no lookups and clears the same 33 fields in the same order, so the target stops
    // referring to the popup's views.
    target.ll_examfilter_content = null;
    target.ll_examfilter_subject = null;
    // Buttons are released individually, since each is its own field; nulling a group field
    // doesn't touch the button fields.
    target.radiobutton_examfilter_all = null;
    target.radiobutton_examfilter_hand_in = null;
    target.radiobutton_examfilter_registered = null;
    target.radiobutton_examfilter_subject_all = null;
    target.radiobutton_examfilter_math = null;
    target.radiobutton_examfilter_phy = null;
    target.radiobutton_examfilter_chm = null;
    target.ll_examfilter_area = null;
    target.radiobutton_examfilter_area_all = null;
    target.radiobutton_examfilter_area_beijing = null;
    target.radiobutton_examfilter_area_shenyang = null;
    target.radiobutton_examfilter_area_tianjing = null;
    target.radiobutton_examfilter_area_hebei = null;
    target.radiobutton_examfilter_area_more = null;
    // The bottom row and its buttons are released with the rest; bind gave them no listeners to
    // remove.
    target.ll_examfilter_bottom_buttons = null;
    target.btn_examfilter_cleanall = null;
    target.btn_examfilter_finish = null;
    // Cleared like the cast fields, even though it was bound without castView.
    target.view_examfilter_bottom_bg = null;
    target.radiogroup_examfilter_years = null;
    target.radiobutton_examfilter_years_all = null;
    target.radiobutton_examfilter_years_2016 = null;
    target.radiobutton_examfilter_years_2015 = null;
    target.radiogroup_examfilter_area1 = null;
    target.radiogroup_examfilter_area2 = null;
    target.radiogroup_examfilter_row1 = null;
    target.radiogroup_examfilter_subject1 = null;
    target.radiogroup_examfilter_subject2 = null;
    target.tv_eaxmfilter_test_state = null;
    target.tv_examfilter_area = null;
    target.tv_examfilter_subject = null;
    // Anything added to bind() needs a matching null line here, or the target keeps that view
    // after unbind.
    target.tv_examfilter_years = null;
  }
}
