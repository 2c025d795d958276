/*
 * Connects the dialog's layout views to the matching fields of an ImproveScoreTeaskDialog and
 * hands the clicks of five rows to that dialog's onClick. bind looks up each view by resource id
 * in the source, casts it to the field's declared type and stores it on the target. The close,
 * resource, detail, history and test rows also get a shared debouncing listener. unbind later
 * clears every field bind filled in, so the pair must run in that order on the same target, and
 * bind must come after the layout has been inflated into the source.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

/**
 * Stateless helper typed on the dialog class, so subclasses of the dialog can be bound too; every
 * view it touches lives in the target's package-visible fields, which is why it sits in the same
 * package as the dialog.
 */
public class ImproveScoreTeaskDialog$$ViewBinder<T extends ImproveScoreTeaskDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the target's fields in a fixed order, one id at a time, reusing the single local view
     * variable. If any id cannot be found in the source, findRequiredView fails before the later
     * fields are set, so the dialog is left partly bound and the quoted description in the failure
     * names the missing field and, where present, the click method.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_diaolg_improve_tasks_close, "field 'rl_diaolg_improve_tasks_close' and method 'onClick'");
        // castView checks the found view against the field type; a layout that uses a different
        // widget class for this id fails here instead of at a later use.
        target.rl_diaolg_improve_tasks_close = (RelativeLayout) finder.castView(view, R.id.rl_diaolg_improve_tasks_close, "field 'rl_diaolg_improve_tasks_close'");
        // DebouncingOnClickListener drops extra taps that arrive before the main thread gets back
        // to its queue, so a fast double tap on close calls the dialog's onClick, and therefore
        // dismiss, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title image, the three star images and the text views are bound as fields only; taps
        // on them are not forwarded anywhere.
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_titlet, "field 'iv_diaolg_improve_tasks_titlet'");
        target.iv_diaolg_improve_tasks_titlet = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_titlet, "field 'iv_diaolg_improve_tasks_titlet'");
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_star_1, "field 'iv_diaolg_improve_tasks_star_1'");
        target.iv_diaolg_improve_tasks_star_1 = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_star_1, "field 'iv_diaolg_improve_tasks_star_1'");
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_star_2, "field 'iv_diaolg_improve_tasks_star_2'");
        target.iv_diaolg_improve_tasks_star_2 = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_star_2, "field 'iv_diaolg_improve_tasks_star_2'");
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_star_3, "field 'iv_diaolg_improve_tasks_star_3'");
        target.iv_diaolg_improve_tasks_star_3 = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_star_3, "field 'iv_diaolg_improve_tasks_star_3'");
        view = (View) finder.findRequiredView(source, R.id.rl_diaolg_improve_tasks_starts, "field 'rl_diaolg_improve_tasks_starts'");
        target.rl_diaolg_improve_tasks_starts = (RelativeLayout) finder.castView(view, R.id.rl_diaolg_improve_tasks_starts, "field 'rl_diaolg_improve_tasks_starts'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_point_name, "field 'tv_diaolg_improve_tasks_point_name'");
        target.tv_diaolg_improve_tasks_point_name = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_point_name, "field 'tv_diaolg_improve_tasks_point_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_point_number, "field 'tv_diaolg_improve_tasks_point_number'");
        target.tv_diaolg_improve_tasks_point_number = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_point_number, "field 'tv_diaolg_improve_tasks_point_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_quesion_number, "field 'tv_diaolg_improve_tasks_quesion_number'");
        target.tv_diaolg_improve_tasks_quesion_number = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_quesion_number, "field 'tv_diaolg_improve_tasks_quesion_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_rate, "field 'tv_diaolg_improve_tasks_rate'");
        target.tv_diaolg_improve_tasks_rate = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_rate, "field 'tv_diaolg_improve_tasks_rate'");
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_resource, "field 'iv_diaolg_improve_tasks_resource'");
        target.iv_diaolg_improve_tasks_resource = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_resource, "field 'iv_diaolg_improve_tasks_resource'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_resource, "field 'tv_diaolg_improve_tasks_resource'");
        target.tv_diaolg_improve_tasks_resource = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_resource, "field 'tv_diaolg_improve_tasks_resource'");
        // The resource row is one of the five clickable containers; its icon and label above are
        // bound separately so they can be resized, while the tap is taken on the enclosing
        // RelativeLayout.
        view = (View) finder.findRequiredView(source, R.id.rl_diaolg_improve_tasks_resource, "field 'rl_diaolg_improve_tasks_resource' and method 'onClick'");
        target.rl_diaolg_improve_tasks_resource = (RelativeLayout) finder.castView(view, R.id.rl_diaolg_improve_tasks_resource, "field 'rl_diaolg_improve_tasks_resource'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the resource row: the icon and label are plain fields and only the
        // container at the next lookup receives the click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_detail, "field 'iv_diaolg_improve_tasks_detail'");
        target.iv_diaolg_improve_tasks_detail = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_detail, "field 'iv_diaolg_improve_tasks_detail'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_detail, "field 'tv_diaolg_improve_tasks_detail'");
        target.tv_diaolg_improve_tasks_detail = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_detail, "field 'tv_diaolg_improve_tasks_detail'");
        view = (View) finder.findRequiredView(source, R.id.rl_diaolg_improve_tasks_detail, "field 'rl_diaolg_improve_tasks_detail' and method 'onClick'");
        target.rl_diaolg_improve_tasks_detail = (RelativeLayout) finder.castView(view, R.id.rl_diaolg_improve_tasks_detail, "field 'rl_diaolg_improve_tasks_detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_history, "field 'iv_diaolg_improve_tasks_history'");
        target.iv_diaolg_improve_tasks_history = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_history, "field 'iv_diaolg_improve_tasks_history'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_history, "field 'tv_diaolg_improve_tasks_history'");
        target.tv_diaolg_improve_tasks_history = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_history, "field 'tv_diaolg_improve_tasks_history'");
        // The history row uses the id prefix tl_ rather than rl_, yet it is still cast to
        // RelativeLayout; the id here and the one in the dialog's click switch must match exactly
        // or taps on this row would reach onClick without selecting a callback.
        view = (View) finder.findRequiredView(source, R.id.tl_diaolg_improve_tasks_history, "field 'tl_diaolg_improve_tasks_history' and method 'onClick'");
        target.tl_diaolg_improve_tasks_history = (RelativeLayout) finder.castView(view, R.id.tl_diaolg_improve_tasks_history, "field 'tl_diaolg_improve_tasks_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_diaolg_improve_tasks_test, "field 'iv_diaolg_improve_tasks_test'");
        target.iv_diaolg_improve_tasks_test = (ImageView) finder.castView(view, R.id.iv_diaolg_improve_tasks_test, "field 'iv_diaolg_improve_tasks_test'");
        view = (View) finder.findRequiredView(source, R.id.tv_diaolg_improve_tasks_test, "field 'tv_diaolg_improve_tasks_test'");
        target.tv_diaolg_improve_tasks_test = (TextView) finder.castView(view, R.id.tv_diaolg_improve_tasks_test, "field 'tv_diaolg_improve_tasks_test'");
        // Binding the test row routes its taps to the same onClick as the other four rows; the
        // dialog tells them apart only by the view id.
        view = (View) finder.findRequiredView(source, R.id.rl_diaolg_improve_tasks_test, "field 'rl_diaolg_improve_tasks_test' and method 'onClick'");
        target.rl_diaolg_improve_tasks_test = (RelativeLayout) finder.castView(view, R.id.rl_diaolg_improve_tasks_test, "field 'rl_diaolg_improve_tasks_test'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two lookups bind the button strip and the central content block, which the
        // dialog resizes but never listens to.
        view = (View) finder.findRequiredView(source, R.id.ll_diaolg_improve_tasks_buttons, "field 'll_diaolg_improve_tasks_buttons'");
        target.ll_diaolg_improve_tasks_buttons = (LinearLayout) finder.castView(view, R.id.ll_diaolg_improve_tasks_buttons, "field 'll_diaolg_improve_tasks_buttons'");
        view = (View) finder.findRequiredView(source, R.id.ll_diaolg_improve_tasks_content, "field 'll_diaolg_improve_tasks_content'");
        target.ll_diaolg_improve_tasks_content = (LinearLayout) finder.castView(view, R.id.ll_diaolg_improve_tasks_content, "field 'll_diaolg_improve_tasks_content'");
    }

    /**
     * Undoes bind by setting each of the twenty-four bound fields back to null, so the dialog no
     * longer holds references to its views; any dialog code that reads those fields afterwards
     * will meet null.
     */
    @Override
    public void unbind(T target) {
        // The clearing order follows bind's order; it only matters for keeping the two lists easy
        // to compare when a field is added or removed.
        target.rl_diaolg_improve_tasks_close = null;
        target.iv_diaolg_improve_tasks_titlet = null;
        target.iv_diaolg_improve_tasks_star_1 = null;
        target.iv_diaolg_improve_tasks_star_2 = null;
        target.iv_diaolg_improve_tasks_star_3 = null;
        target.rl_diaolg_improve_tasks_starts = null;
        target.tv_diaolg_improve_tasks_point_name = null;
        target.tv_diaolg_improve_tasks_point_number = null;
        target.tv_diaolg_improve_tasks_quesion_number = null;
        target.tv_diaolg_improve_tasks_rate = null;
        target.iv_diaolg_improve_tasks_resource = null;
        target.tv_diaolg_improve_tasks_resource = null;
        target.rl_diaolg_improve_tasks_resource = null;
        target.iv_diaolg_improve_tasks_detail = null;
        target.tv_diaolg_improve_tasks_detail = null;
        target.rl_diaolg_improve_tasks_detail = null;
        target.iv_diaolg_improve_tasks_history = null;
        target.tv_diaolg_improve_tasks_history = null;
        target.tl_diaolg_improve_tasks_history = null;
        target.iv_diaolg_improve_tasks_test = null;
        target.tv_diaolg_improve_tasks_test = null;
        target.rl_diaolg_improve_tasks_test = null;
        target.ll_diaolg_improve_tasks_buttons = null;
        target.ll_diaolg_improve_tasks_content = null;
    }
}
