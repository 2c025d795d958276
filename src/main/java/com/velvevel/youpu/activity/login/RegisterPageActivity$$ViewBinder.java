/*
 * Binds the five views of the registration screen (the content layout, three input fields and the
 * next button) to a RegisterPageActivity instance, and clears them again on unbind. bind must
 * finish before those fields are used.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class RegisterPageActivity$$ViewBinder<T extends RegisterPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content_register, "field 'll_content_register'");
    target.ll_content_register = finder.castView(view, R.id.ll_content_register, "field 'll_content_register'");
    view = finder.findRequiredView(source, R.id.et_input_username_register, "field 'et_input_username_register'");
    target.et_input_username_register = finder.castView(view, R.id.et_input_username_register, "field 'et_input_username_register'");
    view = finder.findRequiredView(source, R.id.et_input_password_register, "field 'et_input_password_register'");
    target.et_input_password_register = finder.castView(view, R.id.et_input_password_register, "field 'et_input_password_register'");
    view = finder.findRequiredView(source, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
    target.et_input_password_again_register = finder.castView(view, R.id.et_input_password_again_register, "field 'et_input_password_again_register'");
    view = finder.findRequiredView(source, R.id.tv_next_register, "field 'tv_next_register'");
    target.tv_next_register = finder.castView(view, R.id.tv_next_register, "field 'tv_next_register'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the activity stops referencing the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_content_register = null;
    target.et_input_username_register = null;
    target.et_input_password_register = null;
    target.et_input_password_again_register = null;
    target.tv_next_register = null;
  }
}
