/*
 * Fills the five view fields of the unit-test row holder from its inflated row layout, and later
 * clears them. bind looks up each view by its resource id and casts it to the field's type. The
 * quoted field name is passed along so that a failed lookup names the field. unbind nulls the same
 * five fields so the holder no longer references the row's views.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class TestBookUnitActivity$BookUnitAdapter$BookUnitViewHolder$$ViewBinder<T extends TestBookUnitActivity.BookUnitAdapter.BookUnitViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from source instead of leaving the field
        // null, so a layout missing any of these ids fails at bind time.
        target.tv_item_test_book_unit_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_test_book_unit_name,
                "field 'tv_item_test_book_unit_name'"), R.id.tv_item_test_book_unit_name, "field 'tv_item_test_book_unit_name'");
        target.tv_item_test_book_unit_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_test_book_unit_time,
                "field 'tv_item_test_book_unit_time'"), R.id.tv_item_test_book_unit_time, "field 'tv_item_test_book_unit_time'");
        target.tv_item_test_book_unit_answer = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_test_book_unit_answer,
                "field 'tv_item_test_book_unit_answer'"), R.id.tv_item_test_book_unit_answer, "field 'tv_item_test_book_unit_answer'");
        target.tv_item_test_book_unit_answer2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_test_book_unit_answer2,
                "field 'tv_item_test_book_unit_answer2'"), R.id.tv_item_test_book_unit_answer2, "field 'tv_item_test_book_unit_answer2'");
        target.rl_item_test_book_unit = finder.castView((View) finder.findRequiredView(source, R.id.rl_item_test_book_unit,
                "field 'rl_item_test_book_unit'"), R.id.rl_item_test_book_unit, "field 'rl_item_test_book_unit'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned.
        target.tv_item_test_book_unit_name = null;
        target.tv_item_test_book_unit_time = null;
        target.tv_item_test_book_unit_answer = null;
        target.tv_item_test_book_unit_answer2 = null;
        target.rl_item_test_book_unit = null;
    }
}
