/*
 * Loads recommended study items from the server and shows each as a row with an icon, title,
 * content and link button. init sets the title bar and calls loadRecommendations, which posts to
 * the recommendation endpoint. When the reply carries recode 0, the parsed bean is kept in
 * recommendedData and a RecommendationAdapter is attached to the list. The adapter reads rows
 * straight from recommendedData, and each row's button gets an ItemLinkClickListener that opens
 * that item's link with ACTION_VIEW. The hardware back key and the title-bar back action leave
 * with the same transition.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.StudyRecommendedBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class StudyRecommendedActivity extends BaseActivity {
    private ImageView downloadIcon;

    private TextView diagnoseText;

    private TextView suggestedText;

    private Button downloadButton;

    private StudyRecommendedBean recommendedData;

    private RecommendationAdapter adapter; 
    
	/**
	 * Holder of the row most recently bound in getView, shared by the adapter and by
	 * ItemLinkClickListener.
	 */
	private RecommendationAdapter.RecommendationViewHolder holder = null;
	
	private ListView listView;

	/**
	 * 
	 * 查找控件，填充布局
	 */
	@Override
	protected void findViews() {
		setContentView(R.layout.listview_studentinfo_common);
		downloadIcon = (ImageView) findViewById(R.id.iv_download_icon);
		diagnoseText = (TextView) findViewById(R.id.tv_xueqing_diagnose);
		suggestedText = (TextView) findViewById(R.id.tv_suggested_content);
		downloadButton = (Button) findViewById(R.id.btn_download);
		listView = (ListView) findViewById(R.id.lv_common_info);
	}
	@Override
	protected void initView() {

	}

	@Override
	protected void init() {
		setLeft(0, "返回");
		setTitle(0, "学习必备");
		loadRecommendations();	//加载学习必备数据

	}

	/**
	 * 请求学习必备数据并处理HTTP请求返回的结果
	 * */
	private void loadRecommendations() {
		RequestParams params = ContentRequestParamsOne();
		getData(
				HttpRequest.HttpMethod.POST,
				AppConfig.apiBaseUrl + "/detector/api/view/v3/recommendation"
						+ AppGlobals.queryStringSuffix,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						// A reply without the text "recode" counts as a server error and is not
						// parsed. Otherwise it is parsed: recode 0 means success, and any other
						// value shows the server's errmsg.
						if (responseInfo.result.contains("recode")) {
							recommendedData = JsonUtils.fromJson(
									responseInfo.result.trim(),
									StudyRecommendedBean.class);
							if (recommendedData.getRecode() == 0) {

								// The adapter is built only on success, so the list stays empty
								// after a failed load and the adapter never reads a null
								// recommendedData.
								adapter = new RecommendationAdapter();
								listView.setAdapter(adapter);

							} else {
								showLongToast(recommendedData.getErrmsg());
							}

						} else {

							showLongToast(R.string.server_error);
						}

						// LoadingDismiss runs on every outcome of the reply, so the loading
						// indicator closes in each case.
						LoadingDismiss();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showErrorByCode(error.getExceptionCode());
						LoadingDismiss();
					}

				});
	}
	
	class RecommendationAdapter extends BaseAdapter {

		private int selectedPosition = 0;

		@Override
		public int getCount() {
			// A null recommendation list counts as empty, giving zero rows instead of an
			// exception.
			if (recommendedData.getRecommendation() == null)
				return 0;
			return recommendedData.getRecommendation().size();
		}

		@Override
		public Object getItem(int position) {
			if (recommendedData.getRecommendation() == null)
				return null;
			return recommendedData.getRecommendation().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
		
			// New rows are inflated and sized once. Recycled rows keep their sizes and reuse the
			// holder stored in their tag, so only the data binding below runs for them.
			if (convertView == null) {

				holder = new RecommendationAdapter.RecommendationViewHolder();
				convertView = View.inflate(StudyRecommendedActivity.this,
						R.layout.listview_item_study_recommende, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_download_icon);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_xueqing_diagnose);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_suggested_content);
				holder.linkButton = (Button) convertView
						.findViewById(R.id.btn_download);
				holder.labelText = (TextView) convertView
						.findViewById(R.id.tv_label_recommend);
				
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Each row is 260 scaled pixels tall, which is 390 px at screenScale 1.5.
				layoutParams.height = (int) (260 * AppGlobals.screenScale);

				convertView.setLayoutParams(layoutParams);
				
				
				holder.icon.setAdjustViewBounds(true);
				holder.icon.setMaxHeight((int) (134 * AppGlobals.screenScale));
				holder.icon.setPadding((int) (30 * AppGlobals.screenScale), 0,(int) (30 * AppGlobals.screenScale), 0);

				holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
						* AppGlobals.screenScale);

				holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38
						* AppGlobals.screenScale);
				
				holder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30
						* AppGlobals.screenScale);
				holder.labelText.setPadding((int)(8*AppGlobals.screenScale),0,(int)(8*AppGlobals.screenScale),0);
				// The label's existing params are edited in place, which requires its parent in
				// the row layout to be a RelativeLayout.
				RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) holder.labelText.getLayoutParams();	//动态获取布局资源文件中控件属性，修改后再传下去
				layoutParams_1.setMargins((int) (10 * AppGlobals.screenScale), 0,0, 0);
				holder.labelText.setLayoutParams(layoutParams_1);


				RelativeLayout.LayoutParams layoutParams_2 = (RelativeLayout.LayoutParams) holder.linkButton.getLayoutParams();
				
				layoutParams_2.setMargins((int) (30 * AppGlobals.screenScale), 0,
						(int) (30 * AppGlobals.screenScale), 0);
				
				int textSize;
				
				// The link button's padding is half its text size: at screenScale 1 the text is 48
				// px and each side gets 24 px.
				textSize = (int) (48 * AppGlobals.screenScale);
				
				holder.linkButton
						.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				
				holder.linkButton.setPadding(textSize / 2, textSize / 2, textSize
						/ 2, textSize / 2);

				holder.linkButton.setLayoutParams(layoutParams_2);

				convertView.setTag(holder);

			} else {
				holder = (RecommendationAdapter.RecommendationViewHolder) convertView
						.getTag();
			}

			// A new BitmapUtils is made on every bind and loads the item's headurl image into the
			// icon.
			BitmapUtils bitmapUtils = new BitmapUtils(StudyRecommendedActivity.this);
			bitmapUtils.display(holder.icon, recommendedData.getRecommendation().get(position).getHeadurl());

			
			//获取数据的title
			
			holder.titleText.setText(recommendedData.getRecommendation()
					.get(position).getTitle());
			//获取数据的内容
			holder.contentText.setText(recommendedData.getRecommendation()
					.get(position).getContent());
			//处理标签 “洋葱数学”的显示
			
			holder.linkButton.setOnClickListener(new ItemLinkClickListener(
					position));

			// Both branches set the label's visibility, because a recycled row keeps its previous
			// state; only the one fixed title shows the label.
			if (recommendedData.getRecommendation().get(position).getTitle()
					.equals("洋葱数学")) {
				holder.labelText.setVisibility(View.VISIBLE);

			} else {

				holder.labelText.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Caches a row's child views so that binding a recycled row needs no findViewById lookups.
		 */
		class RecommendationViewHolder {
			ImageView icon;
			TextView titleText;
			TextView contentText;
			TextView labelText;
			Button linkButton;

		}

	}
	

	@Override
	/**
	 * 监听控件的点击事件
	 */
	protected void setListeners() {

	}

	@Override
	/**
	 * 按键的响应事件
	 */
	public void onClick(View v) {

	}

	@Override
	/**
	 * 左上角返回键的响应
	 */
	public void leftRespond() {
		// The back transition is applied right after the base class handles the back action.
		super.leftRespond();
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}

	@Override
	/**
	 *  手机返回键的点击事件
	 */
	public void onClickBackKey() {
		// The hardware back key takes the same path as the title-bar back action, so both use the
		// same transition.
		leftRespond();
	}
	
	/**
	 * ItemLinkClickListener，链接的监听器，可直接点击链接后跳转到相应界面。
	 */
	class ItemLinkClickListener implements View.OnClickListener {

		/**
		 * Row position captured when the listener was attached.
		 */
		final int position;

		public ItemLinkClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {

			// Every row inflates the same layout, so all link buttons share one id. This check
			// therefore passes for a click on any row's button, not only the row kept in holder.
			if (view.getId() == holder.linkButton.getId()) {
				Uri uri = Uri
						.parse(recommendedData.getRecommendation().get(position)
								.getLink());
				// ACTION_VIEW lets the system choose an app for the link's Uri.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}
	}

}
