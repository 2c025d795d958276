/*
 * Binds the answer fragment's views to its fields and wires three of them to its click handler.
 * bind finds each view by resource id in the source view, casts it to the field's declared type
 * and stores it on the target. The update, pass and submit views also get a debouncing listener
 * that forwards to target.onClick, which picks the action from the view id. unbind sets every
 * bound field back to null, so bind must run once the layout exists and unbind when those views
 * are no longer used.
 */
package com.velvevel.youpu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

/**
 * Generic over the fragment type, so the same binder serves AnswerFragment and any subclass; it
 * writes the fragment's package-private fields directly, which works because both sit in the same
 * package.
 */
public class AnswerFragment$$ViewBinder<T extends com.velvevel.youpu.fragment.AnswerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted description if the id is absent from the source, so
   * a layout missing any of these thirty-three views stops binding at that view instead of leaving
   * its field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local variable is reused for every lookup: findRequiredView locates the view, then
    // castView converts it to the field's type and fails with the description if the inflated view
    // has another class.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_title, "field 'tv_answer_fragment_title'");
    target.tv_answer_fragment_title = finder.castView(view, R.id.tv_answer_fragment_title, "field 'tv_answer_fragment_title'");
    view = finder.findRequiredView(source, R.id.iv_answer_fragment_clock, "field 'iv_answer_fragment_clock'");
    target.iv_answer_fragment_clock = finder.castView(view, R.id.iv_answer_fragment_clock, "field 'iv_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_clock, "field 'tv_answer_fragment_clock'");
    target.tv_answer_fragment_clock = finder.castView(view, R.id.tv_answer_fragment_clock, "field 'tv_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_clock, "field 'll_answer_fragment_clock'");
    target.ll_answer_fragment_clock = finder.castView(view, R.id.ll_answer_fragment_clock, "field 'll_answer_fragment_clock'");
    view = finder.findRequiredView(source, R.id.rl_answer_fragment_title, "field 'rl_answer_fragment_title'");
    target.rl_answer_fragment_title = finder.castView(view, R.id.rl_answer_fragment_title, "field 'rl_answer_fragment_title'");
    view = finder.findRequiredView(source, R.id.web_answer_fragment, "field 'web_answer_fragment'");
    target.web_answer_fragment = finder.castView(view, R.id.web_answer_fragment, "field 'web_answer_fragment'");
    // Each answer option comes as a pair, the checkbox and the row layout holding it, for A to G
    // and then 'no'; the fragment reads the checkbox state and toggles the row's visibility.
    view = finder.findRequiredView(source, R.id.cb_test_a, "field 'cb_test_a'");
    target.cb_test_a = finder.castView(view, R.id.cb_test_a, "field 'cb_test_a'");
    view = finder.findRequiredView(source, R.id.ll_test_a, "field 'll_test_a'");
    target.ll_test_a = finder.castView(view, R.id.ll_test_a, "field 'll_test_a'");
    view = finder.findRequiredView(source, R.id.cb_test_b, "field 'cb_test_b'");
    target.cb_test_b = finder.castView(view, R.id.cb_test_b, "field 'cb_test_b'");
    view = finder.findRequiredView(source, R.id.ll_test_b, "field 'll_test_b'");
    target.ll_test_b = finder.castView(view, R.id.ll_test_b, "field 'll_test_b'");
    view = finder.findRequiredView(source, R.id.cb_test_c, "field 'cb_test_c'");
    target.cb_test_c = finder.castView(view, R.id.cb_test_c, "field 'cb_test_c'");
    view = finder.findRequiredView(source, R.id.ll_test_c, "field 'll_test_c'");
    target.ll_test_c = finder.castView(view, R.id.ll_test_c, "field 'll_test_c'");
    view = finder.findRequiredView(source, R.id.cb_test_d, "field 'cb_test_d'");
    target.cb_test_d = finder.castView(view, R.id.cb_test_d, "field 'cb_test_d'");
    view = finder.findRequiredView(source, R.id.ll_test_d, "field 'll_test_d'");
    target.ll_test_d = finder.castView(view, R.id.ll_test_d, "field 'll_test_d'");
    view = finder.findRequiredView(source, R.id.cb_test_e, "field 'cb_test_e'");
    target.cb_test_e = finder.castView(view, R.id.cb_test_e, "field 'cb_test_e'");
    view = finder.findRequiredView(source, R.id.ll_test_e, "field 'll_test_e'");
    target.ll_test_e = finder.castView(view, R.id.ll_test_e, "field 'll_test_e'");
    view = finder.findRequiredView(source, R.id.cb_test_f, "field 'cb_test_f'");
    target.cb_test_f = finder.castView(view, R.id.cb_test_f, "field 'cb_test_f'");
    view = finder.findRequiredView(source, R.id.ll_test_f, "field 'll_test_f'");
    target.ll_test_f = finder.castView(view, R.id.ll_test_f, "field 'll_test_f'");
    view = finder.findRequiredView(source, R.id.cb_test_g, "field 'cb_test_g'");
    target.cb_test_g = finder.castView(view, R.id.cb_test_g, "field 'cb_test_g'");
    view = finder.findRequiredView(source, R.id.ll_test_g, "field 'll_test_g'");
    target.ll_test_g = finder.castView(view, R.id.ll_test_g, "field 'll_test_g'");
    view = finder.findRequiredView(source, R.id.cb_test_no, "field 'cb_test_no'");
    target.cb_test_no = finder.castView(view, R.id.cb_test_no, "field 'cb_test_no'");
    view = finder.findRequiredView(source, R.id.ll_test_no, "field 'll_test_no'");
    target.ll_test_no = finder.castView(view, R.id.ll_test_no, "field 'll_test_no'");
    // These are the option area containers; loadQuestion hides ll_answer for fill-in and
    // descriptive questions and shows it for the others.
    view = finder.findRequiredView(source, R.id.ll_answer_buttens, "field 'll_answer_buttens'");
    target.ll_answer_buttens = finder.castView(view, R.id.ll_answer_buttens, "field 'll_answer_buttens'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    // The description names both the field and the onClick method because the click wiring below
    // depends on this same lookup.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_update, "field 'tv_answer_fragment_update' and method 'onClick'");
    target.tv_answer_fragment_update = finder.castView(view, R.id.tv_answer_fragment_update, "field 'tv_answer_fragment_update'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession before calling doClick;
    // all three wired views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pass view, wired the same way as update; target.onClick reports the question as finished.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_pass, "field 'tv_answer_fragment_pass' and method 'onClick'");
    target.tv_answer_fragment_pass = finder.castView(view, R.id.tv_answer_fragment_pass, "field 'tv_answer_fragment_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_tips, "field 'tv_answer_fragment_tips'");
    target.tv_answer_fragment_tips = finder.castView(view, R.id.tv_answer_fragment_tips, "field 'tv_answer_fragment_tips'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_subjectivity, "field 'll_answer_fragment_subjectivity'");
    target.ll_answer_fragment_subjectivity = finder.castView(view, R.id.ll_answer_fragment_subjectivity, "field 'll_answer_fragment_subjectivity'");
    view = finder.findRequiredView(source, R.id.ll_answer_fragment_row1, "field 'll_answer_fragment_row1'");
    target.ll_answer_fragment_row1 = finder.castView(view, R.id.ll_answer_fragment_row1, "field 'll_answer_fragment_row1'");
    // Submit view, wired the same way; the fragment shows it only for multiple-choice questions.
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_submit, "field 'tv_answer_fragment_submit' and method 'onClick'");
    target.tv_answer_fragment_submit = finder.castView(view, R.id.tv_answer_fragment_submit, "field 'tv_answer_fragment_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept so the fragment can scroll back to the top once the question page finishes loading.
    view = finder.findRequiredView(source, R.id.sv_answer_fragemnt, "field 'sv_answer_fragemnt'");
    target.sv_answer_fragemnt = finder.castView(view, R.id.sv_answer_fragemnt, "field 'sv_answer_fragemnt'");
    view = finder.findRequiredView(source, R.id.iv_answer_fragment, "field 'iv_answer_fragment'");
    target.iv_answer_fragment = finder.castView(view, R.id.iv_answer_fragment, "field 'iv_answer_fragment'");
    view = finder.findRequiredView(source, R.id.tv_answer_fragment_type, "field 'tv_answer_fragment_type'");
    target.tv_answer_fragment_type = finder.castView(view, R.id.tv_answer_fragment_type, "field 'tv_answer_fragment_type'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment holds no references to
   * the old view hierarchy; the click listeners stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tv_answer_fragment_title = null;
    target.iv_answer_fragment_clock = null;
    target.tv_answer_fragment_clock = null;
    target.ll_answer_fragment_clock = null;
    target.rl_answer_fragment_title = null;
    target.web_answer_fragment = null;
    target.cb_test_a = null;
    target.ll_test_a = null;
    target.cb_test_b = null;
    target.ll_test_b = null;
    target.cb_test_c = null;
    target.ll_test_c = null;
    target.cb_test_d = null;
    target.ll_test_d = null;
    target.cb_test_e = null;
    target.ll_test_e = null;
    target.cb_test_f = null;
    target.ll_test_f = null;
    target.cb_test_g = null;
    target.ll_test_g = null;
    target.cb_test_no = null;
    target.ll_test_no = null;
    target.ll_answer_buttens = null;
    target.ll_answer = null;
    target.tv_answer_fragment_update = null;
    target.tv_answer_fragment_pass = null;
    target.tv_answer_fragment_tips = null;
    target.ll_answer_fragment_subjectivity = null;
    target.ll_answer_fragment_row1 = null;
    target.tv_answer_fragment_submit = null;
    target.sv_answer_fragemnt = null;
    target.iv_answer_fragment = null;
    target.tv_answer_fragment_type = null;
  }
}
