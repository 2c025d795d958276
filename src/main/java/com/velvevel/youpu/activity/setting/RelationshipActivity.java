/*
 * Shows a two-tab relationship screen: one tab for a parent list fragment, one for a class list
 * fragment, and a sliding selector bar beneath them. currentTab records the visible tab as the id
 * of that tab's text view. showGuardianTab and showClassTab are the only code that changes it, and
 * each does nothing when its tab is already current. Tab taps, horizontal flings caught by
 * TabSwipeListener and the "tab" intent extra all end in those two methods. The right title-bar
 * action opens AddRelationshipActivity for the current tab, and returning results are routed to
 * the matching fragment by result code.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.fragment.ClassListFragment;
import com.velvevel.youpu.fragment.ParentListFragment;

/**
 *设置 -- 我的关系
 */
public class RelationshipActivity extends BaseActivity {

	/**
	 * Values of the "tab" intent extra read in init; rightRespond sends the same numbers, 1 and 2,
	 * to AddRelationshipActivity.
	 */
	public static final int SHOW_MY_GUARDIAN_TAB = 1;

	public static final int SHOW_MY_CLASS_TAB = 2;

	/**
	 * These codes are matched against resultCode, not requestCode, in onActivityResult, so the
	 * returning activity must set one of them as its result.
	 */
	public static final int UPDATE_PARENT_LIST = 101;
	public static final int UPDATE_BANJI_LIST = 102;
	public static final int UPDATE_PARENT_COMMENT = 103;

	private LinearLayout tabLayout;

	private LinearLayout selectorLayout;

	private TextView guardianTab;

	private TextView classTab;

	private ImageView selectorIcon;

	/**
	 * Holds the view id R.id.tv_my_guardian or R.id.tv_my_class, not one of the SHOW constants.
	 */
	private int currentTab;

	private ParentListFragment parentFragment;
	private ClassListFragment classFragment;

	private Animation showClassAnim;

	private Animation showGuardianAnim;

	private GestureDetector gestureDetector;

	private int guardianColor;

