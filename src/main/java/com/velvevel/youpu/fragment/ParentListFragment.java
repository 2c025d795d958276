/*
 * Shows two server-backed lists: pending applications (MessageBean) with agree and ignore buttons,
 * and the list of ParentBean entries with an edit-comment button. onStart and onPostInflate call
 * loadParentList, which POSTs to getparentlist and stores the response's messages and parents in
 * two fields that both inner adapters read directly. Each adapter's notifyDataSetChanged also
 * changes the surrounding layout. Agree and ignore send replymessage; when the server answers
 * recode 0, the row slides out, the message is dropped and the whole list is fetched again.
 * Results from the info and comment screens come back through onActivityResult, which either
 * reloads or patches one row's text.
 */
package com.velvevel.youpu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.ModifyParentCommentActivity;
import com.velvevel.youpu.activity.setting.ParentInfoActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.GetParentListBean;
import com.velvevel.youpu.bean.MessageBean;
import com.velvevel.youpu.bean.ParentBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 监护人列表页面
 */
public class ParentListFragment extends BaseFragment {
	private LinearLayout applyLabelLayout;
	private TextView applyLabelText;
	private LinearLayout parentListLayout;
	private LinearLayout listLabelLayout;
	private TextView listLabelText;
	private TextView noMoreText;
	private ListView applyListView;
	private ListView parentListView;
	private ParentAdapter parentAdapter;
	private ApplyAdapter applyAdapter;

	/**
	 * Shared data for both adapters, which never copy it. Both are null until the first successful
	 * load, and the adapters treat null as an empty list. Assigning a new list and then calling
	 * notifyDataSetChanged is the only way new data reaches the views.
	 */
	private List<ParentBean> parents;
	private List<MessageBean> messages;
	
	private View rootView3;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Inflates the layout and caches the views. It sizes the two label bars by
		// AppGlobals.screenScale and attaches both adapters. It then sets the empty or non-empty
		// parent layout, because no load has finished when this runs.
		rootView3 = inflater.inflate(R.layout.fragment_relationship_parent_list, container, false);
		applyLabelLayout = (LinearLayout) rootView3.findViewById(R.id.ll_parent_apply_label);
		listLabelLayout = (LinearLayout) rootView3.findViewById(R.id.ll_parent_list_label);
		parentListLayout = (LinearLayout) rootView3.findViewById(R.id.ll_parent_list);
		applyLabelText = (TextView) rootView3.findViewById(R.id.tv_parent_apply_label);
		listLabelText = (TextView) rootView3.findViewById(R.id.tv_parent_list_label);
		noMoreText = (TextView) rootView3.findViewById(R.id.tv_nomore);
		applyListView = (ListView) rootView3.findViewById(R.id.lv_parent_apply);
		parentListView = (ListView) rootView3.findViewById(R.id.lv_parent_list);

