/*
 * Connects the CommonNewDialog fields to views found by resource id inside the given source, and
 * wires both dialog buttons to the dialog's single click handler. bind looks up each view, casts
 * it to the field's declared type and stores it on the target. The cancel and confirm buttons also
 * get a debounced listener that calls target.onButtonClicked. unbind clears the same eleven
 * fields, so bind must run before the target touches any of them.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

public class CommonNewDialog$$ViewBinder<T extends CommonNewDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored on the target before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // description string names the field in that error, so a layout missing any of these ids stops
    // binding here.
    view = finder.findRequiredView(source, R.id.tv_dialog_common_title, "field 'tv_dialog_common_title'");
    target.tv_dialog_common_title = finder.castView(view, R.id.tv_dialog_common_title, "field 'tv_dialog_common_title'");
    view = finder.findRequiredView(source, R.id.ll_dialog_common_row1, "field 'll_dialog_common_row1'");
    target.ll_dialog_common_row1 = finder.castView(view, R.id.ll_dialog_common_row1, "field 'll_dialog_common_row1'");
    view = finder.findRequiredView(source, R.id.iv_dialog_common_line, "field 'iv_dialog_common_line'");
    target.iv_dialog_common_line = finder.castView(view, R.id.iv_dialog_common_line, "field 'iv_dialog_common_line'");
    view = finder.findRequiredView(source, R.id.tv_dialog_common_content, "field 'tv_dialog_common_content'");
    target.tv_dialog_common_content = finder.castView(view, R.id.tv_dialog_common_content, "field 'tv_dialog_common_content'");
    view = finder.findRequiredView(source, R.id.ll_dialog_common_row2, "field 'll_dialog_common_row2'");
    target.ll_dialog_common_row2 = finder.castView(view, R.id.ll_dialog_common_row2, "field 'll_dialog_common_row2'");
    // The description also names onButtonClicked because this view receives a click listener
    // below, not only a field assignment.
    view = finder.findRequiredView(source, R.id.btn_dialog_common_cancel, "field 'btn_dialog_common_cancel' and method 'onButtonClicked'");
    target.btn_dialog_common_cancel = finder.castView(view, R.id.btn_dialog_common_cancel, "field 'btn_dialog_common_cancel'");
    // DebouncingOnClickListener ignores clicks that follow the first one before the main thread's
    // next pass, so a quick double tap does not run onButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both buttons call the same method with the clicked view, and onButtonClicked tells them
        // apart by view id.
        target.onButtonClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialog_common_confirm, "field 'btn_dialog_common_confirm' and method 'onButtonClicked'");
    target.btn_dialog_common_confirm = finder.castView(view, R.id.btn_dialog_common_confirm, "field 'btn_dialog_common_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClicked(view);
      }
    });
    // The remaining views have no click handling, so they are only looked up and stored.
    view = finder.findRequiredView(source, R.id.ll_dialog_common_row3, "field 'll_dialog_common_row3'");
    target.ll_dialog_common_row3 = finder.castView(view, R.id.ll_dialog_common_row3, "field 'll_dialog_common_row3'");
    view = finder.findRequiredView(source, R.id.ll_dialog_common_dialog_row4, "field 'll_dialog_common_dialog_row4'");
    target.ll_dialog_common_dialog_row4 = finder.castView(view, R.id.ll_dialog_common_dialog_row4, "field 'll_dialog_common_dialog_row4'");
    view = finder.findRequiredView(source, R.id.ll_dialog_common_white_bg, "field 'll_dialog_common_white_bg'");
    target.ll_dialog_common_white_bg = finder.castView(view, R.id.ll_dialog_common_white_bg, "field 'll_dialog_common_white_bg'");
    view = finder.findRequiredView(source, R.id.iv_dialog_common_remind, "field 'iv_dialog_common_remind'");
    target.iv_dialog_common_remind = finder.castView(view, R.id.iv_dialog_common_remind, "field 'iv_dialog_common_remind'");
  }

  @Override
  public void unbind(T target) {
    target.tv_dialog_common_title = null;
    target.ll_dialog_common_row1 = null;
    target.iv_dialog_common_line = null;
    target.tv_dialog_common_content = null;
    target.ll_dialog_common_row2 = null;
    target.btn_dialog_common_cancel = null;
    target.btn_dialog_common_confirm = null;
    target.ll_dialog_common_row3 = null;
    target.ll_dialog_common_dialog_row4 = null;
    target.ll_dialog_common_white_bg = null;
    target.iv_dialog_common_remind = null;
  }
}
