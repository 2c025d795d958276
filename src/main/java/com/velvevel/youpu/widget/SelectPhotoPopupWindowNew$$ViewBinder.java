/*
 * Stores the six views of a SelectPhotoPopupWindowNew layout in its fields. bind finds each id
 * under source, casts it to the field's type and assigns it, and unbind nulls the same six fields.
 * No listeners are attached here, so the camera, photo and cancel items get no click handling from
 * this binding.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class SelectPhotoPopupWindowNew$$ViewBinder<T extends SelectPhotoPopupWindowNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws with the quoted field text, and a view of the
    // wrong type throws in castView. Binding stops at the first mismatch and leaves the remaining
    // fields unset.
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo, "field 'll_popup_select_photo'");
    target.ll_popup_select_photo = finder.castView(view, R.id.ll_popup_select_photo, "field 'll_popup_select_photo'");
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo_camera, "field 'll_popup_select_photo_camera'");
    target.ll_popup_select_photo_camera = finder.castView(view, R.id.ll_popup_select_photo_camera, "field 'll_popup_select_photo_camera'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_camera_item, "field 'bt_popup_select_photo_camera_item'");
    target.bt_popup_select_photo_camera_item = finder.castView(view, R.id.bt_popup_select_photo_camera_item, "field 'bt_popup_select_photo_camera_item'");
    view = finder.findRequiredView(source, R.id.ll_popup_select_photo_photo, "field 'll_popup_select_photo_photo'");
    target.ll_popup_select_photo_photo = finder.castView(view, R.id.ll_popup_select_photo_photo, "field 'll_popup_select_photo_photo'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_item, "field 'bt_popup_select_photo_item'");
    target.bt_popup_select_photo_item = finder.castView(view, R.id.bt_popup_select_photo_item, "field 'bt_popup_select_photo_item'");
    view = finder.findRequiredView(source, R.id.bt_popup_select_photo_cancel_item, "field 'bt_popup_select_photo_cancel_item'");
    target.bt_popup_select_photo_cancel_item = finder.castView(view, R.id.bt_popup_select_photo_cancel_item, "field 'bt_popup_select_photo_cancel_item'");
  }

  @Override
  public void unbind(T target) {
    target.ll_popup_select_photo = null;
    target.ll_popup_select_photo_camera = null;
    target.bt_popup_select_photo_camera_item = null;
    target.ll_popup_select_photo_photo = null;
    target.bt_popup_select_photo_item = null;
    target.bt_popup_select_photo_cancel_item = null;
  }
}
