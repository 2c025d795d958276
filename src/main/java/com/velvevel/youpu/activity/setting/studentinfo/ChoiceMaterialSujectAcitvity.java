package com.velvevel.youpu.activity.setting.studentinfo;

import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 按学科选择教材版本。
 */
public class ChoiceMaterialSujectAcitvity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_choice_material);
    }

    @Override
    protected void init() {
        setTitle(0, "教材版本");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
