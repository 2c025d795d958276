/*
 * Wires the feedback screen's twelve view fields to views looked up by id in a source, and later
 * clears them. bind resolves each id through the Finder, casts the result to the field's type and
 * stores it on the target. The retry button also gets a click listener that forwards to the
 * target's onClick. unbind sets the same twelve fields back to null, so bind must run before the
 * fields are read, and unbind must run only once the views are no longer needed.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvevel.youpu.R;

public class TestBookSpecialFeedBackActivity$$ViewBinder<T extends TestBookSpecialFeedBackActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Every lookup is required: a missing id makes the Finder fail with a message built from the
     * quoted description string. Every id here must therefore exist in the layout the target
     * inflated.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,Object source){
        // The description string doubles as the error text, so it names the field it fills.
        target.iv_text_book_feed_back_head = finder.castView((android.view.View) finder.findRequiredView(source,R.id.iv_text_book_feed_back_head,"field \'iv_text_book_feed_back_head\'"),R.id.iv_text_book_feed_back_head,"field \'iv_text_book_feed_back_head\'");
        target.tv_text_book_feed_back_student_name = finder.castView((android.view.View) finder.findRequiredView(source,R.id.tv_text_book_feed_back_student_name,"field \'tv_text_book_feed_back_student_name\'"),R.id.tv_text_book_feed_back_student_name,"field \'tv_text_book_feed_back_student_name\'");
        target.iv_text_book_feed_back_clock = finder.castView((android.view.View) finder.findRequiredView(source,R.id.iv_text_book_feed_back_clock,"field \'iv_text_book_feed_back_clock\'"),R.id.iv_text_book_feed_back_clock,"field \'iv_text_book_feed_back_clock\'");
        target.tv_text_book_feed_back_time = finder.castView((android.view.View) finder.findRequiredView(source,R.id.tv_text_book_feed_back_time,"field \'tv_text_book_feed_back_time\'"),R.id.tv_text_book_feed_back_time,"field \'tv_text_book_feed_back_time\'");
        target.tv_text_book_feed_back_name = finder.castView((android.view.View) finder.findRequiredView(source,R.id.tv_text_book_feed_back_name,"field \'tv_text_book_feed_back_name\'"),R.id.tv_text_book_feed_back_name,"field \'tv_text_book_feed_back_name\'");
        // The retry button's view is kept in a local because it is used twice: it is cast into the
        // field and it is given the click listener.
        View view = (View) finder.findRequiredView(source,R.id.btn_text_book_feed_back_again,"field \'btn_text_book_feed_back_again\' and method \'onClick\'");
        target.btn_text_book_feed_back_again = finder.castView(view,R.id.btn_text_book_feed_back_again,"field \'btn_text_book_feed_back_again\'");
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the view's
        // message queue runs, so quick double taps reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        target.iv_text_book_feed_back_grade = finder.castView((android.view.View) finder.findRequiredView(source,R.id.iv_text_book_feed_back_grade,"field \'iv_text_book_feed_back_grade\'"),R.id.iv_text_book_feed_back_grade,"field \'iv_text_book_feed_back_grade\'");
        target.ll_text_book_feed_back_top = finder.castView((android.view.View) finder.findRequiredView(source,R.id.ll_text_book_feed_back_top,"field \'ll_text_book_feed_back_top\'"),R.id.ll_text_book_feed_back_top,"field \'ll_text_book_feed_back_top\'");
        target.tv_text_book_feed_back_detail = finder.castView((android.view.View) finder.findRequiredView(source,R.id.tv_text_book_feed_back_detail,"field \'tv_text_book_feed_back_detail\'"),R.id.tv_text_book_feed_back_detail,"field \'tv_text_book_feed_back_detail\'");
        target.rv_text_book_feed_back = finder.castView((android.view.View) finder.findRequiredView(source,R.id.rv_text_book_feed_back,"field \'rv_text_book_feed_back\'"),R.id.rv_text_book_feed_back,"field \'rv_text_book_feed_back\'");
        target.sv_text_book_feed_back_bottom = finder.castView((android.view.View) finder.findRequiredView(source,R.id.sv_text_book_feed_back_bottom,"field \'sv_text_book_feed_back_bottom\'"),R.id.sv_text_book_feed_back_bottom,"field \'sv_text_book_feed_back_bottom\'");
        target.ll_text_book_feed_back_bg = finder.castView((android.view.View) finder.findRequiredView(source,R.id.ll_text_book_feed_back_bg,"field \'ll_text_book_feed_back_bg\'"),R.id.ll_text_book_feed_back_bg,"field \'ll_text_book_feed_back_bg\'");
    }

    /**
     * Clears exactly the fields bind assigned; the click listener stays set on the button view
     * itself.
     */
    @Override
    public void unbind(T target){
        target.iv_text_book_feed_back_head = null;target.tv_text_book_feed_back_student_name = null;target.iv_text_book_feed_back_clock = null;target.tv_text_book_feed_back_time = null;target.tv_text_book_feed_back_name = null;target.btn_text_book_feed_back_again = null;target.iv_text_book_feed_back_grade = null;target.ll_text_book_feed_back_top = null;target.tv_text_book_feed_back_detail = null;target.rv_text_book_feed_back = null;target.sv_text_book_feed_back_bottom = null;target.ll_text_book_feed_back_bg = null;
    }
}