	private int grayColor;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// UPDATE_PARENT_COMMENT and any unknown code do nothing. The null checks skip the refresh
		// when a fragment was not found.
		switch (resultCode) {
		case UPDATE_PARENT_LIST:
			if (parentFragment != null) {
				parentFragment.onPostInflate();
			}
			break;
		case UPDATE_BANJI_LIST:
			if (classFragment != null) {
				classFragment.onPostInflate();
			}
			break;
		case UPDATE_PARENT_COMMENT:
			break;
		}
	}

	public void setfragment() {
		// Both fragments come from the inflated layout, so this must run after setContentView.
		// Hiding both and then showing the parent list leaves only the guardian fragment visible,
		// which matches the starting currentTab set in init.
		parentFragment = (ParentListFragment) getFragmentManager()
				.findFragmentById(R.id.fragment1);
		classFragment = (ClassListFragment) getFragmentManager()
				.findFragmentById(R.id.fragment2);
		getFragmentManager().beginTransaction().hide(parentFragment)
				.hide(classFragment).show(parentFragment)
				.commit();
	}

	@Override
	protected void findViews() {

		setContentView(R.layout.setting_my_relationship);

		tabLayout = (LinearLayout) findViewById(R.id.ll_relation_tab);
		selectorLayout = (LinearLayout) findViewById(R.id.ll_relation_selector);
		guardianTab = (TextView) findViewById(R.id.tv_my_guardian);
		classTab = (TextView) findViewById(R.id.tv_my_class);
		selectorIcon = (ImageView) findViewById(R.id.iv_relation_selector);

		// Each animation moves the selector by one width of itself, which is one tab. setFillAfter keeps it
		// at the end position, because the animation does not move the view itself.
		showClassAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);// 改变位置后的动画效果
		// Each slide lasts 300 ms.
		showClassAnim.setDuration(300);
		showClassAnim.setFillAfter(true);
		showGuardianAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);// 改变位置后的动画效果

		showGuardianAnim.setDuration(300);
		showGuardianAnim.setFillAfter(true);

		// Resolved once here, so a tab switch only swaps two stored colors: blue for the current
		// tab, gray for the other.
		guardianColor = getBaseContext().getResources()
				.getColor(R.color.blue);
		grayColor = getBaseContext().getResources().getColor(
				R.color.gray);
		
		setfragment();

	}

	@Override
	protected void initView() {

		ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
		// The tab row is 140 and the selector strip 12 scaled pixels tall, which is 210 px and 18
		// px at screenScale 1.5.
		layoutParams.height = (int) (140 * AppGlobals.screenScale);
		tabLayout.setLayoutParams(layoutParams);

		layoutParams = selectorLayout.getLayoutParams();
		layoutParams.height = (int) (12 * AppGlobals.screenScale);
		selectorLayout.setLayoutParams(layoutParams);

		guardianTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54
				* AppGlobals.screenScale);
		classTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				54 * AppGlobals.screenScale);
		layoutParams = selectorIcon.getLayoutParams();
		// The selector is half of AppGlobals.screenWidth wide; a screenWidth of 1080 gives 540 px.
		layoutParams.width = AppGlobals.screenWidth / 2;
		selectorIcon.setLayoutParams(layoutParams);
		setTitle(0, "我的关系");

		setRight(0, "添加");
	}

	@Override
	protected void init() {
		// currentTab starts as the guardian tab, matching the fragment setfragment left visible.
		// So showGuardianTab below returns without changes, while a tab value of 2 runs
		// showClassTab and slides the selector across. A missing extra reads as 1.
		currentTab = R.id.tv_my_guardian;

		switch (getIntent().getIntExtra("tab", 1)) {
		case SHOW_MY_CLASS_TAB:
			showClassTab();
			break;
		case SHOW_MY_GUARDIAN_TAB:
		default:
			showGuardianTab();
			break;
		}
	}

	@Override
	protected void setListeners() {

		// The detector is created here, so onTouchEvent dereferences null if a touch arrives
		// before setListeners has run.
		gestureDetector = new GestureDetector(this, new TabSwipeListener());

	}

	@Override
	public void onClick(View v) {
	
	}

	@Override
	public void rightRespond() {
		Intent intent = new Intent();
		// An unrecognised currentTab leaves the extra off, and AddRelationshipActivity then
		// receives no "tab" value.
		switch (currentTab) {
		case R.id.tv_my_guardian:
			intent.putExtra("tab", 1);
			break;
		case R.id.tv_my_class:
			intent.putExtra("tab", 2);
			break;
		}
		intent.setClass(this, AddRelationshipActivity.class);
		startActivity(intent);
	}

	public void TabOnClick(View view) {
		// Dispatches on the id of the tapped view; ids other than the two tabs are ignored.
		switch (view.getId()) {
		case R.id.tv_my_guardian:
			showGuardianTab();
			break;
		case R.id.tv_my_class:
			showClassTab();
			break;
		}
	}

	private class TabSwipeListener implements
			GestureDetector.OnGestureListener {

		/**
		 * Minimum horizontal travel in raw pixels, not scaled by screenScale.
		 */
		private final int minFlingDistance = 20;

		@Override
		public boolean onDown(MotionEvent e) {

			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			boolean consumed = false;
			// 横向滑动距离
			int distanceX = (int) (e2.getX() - e1.getX());

			// 如果两次滑动的方向，纵向大于横向，则当作无事发生处理，否则消耗事件
			if ((Math.abs(distanceX) > minFlingDistance)
					&& (Math.abs(velocityX) > Math.abs(velocityY))) {
				// Example: a fling from x=100 to x=300 with velocityX 1500 and velocityY 200
				// passes both tests (200 > 20 and 1500 > 200). Moving right, it shows the guardian
				// tab; a leftward fling shows the class tab.
				if (velocityX > 0) {
					showGuardianTab();
				} else {
					showClassTab();
				}

				consumed = true;
			}

			return consumed;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	private void showGuardianTab() {
		// Each animation starts one selector width from its end, so replaying it on the current
		// tab would make the selector jump away and slide back.
		if (currentTab != R.id.tv_my_guardian) {
			selectorIcon.startAnimation(showGuardianAnim);
			guardianTab.setTextColor(guardianColor);
			classTab.setTextColor(grayColor);

			// Hiding both fragments before showing one works whichever fragment was visible, so
			// the method needs no knowledge of the previous tab.
			getFragmentManager()
					.beginTransaction()
					.hide(parentFragment)
						.hide(classFragment)
					.show(parentFragment)
						.commit();

			currentTab = R.id.tv_my_guardian;
		}

	}

	private void showClassTab() {
		// Mirror of showGuardianTab: slides the selector one width to the right and shows the
		// class fragment.
		if (currentTab != R.id.tv_my_class) {
			selectorIcon.startAnimation(showClassAnim);
			guardianTab.setTextColor(grayColor);
			classTab.setTextColor(guardianColor);

			getFragmentManager()
					.beginTransaction()
					.hide(parentFragment)
						.hide(classFragment)
					.show(classFragment)
						.commit();
			currentTab = R.id.tv_my_class;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch that reaches the activity goes to the gesture detector, whose result is
		// returned as whether the event was handled.
		return gestureDetector.onTouchEvent(event);
	}

}
