/*
 * Wires the retest screen's views and clicks to its activity. bind looks up each required view by
 * id in the source, casts it and stores it in a field on the target. It also attaches debouncing
 * click listeners to four clickable frames, and each of them forwards to the target's single
 * onClick. unbind clears only the five stored view fields.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

public class LearningTasksSelfAdaptionRetestActivity$$ViewBinder<T extends com.velvevel.youpu.activity.main.learningtasks.LearningTasksSelfAdaptionRetestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * during binding instead of leaving a null field. The quoted description names the field or
   * method, for use in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    target.iv_answer_activity_back = (ImageView) finder.castView(view, R.id.iv_answer_activity_back, "field 'iv_answer_activity_back'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    target.iv_answer_activity_draft = (ImageView) finder.castView(view, R.id.iv_answer_activity_draft, "field 'iv_answer_activity_draft'");
    view = finder.findRequiredView(source, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    target.iv_answer_activity_share = (ImageView) finder.castView(view, R.id.iv_answer_activity_share, "field 'iv_answer_activity_share'");
    view = finder.findRequiredView(source, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    target.ll_answer_activity_title = (LinearLayout) finder.castView(view, R.id.ll_answer_activity_title, "field 'll_answer_activity_title'");
    view = finder.findRequiredView(source, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    target.fl_answer_activity_fragment = (FrameLayout) finder.castView(view, R.id.fl_answer_activity_fragment, "field 'fl_answer_activity_fragment'");
    // The back, draft, share and more frames are bound for clicks only and are not stored. Each
    // DebouncingOnClickListener calls target.onClick, which tells the frames apart by view id.
    view = finder.findRequiredView(source, R.id.fl_answer_activity_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_draft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_answer_activity_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets back to null the same five fields that bind filled. The click listeners stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_answer_activity_back = null;
    target.iv_answer_activity_draft = null;
    target.iv_answer_activity_share = null;
    target.ll_answer_activity_title = null;
    target.fl_answer_activity_fragment = null;
  }
}
