/*
 * Connects a BaseSituationWorkActivity to its inflated layout. bind looks up four views by ID,
 * stores them in the activity's fields, and routes clicks on both radio buttons to the activity's
 * onClick; unbind clears those fields again.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

public class BaseSituationWorkActivity$$ViewBinder<T extends BaseSituationWorkActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the ID is absent from the layout,
        // so every bound view must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.raido_situation_work_left, "field 'raido_situation_work_left' and method 'onClick'");
        target.raido_situation_work_left = finder.castView(view, R.id.raido_situation_work_left, "field 'raido_situation_work_left'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.raido_situation_work_right, "field 'raido_situation_work_right' and method 'onClick'");
        target.raido_situation_work_right = finder.castView(view, R.id.raido_situation_work_right, "field 'raido_situation_work_right'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.raido_group_situation_work = finder.castView((View) finder.findRequiredView(source, R.id.raido_group_situation_work, "field 'raido_group_situation_work'"), R.id.raido_group_situation_work, "field 'raido_group_situation_work'");
        target.rv_situation_work = finder.castView((View) finder.findRequiredView(source, R.id.rv_situation_work, "field 'rv_situation_work'"), R.id.rv_situation_work, "field 'rv_situation_work'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.raido_situation_work_left = null;
        target.raido_situation_work_right = null;
        target.raido_group_situation_work = null;
        target.rv_situation_work = null;
    }
}
