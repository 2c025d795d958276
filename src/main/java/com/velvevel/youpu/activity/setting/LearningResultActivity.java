/*
 * Shows the outcome of the learning-style test as a list with one row per style dimension, under a
 * headline that names the preferred pole of each. Results come through the launching Intent either
 * as a JSON GetStyleBean, whose conclusion map is turned into LearnType scores, or as a parcelable
 * LearnType list. LearnTypeLoader supplies the texts for each dimension, indexed by style number
 * minus one. ResultListAdapter draws each row with expandable detail text and a StyleGridAdapter
 * scale. Both back actions return to DiscoverActivity with the activities above it cleared.
 */
package com.velvevel.youpu.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.DiscoverActivity;
import com.velvevel.youpu.bean.GetStyleBean;
import com.velvevel.youpu.bean.LearnType;
import com.velvevel.youpu.bean.LearnTypeResult;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.LearnTypeLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("InflateParams")
public class LearningResultActivity extends BaseActivity {

	private TextView resultTopText;
	private ListView resultList;
	private Intent intent;
	private ResultListAdapter adapter;
	private ArrayList<LearnType> learnTypes;
	private List<LearnTypeResult> learnTypeResults;
	private GetStyleBean styleBean;
	private int currentStyle;
	/**
	 * Collects the name of each preferred pole, each followed by the 、 separator; init strips the
	 * trailing separator before showing the text.
	 */
	private String styleNames = "";
	private boolean hasLoaded = false;

	@Override
	protected void findViews() {
		setContentView(R.layout.learntype_result);

		resultTopText = (TextView) findViewById(R.id.tv_result_top);
		resultList = (ListView) findViewById(R.id.lv_result_list);

		com_wrap_first = (RelativeLayout) findViewById(R.id.com_fgtest_first);
	}

	@Override
	protected void init() {
		setTitle(0, "你的学习风格");

		learnTypes = new ArrayList<>();

		// The JSON extra takes precedence; only when it is absent is the parcelable list read, and
		// that list then replaces the empty one created above.
		Intent intent = getIntent();
		String getstylebean = intent.getStringExtra("getstylebean");
		if (getstylebean == null) {
			learnTypes = intent.getParcelableArrayListExtra("learnTypeResult");
		} else {
			styleBean = JsonUtils.fromJson(getstylebean,
					GetStyleBean.class);
			collectLearnTypes(styleBean);
			// Only a recode of 2 gets a retest button. It is added before setAdapter below,
			// because on older Android versions ListView accepts footers only before an adapter is
			// set.
			if (styleBean.getRecode() == 2) {
				addRetestFooter();
			}
		}

		adapter = new ResultListAdapter();
		resultList.setAdapter(adapter);
		// The adapter reads this list in getView, so it must be filled before the list is laid
		// out.
		learnTypeResults = new LearnTypeLoader(this).load();

		// For each dimension the pole with the higher score is named, and a tie goes to B.
		// Example: a=9, b=2 for style 3 appends the styleA of the third loaded result.
		for (int i = 0; i < learnTypes.size(); i++) {
			if (learnTypes.get(i).getA() > learnTypes.get(i).getB()) {
				styleNames += learnTypeResults
						.get(learnTypes.get(i).getStyle() - 1).getStyleA()
						+ "、";
			} else {
				styleNames += learnTypeResults
						.get(learnTypes.get(i).getStyle() - 1).getStyleB()
						+ "、";
			}
		}
		resultTopText.setText("你学习风格偏好是："
				+ StringUtils.stripEnd(styleNames, "、"));
	}

