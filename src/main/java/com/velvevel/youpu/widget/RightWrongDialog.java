/*
 * Shows a modal dialog holding a single image chosen by the type passed to the constructor.
 * onCreate inflates the layout, and showImage asks BitmapUtil for the bitmap matching type and
 * caps its height. Taps outside do not close the dialog, and onClick does nothing.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.util.BitmapUtil;

public class RightWrongDialog extends Dialog implements View.OnClickListener {

	Context context;
	private ImageView imageView;
	private int type; // type值决定展示的图片
	private String subtitle = null;
	private String text = null;
	private String hint = null;
	private String description = null;
	private String buttonText = null;
	private String extra = null;
	private PointBean pointBean = null;
	private SpannableString richText = null;

	public RightWrongDialog(Context context, int theme, int type) {
		super(context, theme);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_right_wrong);
		setCanceledOnTouchOutside(false);
		showImage();
		initEmpty();
	}

	private void initEmpty() {
	};

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	private void showImage() {
		imageView = (ImageView) findViewById(R.id.iv_dialog_rw);
		Bitmap bitmap = BitmapUtil.getBitmap(getContext(),type);
		imageView.setImageBitmap(bitmap);
		// With adjustViewBounds, the view keeps the bitmap's aspect ratio while the max height
		// limits its size. The cap is 405 scaled by screenScale, so at screenScale 2 it is 810 px.
		imageView.setAdjustViewBounds(true);
		imageView.setMaxHeight((int) (405 * AppGlobals.screenScale));
	}

}
