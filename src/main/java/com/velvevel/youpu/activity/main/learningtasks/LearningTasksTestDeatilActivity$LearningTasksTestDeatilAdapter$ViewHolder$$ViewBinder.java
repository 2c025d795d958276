/*
 * Attaches the eight views of a test-detail list row to the ViewHolder fields. bind finds each id
 * as a required view in source and casts it to TextView or LinearLayout. unbind nulls the same
 * fields so the holder releases its views.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Bounding T to the ViewHolder lets bind write its package-visible fields directly.
 */
public class LearningTasksTestDeatilActivity$LearningTasksTestDeatilAdapter$ViewHolder$$ViewBinder<T extends LearningTasksTestDeatilActivity.LearningTasksTestDeatilAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field when the id is absent from the row
   * layout, so each id here must exist in that layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_learning_detail_name, "field 'tv_item_learning_detail_name'");
    target.tv_item_learning_detail_name = (TextView) finder.castView(view, R.id.tv_item_learning_detail_name, "field 'tv_item_learning_detail_name'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_detail_frequency, "field 'tv_item_learning_detail_frequency'");
    target.tv_item_learning_detail_frequency = (TextView) finder.castView(view, R.id.tv_item_learning_detail_frequency, "field 'tv_item_learning_detail_frequency'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_detail_difficult, "field 'tv_item_learning_detail_difficult'");
    target.tv_item_learning_detail_difficult = (TextView) finder.castView(view, R.id.tv_item_learning_detail_difficult, "field 'tv_item_learning_detail_difficult'");
    view = finder.findRequiredView(source, R.id.rl_item_learning_detail_row1, "field 'rl_item_learning_detail_row1'");
    // The two row views and the content container are cast to LinearLayout, so the layout must
    // declare them with that type or the cast fails.
    target.rl_item_learning_detail_row1 = (LinearLayout) finder.castView(view, R.id.rl_item_learning_detail_row1, "field 'rl_item_learning_detail_row1'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_detail_number, "field 'tv_item_learning_detail_number'");
    target.tv_item_learning_detail_number = (TextView) finder.castView(view, R.id.tv_item_learning_detail_number, "field 'tv_item_learning_detail_number'");
    view = finder.findRequiredView(source, R.id.tv_item_learning_detail_right, "field 'tv_item_learning_detail_right'");
    target.tv_item_learning_detail_right = (TextView) finder.castView(view, R.id.tv_item_learning_detail_right, "field 'tv_item_learning_detail_right'");
    view = finder.findRequiredView(source, R.id.rl_item_learning_detail_row2, "field 'rl_item_learning_detail_row2'");
    target.rl_item_learning_detail_row2 = (LinearLayout) finder.castView(view, R.id.rl_item_learning_detail_row2, "field 'rl_item_learning_detail_row2'");
    view = finder.findRequiredView(source, R.id.rl_item_learning_detail_content, "field 'rl_item_learning_detail_content'");
    target.rl_item_learning_detail_content = (LinearLayout) finder.castView(view, R.id.rl_item_learning_detail_content, "field 'rl_item_learning_detail_content'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.tv_item_learning_detail_name = null;
    target.tv_item_learning_detail_frequency = null;
    target.tv_item_learning_detail_difficult = null;
    target.rl_item_learning_detail_row1 = null;
    target.tv_item_learning_detail_number = null;
    target.tv_item_learning_detail_right = null;
    target.rl_item_learning_detail_row2 = null;
    target.rl_item_learning_detail_content = null;
  }
}
