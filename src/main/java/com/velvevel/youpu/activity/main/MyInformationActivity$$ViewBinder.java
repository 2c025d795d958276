/*
 * Copies views from an inflated source into the view fields of a MyInformationActivity, and later
 * clears them. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * declared widget type and stores it on the target. unbind sets the same fields back to null. Both
 * methods cover the same 36 fields, so a field added to one must be added to the other. Every
 * lookup is required, so the source must already hold each id when bind runs.
 */
package com.velvevel.youpu.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;
import com.velvevel.youpu.widget.RoundImageView;

/**
 * The type bound lets this binder accept MyInformationActivity or any subclass of it. The activity
 * fields it writes have no access modifier, and they must stay that way for this class in the same
 * package to assign them.
 */
public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement makes two calls. findRequiredView returns the view for the id and throws an
   * error naming the quoted field when it is missing. castView converts the view to the declared
   * type and throws with the same description when the type does not match. The statements run in
   * order, so the first missing or wrongly typed view stops the binding and leaves the fields
   * after it unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_student_information_bg_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_student_information_bg_me, "field 'll_student_information_bg_me'"), R.id.ll_student_information_bg_me, "field 'll_student_information_bg_me'");
    // The cast is to the project's RoundImageView, so the layout must declare this id with that
    // widget or a subclass of it, not with a plain ImageView.
    target.iv_leftmenu_head = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_leftmenu_head, "field 'iv_leftmenu_head'"), R.id.iv_leftmenu_head, "field 'iv_leftmenu_head'");
    target.tv_nickname_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname_me, "field 'tv_nickname_me'"), R.id.tv_nickname_me, "field 'tv_nickname_me'");
    target.tv_username_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username_me, "field 'tv_username_me'"), R.id.tv_username_me, "field 'tv_username_me'");
    // The position row is bound like the others even though the activity makes it INVISIBLE until
    // a location arrives. An invisible view stays in the hierarchy, so this lookup still finds it.
    target.ll_position_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_position_me, "field 'll_position_me'"), R.id.ll_position_me, "field 'll_position_me'");
    target.tv_position_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_position_me, "field 'tv_position_me'"), R.id.tv_position_me, "field 'tv_position_me'");
    target.iv_position_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_position_me, "field 'iv_position_me'"), R.id.iv_position_me, "field 'iv_position_me'");
    target.ll_student_information_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_student_information_me, "field 'll_student_information_me'"), R.id.ll_student_information_me, "field 'll_student_information_me'");
    target.tv_student_information_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_student_information_me, "field 'tv_student_information_me'"), R.id.tv_student_information_me, "field 'tv_student_information_me'");
    // The id and field keep the spelling sutdent as it stands. The quoted description, the R.id
    // constant and the activity field must all use that exact spelling.
    target.iv_sutdent_information_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sutdent_information_arrow_me, "field 'iv_sutdent_information_arrow_me'"), R.id.iv_sutdent_information_arrow_me, "field 'iv_sutdent_information_arrow_me'");
    target.ll_account_manager_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_account_manager_me, "field 'll_account_manager_me'"), R.id.ll_account_manager_me, "field 'll_account_manager_me'");
    // The rl_ rows are cast to RelativeLayout, while the ll_ rows around them are LinearLayouts.
    // If a widget type changes in the layout, the cast here and the field type in the activity
    // must change with it.
    target.rl_account_manager_me = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_account_manager_me, "field 'rl_account_manager_me'"), R.id.rl_account_manager_me, "field 'rl_account_manager_me'");
    target.iv_account_manage_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_account_manage_me, "field 'iv_account_manage_me'"), R.id.iv_account_manage_me, "field 'iv_account_manage_me'");
    target.tv_account_manage_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_manage_me, "field 'tv_account_manage_me'"), R.id.tv_account_manage_me, "field 'tv_account_manage_me'");
    target.iv_account_manage_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_account_manage_arrow_me, "field 'iv_account_manage_arrow_me'"), R.id.iv_account_manage_arrow_me, "field 'iv_account_manage_arrow_me'");
    target.ll_treasure_center_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_treasure_center_me, "field 'll_treasure_center_me'"), R.id.ll_treasure_center_me, "field 'll_treasure_center_me'");
    target.rl_treasure_center_me = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_treasure_center_me, "field 'rl_treasure_center_me'"), R.id.rl_treasure_center_me, "field 'rl_treasure_center_me'");
    // Unlike its sibling icons, this id has no iv_ prefix. The R.id name and the field name are
    // used exactly as written.
    target.treasur_center_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.treasur_center_me, "field 'treasur_center_me'"), R.id.treasur_center_me, "field 'treasur_center_me'");
    target.tv_treasure_center_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_treasure_center_me, "field 'tv_treasure_center_me'"), R.id.tv_treasure_center_me, "field 'tv_treasure_center_me'");
    target.iv_treasure_center_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_treasure_center_arrow_me, "field 'iv_treasure_center_arrow_me'"), R.id.iv_treasure_center_arrow_me, "field 'iv_treasure_center_arrow_me'");
    // The order row is made GONE by the activity, but a GONE view is still part of the hierarchy,
    // so this required lookup still succeeds.
    target.ll_my_order_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_my_order_me, "field 'll_my_order_me'"), R.id.ll_my_order_me, "field 'll_my_order_me'");
    target.rl_my_order_me = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_my_order_me, "field 'rl_my_order_me'"), R.id.rl_my_order_me, "field 'rl_my_order_me'");
    target.iv_my_order_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_my_order_me, "field 'iv_my_order_me'"), R.id.iv_my_order_me, "field 'iv_my_order_me'");
    target.tv_my_order_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_my_order_me, "field 'tv_my_order_me'"), R.id.tv_my_order_me, "field 'tv_my_order_me'");
    target.iv_my_order_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_my_order_arrow_me, "field 'iv_my_order_arrow_me'"), R.id.iv_my_order_arrow_me, "field 'iv_my_order_arrow_me'");
    target.ll_setting_center_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_setting_center_me, "field 'll_setting_center_me'"), R.id.ll_setting_center_me, "field 'll_setting_center_me'");
    target.rl_setting_center_me = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_setting_center_me, "field 'rl_setting_center_me'"), R.id.rl_setting_center_me, "field 'rl_setting_center_me'");
    target.iv_setting_center_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_setting_center_me, "field 'iv_setting_center_me'"), R.id.iv_setting_center_me, "field 'iv_setting_center_me'");
    target.tv_setting_center_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_setting_center_me, "field 'tv_setting_center_me'"), R.id.tv_setting_center_me, "field 'tv_setting_center_me'");
    target.iv_setting_center_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_setting_center_arrow_me, "field 'iv_setting_center_arrow_me'"), R.id.iv_setting_center_arrow_me, "field 'iv_setting_center_arrow_me'");
    target.ll_about_us_me = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_about_us_me, "field 'll_about_us_me'"), R.id.ll_about_us_me, "field 'll_about_us_me'");
    target.rl_about_us_me = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_about_us_me, "field 'rl_about_us_me'"), R.id.rl_about_us_me, "field 'rl_about_us_me'");
    target.iv_about_us_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_about_us_me, "field 'iv_about_us_me'"), R.id.iv_about_us_me, "field 'iv_about_us_me'");
    target.tv_about_us_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_about_us_me, "field 'tv_about_us_me'"), R.id.tv_about_us_me, "field 'tv_about_us_me'");
    target.iv_about_us_arrow_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_about_us_arrow_me, "field 'iv_about_us_arrow_me'"), R.id.iv_about_us_arrow_me, "field 'iv_about_us_arrow_me'");
    // This is the last binding; a failure on any earlier line leaves this field null.
    target.tv_log_out_me = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_log_out_me, "field 'tv_log_out_me'"), R.id.tv_log_out_me, "field 'tv_log_out_me'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity holds no view
   * references after unbinding. It reads nothing from the layout, so it cannot fail on a missing
   * id; it can run even after a bind that stopped partway.
   */
  @Override public void unbind(T target) {
    target.ll_student_information_bg_me = null;
    target.iv_leftmenu_head = null;
    target.tv_nickname_me = null;
    target.tv_username_me = null;
    target.ll_position_me = null;
    target.tv_position_me = null;
    target.iv_position_me = null;
    target.ll_student_information_me = null;
    target.tv_student_information_me = null;
    target.iv_sutdent_information_arrow_me = null;
    target.ll_account_manager_me = null;
    target.rl_account_manager_me = null;
    target.iv_account_manage_me = null;
    target.tv_account_manage_me = null;
    target.iv_account_manage_arrow_me = null;
    target.ll_treasure_center_me = null;
    target.rl_treasure_center_me = null;
    target.treasur_center_me = null;
    target.tv_treasure_center_me = null;
    target.iv_treasure_center_arrow_me = null;
    target.ll_my_order_me = null;
    target.rl_my_order_me = null;
    target.iv_my_order_me = null;
    target.tv_my_order_me = null;
    target.iv_my_order_arrow_me = null;
    target.ll_setting_center_me = null;
    target.rl_setting_center_me = null;
    target.iv_setting_center_me = null;
    target.tv_setting_center_me = null;
    target.iv_setting_center_arrow_me = null;
    target.ll_about_us_me = null;
    target.rl_about_us_me = null;
    target.iv_about_us_me = null;
    target.tv_about_us_me = null;
    target.iv_about_us_arrow_me = null;
    target.tv_log_out_me = null;
  }
}
