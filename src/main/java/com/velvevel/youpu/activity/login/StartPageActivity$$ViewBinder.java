/*
 * Binds the start screen's seven views (the centre content, icon, title, version text, button bar,
 * and the register and login buttons) to a StartPageActivity instance, and releases them on
 * unbind. Binding happens in a fixed order, with one lookup and one cast per field, and must
 * complete before the activity reads these fields.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class StartPageActivity$$ViewBinder<T extends StartPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_center_content_start, "field 'll_center_content_start'");
    target.ll_center_content_start = finder.castView(view, R.id.ll_center_content_start, "field 'll_center_content_start'");
    view = finder.findRequiredView(source, R.id.iv_youpu_icon_start, "field 'iv_youpu_icon_start'");
    target.iv_youpu_icon_start = finder.castView(view, R.id.iv_youpu_icon_start, "field 'iv_youpu_icon_start'");
    view = finder.findRequiredView(source, R.id.tv_youpu_start, "field 'tv_youpu_start'");
    target.tv_youpu_start = finder.castView(view, R.id.tv_youpu_start, "field 'tv_youpu_start'");
    view = finder.findRequiredView(source, R.id.tv_version_number_start, "field 'tv_version_number_start'");
    target.tv_version_number_start = finder.castView(view, R.id.tv_version_number_start, "field 'tv_version_number_start'");
    view = finder.findRequiredView(source, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
    target.ll_bottom_buttons_start = finder.castView(view, R.id.ll_bottom_buttons_start, "field 'll_bottom_buttons_start'");
    view = finder.findRequiredView(source, R.id.tv_register_start, "field 'tv_register_start'");
    target.tv_register_start = finder.castView(view, R.id.tv_register_start, "field 'tv_register_start'");
    view = finder.findRequiredView(source, R.id.tv_login_start, "field 'tv_login_start'");
    target.tv_login_start = finder.castView(view, R.id.tv_login_start, "field 'tv_login_start'");
  }

  /**
   * Clears all seven fields assigned in bind. Any field added to bind needs a matching line here,
   * or the view would stay referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ll_center_content_start = null;
    target.iv_youpu_icon_start = null;
    target.tv_youpu_start = null;
    target.tv_version_number_start = null;
    target.ll_bottom_buttons_start = null;
    target.tv_register_start = null;
    target.tv_login_start = null;
  }
}
