/*
 * Builds a modal dialog with a title, a message, a password field and up to two buttons, all sized
 * in pixels from AppGlobals screen values and AppConfig text sizes. The constructor only stores
 * the texts and the listener; onCreate inflates the layout, and bindViews scales each section and
 * fills in the texts. Each visible button sends its click through onClick to
 * PasswordDialogListener.onButtonClick with the tapped view, so the caller tells confirm from
 * cancel by the view's id.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.config.AppConfig;

import org.apache.commons.lang3.StringUtils;

public class PasswordDialog extends Dialog implements View.OnClickListener {
	Context context;
	/**
	 * Receives clicks from both buttons. onClick calls it with no null check, so any visible
	 * button needs a non-null listener.
	 */
	public PasswordDialogListener listener;
	private LinearLayout rootLayout;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;
	private LinearLayout fourthLayout;

	private TextView titleText;
	private TextView messageText;
	private EditText passwordInput;
	private Button confirmButton;
	private Button cancelButton;
	private String title = null;
	private String message = null;
	private String hintOne = null;
	private String hintTwo = null;
	private String cancelLabel = null;
	private String confirmLabel = null;
	private SpannableString richText = null;

	public PasswordDialog(Context context, int theme, String title,
			String message, String cancelLabel, String confirmLabel,
			PasswordDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.title = title;
		this.message = message;
		this.cancelLabel = cancelLabel;
		this.confirmLabel = confirmLabel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setpassword);
		// Taps outside the dialog do not close it, so the buttons or the back key are the ways
		// out.
		setCanceledOnTouchOutside(false);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		listener.onButtonClick(v);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Sets only the Dialog window's title. The titleText view in the layout is filled from the
		// constructor's title in bindViews.
		super.setTitle(title);
	}

	private void bindViews() {
		rootLayout = (LinearLayout) findViewById(R.id.ll_setpassword_dialog);
		firstLayout = (LinearLayout) findViewById(R.id.ll_dialog_one);
		secondLayout = (LinearLayout) findViewById(R.id.ll_dialog_two);
		thirdLayout = (LinearLayout) findViewById(R.id.ll_dialog_three);
		fourthLayout = (LinearLayout) findViewById(R.id.ll_dialog_four);
		titleText = (TextView) findViewById(R.id.tv_dialog_title);
		messageText = (TextView) findViewById(R.id.tv_dialog_one);
		passwordInput = (EditText) findViewById(R.id.et_input_password);
		confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
		cancelButton = (Button) findViewById(R.id.btn_cancel_dialog);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootLayout
				.getLayoutParams();
		// Height scales a 690-pixel design value: screenScale 1.5 gives 1035.
		params.height = (int) (690 * AppGlobals.screenScale);
		// Width is nine tenths of AppGlobals.screenWidth, with integer math: 1080 gives 972.
		params.width = AppGlobals.screenWidth * 9 / 10;
		rootLayout.setLayoutParams(params);

		params = (LinearLayout.LayoutParams) firstLayout.getLayoutParams();
		// Each margin here multiplies a design pixel value by screenScale and truncates, so 46 at
		// screenScale 0.75 becomes 34.
		params.setMargins(0, (int) (66 * AppGlobals.screenScale), 0, 0);
		firstLayout.setLayoutParams(params);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConfig.titleTextSize);

		params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
		params.setMargins((int) (46 * AppGlobals.screenScale), (int) (20 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale), 0);
		secondLayout.setLayoutParams(params);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppConfig.subtitleTextSize);

		params = (LinearLayout.LayoutParams) thirdLayout.getLayoutParams();
		params.height = (int) (130 * AppGlobals.screenScale);
		params.setMargins((int) (46 * AppGlobals.screenScale), (int) (40 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale), 0);

		thirdLayout.setLayoutParams(params);

		params = (LinearLayout.LayoutParams) fourthLayout.getLayoutParams();
		params.setMargins((int) (46 * AppGlobals.screenScale), (int) (40 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale), 0);

		// Both buttons use the subtitle size, and their padding on every side is half of it: a
		// size of 40 gives 20 px of padding.
		int textButtonSize = AppConfig.subtitleTextSize;

		params = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
		confirmButton
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textButtonSize);
		confirmButton.setPadding(textButtonSize / 2, textButtonSize / 2,
				textButtonSize / 2, textButtonSize / 2);
		confirmButton.setLayoutParams(params);

		params = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textButtonSize);
		cancelButton.setPadding(textButtonSize / 2, textButtonSize / 2,
				textButtonSize / 2, textButtonSize / 2);
		cancelButton.setLayoutParams(params);

		// isNotEmpty is false for null and for "", so in those cases the title view keeps whatever
		// text the layout gives it.
		if (StringUtils.isNotEmpty(title)) {
			titleText.setText(title);
		}

		// Set even when null; TextView then shows nothing.
		messageText.setText(message);

		// Only null hides a button; an empty label still shows an empty button. A hidden button
		// gets no click listener, and GONE lets the remaining views take its space.
		if (cancelLabel == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancelLabel);
			cancelButton.setOnClickListener(this);
		}
		if (confirmLabel == null) {
			confirmButton.setVisibility(View.GONE);
		} else {
			confirmButton.setText(confirmLabel);
			confirmButton.setOnClickListener(this);
		}

	}

	/**
	 * A single callback for both buttons; implementations tell them apart by view id.
	 */
	public interface PasswordDialogListener {

		public void onButtonClick(View view);
	}
}
