/*
 * Binds the five views of one list row to fields of the nested view holder, looking each id up in
 * whatever source the caller passes. No view here gets a listener. Each lookup is required, so the
 * source must contain all five ids or bind throws an exception naming the field; unbind nulls the
 * same five fields.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * T is bound to the nested holder type, whose five fields this binder writes directly and which
 * therefore cannot be private.
 */
public class SituationReportHelpAcitivity$ListAdapter$ViewHolder$$ViewBinder<T extends SituationReportHelpAcitivity.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_situation_work_help_content, "field 'll_item_situation_work_help_content'");
    target.ll_item_situation_work_help_content = finder.castView(view, R.id.ll_item_situation_work_help_content, "field 'll_item_situation_work_help_content'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_number, "field 'tv_item_situation_work_help_number'");
    target.tv_item_situation_work_help_number = finder.castView(view, R.id.tv_item_situation_work_help_number, "field 'tv_item_situation_work_help_number'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_time, "field 'tv_item_situation_work_help_time'");
    target.tv_item_situation_work_help_time = finder.castView(view, R.id.tv_item_situation_work_help_time, "field 'tv_item_situation_work_help_time'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_date, "field 'tv_item_situation_work_help_date'");
    target.tv_item_situation_work_help_date = finder.castView(view, R.id.tv_item_situation_work_help_date, "field 'tv_item_situation_work_help_date'");
    view = finder.findRequiredView(source, R.id.tv_item_situation_work_help_statue, "field 'tv_item_situation_work_help_statue'");
    target.tv_item_situation_work_help_statue = finder.castView(view, R.id.tv_item_situation_work_help_statue, "field 'tv_item_situation_work_help_statue'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder's fields stay null until bind runs again with a source.
    target.ll_item_situation_work_help_content = null;
    target.tv_item_situation_work_help_number = null;
    target.tv_item_situation_work_help_time = null;
    target.tv_item_situation_work_help_date = null;
    target.tv_item_situation_work_help_statue = null;
  }
}