		ViewGroup.LayoutParams param = applyLabelLayout.getLayoutParams();
		// Sizes are design pixels times screenScale, in raw px. With scale 0.5 the bar is
		// (int)41.0 = 41 px high, the text is 24 px and the left padding is 27 px.
		param.height = (int) (82 * AppGlobals.screenScale);
		applyLabelLayout.setLayoutParams(param);
		applyLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,48 * AppGlobals.screenScale);
		applyLabelText.setPadding((int) (54 * AppGlobals.screenScale),
				0, 0, 0);

		param = listLabelLayout.getLayoutParams();
		param.height = (int) (82 * AppGlobals.screenScale);
		listLabelLayout.setLayoutParams(param);
		listLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,48 * AppGlobals.screenScale);
		listLabelText.setPadding((int) (54 * AppGlobals.screenScale),
				0, 0, 0);

		applyAdapter = new ApplyAdapter(getActivity());
		applyListView.setAdapter(applyAdapter);

		parentAdapter = new ParentAdapter(getActivity());
		parentListView.setAdapter(parentAdapter);

		// This mirrors ParentAdapter.notifyDataSetChanged. If there are no rows, the list
		// container fills the rest of the screen below the label and the "no more" text shows.
		// Otherwise it wraps its content and the text is hidden. The two copies must stay in step.
		if (parentAdapter.getCount() == 0) {
			RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			listParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
			parentListLayout.setLayoutParams(listParams);
			noMoreText.setVisibility(View.VISIBLE);
		} else {
			RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			listParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
			parentListLayout.setLayoutParams(listParams);
			noMoreText.setVisibility(View.GONE);
		}
		return rootView3;
	}

	/**
	 * Left empty: all view setup for this fragment happens in onCreateView.
	 */
	@Override
	protected void initViews() {
	}

	@Override
	protected void initLayout() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * This reloads every time the fragment starts, including on return from ParentInfoActivity or
	 * ModifyParentCommentActivity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		loadParentList();
	}

	/**
	 * The label bar, its text and the list are toggled together so that no empty header is left on
	 * screen.
	 */
	private void showApplySection() {
		applyLabelLayout.setVisibility(View.VISIBLE);
		applyLabelText.setVisibility(View.VISIBLE);
		applyListView.setVisibility(View.VISIBLE);
	}

	private void hideApplySection() {
		applyLabelLayout.setVisibility(View.GONE);
		applyLabelText.setVisibility(View.GONE);
		applyListView.setVisibility(View.GONE);
	}

	/**
	 * Public entry point with the same effect as onStart. It is also used for the delayed reload
	 * after result code 101.
	 */
	public void onPostInflate(){
		loadParentList();
	}

	/**
	 * Builds the shared base parameters with createBaseParams and POSTs to getparentlist. On
	 * recode 0 it replaces messages and refreshes the apply list first, then replaces parents and
	 * refreshes the parent list. On any error the previous lists stay as they were. LoadingDismiss
	 * is called on every success and failure path.
	 */
	private void loadParentList() {
		RequestParams params = createBaseParams();
		sendRequest(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
				+ "/detector/api/view/s/v3/getparentlist" + AppGlobals.queryStringSuffix, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						// A body without the text "recode" is not parsed at all; it is reported
						// with the generic server_error string.
						if (json.contains("recode")) {
							GetParentListBean bar = JsonUtils.fromJson(json.trim(),
									GetParentListBean.class);
							int recode = bar.getRecode();
							if (recode == 0) {
								// The fields are replaced by reference, so the adapters see the
								// new lists as soon as they are notified.
								messages = bar.getMessages();
								refreshApplyList();
								parents = bar.getParents();
								refreshParentList();
							} else {
								baseActivity
								.showShortToast(bar.getErrmsg());
							}
						} else {
							baseActivity.showShortToast(R.string.server_error);
						}

						baseActivity.LoadingDismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On a transport failure, the exception code is handed to the activity to
						// choose the message.
						baseActivity.showErrorByCode(error.getExceptionCode());
						baseActivity.LoadingDismiss();
					}
				});
	}

	/**
	 * Adapter over the fragment's parents field. Each row shows a head icon, a name line and a
	 * description line, plus a comment button. Taps open the info or comment-editing screen for
	 * that position.
	 */
	class ParentAdapter extends BaseAdapter {
		private int selectedPosition = 0;
		private LayoutInflater inflater;

		@Override
		public Object getItem(int i) {
			return getParent(i);
		}

		public ParentAdapter(Context context) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows. This is what drives the empty layout in
			// onCreateView and notifyDataSetChanged.
			return parents == null ? 0 : parents.size();
		}

		/**
		 * Returns null only when the list itself is null. An index outside the list still throws
		 * from List.get.
		 */
		public ParentBean getParent(int i) {
			return parents == null ? null : parents.get(i);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Beyond the normal refresh, this switches the list container between MATCH_PARENT with
		 * "no more" visible (zero rows) and WRAP_CONTENT with it hidden. So every data refresh
		 * also fixes the layout.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() == 0) {
				RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				listParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
				parentListLayout.setLayoutParams(listParams);
				noMoreText.setVisibility(View.VISIBLE);
			} else {
				RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				listParams.addRule(RelativeLayout.BELOW, R.id.ll_parent_list_label);
				parentListLayout.setLayoutParams(listParams);
				noMoreText.setVisibility(View.GONE);
			}
		}

		/**
		 * Every path runs initHolder, so each returned row is rebuilt and bound for this position.
		 * A row whose holder is marked dirty is thrown away and freshly inflated instead of
		 * reused. The click listeners are set again on each call, so they always capture the
		 * position the row is showing now.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View rowView;
			if (convertView == null) {
				rowView = inflater
						.inflate(R.layout.listview_item_relationship_info, parent,
								false);
				initHolder(rowView, position);
			} else if (((ParentViewHolder) convertView.getTag()).dirty) {
				// 被改变过的行重新创建
				rowView = inflater
						.inflate(R.layout.listview_item_relationship_info, parent,
								false);
				initHolder(rowView, position);
			} else {
				rowView = convertView;
				initHolder(rowView, position); // a recycled row gets this position's data
			}
			// The holder is always present here, because initHolder has just stored it as the tag.
			ParentViewHolder holder1 = (ParentViewHolder) rowView.getTag();
			holder1.commentButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					editParentComment(rowView, position);
				}
			});
			// The head icon and the whole row both open ParentInfoActivity with the position and
			// the ParentBean under request code 1. onActivityResult looks only at the result code.
			holder1.headIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (parents != null) {
						ParentBean par = parents.get(position);
						if (par != null) {
							Intent intent = new Intent();
							intent.setClass(baseActivity, ParentInfoActivity.class);
							intent.putExtra("index", position);
							intent.putExtra("parent", par);
							startActivityForResult(intent, 1);
						}
					}
				}
			});
			holder1.rootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (parents != null) {
						ParentBean par = parents.get(position);
						if (par != null) {
							Intent intent = new Intent();
							intent.setClass(baseActivity, ParentInfoActivity.class);
							intent.putExtra("index", position);
							intent.putExtra("parent", par);
							startActivityForResult(intent, 1);
						}
					}
				}
			});

			return rowView;
		}

		/**
		 * Creates a new holder on every call instead of reading the old tag. It applies the scaled
		 * sizes, sets the divider and binds the data, then stores the holder as the row's tag with
		 * dirty cleared.
		 */
		private void initHolder(View rowView, int position) {
			ParentViewHolder holder;
			holder = new ParentViewHolder();
			holder.rootLayout = (RelativeLayout) rowView
					.findViewById(R.id.rl_relationship_info);
			holder.headIcon = (ImageView) rowView.findViewById(R.id.iv_head_icon);
			holder.divider = (ImageView) rowView.findViewById(R.id.iv_line2);
			holder.commentButton = (Button) rowView.findViewById(R.id.btn_comment);
			holder.accountText = (TextView) rowView
					.findViewById(R.id.tv_relationship_account);
			holder.descriptionText = (TextView) rowView
					.findViewById(R.id.tv_relationship_description);

			// 调整大小
			android.widget.AbsListView.LayoutParams par = new android.widget.AbsListView.LayoutParams(
					android.widget.AbsListView.LayoutParams.MATCH_PARENT,
					android.widget.AbsListView.LayoutParams.WRAP_CONTENT);
			// At scale 1.0 the row is 174 px high, the icon 140x140 px with 38 px on each side,
			// and the button padding 38 px across and 19 px up and down. At 0.75 the padding is
			// (int)28.5 = 28 across and 28/2 = 14 vertically.
			par.height = (int) (174 * AppGlobals.screenScale);
			rowView.setLayoutParams(par);

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.headIcon
					.getLayoutParams();
			param.height = (int) (140 * AppGlobals.screenScale);
			param.width = (int) (140 * AppGlobals.screenScale);
			param.setMargins((int) (38 * AppGlobals.screenScale), 0,
					(int) (38 * AppGlobals.screenScale), 0);
			holder.headIcon.setLayoutParams(param);
			holder.headIcon.setAdjustViewBounds(true);
			holder.headIcon.setMaxHeight((int) (140 * AppGlobals.screenScale));

			holder.accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (48 * AppGlobals.screenScale));
			holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (38 * AppGlobals.screenScale));

			param = (RelativeLayout.LayoutParams) holder.commentButton
					.getLayoutParams();
			param.setMargins(0, 0, (int) (44 * AppGlobals.screenScale), 0);
			int padding = (int) (38 * AppGlobals.screenScale);
			holder.commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,padding);
			holder.commentButton.setPadding(padding, padding / 2, padding,
					padding / 2);
			holder.commentButton.setLayoutParams(param);

			// The last row has no divider. This is decided each time the row is bound.
			if (position == getCount() - 1) {
				// The divider is decided from the current count on every bind. So after the list
				// shrinks, a row that becomes last loses its line when it is next bound.
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// The name line prefers comment, then nickname, then youpuid, then empty. A value
			// counts as present only if it is non-blank after trim, but it is shown untrimmed. The
			// description shows youpuid whenever it is non-null, even if blank.
			if (parents != null && parents.size() > 0) {
				ParentBean parent = parents.get(position);
				if (parent != null) {
					if (parent.getHeadurl() == null
							|| parent.getHeadurl().trim().length() == 0) {
						holder.headIcon
								.setImageResource(R.drawable.info_head_pic);
					} else {
						// With no usable URL the built-in head picture is used. Otherwise xUtils
						// BitmapUtils loads the URL into the icon.
						BitmapUtils bu = new BitmapUtils(baseActivity);
						bu.display(holder.headIcon, parent.getHeadurl());
					}

					if (parent.getComment() != null
							&& parent.getComment().trim().length() > 0) {
						holder.accountText.setText(parent.getComment());
					} else if (parent.getNickname() != null
							&& parent.getNickname().trim().length() > 0) {
						holder.accountText.setText(parent.getNickname());
					} else if (parent.getYoupuid() != null
							&& parent.getYoupuid().trim().length() > 0) {
						holder.accountText.setText(parent.getYoupuid());
					} else {
						holder.accountText.setText("");
					}
					if (parent.getYoupuid() == null) {
						holder.descriptionText.setText("");
					} else {
						holder.descriptionText.setText(parent.getYoupuid());
					}
				}
			}
			// A freshly built holder is never dirty. Only a later removal animation marks it.
			holder.dirty = false;
			rowView.setTag(holder);

		}

		/**
		 * Cached child views of one parent row. dirty means the row's view must not be reused:
		 * getView then inflates a new row.
		 */
		class ParentViewHolder {
			RelativeLayout rootLayout;
			ImageView headIcon;
			ImageView divider;
			Button commentButton;
			TextView accountText;
			TextView descriptionText;
			boolean dirty = false;
		}
	}

	/**
	 * Adapter over the fragment's messages field. Each row shows sender, title and head icon, with
	 * agree and ignore buttons wired to agreeApply and ignoreApply.
	 */
	class ApplyAdapter extends BaseAdapter {
		private int selectedPosition = 0;
		private LayoutInflater inflater;

		@Override
		public Object getItem(int i) {
			return getMessage(i);
		}

		public ApplyAdapter(Context context) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows. That keeps the apply section hidden before the
			// first load.
			return messages == null ? 0 : messages.size();
		}

		public MessageBean getMessage(int i) {
			return messages == null ? null : messages.get(i);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * After refreshing, this hides the whole apply section when no messages remain and shows
		 * it otherwise. So the last removal makes the header disappear as well.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (getCount() == 0) {
				hideApplySection();
			} else {
				showApplySection();
			}
		}

		/**
		 * Same reuse rules as ParentAdapter.getView. Both buttons are enabled again on every bind,
		 * because the requests disable them, and a reused row would otherwise keep a disabled
		 * button.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View rowView;
			if (convertView == null) {
				rowView = inflater.inflate(
						R.layout.listview_item_relationship_apply, parent, false);
				initHolder(rowView, position);
			} else if (((ApplyViewHolder) convertView.getTag()).dirty) {
				// 被改变过的行重新创建
				rowView = inflater.inflate(
						R.layout.listview_item_relationship_apply, parent, false);
				initHolder(rowView, position);
			} else {
				rowView = convertView;
				initHolder(rowView, position); // a recycled row gets this position's data
			}
			ApplyViewHolder holder1 = (ApplyViewHolder) rowView.getTag();
			// Listeners capture the row view and the position. The request handlers read the
			// holder back from that view's tag.
			holder1.ignoreButton.setEnabled(true);
			holder1.ignoreButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ignoreApply(rowView, position);
				}
			});
			holder1.agreeButton.setEnabled(true);
			holder1.agreeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					agreeApply(rowView, position);
				}
			});

			return rowView;
		}

		/**
		 * Builds and binds a new ApplyViewHolder like ParentAdapter.initHolder. There are two
		 * buttons here: agree gets a 44 px right margin and ignore 24 px at scale 1.0, and both
		 * share the same text size and padding.
		 */
		private void initHolder(View rowView, int position) {
			ApplyViewHolder holder;
			holder = new ApplyViewHolder();
			holder.rootLayout = (RelativeLayout) rowView
					.findViewById(R.id.rl_relationship_apply);
			holder.headIcon = (ImageView) rowView.findViewById(R.id.iv_head_icon);
			holder.divider = (ImageView) rowView.findViewById(R.id.iv_line2);
			holder.agreeButton = (Button) rowView.findViewById(R.id.btn_agree);
			holder.ignoreButton = (Button) rowView.findViewById(R.id.btn_ignore);
			holder.accountText = (TextView) rowView
					.findViewById(R.id.tv_relationship_account);
			holder.descriptionText = (TextView) rowView
					.findViewById(R.id.tv_relationship_description);

			// 调整大小
			android.widget.AbsListView.LayoutParams par = new android.widget.AbsListView.LayoutParams(
					android.widget.AbsListView.LayoutParams.MATCH_PARENT,
					android.widget.AbsListView.LayoutParams.WRAP_CONTENT);
			par.height = (int) (174 * AppGlobals.screenScale);
			rowView.setLayoutParams(par);

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.headIcon
					.getLayoutParams();
			param.height = (int) (140 * AppGlobals.screenScale);
			param.width = (int) (140 * AppGlobals.screenScale);
			param.setMargins((int) (38 * AppGlobals.screenScale), 0,
					(int) (38 * AppGlobals.screenScale), 0);
			holder.headIcon.setLayoutParams(param);
			holder.headIcon.setAdjustViewBounds(true);
			holder.headIcon.setMaxHeight((int) (140 * AppGlobals.screenScale));

			holder.accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (48 * AppGlobals.screenScale));
			holder.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(int) (38 * AppGlobals.screenScale));

			param = (RelativeLayout.LayoutParams) holder.agreeButton
					.getLayoutParams();
			param.setMargins(0, 0, (int) (44 * AppGlobals.screenScale), 0);
			int padding = (int) (38 * AppGlobals.screenScale);
			holder.agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,padding);
			holder.agreeButton.setPadding(padding, padding / 2, padding,
					padding / 2);
			holder.agreeButton.setLayoutParams(param);

			param = (RelativeLayout.LayoutParams) holder.ignoreButton
					.getLayoutParams();
			param.setMargins(0, 0, (int) (24 * AppGlobals.screenScale), 0);
			holder.ignoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,padding);
			holder.ignoreButton.setPadding(padding, padding / 2, padding,
					padding / 2);
			holder.ignoreButton.setLayoutParams(param);

			// The last row has no divider, decided again on each bind as in the parent list.
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			// Shows sender and title, with null mapped to an empty string. Unlike the parent rows
			// there is no fallback chain and no blank check.
			if (messages != null && messages.size() > 0) {
				MessageBean message = messages.get(position);
				if (message != null) {
					if (message.getHeadurl() == null
							|| message.getHeadurl().trim().length() == 0) {
						holder.headIcon
								.setImageResource(R.drawable.info_head_pic);
					} else {
						BitmapUtils bu = new BitmapUtils(baseActivity);
						bu.display(holder.headIcon, message.getHeadurl());
					}

					if (message.getSender() == null) {
						holder.accountText.setText("");
					} else {
						holder.accountText.setText(message.getSender());
					}

					if (message.getTitle() == null) {
						holder.descriptionText.setText("");
					} else {
						holder.descriptionText.setText(message.getTitle());
					}
				}
			}
			// Cleared here; removeApplyItem sets it after the slide-out animation ends.
			holder.dirty = false;
			rowView.setTag(holder);

		}

		/**
		 * Cached child views of one application row. removeApplyItem sets dirty after animating
		 * the row away, so getView inflates a fresh row rather than reusing the moved view.
		 */
		class ApplyViewHolder {
			RelativeLayout rootLayout;
			ImageView headIcon;
			ImageView divider;
			Button agreeButton;
			Button ignoreButton;
			TextView accountText;
			TextView descriptionText;
			boolean dirty = false;
		}
	}

	/**
	 * Sends replymessage with the message id and parameter "0". The ignore button is disabled
	 * while the request runs so it cannot be sent twice. It is enabled again on an error code, an
	 * unparseable body or a transport failure. Only on recode 0 is the row animated out and
	 * removed.
	 */
	private void ignoreApply(final View item, final int index) {
		if (messages != null && messages.size() > 0) {
			MessageBean message = messages.get(index);
			if (message != null) {
				// The holder comes from the tag of the tapped row's view, so the button state
				// changed here is that row's.
				final ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) item.getTag();
				holder.ignoreButton.setEnabled(false);
				RequestParams params = createBaseParams();
				params.addQueryStringParameter("message",
						Integer.toString(message.getId()));
				params.addQueryStringParameter("parameter", "0");
				sendRequest(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
						+ "/detector/api/submit/s/replymessage" + AppGlobals.queryStringSuffix,
						params, new RequestCallBack<String>() {
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {

								String json = responseInfo.result;
								if (json.contains("recode")) {
									BaseBean bar = JsonUtils.fromJson(json.trim(),
											BaseBean.class);
									// Success does not re-enable the button: removeApplyItem
									// disables both buttons until the row is gone.
									if (bar.getRecode() == 0) {
										// 删除本地行
										removeApplyItem(item, index);
									} else {
										baseActivity
												.showShortToast(bar.getErrmsg());
										holder.ignoreButton.setEnabled(true);
									}
								} else {
									baseActivity
											.showShortToast(R.string.server_error);
									holder.ignoreButton.setEnabled(true);
								}

								baseActivity.LoadingDismiss();
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								baseActivity.showErrorByCode(error
										.getExceptionCode());
								holder.ignoreButton.setEnabled(true);
								baseActivity.LoadingDismiss();
							}
						});
			}
		}
	}
	/**
	 * Same flow as ignoreApply with parameter "1". Only the agree button is disabled during the
	 * request, so ignore stays tappable until success disables both.
	 */
	private void agreeApply(final View item, final int index) {
		if (messages != null && messages.size() > 0) {
			// final because the response callback keeps the message in scope.
			final MessageBean message = messages.get(index);
			if (message != null) {
				final ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) item.getTag();
				holder.agreeButton.setEnabled(false);
				RequestParams params = createBaseParams();
				params.addQueryStringParameter("message",
						Integer.toString(message.getId()));
				params.addQueryStringParameter("parameter", "1");
				sendRequest(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl
						+ "/detector/api/submit/s/replymessage" + AppGlobals.queryStringSuffix,
						params, new RequestCallBack<String>() {
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								String json = responseInfo.result;
								if (json.contains("recode")) {
									BaseBean bar = JsonUtils.fromJson(json.trim(),
											BaseBean.class);
									if (bar.getRecode() == 0) {
										// 删除本地行
										removeApplyItem(item, index);
									} else {
										baseActivity
												.showShortToast(bar.getErrmsg());
										holder.agreeButton.setEnabled(true);
									}
								} else {
									baseActivity
											.showShortToast(R.string.server_error);
									holder.agreeButton.setEnabled(true);
								}
								baseActivity.LoadingDismiss();
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								baseActivity.showErrorByCode(error
										.getExceptionCode());
								holder.agreeButton.setEnabled(true);
								baseActivity.LoadingDismiss();
							}
						});
			}
		}
	}

	/**
	 * Shows or hides the section from the list contents, then notifies. The adapter's own
	 * notifyDataSetChanged applies the same rule again, so the result is the same either way.
	 */
	private void refreshApplyList() {
		if (messages != null && messages.size() > 0) {
			showApplySection();
			applyAdapter.notifyDataSetChanged();
		} else {
			hideApplySection();
			applyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The adapter override also switches the empty or non-empty layout.
	 */
	private void refreshParentList() {
		parentAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens ModifyParentCommentActivity with from 202, the position, the current comment and the
	 * parent id, under request code 1. Result code 103 with index and comment is handled in
	 * onActivityResult.
	 */
	private void editParentComment(View item, int index) {
		if (parents != null) {
			ParentBean par = parents.get(index);
			if (par != null) {
				Intent intent = new Intent();
				intent.putExtra("from", 202);
				intent.putExtra("index", index);
				intent.putExtra("comment", par.getComment());
				intent.putExtra("parentid", par.getId());
				intent.setClass(baseActivity, ModifyParentCommentActivity.class);
				startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Updates one visible row and its ParentBean without reloading. The list position becomes a
	 * child index by subtracting the first visible position: position 7 with position 5 at the top
	 * is child 2. A row that is off screen gives null, and then neither the view nor the list is
	 * changed.
	 */
	private void updateCommentText(int index, String comment) {
		// 刷新行
		View item = parentListView.getChildAt(index - parentListView.getFirstVisiblePosition());
		if (item != null) {
			ParentAdapter.ParentViewHolder holder = (ParentAdapter.ParentViewHolder) item.getTag();

			// The new comment goes into the bean first, so that the same comment, nickname,
			// youpuid order as initHolder picks the text. A blank comment therefore shows the
			// nickname.
			if (parents != null && parents.get(index) != null) {
				parents.get(index).setComment(comment);
				ParentBean parent = parents.get(index);
				if (parent.getComment() != null
						&& parent.getComment().trim().length() > 0) {
					holder.accountText.setText(parent.getComment());
				} else if (parent.getNickname() != null
						&& parent.getNickname().trim().length() > 0) {
					holder.accountText.setText(parent.getNickname());
				} else if (parent.getYoupuid() != null
						&& parent.getYoupuid().trim().length() > 0) {
					holder.accountText.setText(parent.getYoupuid());
				} else {
					holder.accountText.setText("");
				}
			} else {
				// With no bean at that index, the raw comment is shown as is.
				holder.accountText.setText(comment);
			}
		}
	}
	/**
	 * Switches on resultCode, whatever the request code. 101 reloads after 500 ms through a
	 * Handler made on the calling thread. 103 reads index (default 0) and comment and patches that
	 * row only.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 101:
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					onPostInflate();
				}
			}, 500);
			break;
		case 103:
			int index = data.getIntExtra("index", 0);
			String comment = data.getStringExtra("comment");
			updateCommentText(index, comment);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Disables both buttons, then slides the row out. Only after the animation ends is the message
	 * removed and the row marked dirty. Then the adapter is notified and the whole list is fetched
	 * again.
	 */
	private void removeApplyItem(View item, final int index) {
		final ApplyAdapter.ApplyViewHolder holder = (ApplyAdapter.ApplyViewHolder) item.getTag();
		holder.agreeButton.setEnabled(false);
		holder.ignoreButton.setEnabled(false);
		// The bean itself is captured rather than the index. At the end of the animation it is
		// removed with remove(Object), which removes the first element equal to it.
		final MessageBean removed = messages.get(index);

		Animation.AnimationListener listener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				messages.remove(removed);
				// The animated view is left displaced, so marking it dirty makes getView inflate a
				// new row instead of reusing it.
				holder.dirty = true;
				applyAdapter.notifyDataSetChanged();

				// 刷新当前页面
				loadParentList();
			}

		};

		// Each row gets its own Animation instance, so concurrent removals keep their own listeners.
		Animation animation = AnimationUtils.loadAnimation(item.getContext(),
				R.anim.list_item_out_from_right);
		// The listener runs the actual removal, so without it the row would animate away but stay
		// in the data.
		animation.setAnimationListener(listener);
		item.startAnimation(animation);
	}
}
