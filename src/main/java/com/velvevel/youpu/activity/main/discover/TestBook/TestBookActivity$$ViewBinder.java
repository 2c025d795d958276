/*
 * Connects TestBookActivity's view fields to the inflated layout and releases them again. bind
 * looks up each required view by ID in source, casts it to the field's declared type and stores it
 * on target. The two LinearLayout rows ll_text_book_unit and ll_text_book_special_content also get
 * a click listener that forwards to target.onClick, so the activity's switch decides where each
 * tap goes. unbind nulls the same ten fields, so bind must run before any field is used, and
 * unbind only after the views are no longer needed.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

public class TestBookActivity$$ViewBinder<T extends com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the ID,
    // so renaming an ID in the layout without updating this class breaks binding as soon as bind
    // runs, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_text_book_tips, "field 'tv_text_book_tips'");
    target.tv_text_book_tips = finder.castView(view, R.id.tv_text_book_tips, "field 'tv_text_book_tips'");
    view = finder.findRequiredView(source, R.id.tv_text_book_unit_title, "field 'tv_text_book_unit_title'");
    target.tv_text_book_unit_title = finder.castView(view, R.id.tv_text_book_unit_title, "field 'tv_text_book_unit_title'");
    view = finder.findRequiredView(source, R.id.tv_text_book_unit_explain, "field 'tv_text_book_unit_explain'");
    target.tv_text_book_unit_explain = finder.castView(view, R.id.tv_text_book_unit_explain, "field 'tv_text_book_unit_explain'");
    view = finder.findRequiredView(source, R.id.iv_text_book_unit_explain_right, "field 'iv_text_book_unit_explain_right'");
    target.iv_text_book_unit_explain_right = finder.castView(view, R.id.iv_text_book_unit_explain_right, "field 'iv_text_book_unit_explain_right'");
    // This ID backs both a field and the onClick method, which is why the description names both.
    // The same view object is cast for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.ll_text_book_unit, "field 'll_text_book_unit' and method 'onClick'");
    target.ll_text_book_unit = finder.castView(view, R.id.ll_text_book_unit, "field 'll_text_book_unit'");
    // DebouncingOnClickListener drops a tap that arrives while a previous tap is still being
    // handled, so a quick double tap does not run target.onClick twice and start the next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_book_special_title, "field 'tv_text_book_special_title'");
    target.tv_text_book_special_title = finder.castView(view, R.id.tv_text_book_special_title, "field 'tv_text_book_special_title'");
    view = finder.findRequiredView(source, R.id.tv_text_book_special_explain, "field 'tv_text_book_special_explain'");
    target.tv_text_book_special_explain = finder.castView(view, R.id.tv_text_book_special_explain, "field 'tv_text_book_special_explain'");
    view = finder.findRequiredView(source, R.id.iv_text_book_special_right, "field 'iv_text_book_special_right'");
    target.iv_text_book_special_right = finder.castView(view, R.id.iv_text_book_special_right, "field 'iv_text_book_special_right'");
    view = finder.findRequiredView(source, R.id.ll_text_book_special_content, "field 'll_text_book_special_content' and method 'onClick'");
    target.ll_text_book_special_content = finder.castView(view, R.id.ll_text_book_special_content, "field 'll_text_book_special_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_text_book_content, "field 'll_text_book_content'");
    target.ll_text_book_content = finder.castView(view, R.id.ll_text_book_content, "field 'll_text_book_content'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds its views.
   * ll_text_book_content is cleared too, although it has no listener.
   */
  @Override public void unbind(T target) {
    target.tv_text_book_tips = null;
    target.tv_text_book_unit_title = null;
    target.tv_text_book_unit_explain = null;
    target.iv_text_book_unit_explain_right = null;
    target.ll_text_book_unit = null;
    target.tv_text_book_special_title = null;
    target.tv_text_book_special_explain = null;
    target.iv_text_book_special_right = null;
    target.ll_text_book_special_content = null;
    target.ll_text_book_content = null;
  }
}
