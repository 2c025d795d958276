/*
 * Binds forty views of ImproveTasksActivity by id into its fields. Taps on five of them are routed
 * to the activity's single onClick(View): the tv_activity_improve_tasks text, the
 * tv_fragment_learing_tasks_statue text, and the error, weak and strong image views. unbind sets
 * all forty fields back to null. bind must complete before the activity touches any field or
 * receives clicks. A field added to one method needs its counterpart in the other.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.improvetasks;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * T is bounded to ImproveTasksActivity so the assignments compile against its fields, which must
 * therefore be visible to this package.
 */
public class ImproveTasksActivity$$ViewBinder<T extends ImproveTasksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all forty lookups. For the five clickable views it also carries the
    // view to setOnClickListener right after the cast.
    View view;
    // ll_activity_improve_tasks is looked up first, so if the layout lacks it, nothing else in the
    // activity gets bound.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_tasks, "field 'll_activity_improve_tasks'");
    target.ll_activity_improve_tasks = finder.castView(view, R.id.ll_activity_improve_tasks, "field 'll_activity_improve_tasks'");
    // The description names the field and onClick together, so an absent id reports that both
    // depend on it. The same pattern marks each of the five clickable views.
    view = finder.findRequiredView(source, R.id.tv_activity_improve_tasks, "field 'tv_activity_improve_tasks' and method 'onClick'");
    target.tv_activity_improve_tasks = finder.castView(view, R.id.tv_activity_improve_tasks, "field 'tv_activity_improve_tasks'");
    // The listener has to go on the view that was just cast, which is why setOnClickListener
    // follows castView before the next lookup reassigns view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It
        // clears the flag on a tap and posts a task to set it again. A second tap on any of the
        // five views before that task runs is therefore dropped.
        @Override public void doClick(
          android.view.View p0
        ) {
          // onClick receives the tapped view and must branch on it, since all five listeners make
          // the same call.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_activity_improve_tasks_content, "field 'll_activity_improve_tasks_content'");
    target.ll_activity_improve_tasks_content = finder.castView(view, R.id.ll_activity_improve_tasks_content, "field 'll_activity_improve_tasks_content'");
    view = finder.findRequiredView(source, R.id.fl_activity_improve_tasks_doing, "field 'fl_activity_improve_tasks_doing'");
    target.fl_activity_improve_tasks_doing = finder.castView(view, R.id.fl_activity_improve_tasks_doing, "field 'fl_activity_improve_tasks_doing'");
    // From here on the ids carry the fragment_learing_tasks prefix, but they are looked up in the
    // same source as the activity's own ids, so the activity's view tree must contain every one of
    // them.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'");
    target.tv_fragment_learing_tasks_title = finder.castView(view, R.id.tv_fragment_learing_tasks_title, "field 'tv_fragment_learing_tasks_title'");
    view = finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'");
    target.ll_fragment_learing_tasks_time = finder.castView(view, R.id.ll_fragment_learing_tasks_time, "field 'll_fragment_learing_tasks_time'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'");
    target.iv_fragment_learing_tasks_clock = finder.castView(view, R.id.iv_fragment_learing_tasks_clock, "field 'iv_fragment_learing_tasks_clock'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'");
    target.tv_fragment_learing_tasks_test_time = finder.castView(view, R.id.tv_fragment_learing_tasks_test_time, "field 'tv_fragment_learing_tasks_test_time'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'");
    target.tv_fragment_learing_tasks_from = finder.castView(view, R.id.tv_fragment_learing_tasks_from, "field 'tv_fragment_learing_tasks_from'");
    view = finder.findRequiredView(source, R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'");
    target.rl_fragment_learing_tasks_test = finder.castView(view, R.id.rl_fragment_learing_tasks_test, "field 'rl_fragment_learing_tasks_test'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'");
    target.tv_fragment_learing_tasks_score = finder.castView(view, R.id.tv_fragment_learing_tasks_score, "field 'tv_fragment_learing_tasks_score'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'");
    target.tv_fragment_learing_tasks_total_score = finder.castView(view, R.id.tv_fragment_learing_tasks_total_score, "field 'tv_fragment_learing_tasks_total_score'");
    // The statue text is the second clickable view; its listener passes the view to the same
    // onClick as the first.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue' and method 'onClick'");
    target.tv_fragment_learing_tasks_statue = finder.castView(view, R.id.tv_fragment_learing_tasks_statue, "field 'tv_fragment_learing_tasks_statue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Same call as the listener for tv_activity_improve_tasks; which view was tapped is
          // known only from p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'");
    target.iv_fragment_learing_tasks_improve = finder.castView(view, R.id.iv_fragment_learing_tasks_improve, "field 'iv_fragment_learing_tasks_improve'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'");
    target.tv_fragment_learing_tasks_improve = finder.castView(view, R.id.tv_fragment_learing_tasks_improve, "field 'tv_fragment_learing_tasks_improve'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'");
    target.tv_fragment_learing_tasks_progress = finder.castView(view, R.id.tv_fragment_learing_tasks_progress, "field 'tv_fragment_learing_tasks_progress'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'");
    target.tv_fragment_learing_tasks_range = finder.castView(view, R.id.tv_fragment_learing_tasks_range, "field 'tv_fragment_learing_tasks_range'");
    // The error, weak and strong groups each start with a clickable image followed by a cp_ view,
    // an icon and a text. Error and weak also bind a _num text, while strong binds none.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error' and method 'onClick'");
    target.iv_fragment_learing_tasks_error = finder.castView(view, R.id.iv_fragment_learing_tasks_error, "field 'iv_fragment_learing_tasks_error'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cp_ views are bound and cast like the rest; their class comes from the field
    // declarations in the activity.
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'");
    target.cp_fragment_learing_tasks_error = finder.castView(view, R.id.cp_fragment_learing_tasks_error, "field 'cp_fragment_learing_tasks_error'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'");
    target.iv_fragment_learing_tasks_error_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_error_icon, "field 'iv_fragment_learing_tasks_error_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'");
    target.tv_fragment_learing_tasks_error = finder.castView(view, R.id.tv_fragment_learing_tasks_error, "field 'tv_fragment_learing_tasks_error'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'");
    target.tv_fragment_learing_tasks_error_num = finder.castView(view, R.id.tv_fragment_learing_tasks_error_num, "field 'tv_fragment_learing_tasks_error_num'");
    // Second of the three clickable image views; like the others, it reports to onClick with
    // itself as the argument.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak' and method 'onClick'");
    target.iv_fragment_learing_tasks_weak = finder.castView(view, R.id.iv_fragment_learing_tasks_weak, "field 'iv_fragment_learing_tasks_weak'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'");
    target.cp_fragment_learing_tasks_weak = finder.castView(view, R.id.cp_fragment_learing_tasks_weak, "field 'cp_fragment_learing_tasks_weak'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'");
    target.iv_fragment_learing_tasks_weak_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_weak_icon, "field 'iv_fragment_learing_tasks_weak_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'");
    target.tv_fragment_learing_tasks_weak = finder.castView(view, R.id.tv_fragment_learing_tasks_weak, "field 'tv_fragment_learing_tasks_weak'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'");
    target.tv_fragment_learing_tasks_weak_num = finder.castView(view, R.id.tv_fragment_learing_tasks_weak_num, "field 'tv_fragment_learing_tasks_weak_num'");
    // Third clickable image. Its group has four bindings, matching the four strong fields that
    // unbind clears.
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong' and method 'onClick'");
    target.iv_fragment_learing_tasks_strong = finder.castView(view, R.id.iv_fragment_learing_tasks_strong, "field 'iv_fragment_learing_tasks_strong'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'");
    target.cp_fragment_learing_tasks_strong = finder.castView(view, R.id.cp_fragment_learing_tasks_strong, "field 'cp_fragment_learing_tasks_strong'");
    view = finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'");
    target.iv_fragment_learing_tasks_strong_icon = finder.castView(view, R.id.iv_fragment_learing_tasks_strong_icon, "field 'iv_fragment_learing_tasks_strong_icon'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'");
    target.tv_fragment_learing_tasks_strong = finder.castView(view, R.id.tv_fragment_learing_tasks_strong, "field 'tv_fragment_learing_tasks_strong'");
    // Plain lookups resume here; none of the remaining nine views gets a listener.
    view = finder.findRequiredView(source, R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'");
    target.hsv_fragment_learing_tasks_time = finder.castView(view, R.id.hsv_fragment_learing_tasks_time, "field 'hsv_fragment_learing_tasks_time'");
    view = finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_start, "field 'll_fragment_learing_tasks_start'");
    target.ll_fragment_learing_tasks_start = finder.castView(view, R.id.ll_fragment_learing_tasks_start, "field 'll_fragment_learing_tasks_start'");
    // tips1 to tips5 are five separate fields bound one by one, so a sixth would need its own
    // lookup here and its own null in unbind.
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'");
    target.tv_fragment_learing_tasks_tips1 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips1, "field 'tv_fragment_learing_tasks_tips1'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'");
    target.tv_fragment_learing_tasks_tips2 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips2, "field 'tv_fragment_learing_tasks_tips2'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'");
    target.tv_fragment_learing_tasks_tips3 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips3, "field 'tv_fragment_learing_tasks_tips3'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'");
    target.tv_fragment_learing_tasks_tips4 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips4, "field 'tv_fragment_learing_tasks_tips4'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'");
    target.tv_fragment_learing_tasks_tips5 = finder.castView(view, R.id.tv_fragment_learing_tasks_tips5, "field 'tv_fragment_learing_tasks_tips5'");
    view = finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'");
    target.tv_fragment_learing_tasks_finish = finder.castView(view, R.id.tv_fragment_learing_tasks_finish, "field 'tv_fragment_learing_tasks_finish'");
    // Last binding; it uses the activity_improve_tasks prefix again and is also listed last in
    // unbind.
    view = finder.findRequiredView(source, R.id.ll_activity_improve_tasks_improve, "field 'll_activity_improve_tasks_improve'");
    target.ll_activity_improve_tasks_improve = finder.castView(view, R.id.ll_activity_improve_tasks_improve, "field 'll_activity_improve_tasks_improve'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind sets them, so comparing the two methods line
    // by line shows any field missing its counterpart.
    target.ll_activity_improve_tasks = null;
    target.tv_activity_improve_tasks = null;
    target.ll_activity_improve_tasks_content = null;
    target.fl_activity_improve_tasks_doing = null;
    target.tv_fragment_learing_tasks_title = null;
    target.ll_fragment_learing_tasks_time = null;
    target.iv_fragment_learing_tasks_clock = null;
    target.tv_fragment_learing_tasks_test_time = null;
    target.tv_fragment_learing_tasks_from = null;
    target.rl_fragment_learing_tasks_test = null;
    target.tv_fragment_learing_tasks_score = null;
    target.tv_fragment_learing_tasks_total_score = null;
    target.tv_fragment_learing_tasks_statue = null;
    target.iv_fragment_learing_tasks_improve = null;
    target.tv_fragment_learing_tasks_improve = null;
    target.tv_fragment_learing_tasks_progress = null;
    target.tv_fragment_learing_tasks_range = null;
    target.iv_fragment_learing_tasks_error = null;
    target.cp_fragment_learing_tasks_error = null;
    target.iv_fragment_learing_tasks_error_icon = null;
    target.tv_fragment_learing_tasks_error = null;
    target.tv_fragment_learing_tasks_error_num = null;
    target.iv_fragment_learing_tasks_weak = null;
    target.cp_fragment_learing_tasks_weak = null;
    target.iv_fragment_learing_tasks_weak_icon = null;
    target.tv_fragment_learing_tasks_weak = null;
    target.tv_fragment_learing_tasks_weak_num = null;
    target.iv_fragment_learing_tasks_strong = null;
    target.cp_fragment_learing_tasks_strong = null;
    target.iv_fragment_learing_tasks_strong_icon = null;
    target.tv_fragment_learing_tasks_strong = null;
    target.hsv_fragment_learing_tasks_time = null;
    target.ll_fragment_learing_tasks_start = null;
    target.tv_fragment_learing_tasks_tips1 = null;
    target.tv_fragment_learing_tasks_tips2 = null;
    target.tv_fragment_learing_tasks_tips3 = null;
    target.tv_fragment_learing_tasks_tips4 = null;
    target.tv_fragment_learing_tasks_tips5 = null;
    target.tv_fragment_learing_tasks_finish = null;
    // Last field cleared; after this none of the forty references set in bind remain on the
    // activity.
    target.ll_activity_improve_tasks_improve = null;
  }
}
