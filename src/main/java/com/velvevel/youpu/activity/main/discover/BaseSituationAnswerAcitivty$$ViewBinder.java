/*
 * Binds each view field of BaseSituationAnswerAcitivty to its view by resource id and wires click
 * handlers. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. For the eight views whose description adds method
 * 'onClick', bind also installs a debouncing listener that forwards to target.onClick. unbind
 * nulls the same thirty-seven fields that bind sets. bind needs the layout to be in place first,
 * and the fields hold null between unbind and the next bind.
 */
package com.velvevel.youpu.activity.main.discover;

import android.view.View;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * Every field written here is accessed directly from this package, so none of them may be private
 * in the target class.
 */
public class BaseSituationAnswerAcitivty$$ViewBinder<T extends BaseSituationAnswerAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step overwrites it, and a listener always
    // attaches to the view found just before it.
    View view;
    // This view is stored as a plain View with no cast, so its field must be typed View or a
    // supertype. findRequiredView throws IllegalStateException naming the quoted field when the id
    // is absent from source.
    view = finder.findRequiredView(source, R.id.view_situation_work_answer_fragment, "field 'view_situation_work_answer_fragment'");
    target.view_situation_work_answer_fragment = view;
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
    // castView throws IllegalStateException with the quoted description if the view is not of the
    // field's type, so a widget type changed in the layout fails at bind time.
    target.ll_situation_work_answer_content = finder.castView(view, R.id.ll_situation_work_answer_content, "field 'll_situation_work_answer_content'");
    // The current and total views are display-only: they are found and cast but get no listener.
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
    target.tv_situation_work_answer_current = finder.castView(view, R.id.tv_situation_work_answer_current, "field 'tv_situation_work_answer_current'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
    target.tv_situation_work_answer_total = finder.castView(view, R.id.tv_situation_work_answer_total, "field 'tv_situation_work_answer_total'");
    // The description adds method 'onClick' because this view also gets a listener below; a
    // missing id here breaks both the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last' and method 'onClick'");
    target.tv_situation_work_answer_last = finder.castView(view, R.id.tv_situation_work_answer_last, "field 'tv_situation_work_answer_last'");
    // DebouncingOnClickListener drops any click that arrives before the main thread has run once
    // since the last accepted click. That gate is shared by every such listener, so a fast tap on
    // last and then next delivers only the first tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every clickable view calls the same target.onClick, which must tell them apart by the
          // view it receives, for example by its id.
          target.onClick(p0);
        }
      });
    // next and card follow the same pattern as last.
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next' and method 'onClick'");
    target.tv_situation_work_answer_next = finder.castView(view, R.id.tv_situation_work_answer_next, "field 'tv_situation_work_answer_next'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_card, "field 'tv_situation_work_answer_card' and method 'onClick'");
    target.tv_situation_work_answer_card = finder.castView(view, R.id.tv_situation_work_answer_card, "field 'tv_situation_work_answer_card'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title container gets no listener. The clickable title parts are the fl_ views bound
    // next, and each is paired with an iv_ view that has none.
    view = finder.findRequiredView(source, R.id.ll_situation_answer_activity_title, "field 'll_situation_answer_activity_title'");
    target.ll_situation_answer_activity_title = finder.castView(view, R.id.ll_situation_answer_activity_title, "field 'll_situation_answer_activity_title'");
    // The fl_ view takes the clicks, while the iv_ view bound right after it is only stored, so
    // changing an icon needs no listener change.
    view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_back, "field 'fl_situation_answer_activity_back' and method 'onClick'");
    target.fl_situation_answer_activity_back = finder.castView(view, R.id.fl_situation_answer_activity_back, "field 'fl_situation_answer_activity_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_back, "field 'iv_situation_answer_activity_back'");
    target.iv_situation_answer_activity_back = finder.castView(view, R.id.iv_situation_answer_activity_back, "field 'iv_situation_answer_activity_back'");
    // flush, draft and more repeat the fl_/iv_ pairing used for back.
    view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_flush, "field 'fl_situation_answer_activity_flush' and method 'onClick'");
    target.fl_situation_answer_activity_flush = finder.castView(view, R.id.fl_situation_answer_activity_flush, "field 'fl_situation_answer_activity_flush'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_flush, "field 'iv_situation_answer_activity_flush'");
    target.iv_situation_answer_activity_flush = finder.castView(view, R.id.iv_situation_answer_activity_flush, "field 'iv_situation_answer_activity_flush'");
    view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_draft, "field 'fl_situation_answer_activity_draft' and method 'onClick'");
    target.fl_situation_answer_activity_draft = finder.castView(view, R.id.fl_situation_answer_activity_draft, "field 'fl_situation_answer_activity_draft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_draft, "field 'iv_situation_answer_activity_draft'");
    target.iv_situation_answer_activity_draft = finder.castView(view, R.id.iv_situation_answer_activity_draft, "field 'iv_situation_answer_activity_draft'");
    view = finder.findRequiredView(source, R.id.fl_situation_answer_activity_more, "field 'fl_situation_answer_activity_more' and method 'onClick'");
    target.fl_situation_answer_activity_more = finder.castView(view, R.id.fl_situation_answer_activity_more, "field 'fl_situation_answer_activity_more'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_situation_answer_activity_more, "field 'iv_situation_answer_activity_more'");
    target.iv_situation_answer_activity_more = finder.castView(view, R.id.iv_situation_answer_activity_more, "field 'iv_situation_answer_activity_more'");
    // From here to the tips view, only tv_situation_work_answer_submit_submit gets a listener; the
    // rest are stored for the target to fill or toggle.
    view = finder.findRequiredView(source, R.id.sv_situation_work_answer_subimt, "field 'sv_situation_work_answer_subimt'");
    target.sv_situation_work_answer_subimt = finder.castView(view, R.id.sv_situation_work_answer_subimt, "field 'sv_situation_work_answer_subimt'");
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
    target.ll_situation_work_answer_subimt_title = finder.castView(view, R.id.ll_situation_work_answer_subimt_title, "field 'll_situation_work_answer_subimt_title'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
    target.tv_situation_work_answer_subimt_title1 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title1, "field 'tv_situation_work_answer_subimt_title1'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
    target.tv_situation_work_answer_subimt_title2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_title2, "field 'tv_situation_work_answer_subimt_title2'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
    target.tv_situation_work_answer_subimt_total = finder.castView(view, R.id.tv_situation_work_answer_subimt_total, "field 'tv_situation_work_answer_subimt_total'");
    // choice and choice2 each bind an ll_, rv_ and tv_ triple in the same order, and each view is
    // cast to the type its field declares.
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_choice, "field 'll_situation_work_answer_subimt_choice'");
    target.ll_situation_work_answer_subimt_choice = finder.castView(view, R.id.ll_situation_work_answer_subimt_choice, "field 'll_situation_work_answer_subimt_choice'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
    target.rv_situation_work_answer_subimt_choice = finder.castView(view, R.id.rv_situation_work_answer_subimt_choice, "field 'rv_situation_work_answer_subimt_choice'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
    target.tv_situation_work_answer_subimt_choice = finder.castView(view, R.id.tv_situation_work_answer_subimt_choice, "field 'tv_situation_work_answer_subimt_choice'");
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_choice2, "field 'll_situation_work_answer_subimt_choice2'");
    target.ll_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.ll_situation_work_answer_subimt_choice2, "field 'll_situation_work_answer_subimt_choice2'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_choice2, "field 'rv_situation_work_answer_subimt_choice2'");
    target.rv_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.rv_situation_work_answer_subimt_choice2, "field 'rv_situation_work_answer_subimt_choice2'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_choice2, "field 'tv_situation_work_answer_subimt_choice2'");
    target.tv_situation_work_answer_subimt_choice2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_choice2, "field 'tv_situation_work_answer_subimt_choice2'");
    // Both line views are display-only.
    view = finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
    target.iv_situation_work_answer_subimt_line1 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line1, "field 'iv_situation_work_answer_subimt_line1'");
    // answer and answer2 repeat the triple pattern of choice and choice2.
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_answer, "field 'll_situation_work_answer_subimt_answer'");
    target.ll_situation_work_answer_subimt_answer = finder.castView(view, R.id.ll_situation_work_answer_subimt_answer, "field 'll_situation_work_answer_subimt_answer'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
    target.rv_situation_work_answer_subimt_answer = finder.castView(view, R.id.rv_situation_work_answer_subimt_answer, "field 'rv_situation_work_answer_subimt_answer'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
    target.tv_situation_work_answer_subimt_answer = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer, "field 'tv_situation_work_answer_subimt_answer'");
    view = finder.findRequiredView(source, R.id.ll_situation_work_answer_subimt_answer2, "field 'll_situation_work_answer_subimt_answer2'");
    target.ll_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.ll_situation_work_answer_subimt_answer2, "field 'll_situation_work_answer_subimt_answer2'");
    view = finder.findRequiredView(source, R.id.rv_situation_work_answer_subimt_answer2, "field 'rv_situation_work_answer_subimt_answer2'");
    target.rv_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.rv_situation_work_answer_subimt_answer2, "field 'rv_situation_work_answer_subimt_answer2'");
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer2, "field 'tv_situation_work_answer_subimt_answer2'");
    target.tv_situation_work_answer_subimt_answer2 = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer2, "field 'tv_situation_work_answer_subimt_answer2'");
    view = finder.findRequiredView(source, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
    target.iv_situation_work_answer_subimt_line2 = finder.castView(view, R.id.iv_situation_work_answer_subimt_line2, "field 'iv_situation_work_answer_subimt_line2'");
    // This is the eighth and last view given a listener. The quoted names only feed error
    // messages, while the assignment must match the target's field name exactly.
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit' and method 'onClick'");
    target.tv_situation_work_answer_submit_submit = finder.castView(view, R.id.tv_situation_work_answer_submit_submit, "field 'tv_situation_work_answer_submit_submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A missing id at this last step still fails the whole bind after all the earlier fields have
    // been set.
    view = finder.findRequiredView(source, R.id.tv_situation_work_answer_subimt_answer_tips, "field 'tv_situation_work_answer_subimt_answer_tips'");
    target.tv_situation_work_answer_subimt_answer_tips = finder.castView(view, R.id.tv_situation_work_answer_subimt_answer_tips, "field 'tv_situation_work_answer_subimt_answer_tips'");
  }

  /**
   * The fields are cleared in the same order bind set them. The listeners installed by bind are
   * not removed, so the views keep reaching the target through them until the views themselves are
   * released.
   */
  @Override
  public void unbind(T target) {
    // After this, any code that reads these fields gets null until bind runs again.
    target.view_situation_work_answer_fragment = null;
    target.ll_situation_work_answer_content = null;
    target.tv_situation_work_answer_current = null;
    target.tv_situation_work_answer_total = null;
    target.tv_situation_work_answer_last = null;
    target.tv_situation_work_answer_next = null;
    target.tv_situation_work_answer_card = null;
    target.ll_situation_answer_activity_title = null;
    target.fl_situation_answer_activity_back = null;
    target.iv_situation_answer_activity_back = null;
    target.fl_situation_answer_activity_flush = null;
    target.iv_situation_answer_activity_flush = null;
    target.fl_situation_answer_activity_draft = null;
    target.iv_situation_answer_activity_draft = null;
    target.fl_situation_answer_activity_more = null;
    target.iv_situation_answer_activity_more = null;
    target.sv_situation_work_answer_subimt = null;
    target.ll_situation_work_answer_subimt_title = null;
    target.tv_situation_work_answer_subimt_title1 = null;
    target.tv_situation_work_answer_subimt_title2 = null;
    target.tv_situation_work_answer_subimt_total = null;
    target.ll_situation_work_answer_subimt_choice = null;
    target.rv_situation_work_answer_subimt_choice = null;
    target.tv_situation_work_answer_subimt_choice = null;
    target.ll_situation_work_answer_subimt_choice2 = null;
    target.rv_situation_work_answer_subimt_choice2 = null;
    target.tv_situation_work_answer_subimt_choice2 = null;
    target.iv_situation_work_answer_subimt_line1 = null;
    target.ll_situation_work_answer_subimt_answer = null;
    target.rv_situation_work_answer_subimt_answer = null;
    target.tv_situation_work_answer_subimt_answer = null;
    target.ll_situation_work_answer_subimt_answer2 = null;
    target.rv_situation_work_answer_subimt_answer2 = null;
    target.tv_situation_work_answer_subimt_answer2 = null;
    target.iv_situation_work_answer_subimt_line2 = null;
    // This clickable view is cleared like the display-only ones; its listener stays attached to
    // the view.
    target.tv_situation_work_answer_submit_submit = null;
    target.tv_situation_work_answer_subimt_answer_tips = null;
  }
}
