/*
 * Sizes the widgets of a personal-data screen in pixels scaled by AppGlobals.screenScale, so the
 * layout keeps its proportions across screen densities. findViews inflates the layout and stores
 * each widget in a field. initView then sets heights, paddings, text sizes and margins on those
 * stored widgets, so findViews must have run first or every field is still null. The screen reads
 * no data and reacts to no input, because init, setListeners and onClick have empty bodies.
 */
package com.velvevel.youpu.activity.setting;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

public class PersonalDataActivity extends BaseActivity {

	private ImageView headPic;

	private RelativeLayout headLayout;

	private TextView nicknameText;

	private TextView basicInfoText;

	private RelativeLayout classIdLayout;

	private RelativeLayout emailLayout;

	private RelativeLayout phoneLayout;

	private RelativeLayout birthdayLayout;

	private RelativeLayout educationLayout;

	private RelativeLayout professionLayout;

	private TextView accountInfoText;

	private TextView classIdText;

	private TextView emailText;

	private TextView phoneLabel;

	private TextView phoneText;

	private TextView otherInfoText;

	private TextView birthdayText;

	private TextView educationText;

	private TextView professionText;

	private Button remarkButton;

	private Button relieveButton;

	/**
	 * Holds the LinearLayout params last built in initView. It is replaced rather than edited,
	 * because a view keeps a reference to the params object it was given.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = null;

	@Override
	protected void findViews() {

		setContentView(R.layout.setting_relationship_personal_data);
		headPic = (ImageView) findViewById(R.id.iv_info_head_pic);
		headLayout = (RelativeLayout) findViewById(R.id.rl_person_data_head);
		nicknameText = (TextView) findViewById(R.id.tv_person_nickname);
		basicInfoText = (TextView) findViewById(R.id.tv_basic_information);
		classIdLayout = (RelativeLayout) findViewById(R.id.rl_class_id);
		emailLayout = (RelativeLayout) findViewById(R.id.rl_email_address);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_number);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
		educationLayout = (RelativeLayout) findViewById(R.id.rl_education_background);
		professionLayout = (RelativeLayout) findViewById(R.id.rl_profession);
		accountInfoText = (TextView) findViewById(R.id.tv_account_information);
		classIdText = (TextView) findViewById(R.id.tv_class_id);
		emailText = (TextView) findViewById(R.id.tv_email_address);
		phoneLabel = (TextView) findViewById(R.id.tv_phone);
		phoneText = (TextView) findViewById(R.id.tv_phone_number);
		otherInfoText = (TextView) findViewById(R.id.tv_other_infomation);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		educationText = (TextView) findViewById(R.id.tv_education_background);
		professionText = (TextView) findViewById(R.id.tv_profession);
		remarkButton = (Button) findViewById(R.id.btn_remark);
		relieveButton = (Button) findViewById(R.id.btn_relieve_relation);

	}

	@Override
	protected void initView() {

		// 设置每个Linearlayout的高度
	 	itemLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The head row is 328 scaled pixels tall and the cast truncates, so a screenScale of 1.5
		// gives 492 px and 0.75 gives 246 px.
		itemLayoutParams.height = (int) (328 * AppGlobals.screenScale);
		headLayout.setLayoutParams(itemLayoutParams);
		headLayout.setPadding(0, 0, (int) (42 * AppGlobals.screenScale), 0);
		headPic.setAdjustViewBounds(true);
		headPic.setMaxHeight((int) (216 * AppGlobals.screenScale));
		headPic.setPadding((int) (52 * AppGlobals.screenScale), 0, 0, 0);

		nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54
				* AppGlobals.screenScale);
		nicknameText.setPadding((int) (52 * AppGlobals.screenScale), 0, 0, 0);
		basicInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48
				* AppGlobals.screenScale);
		basicInfoText.setPadding((int) (52 * AppGlobals.screenScale), 0, 0, 0);

		// A fresh params object is needed here, because setting height to 133 on the object
		// already given to headLayout would shrink the head row too.
		itemLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// One object is shared by all six info rows, so they always have the same height. A
		// screenScale of 1.5 gives 199.5, truncated to 199 px.
		itemLayoutParams.height = (int) (133 * AppGlobals.screenScale);
		classIdLayout.setLayoutParams(itemLayoutParams);
		emailLayout.setLayoutParams(itemLayoutParams);
		phoneLayout.setLayoutParams(itemLayoutParams);
		birthdayLayout.setLayoutParams(itemLayoutParams);
		educationLayout.setLayoutParams(itemLayoutParams);
		professionLayout.setLayoutParams(itemLayoutParams);

		accountInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48
				* AppGlobals.screenScale);
		// Section headings use 48-scaled-pixel text with 80 px side padding and 46 px top padding,
		// while the value texts use 38. The phone and other-info headings repeat the same pattern.
		accountInfoText.setPadding((int) (80 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale),
				(int) (80 * AppGlobals.screenScale), 0);
		classIdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);
		emailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);

		phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48
				* AppGlobals.screenScale);
		phoneLabel.setPadding((int) (80 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale),
				(int) (80 * AppGlobals.screenScale), 0);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);

		otherInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48
				* AppGlobals.screenScale);
		otherInfoText.setPadding((int) (80 * AppGlobals.screenScale),
				(int) (46 * AppGlobals.screenScale),
				(int) (80 * AppGlobals.screenScale), 0);
		birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);
		educationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);
		professionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);

		remarkButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
				* AppGlobals.screenScale);

		// 解除关系的按钮条距

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relieveButton
				.getLayoutParams();
		// The cast above holds only while the button's parent in the layout is a RelativeLayout;
		// otherwise it throws ClassCastException. ALIGN_PARENT_BOTTOM pins the button to that
		// parent's bottom edge.
		layoutParams.bottomMargin = (int) (52 * AppGlobals.screenScale);
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// setMargins writes all four margins at once, so the bottom margin gets the same 52-scaled
		// value again and each side gets 45.
		layoutParams.setMargins((int) (45 * AppGlobals.screenScale), 0,
				(int) (45 * AppGlobals.screenScale),
				(int) (52 * AppGlobals.screenScale));

		int textSize;

		// Button padding is derived from the text size. At screenScale 1 the text is 54 px and
		// each side gets 27 px, so the button grows with its text.
		textSize = (int) (54 * AppGlobals.screenScale);

		relieveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		relieveButton.setPadding(textSize / 2, textSize / 2, textSize / 2,
				textSize / 2);
		// Reassigning the edited params makes the button lay out again with the new width, rule
		// and margins.
		relieveButton.setLayoutParams(layoutParams);

	}

	/**
	 * These BaseActivity hooks are left empty, so no data is loaded and no widget responds to
	 * taps.
	 */
	@Override
	protected void init() {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View v) {

	}

}
