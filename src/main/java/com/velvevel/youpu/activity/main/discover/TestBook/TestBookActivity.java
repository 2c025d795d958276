/*
 * Shows a menu screen with two tappable rows, one opening TestBookUnitActivity and one opening
 * TestBookSpecialActivity, plus a right-hand title button that opens a BuyBookDialog. BaseActivity
 * drives the order of calls: findViews sets the layout, init sets the title and right button text,
 * and initView rescales the bound views with imageResizer. The fields must therefore already be
 * bound when initView runs. Taps on the two rows reach onClick through the view binder's
 * listeners.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.widget.BuyBookDialog;

public class TestBookActivity extends BaseActivity {

    @Bind(R.id.tv_text_book_tips)
    TextView tv_text_book_tips;
    @Bind(R.id.tv_text_book_unit_title)
    TextView tv_text_book_unit_title;
    @Bind(R.id.tv_text_book_unit_explain)
    TextView tv_text_book_unit_explain;
    @Bind(R.id.iv_text_book_unit_explain_right)
    ImageView iv_text_book_unit_explain_right;
    @Bind(R.id.ll_text_book_unit)
    LinearLayout ll_text_book_unit;
    @Bind(R.id.tv_text_book_special_title)
    TextView tv_text_book_special_title;
    @Bind(R.id.tv_text_book_special_explain)
    TextView tv_text_book_special_explain;
    @Bind(R.id.iv_text_book_special_right)
    ImageView iv_text_book_special_right;
    @Bind(R.id.ll_text_book_special_content)
    LinearLayout ll_text_book_special_content;
    @Bind(R.id.ll_text_book_content)
    LinearLayout ll_text_book_content;
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_test_book);
    }

    @Override
    protected void init() {
        setTitle(0,"考点图书");
        setRight(0,"扫描");
    }

    @Override
    protected void initView() {
        BaseActivity.imageResizer.setPadding(ll_text_book_content,15,15,15,15);
        BaseActivity.imageResizer.setTopMargin(tv_text_book_tips, 15);
        BaseActivity.imageResizer.setTextSize(tv_text_book_tips, 3);

        // Both rows use the same sizing recipe: `auto` width with height 70, title text size 1,
        // explanation text size 3, and a 20 by 30 arrow with margin 30. Changing one row without
        // the other makes the two rows look different.
        BaseActivity.imageResizer.setSize(ll_text_book_unit,auto,70);
        BaseActivity.imageResizer.setTextSize(tv_text_book_unit_title,1);
        BaseActivity.imageResizer.setTextSize(tv_text_book_unit_explain,3);
        BaseActivity.imageResizer.setSize(iv_text_book_unit_explain_right,20,30);
        BaseActivity.imageResizer.setMargin(iv_text_book_unit_explain_right,30);

        BaseActivity.imageResizer.setSize(ll_text_book_special_content,auto,70);
        BaseActivity.imageResizer.setTextSize(tv_text_book_special_title,1);
        BaseActivity.imageResizer.setTextSize(tv_text_book_special_explain,3);
        BaseActivity.imageResizer.setSize(iv_text_book_special_right,20,30);
        BaseActivity.imageResizer.setMargin(iv_text_book_special_right,30);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    @OnClick({R.id.ll_text_book_unit,R.id.ll_text_book_special_content})
    public void onClick(View v){
        // Both branches use request code 101, the same code TestBookSpecialActivity treats as a
        // signal to reload its list. Any other view ID matches no case and does nothing.
        switch (v.getId()){
            case R.id.ll_text_book_unit:
                startActivityForResult(new Intent(mActivity,TestBookUnitActivity.class),101);
                break;
            case R.id.ll_text_book_special_content:
                startActivityForResult(new Intent(mActivity,TestBookSpecialActivity.class),101);
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key behaves exactly like the left title button.
        leftRespond();
    }

    @Override
    public void rightRespond() {
        // The right title button, whose text is set in init, shows a new BuyBookDialog on each tap
        // rather than starting another screen.
        new BuyBookDialog(this).show();
    }
}
