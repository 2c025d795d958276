/*
 * Fills the activity's view fields from its layout and later clears them. bind looks up each
 * required view id in source through the Finder, casts it to the field's type and stores it on
 * target. The previous and next buttons also get a debouncing click listener that forwards to
 * target.onClick. unbind sets to null every field that bind assigned. bind must run once the
 * layout holding all these ids is in place, because findRequiredView throws when an id is missing.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

/**
 * T is bounded by the activity so the binder can assign its fields directly; this works only
 * because those fields are package-private and this class sits in the same package.
 */
public class LearningTasksResActivity$$ViewBinder<T extends LearningTasksResActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each view is found, cast and stored in
   * turn, so the first missing id or wrong type stops binding, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description is used only in the exception message when the view is missing or
    // cannot be cast to the field's type.
    target.ll_activity_learning_res_more = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_learning_res_more, "field 'll_activity_learning_res_more'"), R.id.ll_activity_learning_res_more, "field 'll_activity_learning_res_more'");
    target.iv_activity_learning_res_up = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_learning_res_up, "field 'iv_activity_learning_res_up'"), R.id.iv_activity_learning_res_up, "field 'iv_activity_learning_res_up'");
    target.tv_activity_learning_res_cunnrent = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_cunnrent, "field 'tv_activity_learning_res_cunnrent'"), R.id.tv_activity_learning_res_cunnrent, "field 'tv_activity_learning_res_cunnrent'");
    target.tv_activity_learning_res_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_total, "field 'tv_activity_learning_res_total'"), R.id.tv_activity_learning_res_total, "field 'tv_activity_learning_res_total'");
    // A local is kept for the two buttons because each needs both a field assignment and a click
    // listener on the same view.
    View view;
    // The description names both the field and onClick, so a failure message shows that the method
    // binding depends on this view too.
    view = (View) finder.findRequiredView(source, R.id.btn_activity_learning_res_last, "field 'btn_activity_learning_res_last' and method 'onClick'");
    target.btn_activity_learning_res_last = finder.castView(view, R.id.btn_activity_learning_res_last, "field 'btn_activity_learning_res_last'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been re-enabled on the main thread, so a quick double tap moves only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Both buttons send clicks to the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_activity_learning_res_next, "field 'btn_activity_learning_res_next' and method 'onClick'");
    target.btn_activity_learning_res_next = finder.castView(view, R.id.btn_activity_learning_res_next, "field 'btn_activity_learning_res_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_activity_learning_res_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_name, "field 'tv_activity_learning_res_name'"), R.id.tv_activity_learning_res_name, "field 'tv_activity_learning_res_name'");
    target.tv_activity_learning_res_name2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_name2, "field 'tv_activity_learning_res_name2'"), R.id.tv_activity_learning_res_name2, "field 'tv_activity_learning_res_name2'");
    target.tv_activity_learning_res_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_status, "field 'tv_activity_learning_res_status'"), R.id.tv_activity_learning_res_status, "field 'tv_activity_learning_res_status'");
    target.tv_activity_learning_res_status2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_status2, "field 'tv_activity_learning_res_status2'"), R.id.tv_activity_learning_res_status2, "field 'tv_activity_learning_res_status2'");
    target.tv_activity_learning_res_point_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_point_name, "field 'tv_activity_learning_res_point_name'"), R.id.tv_activity_learning_res_point_name, "field 'tv_activity_learning_res_point_name'");
    target.iv_activity_learning_res_more = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_learning_res_more, "field 'iv_activity_learning_res_more'"), R.id.iv_activity_learning_res_more, "field 'iv_activity_learning_res_more'");
    target.iv_activity_learning_res_video = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_learning_res_video, "field 'iv_activity_learning_res_video'"), R.id.iv_activity_learning_res_video, "field 'iv_activity_learning_res_video'");
    target.tv_activity_learning_res_video = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_learning_res_video, "field 'tv_activity_learning_res_video'"), R.id.tv_activity_learning_res_video, "field 'tv_activity_learning_res_video'");
    target.lv_activity_learning_res = finder.castView((View) finder.findRequiredView(source, R.id.lv_activity_learning_res, "field 'lv_activity_learning_res'"), R.id.lv_activity_learning_res, "field 'lv_activity_learning_res'");
    target.ll_activity_learning_res_content = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_learning_res_content, "field 'll_activity_learning_res_content'"), R.id.ll_activity_learning_res_content, "field 'll_activity_learning_res_content'");
    target.ll_activity_learning_res_video = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_learning_res_video, "field 'll_activity_learning_res_video'"), R.id.ll_activity_learning_res_video, "field 'll_activity_learning_res_video'");
    target.iv_activity_learning_res_name = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_learning_res_name, "field 'iv_activity_learning_res_name'"), R.id.iv_activity_learning_res_name, "field 'iv_activity_learning_res_name'");
    target.ll_activity_learning_res_name = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_learning_res_name, "field 'll_activity_learning_res_name'"), R.id.ll_activity_learning_res_name, "field 'll_activity_learning_res_name'");
    target.iv_activity_learning_res_point_name = finder.castView((View) finder.findRequiredView(source, R.id.iv_activity_learning_res_point_name, "field 'iv_activity_learning_res_point_name'"), R.id.iv_activity_learning_res_point_name, "field 'iv_activity_learning_res_point_name'");
    target.ll_activity_learning_res_point_name = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity_learning_res_point_name, "field 'll_activity_learning_res_point_name'"), R.id.ll_activity_learning_res_point_name, "field 'll_activity_learning_res_point_name'");
    // The cast result is typed by the target field, so this view must be the Tencent SDK WebView
    // declared in the activity, not the platform one.
    target.webview_activity_learning_res_content = finder.castView((View) finder.findRequiredView(source, R.id.webview_activity_learning_res_content, "field 'webview_activity_learning_res_content'"), R.id.webview_activity_learning_res_content, "field 'webview_activity_learning_res_content'");
  }

  /**
   * Clears the same 22 fields that bind set, so the activity no longer holds references into the
   * view tree. The click listeners stay on the button views, and any later use of these fields
   * would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ll_activity_learning_res_more = null;
    target.iv_activity_learning_res_up = null;
    target.tv_activity_learning_res_cunnrent = null;
    target.tv_activity_learning_res_total = null;
    target.btn_activity_learning_res_last = null;
    target.btn_activity_learning_res_next = null;
    target.tv_activity_learning_res_name = null;
    target.tv_activity_learning_res_name2 = null;
    target.tv_activity_learning_res_status = null;
    target.tv_activity_learning_res_status2 = null;
    target.tv_activity_learning_res_point_name = null;
    target.iv_activity_learning_res_more = null;
    target.iv_activity_learning_res_video = null;
    target.tv_activity_learning_res_video = null;
    target.lv_activity_learning_res = null;
    target.ll_activity_learning_res_content = null;
    target.ll_activity_learning_res_video = null;
    target.iv_activity_learning_res_name = null;
    target.ll_activity_learning_res_name = null;
    target.iv_activity_learning_res_point_name = null;
    target.ll_activity_learning_res_point_name = null;
    target.webview_activity_learning_res_content = null;
  }
}
