/*
 * Binds the five views of one list row in BookUnitAdapter to the fields of BookUnitViewHolder.
 * bind looks up each ID in source, which is the row's inflated view, casts the view to the field
 * type and stores it. None of these views gets a listener here; onBindViewHolder sets click
 * handlers per row instead. unbind nulls the same five fields.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class TestBookSpecialActivity$BookUnitAdapter$BookUnitViewHolder$$ViewBinder<T extends com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialActivity.BookUnitAdapter.BookUnitViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with an error naming the quoted field. The item
    // layout must therefore contain all five views, including tv_item_test_book_unit_answer2, even
    // though some rows hide it.
    view = finder.findRequiredView(source, R.id.tv_item_test_book_unit_name, "field 'tv_item_test_book_unit_name'");
    target.tv_item_test_book_unit_name = finder.castView(view, R.id.tv_item_test_book_unit_name, "field 'tv_item_test_book_unit_name'");
    view = finder.findRequiredView(source, R.id.tv_item_test_book_unit_time, "field 'tv_item_test_book_unit_time'");
    target.tv_item_test_book_unit_time = finder.castView(view, R.id.tv_item_test_book_unit_time, "field 'tv_item_test_book_unit_time'");
    view = finder.findRequiredView(source, R.id.tv_item_test_book_unit_answer, "field 'tv_item_test_book_unit_answer'");
    target.tv_item_test_book_unit_answer = finder.castView(view, R.id.tv_item_test_book_unit_answer, "field 'tv_item_test_book_unit_answer'");
    view = finder.findRequiredView(source, R.id.tv_item_test_book_unit_answer2, "field 'tv_item_test_book_unit_answer2'");
    target.tv_item_test_book_unit_answer2 = finder.castView(view, R.id.tv_item_test_book_unit_answer2, "field 'tv_item_test_book_unit_answer2'");
    view = finder.findRequiredView(source, R.id.rl_item_test_book_unit, "field 'rl_item_test_book_unit'");
    target.rl_item_test_book_unit = finder.castView(view, R.id.rl_item_test_book_unit, "field 'rl_item_test_book_unit'");
  }

  @Override public void unbind(T target) {
    target.tv_item_test_book_unit_name = null;
    target.tv_item_test_book_unit_time = null;
    target.tv_item_test_book_unit_answer = null;
    target.tv_item_test_book_unit_answer2 = null;
    target.rl_item_test_book_unit = null;
  }
}
