/*
 * Binds the help-report screen: ten views found in the given source go into fields of the target
 * activity, and the buy view forwards taps to the activity's onClick. Each lookup is required and
 * typed, so a missing id or a view that does not fit its field makes bind fail, and a missing id's
 * exception quotes the field name. unbind nulls the same ten fields.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Works for the activity or any subclass; the fields are written directly, so they must be visible
 * to this package.
 */
public class SituationReportHelpAcitivity$$ViewBinder<T extends SituationReportHelpAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run top to bottom and a throw stops bind at once: if rl_situation_report_help_money
    // were missing, the statue, detail and date fields would already be set while the other seven
    // stay as they were.
    View view;
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_statue, "field 'tv_situation_report_help_statue'");
    target.tv_situation_report_help_statue = finder.castView(view, R.id.tv_situation_report_help_statue, "field 'tv_situation_report_help_statue'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_detail, "field 'tv_situation_report_help_detail'");
    target.tv_situation_report_help_detail = finder.castView(view, R.id.tv_situation_report_help_detail, "field 'tv_situation_report_help_detail'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_date, "field 'tv_situation_report_help_date'");
    target.tv_situation_report_help_date = finder.castView(view, R.id.tv_situation_report_help_date, "field 'tv_situation_report_help_date'");
    view = finder.findRequiredView(source, R.id.rl_situation_report_help_money, "field 'rl_situation_report_help_money'");
    target.rl_situation_report_help_money = finder.castView(view, R.id.rl_situation_report_help_money, "field 'rl_situation_report_help_money'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_money, "field 'tv_situation_report_help_money'");
    target.tv_situation_report_help_money = finder.castView(view, R.id.tv_situation_report_help_money, "field 'tv_situation_report_help_money'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_money_year, "field 'tv_situation_report_help_money_year'");
    target.tv_situation_report_help_money_year = finder.castView(view, R.id.tv_situation_report_help_money_year, "field 'tv_situation_report_help_money_year'");
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_buy, "field 'tv_situation_report_help_buy' and method 'onClick'");
    target.tv_situation_report_help_buy = finder.castView(view, R.id.tv_situation_report_help_buy, "field 'tv_situation_report_help_buy'");
    // The only listener in this binder; it captures target and hands the tapped view to onClick,
    // with rapid repeat taps collapsed into one.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The history views and the content container below are stored without listeners; anything
    // that fills or shows them is left to the activity.
    view = finder.findRequiredView(source, R.id.tv_situation_report_help_history, "field 'tv_situation_report_help_history'");
    target.tv_situation_report_help_history = finder.castView(view, R.id.tv_situation_report_help_history, "field 'tv_situation_report_help_history'");
    view = finder.findRequiredView(source, R.id.rv_situation_report_help_history, "field 'rv_situation_report_help_history'");
    target.rv_situation_report_help_history = finder.castView(view, R.id.rv_situation_report_help_history, "field 'rv_situation_report_help_history'");
    view = finder.findRequiredView(source, R.id.ll_situation_report_help_content, "field 'll_situation_report_help_content'");
    target.ll_situation_report_help_content = finder.castView(view, R.id.ll_situation_report_help_content, "field 'll_situation_report_help_content'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the ten fields in bind order; the listener on the buy view is left in place.
    target.tv_situation_report_help_statue = null;
    target.tv_situation_report_help_detail = null;
    target.tv_situation_report_help_date = null;
    target.rl_situation_report_help_money = null;
    target.tv_situation_report_help_money = null;
    target.tv_situation_report_help_money_year = null;
    target.tv_situation_report_help_buy = null;
    target.tv_situation_report_help_history = null;
    target.rv_situation_report_help_history = null;
    target.ll_situation_report_help_content = null;
  }
}
