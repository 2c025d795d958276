package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.discover.SituationWorkActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;

/**
 * 发现：底部导航的一页，列出学情作业、考点图书的入口。
 */
public class DiscoverActivity extends BaseActivity {

    private TextView tv_discover_situation_work, tv_discover_test_book;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_discover);
        tv_discover_situation_work = (TextView) findViewById(R.id.tv_discover_situation_work);
        tv_discover_test_book = (TextView) findViewById(R.id.tv_discover_test_book);
    }

    @Override
    protected void init() {
        setTitle(0, "发现");
        setLeft(0, "");
    }

    @Override
    protected void initView() {
        tv_discover_bottom_buttons.setTextColor(getResources().getColor(R.color.blue));
        setTextSize(tv_discover_situation_work, 2);
        setTextSize(tv_discover_test_book, 2);
    }

    @Override
    protected void setListeners() {
        tv_discover_situation_work.setOnClickListener(this);
        tv_discover_test_book.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_discover_situation_work:// 学情作业
                startActivity(new Intent(this, SituationWorkActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_discover_test_book:// 考点图书
                startActivity(new Intent(this, TestBookActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_evaluate_bottom_buttons:// 回到评测页
                setResult(0);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            default:
                break;
        }
    }
}
