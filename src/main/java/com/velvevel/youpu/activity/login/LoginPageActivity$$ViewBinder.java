/*
 * Connects the login screen's views to the fields of a LoginPageActivity instance and later
 * releases them. bind looks up each view by its resource id inside the given source and assigns it
 * to the matching field on the target. unbind clears the same fields. bind must run before the
 * activity touches any of these fields, and after unbind every one of them is null again.
 */
package com.velvevel.youpu.activity.login;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

public class LoginPageActivity$$ViewBinder<T extends LoginPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only until it has
    // been cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_part_login, "field 'll_top_part_login'");
    target.ll_top_part_login = finder.castView(view, R.id.ll_top_part_login, "field 'll_top_part_login'");
    view = finder.findRequiredView(source, R.id.ll_input_username_login, "field 'll_input_username_login'");
    target.ll_input_username_login = finder.castView(view, R.id.ll_input_username_login, "field 'll_input_username_login'");
    view = finder.findRequiredView(source, R.id.rl_input_username_login, "field 'rl_input_username_login'");
    target.rl_input_username_login = finder.castView(view, R.id.rl_input_username_login, "field 'rl_input_username_login'");
    view = finder.findRequiredView(source, R.id.iv_login_username_login, "field 'iv_login_username_login'");
    target.iv_login_username_login = finder.castView(view, R.id.iv_login_username_login, "field 'iv_login_username_login'");
    view = finder.findRequiredView(source, R.id.et_input_username_photo_login, "field 'et_input_username_photo_login'");
    target.et_input_username_photo_login = finder.castView(view, R.id.et_input_username_photo_login, "field 'et_input_username_photo_login'");
    view = finder.findRequiredView(source, R.id.ll_input_password_login, "field 'll_input_password_login'");
    target.ll_input_password_login = finder.castView(view, R.id.ll_input_password_login, "field 'll_input_password_login'");
    view = finder.findRequiredView(source, R.id.rl_input_password_login, "field 'rl_input_password_login'");
    target.rl_input_password_login = finder.castView(view, R.id.rl_input_password_login, "field 'rl_input_password_login'");
    view = finder.findRequiredView(source, R.id.iv_input_password_login, "field 'iv_input_password_login'");
    target.iv_input_password_login = finder.castView(view, R.id.iv_input_password_login, "field 'iv_input_password_login'");
    view = finder.findRequiredView(source, R.id.et_input_password_login, "field 'et_input_password_login'");
    target.et_input_password_login = finder.castView(view, R.id.et_input_password_login, "field 'et_input_password_login'");
    view = finder.findRequiredView(source, R.id.tv_login_login, "field 'tv_login_login'");
    target.tv_login_login = finder.castView(view, R.id.tv_login_login, "field 'tv_login_login'");
    view = finder.findRequiredView(source, R.id.tv_forget_password_login, "field 'tv_forget_password_login'");
    target.tv_forget_password_login = finder.castView(view, R.id.tv_forget_password_login, "field 'tv_forget_password_login'");
    view = finder.findRequiredView(source, R.id.tv_other_login, "field 'tv_other_login'");
    target.tv_other_login = finder.castView(view, R.id.tv_other_login, "field 'tv_other_login'");
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
    view = finder.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login'");
    target.iv_weixin_login = finder.castView(view, R.id.iv_weixin_login, "field 'iv_weixin_login'");
    view = finder.findRequiredView(source, R.id.iv_weibo_login, "field 'iv_weibo_login'");
    target.iv_weibo_login = finder.castView(view, R.id.iv_weibo_login, "field 'iv_weibo_login'");
    view = finder.findRequiredView(source, R.id.ll_bottom_part_login, "field 'll_bottom_part_login'");
    target.ll_bottom_part_login = finder.castView(view, R.id.ll_bottom_part_login, "field 'll_bottom_part_login'");
    view = finder.findRequiredView(source, R.id.tv_login_youjiao_login, "field 'tv_login_youjiao_login'");
    target.tv_login_youjiao_login = finder.castView(view, R.id.tv_login_youjiao_login, "field 'tv_login_youjiao_login'");
    view = finder.findRequiredView(source, R.id.ll_bottom_part_login_content, "field 'll_bottom_part_login_content'");
    target.ll_bottom_part_login_content = finder.castView(view, R.id.ll_bottom_part_login_content, "field 'll_bottom_part_login_content'");
  }

  /**
   * Sets each of the 18 fields filled by bind back to null, so the target no longer holds
   * references to the views. Adding a field to bind means adding its matching null assignment
   * here.
   */
  @Override
  public void unbind(T target) {
    target.ll_top_part_login = null;
    target.ll_input_username_login = null;
    target.rl_input_username_login = null;
    target.iv_login_username_login = null;
    target.et_input_username_photo_login = null;
    target.ll_input_password_login = null;
    target.rl_input_password_login = null;
    target.iv_input_password_login = null;
    target.et_input_password_login = null;
    target.tv_login_login = null;
    target.tv_forget_password_login = null;
    target.tv_other_login = null;
    target.iv_qq_login = null;
    target.iv_weixin_login = null;
    target.iv_weibo_login = null;
    target.ll_bottom_part_login = null;
    target.tv_login_youjiao_login = null;
    target.ll_bottom_part_login_content = null;
  }
}
