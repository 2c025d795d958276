/*
 * Shows a fixed page: findViews sets the setting_agreement_release_notes layout as its content,
 * and init puts the text 返回 in the left slot and sets the title.
 */
package com.velvevel.youpu.activity.setting.accountcenter;

import android.view.View;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 隐私策略和版权声明
 */
public class AgreementReleaseNotesActivity extends BaseActivity {

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_agreement_release_notes);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "隐私策略和版权声明");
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
