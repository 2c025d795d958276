/*
 * Wires the learning-task fragment to its inflated layout. bind looks up each view by id, casts it
 * into the matching fragment field, and gives eight clickable views a debouncing listener that
 * forwards to the fragment's single onClick, which switches on the view id. Two of those views are
 * header views that get a listener but no field. unbind nulls every field that bind set, so the
 * fragment must not touch them after unbinding until the next bind.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

/**
 * T is bounded by the fragment type, so the fragment's package-private fields and onClick can be
 * assigned and called directly.
 */
public class LearningTasksFragment$$ViewBinder<T extends LearningTasksFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an exception when an id is absent from source, so every id used
     * here must exist in the layout being bound; the last argument only names the field or method
     * in that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts to the field's declared type, RecyclerView here, so a layout view of
        // another class fails at bind time rather than later.
        target.rv_fragment_learing_tasks = finder.castView((View) finder.findRequiredView(source, R.id.rv_fragment_learing_tasks, "field 'rv_fragment_learing_tasks'"), R.id.rv_fragment_learing_tasks, "field 'rv_fragment_learing_tasks'");
        target.iv_fragment_learing_tasks_no_content = finder.castView((View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_no_content, "field 'iv_fragment_learing_tasks_no_content'"), R.id.iv_fragment_learing_tasks_no_content, "field 'iv_fragment_learing_tasks_no_content'");
        target.tv_fragment_learing_tasks_no_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_no_content, "field 'tv_fragment_learing_tasks_no_content'"), R.id.tv_fragment_learing_tasks_no_content, "field 'tv_fragment_learing_tasks_no_content'");
        target.ll_fragment_learing_tasks_no_content = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_no_content, "field 'll_fragment_learing_tasks_no_content'"), R.id.ll_fragment_learing_tasks_no_content, "field 'll_fragment_learing_tasks_no_content'");
        // The same local view is reused for each clickable view, so one lookup serves both the
        // field assignment and the listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_trans_bg, "field 'iv_fragment_learing_tasks_trans_bg' and method 'onClick'");
        target.iv_fragment_learing_tasks_trans_bg = finder.castView(view, R.id.iv_fragment_learing_tasks_trans_bg, "field 'iv_fragment_learing_tasks_trans_bg'");
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has run the re-enable it posted after the previous click, and that flag is shared by all
        // such listeners, so two taps in one frame reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                // Every listener calls the same method with the clicked view; the fragment tells
                // them apart by v.getId().
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_button, "field 'iv_fragment_learing_tasks_float_button' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_button = finder.castView(view, R.id.iv_fragment_learing_tasks_float_button, "field 'iv_fragment_learing_tasks_float_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_float_list_history, "field 'tv_fragment_learing_tasks_float_list_history' and method 'onClick'");
        target.tv_fragment_learing_tasks_float_list_history = finder.castView(view, R.id.tv_fragment_learing_tasks_float_list_history, "field 'tv_fragment_learing_tasks_float_list_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_list_history, "field 'iv_fragment_learing_tasks_float_list_history' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_list_history = finder.castView(view, R.id.iv_fragment_learing_tasks_float_list_history, "field 'iv_fragment_learing_tasks_float_list_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The history row's container only receives a field; clicks come from its text and icon
        // children.
        target.ll_fragment_learing_tasks_float_list_history = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list_history, "field 'll_fragment_learing_tasks_float_list_history'"), R.id.ll_fragment_learing_tasks_float_list_history, "field 'll_fragment_learing_tasks_float_list_history'");
        view = (View) finder.findRequiredView(source, R.id.tv_fragment_learing_tasks_float_list_tasks, "field 'tv_fragment_learing_tasks_float_list_tasks' and method 'onClick'");
        target.tv_fragment_learing_tasks_float_list_tasks = finder.castView(view, R.id.tv_fragment_learing_tasks_float_list_tasks, "field 'tv_fragment_learing_tasks_float_list_tasks'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_fragment_learing_tasks_float_list_tasks, "field 'iv_fragment_learing_tasks_float_list_tasks' and method 'onClick'");
        target.iv_fragment_learing_tasks_float_list_tasks = finder.castView(view, R.id.iv_fragment_learing_tasks_float_list_tasks, "field 'iv_fragment_learing_tasks_float_list_tasks'");
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_fragment_learing_tasks_float_list_tasks = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list_tasks, "field 'll_fragment_learing_tasks_float_list_tasks'"), R.id.ll_fragment_learing_tasks_float_list_tasks, "field 'll_fragment_learing_tasks_float_list_tasks'");
        // The outer floating list container is shown and hidden as a whole when the fragment
        // toggles its menu.
        target.ll_fragment_learing_tasks_float_list = finder.castView((View) finder.findRequiredView(source, R.id.ll_fragment_learing_tasks_float_list, "field 'll_fragment_learing_tasks_float_list'"), R.id.ll_fragment_learing_tasks_float_list, "field 'll_fragment_learing_tasks_float_list'");
        // The refresh layout is bound like the others; the fragment attaches its refresh listener
        // itself.
        target.swipe_learing_tasks = finder.castView((View) finder.findRequiredView(source, R.id.swipe_learing_tasks, "field 'swipe_learing_tasks'"), R.id.swipe_learing_tasks, "field 'swipe_learing_tasks'");
        ((View) finder.findRequiredView(source, R.id.rl_head_right_image, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {


            // This listener belongs to the header's right image area, which is looked up but not
            // stored in a field, so unbind has nothing to clear for it.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_head_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {


            // Same for the header's left text, which the fragment uses to toggle the subject
            // popup.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the fields; the click listeners stay on the views and keep a reference to target
     * until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.rv_fragment_learing_tasks = null;
        target.iv_fragment_learing_tasks_no_content = null;
        target.tv_fragment_learing_tasks_no_content = null;
        target.ll_fragment_learing_tasks_no_content = null;
        target.iv_fragment_learing_tasks_trans_bg = null;
        target.iv_fragment_learing_tasks_float_button = null;
        target.tv_fragment_learing_tasks_float_list_history = null;
        target.iv_fragment_learing_tasks_float_list_history = null;
        target.ll_fragment_learing_tasks_float_list_history = null;
        target.tv_fragment_learing_tasks_float_list_tasks = null;
        target.iv_fragment_learing_tasks_float_list_tasks = null;
        target.ll_fragment_learing_tasks_float_list_tasks = null;
        target.ll_fragment_learing_tasks_float_list = null;
        target.swipe_learing_tasks = null;
    }
}
