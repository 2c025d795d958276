/*
 * Fills the row holder's five view fields from the views found under source and clears them again:
 * bind looks up each id, casts it to the field's type and stores it on the holder, and unbind sets
 * the same five fields to null.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * T extends the holder nested in the activity's ListRecycleAdapter, so the holder's fields must be
 * reachable from this package-level class.
 */
public class ImproveScoresTasksDetailActivity$ListRecycleAdapter$Holder$$ViewBinder<T extends ImproveScoresTasksDetailActivity.ListRecycleAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ll_ container comes first, then the four text fields l1 to l4; every lookup is required,
    // so an item layout missing any of the five ids makes bind throw.
    view = finder.findRequiredView(source, R.id.ll_item_activity_improve_detail, "field 'll_item_activity_improve_detail'");
    target.ll_item_activity_improve_detail = finder.castView(view, R.id.ll_item_activity_improve_detail, "field 'll_item_activity_improve_detail'");
    view = finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l1, "field 'tv_item_activity_improve_detail_l1'");
    target.tv_item_activity_improve_detail_l1 = finder.castView(view, R.id.tv_item_activity_improve_detail_l1, "field 'tv_item_activity_improve_detail_l1'");
    view = finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l2, "field 'tv_item_activity_improve_detail_l2'");
    target.tv_item_activity_improve_detail_l2 = finder.castView(view, R.id.tv_item_activity_improve_detail_l2, "field 'tv_item_activity_improve_detail_l2'");
    view = finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l3, "field 'tv_item_activity_improve_detail_l3'");
    target.tv_item_activity_improve_detail_l3 = finder.castView(view, R.id.tv_item_activity_improve_detail_l3, "field 'tv_item_activity_improve_detail_l3'");
    view = finder.findRequiredView(source, R.id.tv_item_activity_improve_detail_l4, "field 'tv_item_activity_improve_detail_l4'");
    target.tv_item_activity_improve_detail_l4 = finder.castView(view, R.id.tv_item_activity_improve_detail_l4, "field 'tv_item_activity_improve_detail_l4'");
  }

  @Override
  public void unbind(T target) {
    // From here on the holder's fields are null until the next bind.
    target.ll_item_activity_improve_detail = null;
    target.tv_item_activity_improve_detail_l1 = null;
    target.tv_item_activity_improve_detail_l2 = null;
    target.tv_item_activity_improve_detail_l3 = null;
    target.tv_item_activity_improve_detail_l4 = null;
  }
}
