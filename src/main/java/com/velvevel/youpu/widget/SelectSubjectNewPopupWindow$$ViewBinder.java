/*
 * Binds the subject filter popup of SelectSubjectNewPopupWindow by filling sixteen fields from
 * source. Eight of those views, the background layout and the seven subject radio buttons, also
 * get a click listener that forwards to the target's onClick. The radio group and the seven view_
 * fields are only stored, with no listener. unbind nulls all sixteen fields and leaves the click
 * listeners on the views.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class SelectSubjectNewPopupWindow$$ViewBinder<T extends SelectSubjectNewPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused: it holds the view just found while its listener is set, and the next lookup
    // overwrites it.
    View view;
    // The quoted text names both the field and the method 'onClick', so a missing id reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.ll_popup_select_bg, "field 'll_popup_select_bg' and method 'onClick'");
    target.ll_popup_select_bg = finder.castView(view, R.id.ll_popup_select_bg, "field 'll_popup_select_bg'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later pass of
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every bound click goes to the same target.onClick with the tapped view, so onClick has
          // to tell the background and the subjects apart by the view, for example by its id.
          target.onClick(p0);
        }
      });
    // The radio group is only stored; no listener for its checked state is set here.
    view = finder.findRequiredView(source, R.id.radio_group_popup_select, "field 'radio_group_popup_select'");
    target.radio_group_popup_select = finder.castView(view, R.id.radio_group_popup_select, "field 'radio_group_popup_select'");
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_all, "field 'radio_popup_select_subject_all' and method 'onClick'");
    target.radio_popup_select_subject_all = finder.castView(view, R.id.radio_popup_select_subject_all, "field 'radio_popup_select_subject_all'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The found view is assigned without a cast, which the field's type must allow; the id is
    // still required.
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_all, "field 'view_popup_select_subject_all'");
    target.view_popup_select_subject_all = view;
    // Each subject follows the same pair: first its radio button, bound with the click listener,
    // then its matching view_ field, bound without one.
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math' and method 'onClick'");
    target.radio_popup_select_subject_math = finder.castView(view, R.id.radio_popup_select_subject_math, "field 'radio_popup_select_subject_math'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_math, "field 'view_popup_select_subject_math'");
    target.view_popup_select_subject_math = view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math_liberalarts, "field 'radio_popup_select_subject_math_liberalarts' and method 'onClick'");
    target.radio_popup_select_subject_math_liberalarts = finder.castView(view, R.id.radio_popup_select_subject_math_liberalarts, "field 'radio_popup_select_subject_math_liberalarts'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_math_liberalarts, "field 'view_popup_select_subject_math_liberalarts'");
    target.view_popup_select_subject_math_liberalarts = view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_math_science, "field 'radio_popup_select_subject_math_science' and method 'onClick'");
    target.radio_popup_select_subject_math_science = finder.castView(view, R.id.radio_popup_select_subject_math_science, "field 'radio_popup_select_subject_math_science'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_math_science, "field 'view_popup_select_subject_math_science'");
    target.view_popup_select_subject_math_science = view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_phy, "field 'radio_popup_select_subject_phy' and method 'onClick'");
    target.radio_popup_select_subject_phy = finder.castView(view, R.id.radio_popup_select_subject_phy, "field 'radio_popup_select_subject_phy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_phy, "field 'view_popup_select_subject_phy'");
    target.view_popup_select_subject_phy = view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_chm, "field 'radio_popup_select_subject_chm' and method 'onClick'");
    target.radio_popup_select_subject_chm = finder.castView(view, R.id.radio_popup_select_subject_chm, "field 'radio_popup_select_subject_chm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_chm, "field 'view_popup_select_subject_chm'");
    target.view_popup_select_subject_chm = view;
    view = finder.findRequiredView(source, R.id.radio_popup_select_subject_english, "field 'radio_popup_select_subject_english' and method 'onClick'");
    target.radio_popup_select_subject_english = finder.castView(view, R.id.radio_popup_select_subject_english, "field 'radio_popup_select_subject_english'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_popup_select_subject_english, "field 'view_popup_select_subject_english'");
    target.view_popup_select_subject_english = view;
  }

  @Override
  public void unbind(T target) {
    target.ll_popup_select_bg = null;
    target.radio_group_popup_select = null;
    target.radio_popup_select_subject_all = null;
    target.view_popup_select_subject_all = null;
    target.radio_popup_select_subject_math = null;
    target.view_popup_select_subject_math = null;
    target.radio_popup_select_subject_math_liberalarts = null;
    target.view_popup_select_subject_math_liberalarts = null;
    target.radio_popup_select_subject_math_science = null;
    target.view_popup_select_subject_math_science = null;
    target.radio_popup_select_subject_phy = null;
    target.view_popup_select_subject_phy = null;
    target.radio_popup_select_subject_chm = null;
    target.view_popup_select_subject_chm = null;
    target.radio_popup_select_subject_english = null;
    target.view_popup_select_subject_english = null;
  }
}
