/*
 * Binds the 15 views of a login form with username, password and area inputs to the fields of a
 * VcomLoginAcitivity instance, and clears them on unbind. bind runs each lookup in turn inside the
 * given source and stores the cast result on the target. unbind nulls the same fields, so the pair
 * must be kept in step when the layout changes.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class VcomLoginAcitivity$$ViewBinder<T extends VcomLoginAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each found view only until castView has produced the typed reference stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.ll_vcom_login, "field 'll_vcom_login'");
    target.ll_vcom_login = finder.castView(view, R.id.ll_vcom_login, "field 'll_vcom_login'");
    view = finder.findRequiredView(source, R.id.ll_vcom_input_username, "field 'll_vcom_input_username'");
    target.ll_vcom_input_username = finder.castView(view, R.id.ll_vcom_input_username, "field 'll_vcom_input_username'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_username, "field 'rl_vcom_input_username'");
    target.rl_vcom_input_username = finder.castView(view, R.id.rl_vcom_input_username, "field 'rl_vcom_input_username'");
    view = finder.findRequiredView(source, R.id.iv_vcom_login_username, "field 'iv_vcom_login_username'");
    target.iv_vcom_login_username = finder.castView(view, R.id.iv_vcom_login_username, "field 'iv_vcom_login_username'");
    view = finder.findRequiredView(source, R.id.et_vcom_input_username_photo, "field 'et_vcom_input_username_photo'");
    target.et_vcom_input_username_photo = finder.castView(view, R.id.et_vcom_input_username_photo, "field 'et_vcom_input_username_photo'");
    view = finder.findRequiredView(source, R.id.ll_vcom_input_password, "field 'll_vcom_input_password'");
    target.ll_vcom_input_password = finder.castView(view, R.id.ll_vcom_input_password, "field 'll_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_password, "field 'rl_vcom_input_password'");
    target.rl_vcom_input_password = finder.castView(view, R.id.rl_vcom_input_password, "field 'rl_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.iv_vcom_input_password, "field 'iv_vcom_input_password'");
    target.iv_vcom_input_password = finder.castView(view, R.id.iv_vcom_input_password, "field 'iv_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.et_vcom_input_password, "field 'et_vcom_input_password'");
    target.et_vcom_input_password = finder.castView(view, R.id.et_vcom_input_password, "field 'et_vcom_input_password'");
    view = finder.findRequiredView(source, R.id.rl_vcom_area, "field 'rl_vcom_area'");
    target.rl_vcom_area = finder.castView(view, R.id.rl_vcom_area, "field 'rl_vcom_area'");
    view = finder.findRequiredView(source, R.id.rl_vcom_input_area, "field 'rl_vcom_input_area'");
    target.rl_vcom_input_area = finder.castView(view, R.id.rl_vcom_input_area, "field 'rl_vcom_input_area'");
    view = finder.findRequiredView(source, R.id.iv_vcom_triangle_area, "field 'iv_vcom_triangle_area'");
    target.iv_vcom_triangle_area = finder.castView(view, R.id.iv_vcom_triangle_area, "field 'iv_vcom_triangle_area'");
    view = finder.findRequiredView(source, R.id.iv_vcom_input_area, "field 'iv_vcom_input_area'");
    target.iv_vcom_input_area = finder.castView(view, R.id.iv_vcom_input_area, "field 'iv_vcom_input_area'");
    view = finder.findRequiredView(source, R.id.tv_vcom_input_area, "field 'tv_vcom_input_area'");
    target.tv_vcom_input_area = finder.castView(view, R.id.tv_vcom_input_area, "field 'tv_vcom_input_area'");
    view = finder.findRequiredView(source, R.id.tv_vcom_login, "field 'tv_vcom_login'");
    target.tv_vcom_login = finder.castView(view, R.id.tv_vcom_login, "field 'tv_vcom_login'");
  }

  /**
   * Nulls all 15 fields set in bind, in the same order. The views themselves are not changed here,
   * only the activity's references to them.
   */
  @Override
  public void unbind(T target) {
    target.ll_vcom_login = null;
    target.ll_vcom_input_username = null;
    target.rl_vcom_input_username = null;
    target.iv_vcom_login_username = null;
    target.et_vcom_input_username_photo = null;
    target.ll_vcom_input_password = null;
    target.rl_vcom_input_password = null;
    target.iv_vcom_input_password = null;
    target.et_vcom_input_password = null;
    target.rl_vcom_area = null;
    target.rl_vcom_input_area = null;
    target.iv_vcom_triangle_area = null;
    target.iv_vcom_input_area = null;
    target.tv_vcom_input_area = null;
    target.tv_vcom_login = null;
  }
}
