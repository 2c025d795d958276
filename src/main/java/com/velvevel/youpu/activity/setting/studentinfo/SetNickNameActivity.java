package com.velvevel.youpu.activity.setting.studentinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

/**
 * 修改昵称：学生信息页（request 123，extra nickname）打开；"完成" 记下新昵称（离开学生信息页时随 updateuserinfo 保存），
 * 以 136 和 extra nickname 返回。
 */
public class SetNickNameActivity extends BaseActivity {

    private EditText et_nickname;

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_set_nickname);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "昵称");
        setRight(0, "完成");
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null) {
            et_nickname.setText(nickname);
            et_nickname.setSelection(nickname.length());
        }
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

    @Override
    public void rightRespond() {
        String nickname = et_nickname.getText().toString().trim();
        if (nickname.length() == 0) {
            showShortToast("昵称不能为空");
            return;
        }
        AppGlobals.lastSyncText = nickname;
        AppGlobals.searchResult = nickname;
        setResult(136, new Intent().putExtra("nickname", nickname));
        finish();
    }
}