	/**
	 * Builds a styled button that opens the test again and attaches it below the last row of the
	 * result list.
	 */
	private void addRetestFooter() {
		final Button popupButton = new Button(this);
		popupButton.setText("重新测试");
		popupButton.setFocusable(true);
		popupButton.setBackgroundResource(R.drawable.blue_btn);
		popupButton.setTextColor(this.getResources().getColor(R.color.white));
		ViewUtils.setTextSize(popupButton, 1);
		BaseActivity.sizeHelper.setPadding(popupButton, 10, 10, 10, 10);

		popupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(LearningResultActivity.this,
						LearningStyleTestActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
			}
		});
		resultList.addFooterView(popupButton);
	}

	/**
	 * Turns each conclusion entry into a LearnType. The key is the style number and the value is a
	 * score ending in a or b; with 11 points per dimension, a value n on side a gives a=(n+11)/2
	 * and b=11-a. Example: 7a gives a=9, b=2 and 3b gives b=7, a=4, so for odd n, a-b gives back
	 * the signed score.
	 */
	private void collectLearnTypes(GetStyleBean styleBean2) {
		Set set = styleBean2.getConclusion().entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry mapentry = (Map.Entry) iterator.next();
			currentStyle = Integer.valueOf(mapentry.getKey().toString());
			String result = mapentry.getValue().toString();
			int a;
			int b;
			if (result.contains("a")) {
				a = (Integer.valueOf(StringUtils.removeEnd(result, "a")) + 11) / 2;
				b = 11 - a;
			} else {
				b = (Integer.valueOf(StringUtils.removeEnd(result, "b")) + 11) / 2;
				a = 11 - b;
			}

			LearnType learnType = new LearnType();
			learnType.setA(a);
			learnType.setB(b);
			learnType.setStyle(Integer.valueOf(mapentry.getKey().toString()));
			learnTypes.add(learnType);
		}
	}

	@Override
	public void rightRespond() {
		super.rightRespond();
	}

	/**
	 * Returns to DiscoverActivity; FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an
	 * existing DiscoverActivity instance before the base class handling runs.
	 */
	@Override
	public void leftRespond() {
		Intent intent = new Intent();
		intent.setClass(LearningResultActivity.this, DiscoverActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.leftRespond();
		// Called after startActivity, because overridePendingTransition only affects a transition
		// that has already been requested.
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}

	/**
	 * The hardware back key behaves exactly like the left title action.
	 */
	@Override
	public void onClickBackKey() {
		leftRespond();
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClick(View view) {
		intent = new Intent();
		switch (view.getId()) {
		case R.id.tv_learnitem_show:
			showShortToast("dddddddd");
			break;

		default:
			break;
		}

	}

	/**
	 * Multiplies the design values by AppGlobals.screenScale so that the spacing follows that
	 * factor.
	 */
	@Override
	protected void initView() {

		com_wrap_first.setPadding(
				(int) (AppGlobals.screenScale * 36.0F),
				(int) (AppGlobals.screenScale * 64.0F),
				(int) (AppGlobals.screenScale * 36.0F),
				(int) (AppGlobals.screenScale * 64.0F));
		resultTopText
				.setPadding(
						0,
						0,
						0,
						(int) (AppGlobals.screenScale * 30.0F));
		this.setTextSize(this.resultTopText, 2);
	}

	/**
	 * Binds one row per LearnType. Rows are recycled, so expansion state is stored by position in
	 * expandedPositions rather than in the views, and getView reapplies it on every bind.
	 */
	class ResultListAdapter extends BaseAdapter {
		private int selectedPosition = -1;
		/**
		 * Holder of the row most recently bound or clicked; it is shared across calls, so each use
		 * assigns it first.
		 */
		ResultItemHolder currentHolder = null;
		private final Set<Integer> expandedPositions = new HashSet<>();

		@Override
		public int getCount() {
			return learnTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return learnTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// View-holder pattern: the view lookups and one-off sizing run only when a new row is
			// inflated, and recycled rows reuse the holder stored in the tag.
			if (convertView == null) {
				currentHolder = new ResultItemHolder();
				convertView = View
						.inflate(LearningResultActivity.this,
								R.layout.list_learntype_result, null);
				currentHolder.leftText = (TextView) convertView
						.findViewById(R.id.tv_learnitem_left);
				currentHolder.rightText = (TextView) convertView
						.findViewById(R.id.tv_learnitem_right);
				currentHolder.tipText = (TextView) convertView
						.findViewById(R.id.tv_learnitem_tip);
				currentHolder.moreText = (TextView) convertView
						.findViewById(R.id.tv_learnitem_more);
				currentHolder.showButton = (TextView) convertView
						.findViewById(R.id.tv_learnitem_show);
				currentHolder.gridView = (GridView) convertView
						.findViewById(R.id.gv_learnitem_grid);
				currentHolder.arrowView = (ImageView) convertView
						.findViewById(R.id.iv_learnitem_arrows);

				// Underlines the more/less link; setFlags replaces the paint's whole flag set with
				// this one flag.
				currentHolder.showButton.getPaint().setFlags(
						Paint.UNDERLINE_TEXT_FLAG);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentHolder.gridView
						.getLayoutParams();
				params.setMargins(0, (int) (AppGlobals.screenScale * 22), 0, 0);
				currentHolder.gridView.setLayoutParams(params);

				currentHolder.arrowView.setAdjustViewBounds(true);
				currentHolder.arrowView
						.setMaxHeight((int) (AppGlobals.screenScale * 22));
				currentHolder.arrowView.setPadding(
						(int) (AppGlobals.screenScale * 16), 0, 0, 0);
				convertView.setTag(currentHolder);
			} else {
				currentHolder = (ResultItemHolder) convertView.getTag();
			}
			// The position tag is set on every bind. The click handler reads it to record
			// which item is expanded.
			currentHolder.showButton.setTag(position + "");
			boolean expanded = expandedPositions.contains(position);
			currentHolder.moreText.setVisibility(expanded ? View.VISIBLE : View.GONE);
			currentHolder.arrowView.setImageResource(expanded ? R.drawable.result_up
					: R.drawable.result_dwon);
			currentHolder.showButton.setText(expanded ? "收起" : "更多");
			LearnType learnType = learnTypes.get(position);
			// All three texts come from the result entry at style - 1, so style numbers start at
			// 1.
			currentHolder.leftText.setText(learnTypeResults.get(
					learnType.getStyle() - 1).getStyleA());
			currentHolder.rightText.setText(learnTypeResults.get(
					learnType.getStyle() - 1).getStyleB());
			currentHolder.moreText.setText(learnTypeResults.get(
					learnType.getStyle() - 1).getMore());

			// A positive value means A outweighs B, and zero falls to the B branch. The stronger
			// pole is coloured yellow, and its name and introduction go into the tip.
			int strongTendency = learnType.getA() - learnType.getB();
			String gradeTendency = null;
			String styleTendency;
			String styleIntroduction;
			if (strongTendency > 0) {
				styleIntroduction = learnTypeResults.get(
						learnType.getStyle() - 1).getIntroA();
				currentHolder.leftText.setTextColor(LearningResultActivity.this
						.getResources().getColor(R.color.yellow));
				currentHolder.rightText.setTextColor(LearningResultActivity.this
						.getResources().getColor(R.color.gray));
				styleTendency = learnTypeResults
						.get(learnType.getStyle() - 1).getStyleA();
			} else {
				styleIntroduction = learnTypeResults.get(
						learnType.getStyle() - 1).getIntroB();
				currentHolder.leftText.setTextColor(LearningResultActivity.this
						.getResources().getColor(R.color.gray));
				currentHolder.rightText.setTextColor(LearningResultActivity.this
						.getResources().getColor(R.color.yellow));
				styleTendency = learnTypeResults
						.get(learnType.getStyle() - 1).getStyleB();
			}

			// Grades the absolute gap: above 5 is strong, 3 to 5 is moderate, below 3 is weak.
			// Example: 3b gives a=4, b=7 and a gap of 3, so B is named with the moderate grade.
			int tendency = Math.abs(strongTendency);
			if (tendency > 5) {
				gradeTendency = "强烈";
			} else if (tendency >= 3 && tendency <= 5) {
				gradeTendency = "一般";
			} else if (tendency < 3) {
				gradeTendency = "较弱";
			}
			String tipString = "你属于" + styleTendency + "型," + "程度"
					+ gradeTendency + "," + styleIntroduction;

			currentHolder.tipText.setText(tipString);

			// A new grid adapter is made on each bind, so the scale always matches this row's
			// scores.
			currentHolder.gridView.setAdapter(new StyleGridAdapter(learnType
					.getA(), learnType.getB()));

			// Keeps this bind's holder, because currentHolder may point at another row by the time
			// the click arrives.
			final ResultItemHolder clickedHolder = currentHolder;
			currentHolder.showButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The position comes from the tag set at bind time, so a recycled button
					// reports the row it currently shows.
					final int showbuttonposition = Integer.parseInt(v.getTag()
							.toString());
					currentHolder = clickedHolder;
					// isShown is true only when the detail text and all its ancestors are visible.
					// The set is updated along with the views so that later rebinds show the same
					// state.
					if (currentHolder.moreText.isShown()) {
						expandedPositions.remove(showbuttonposition);
						currentHolder.moreText.setVisibility(View.GONE);
						currentHolder.arrowView
								.setImageResource(R.drawable.result_dwon);
						currentHolder.showButton.setText("更多");
					} else {
						expandedPositions.add(showbuttonposition);
						currentHolder.moreText.setVisibility(View.VISIBLE);
						currentHolder.arrowView
								.setImageResource(R.drawable.result_up);
						currentHolder.showButton.setText("收起");
					}
				}
			});
			return convertView;
		}

		class ResultItemHolder {
			TextView leftText;
			TextView rightText;
			TextView tipText;
			TextView moreText;
			TextView showButton;
			GridView gridView;
			ImageView arrowView;
		}
	}

	/**
	 * Draws a 23-cell horizontal scale centred on cell 11 and labelled by distance from the
	 * centre; cells 11 - a to 11 + b are yellow and the rest are gray.
	 */
	class StyleGridAdapter extends BaseAdapter {

		int upperSpan = 0;
		int lowerSpan;

		/**
		 * a extends the yellow span to the left of the centre and b to the right. Example: a=9,
		 * b=2 colours cells 2 to 13, twelve cells in all.
		 */
		public StyleGridAdapter(int a, int b) {
			lowerSpan = a;
			upperSpan = b;
		}

		@Override
		public int getCount() {
			// Eleven cells on each side of a centre cell.
			return 23;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridItemHolder gridItemHodler;
			if (convertView == null) {
				gridItemHodler = new GridItemHolder();
				convertView = View.inflate(LearningResultActivity.this,
						R.layout.gridview_learntype_result, null);
				gridItemHodler.stripView = (ImageView) convertView
						.findViewById(R.id.iv_gridtype_strip);
				gridItemHodler.numView = (TextView) convertView
						.findViewById(R.id.tv_gridtype_num);

				gridItemHodler.stripView.setAdjustViewBounds(true);
				gridItemHodler.stripView
						.setMaxHeight((int) (AppGlobals.screenScale * 68));
				gridItemHodler.stripView.setPadding(0, 0, 0,
						(int) (AppGlobals.screenScale * 10));

				convertView.setTag(gridItemHodler);
			} else {
				gridItemHodler = (GridItemHolder) convertView.getTag();
			}
			// Distance from the centre: positions 0 and 22 both give 11 and position 11 gives 0;
			// only 0, 3, 7 and 11 get a label.
			int showIndex = Math.abs(11 - position);

			if (showIndex == 0 || showIndex == 3 || showIndex == 7
					|| showIndex == 11) {
				gridItemHodler.numView.setText(showIndex + "");
			}

			if (11 - lowerSpan <= position && position <= upperSpan + 11) {
				gridItemHodler.stripView
						.setImageResource(R.drawable.gridview_styp_yellow);
			} else {
				gridItemHodler.stripView
						.setImageResource(R.drawable.gridview_styp_gray);
			}

			return convertView;
		}

		class GridItemHolder {
			ImageView stripView;
			TextView numView;
		}

	}

}
