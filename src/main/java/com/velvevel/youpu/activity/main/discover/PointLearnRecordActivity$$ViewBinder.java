/*
 * Looks up fourteen views of the point-record screen in the given source, stores each in a field
 * of the target activity, and routes taps on four of them to the activity's single onClick method.
 * bind needs a source whose layout already holds all these ids, because every lookup is required
 * and a missing id throws an exception that names the field. unbind undoes the field half of bind
 * by nulling those same fields, so the activity stops holding its views.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * The type bound lets this binder serve the activity or any subclass of it; because it writes the
 * fields directly from this package, none of them can be private.
 */
public class PointLearnRecordActivity$$ViewBinder<T extends PointLearnRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines first finds the view, then castView
    // hands it over as the field's type, so a view whose type does not fit the field makes binding
    // fail.
    View view;
    view = finder.findRequiredView(source, R.id.tv_point_record_again, "field 'tv_point_record_again' and method 'onClick'");
    target.tv_point_record_again = finder.castView(view, R.id.tv_point_record_again, "field 'tv_point_record_again'");
    // The listener is attached only after the field is set and captures the final target, so a tap
    // calls target.onClick with the tapped view; four views share that method, so onClick has to
    // tell them apart by the view it receives. The debouncing listener collapses rapid repeated
    // taps into one call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The group itself gets no listener; taps are reported by its three buttons bound next.
    view = finder.findRequiredView(source, R.id.radio_group_point_record, "field 'radio_group_point_record'");
    target.radio_group_point_record = finder.castView(view, R.id.radio_group_point_record, "field 'radio_group_point_record'");
    view = finder.findRequiredView(source, R.id.radio_point_record_left, "field 'radio_point_record_left' and method 'onClick'");
    target.radio_point_record_left = finder.castView(view, R.id.radio_point_record_left, "field 'radio_point_record_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_point_record_middle, "field 'radio_point_record_middle' and method 'onClick'");
    target.radio_point_record_middle = finder.castView(view, R.id.radio_point_record_middle, "field 'radio_point_record_middle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_point_record_right, "field 'radio_point_record_right' and method 'onClick'");
    target.radio_point_record_right = finder.castView(view, R.id.radio_point_record_right, "field 'radio_point_record_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining nine views are only stored; nothing is attached to them here.
    view = finder.findRequiredView(source, R.id.rl_point_record_content, "field 'rl_point_record_content'");
    target.rl_point_record_content = finder.castView(view, R.id.rl_point_record_content, "field 'rl_point_record_content'");
    view = finder.findRequiredView(source, R.id.ll_point_record, "field 'll_point_record'");
    target.ll_point_record = finder.castView(view, R.id.ll_point_record, "field 'll_point_record'");
    view = finder.findRequiredView(source, R.id.ll_point_record_name, "field 'll_point_record_name'");
    target.ll_point_record_name = finder.castView(view, R.id.ll_point_record_name, "field 'll_point_record_name'");
    view = finder.findRequiredView(source, R.id.ll_point_record_info, "field 'll_point_record_info'");
    target.ll_point_record_info = finder.castView(view, R.id.ll_point_record_info, "field 'll_point_record_info'");
    view = finder.findRequiredView(source, R.id.tv_point_recodr_inportance, "field 'tv_point_recodr_inportance'");
    target.tv_point_recodr_inportance = finder.castView(view, R.id.tv_point_recodr_inportance, "field 'tv_point_recodr_inportance'");
    view = finder.findRequiredView(source, R.id.tv_point_record_time, "field 'tv_point_record_time'");
    target.tv_point_record_time = finder.castView(view, R.id.tv_point_record_time, "field 'tv_point_record_time'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat1, "field 'iv_point_record_stat1'");
    target.iv_point_record_stat1 = finder.castView(view, R.id.iv_point_record_stat1, "field 'iv_point_record_stat1'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat2, "field 'iv_point_record_stat2'");
    target.iv_point_record_stat2 = finder.castView(view, R.id.iv_point_record_stat2, "field 'iv_point_record_stat2'");
    view = finder.findRequiredView(source, R.id.iv_point_record_stat3, "field 'iv_point_record_stat3'");
    target.iv_point_record_stat3 = finder.castView(view, R.id.iv_point_record_stat3, "field 'iv_point_record_stat3'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fourteen fields bind filled; any use of them after this and before the
    // next bind sees null. The click listeners set in bind are not removed from their views.
    target.tv_point_record_again = null;
    target.radio_group_point_record = null;
    target.radio_point_record_left = null;
    target.radio_point_record_middle = null;
    target.radio_point_record_right = null;
    target.rl_point_record_content = null;
    target.ll_point_record = null;
    target.ll_point_record_name = null;
    target.ll_point_record_info = null;
    target.tv_point_recodr_inportance = null;
    target.tv_point_record_time = null;
    target.iv_point_record_stat1 = null;
    target.iv_point_record_stat2 = null;
    target.iv_point_record_stat3 = null;
  }
}
