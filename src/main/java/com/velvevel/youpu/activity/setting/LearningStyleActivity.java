/*
 * Shows the opening page of the learning-style test; the begin button opens
 * LearningStyleTestActivity and closes this page. The base class drives the hooks: findViews binds
 * the views, setListeners registers the click listener, and initView scales margins, text sizes
 * and padding by AppGlobals.screenScale, so it depends on the views found earlier.
 */
package com.velvevel.youpu.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

public class LearningStyleActivity extends BaseActivity {
	private TextView contentText, startWordText, tipText;
	private Intent intent;
	private Button beginButton;
	private RelativeLayout contentWrap, tipRow;//段落的view
	@Override
	protected void findViews() {
		setContentView(R.layout.learning_style_test);

		contentWrap = (RelativeLayout) findViewById(R.id.com_wrap_first);
		tipRow = (RelativeLayout) findViewById(R.id.rl_styletip_row2);
		startWordText = (TextView) findViewById(R.id.tv_ls_startword);
		contentText = (TextView) findViewById(R.id.tv_ls_content);
		tipText = (TextView) findViewById(R.id.tv_ls_tip);
		beginButton = (Button) findViewById(R.id.btn_begin_test);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void init() {
		setTitle(0, "你的学习风格");

	}
	@Override
	protected void setListeners() {
		beginButton.setOnClickListener(this);
	}
	/**
	 * The page finishes after starting the test, so going back from the test does not return here;
	 * the slide animation is set after startActivity so that it applies to that transition.
	 */
	@Override
	public void onClick(View view) {
		intent = new Intent();
		switch (view.getId()) {
		case R.id.btn_begin_test:
			intent.setClass(LearningStyleActivity.this, LearningStyleTestActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
			finish();
			break;

		default:
			break;
		}
		
	}
	

	/**
	 * The hardware back key is routed to the base class's left-action handling.
	 */
	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	
	@Override
	protected void initView() {
		// Text sizes below are set in raw pixels (COMPLEX_UNIT_PX), so the scaled values are used
		// as they are, without the system font scaling.
		LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) contentWrap
				.getLayoutParams();
		LayoutParams.setMargins((int)(AppGlobals.screenScale * 36),
				(int)(AppGlobals.screenScale  * 64),(int)(AppGlobals.screenScale * 36),
				(int)(AppGlobals.screenScale * 64));
		contentWrap.setLayoutParams(LayoutParams);
		startWordText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobals.screenScale * 54);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobals.screenScale * 54);
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppGlobals.screenScale * 48);
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentText
				.getLayoutParams();
		contentParams.setMargins(0, (int)(AppGlobals.screenScale * 36), 0, 0);
		contentText.setLayoutParams(contentParams);
		RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipText
				.getLayoutParams();
		tipText.setLayoutParams(tipParams);
		RelativeLayout.LayoutParams beginButtonparams = (RelativeLayout.LayoutParams) beginButton
				.getLayoutParams();
		// One scaled value serves as the button's text size and, halved, as its padding on every
		// side; at a scale of 1.0 that gives 66 px text with 33 px padding.
		int beginPadding = (int) (66 * AppGlobals.screenScale);
		beginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				beginPadding);
		beginButton.setPadding(beginPadding / 2, beginPadding / 2,
				beginPadding / 2, beginPadding / 2);
		beginButton.setLayoutParams(beginButtonparams);
	}
}
