/*
 * Connects the widgets of BaseSituationDetailActivity to the views of its layout, using
 * ButterKnife's ViewBinder interface. bind looks up each id in the given source, casts the view to
 * the field's declared type and stores it on the target. It also hooks the left and right buttons
 * to the target's single onClick through a debouncing listener. unbind sets the same fields back
 * to null. bind needs the layout already present in source, because every lookup is required and
 * fails when its view is missing.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

/**
 * The binder is typed on T, so subclasses of BaseSituationDetailActivity share it. It assigns the
 * widget fields directly, which only works because none of them is private and the binder sits in
 * the same package.
 */
public class BaseSituationDetailActivity$$ViewBinder<T extends BaseSituationDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks ids up one after another in a fixed sequence. If one is absent, findRequiredView
     * throws at that point, so the fields before it are already set and the ones after it are
     * still null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it has been
        // stored or given its listener.
        View view;
        // findRequiredView locates the view and castView converts it to the field's type. The
        // quoted string is used only in the error message when the view is missing or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_right, "field 'tv_situation_work_detail_right'");
        target.tv_situation_work_detail_right = finder.castView(view, R.id.tv_situation_work_detail_right, "field 'tv_situation_work_detail_right'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_number, "field 'tv_situation_work_detail_number'");
        target.tv_situation_work_detail_number = finder.castView(view, R.id.tv_situation_work_detail_number, "field 'tv_situation_work_detail_number'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_total, "field 'tv_situation_work_detail_total'");
        target.tv_situation_work_detail_total = finder.castView(view, R.id.tv_situation_work_detail_total, "field 'tv_situation_work_detail_total'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_detail, "field 'tv_situation_work_detail_detail'");
        target.tv_situation_work_detail_detail = finder.castView(view, R.id.tv_situation_work_detail_detail, "field 'tv_situation_work_detail_detail'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card, "field 'tv_situation_work_detail_card'");
        target.tv_situation_work_detail_card = finder.castView(view, R.id.tv_situation_work_detail_card, "field 'tv_situation_work_detail_card'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_right, "field 'tv_situation_work_detail_card_right'");
        target.tv_situation_work_detail_card_right = finder.castView(view, R.id.tv_situation_work_detail_card_right, "field 'tv_situation_work_detail_card_right'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_wrong, "field 'tv_situation_work_detail_card_wrong'");
        target.tv_situation_work_detail_card_wrong = finder.castView(view, R.id.tv_situation_work_detail_card_wrong, "field 'tv_situation_work_detail_card_wrong'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_card_half, "field 'tv_situation_work_detail_card_half'");
        target.tv_situation_work_detail_card_half = finder.castView(view, R.id.tv_situation_work_detail_card_half, "field 'tv_situation_work_detail_card_half'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_detail_top, "field 'll_situation_work_detail_top'");
        target.ll_situation_work_detail_top = finder.castView(view, R.id.ll_situation_work_detail_top, "field 'll_situation_work_detail_top'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_choice, "field 'tv_situation_work_detail_choice'");
        target.tv_situation_work_detail_choice = finder.castView(view, R.id.tv_situation_work_detail_choice, "field 'tv_situation_work_detail_choice'");
        view = finder.findRequiredView(source, R.id.rv_situation_work_detail_choice, "field 'rv_situation_work_detail_choice'");
        target.rv_situation_work_detail_choice = finder.castView(view, R.id.rv_situation_work_detail_choice, "field 'rv_situation_work_detail_choice'");
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_answer, "field 'tv_situation_work_detail_answer'");
        target.tv_situation_work_detail_answer = finder.castView(view, R.id.tv_situation_work_detail_answer, "field 'tv_situation_work_detail_answer'");
        view = finder.findRequiredView(source, R.id.rv_situation_work_detail_answer, "field 'rv_situation_work_detail_answer'");
        target.rv_situation_work_detail_answer = finder.castView(view, R.id.rv_situation_work_detail_answer, "field 'rv_situation_work_detail_answer'");
        // This description names the field and onClick together because this view also gets a
        // click listener.
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_button_left, "field 'tv_situation_work_detail_button_left' and method 'onClick'");
        target.tv_situation_work_detail_button_left = finder.castView(view, R.id.tv_situation_work_detail_button_left, "field 'tv_situation_work_detail_button_left'");
        // The debouncing listener drops a tap that arrives before the previous click has finished
        // being handled. A quick double tap therefore reaches submitAnswer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Hands over the clicked view so that onClick can switch on its id. Both buttons
                // share this one handler.
                target.onClick(v);
            }
        });
        // There is no castView here because the field is declared as a plain View, so the found
        // view is stored as it is.
        view = finder.findRequiredView(source, R.id.view_situation_work_detail_button_middle, "field 'view_situation_work_detail_button_middle'");
        target.view_situation_work_detail_button_middle = view;
        // As with the left button, this view receives both its field and the shared click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_situation_work_detail_button_right, "field 'tv_situation_work_detail_button_right' and method 'onClick'");
        target.tv_situation_work_detail_button_right = finder.castView(view, R.id.tv_situation_work_detail_button_right, "field 'tv_situation_work_detail_button_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining lookups are plain field bindings with no listeners.
        view = finder.findRequiredView(source, R.id.ll_situation_work_detail_content, "field 'll_situation_work_detail_content'");
        target.ll_situation_work_detail_content = finder.castView(view, R.id.ll_situation_work_detail_content, "field 'll_situation_work_detail_content'");
        view = finder.findRequiredView(source, R.id.iv_situation_work_detail_line1, "field 'iv_situation_work_detail_line1'");
        target.iv_situation_work_detail_line1 = finder.castView(view, R.id.iv_situation_work_detail_line1, "field 'iv_situation_work_detail_line1'");
        view = finder.findRequiredView(source, R.id.iv_situation_work_detail_line2, "field 'iv_situation_work_detail_line2'");
        target.iv_situation_work_detail_line2 = finder.castView(view, R.id.iv_situation_work_detail_line2, "field 'iv_situation_work_detail_line2'");
        view = finder.findRequiredView(source, R.id.ll_situation_work_detail_buttons, "field 'll_situation_work_detail_buttons'");
        target.ll_situation_work_detail_buttons = finder.castView(view, R.id.ll_situation_work_detail_buttons, "field 'll_situation_work_detail_buttons'");
    }

    /**
     * Nulls the same twenty fields that bind set, in the same order. The click listeners are not
     * removed from the views.
     */
    @Override
    public void unbind(T target) {
        target.tv_situation_work_detail_right = null;
        target.tv_situation_work_detail_number = null;
        target.tv_situation_work_detail_total = null;
        target.tv_situation_work_detail_detail = null;
        target.tv_situation_work_detail_card = null;
        target.tv_situation_work_detail_card_right = null;
        target.tv_situation_work_detail_card_wrong = null;
        target.tv_situation_work_detail_card_half = null;
        target.ll_situation_work_detail_top = null;
        target.tv_situation_work_detail_choice = null;
        target.rv_situation_work_detail_choice = null;
        target.tv_situation_work_detail_answer = null;
        target.rv_situation_work_detail_answer = null;
        target.tv_situation_work_detail_button_left = null;
        target.view_situation_work_detail_button_middle = null;
        target.tv_situation_work_detail_button_right = null;
        target.ll_situation_work_detail_content = null;
        target.iv_situation_work_detail_line1 = null;
        target.iv_situation_work_detail_line2 = null;
        target.ll_situation_work_detail_buttons = null;
    }
}
