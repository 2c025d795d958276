/*
 * Edits the note for one parent, sends it to the server and returns the saved note to the screen
 * that opened it. init reads the entry source, parent id, original note and list index from the
 * intent; the title bar's right button submits and its left button leaves. Only a changed note is
 * sent. On a zero recode the new text becomes commentText, saved is set, and leftRespond passes it
 * back with result code 103 before finishing.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.ByteStringEncoder;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 修改家长备注 
 */
public class ModifyParentCommentActivity extends BaseActivity {

	private EditText commentEdit;// 家长编辑框
	private String commentText;// 要修改的家长备注内容
	private String parentId;// 修改的家长Id
	/**
	 * Set only after a successful submit; decides whether leaving reports a result.
	 */
	private boolean saved = false;// 判断是否保存并完成
	/**
	 * Any other value, including the default 0, leaves parentId and commentText null and no result
	 * is returned.
	 */
	private int fromSource = 0; // 201：从家长信息过来；202: 从家长列表过来
	public final static int FROM_PARENT_INFO = 201; // 家长信息入口
	public final static int FROM_PARENT_LIST = 202; // 家长列表入口
	/**
	 * Read and returned only for the list entry, so the caller can update the matching row.
	 */
	private int listIndex; // 家长在列表中的index
	private ImageView clearButton;
	private TextView tipsText;
	private RelativeLayout rootLayout;

	@Override
	protected void findViews() {
		setContentView(R.layout.setting_modify_parent_comment);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_parent_comment);
		commentEdit = (EditText) findViewById(R.id.et_parent_comment);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		tipsText = (TextView) findViewById(R.id.tv_tips);
	}

	@Override
	protected void init() {
		Intent in = getIntent();
		fromSource = in.getIntExtra("from", 0);
		switch (fromSource) {
		case FROM_PARENT_INFO:
			parentId = in.getStringExtra("parentid");
			commentText = in.getStringExtra("comment");
			break;
		case FROM_PARENT_LIST:
			listIndex = in.getIntExtra("index", 0);
			commentText = in.getStringExtra("comment");
			parentId = in.getStringExtra("parentid");
			break;
		default:
			break;
		}

		commentEdit.setText(commentText);
		// The counter shows the current length against 20; e.g. a 7-character note shows "7/20".
		tipsText.setText(commentEdit.getText().length() + "/20");
	}

	@Override
	protected void setListeners() {
		clearButton.setOnClickListener(this);

		// 实时更新当前编辑的长度
		commentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every edit, including the clear button, which drops it to "0/20".
				tipsText.setText(s.length() + "/20");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void leftRespond() {
		// Without a save, leaving sets no result, so the caller keeps its old note.
		if (saved) {
			Intent i = new Intent();
			switch (fromSource) {
			case FROM_PARENT_INFO:
				// commentText already holds the saved text, updated in the success callback before
				// this call.
				i.putExtra("comment", commentText);
				this.setResult(103, i);
				break;
			case FROM_PARENT_LIST:
				i.putExtra("index", listIndex);
				i.putExtra("comment", commentText);
				this.setResult(103, i);
				break;
			default:
				break;
			}
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void rightRespond() {
		submitComment();
	}

	private void submitComment() {
		String c = commentEdit.getText().toString();
		// An unchanged note sends nothing and the screen stays open; Back then leaves without a
		// result.
		if (!c.equals(commentText)) {
			RequestParams params = ContentRequestParamsOne();
			params.addQueryStringParameter("parent", parentId);
			// The text is turned into bytes with the platform default charset and encoded before
			// sending.
			params.addQueryStringParameter("comment", ByteStringEncoder.encode(c.getBytes()));
			getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/submit/s/commentparent" + AppGlobals.queryStringSuffix, params,
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							LoadingDismiss();
							if (arg0.result.contains("recode")) {
								BaseBean baseBean = JsonUtils.fromJson(arg0.result.trim(), BaseBean.class);
								int errNum = baseBean.getRecode();
								if (errNum == 0) {
									// Order matters: saved and commentText must be set before
									// leftRespond so the returned result carries the new note.
									saved = true;
									commentText = commentEdit.getText().toString();
									leftRespond();
								} else {
									showShortToast(baseBean.getErrmsg());
								}
							} else {
								showShortToast(R.string.server_error);
							}
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							LoadingDismiss();
							showErrorByCode(arg0.getExceptionCode());
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			commentEdit.setText("");
			break;
		}
	}

	@Override
	protected void initView() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
		// All sizes scale design values by AppGlobals.screenScale; e.g. at a scale of 0.5 the box
		// is 81 pixels high.
		layoutParams.height = (int) (163 * AppGlobals.screenScale);
		layoutParams.setMargins(0, (int) (69 * AppGlobals.screenScale), 0, (int) (50 * AppGlobals.screenScale));
		rootLayout.setLayoutParams(layoutParams);

		commentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale);
		commentEdit.setPadding((int) (50 * AppGlobals.screenScale), 0, (int) (150 * AppGlobals.screenScale), 0);

		clearButton.setAdjustViewBounds(true);
		clearButton.setMaxHeight((int) (54 * AppGlobals.screenScale));
		clearButton.setPadding(0, 0, (int) (57 * AppGlobals.screenScale), 0);

		tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.screenScale);
		tipsText.setPadding(0, 0, (int) (52 * AppGlobals.screenScale), 0);

		setTitle(0, "修改备注");
		// The right title label is the submit action, handled by rightRespond.
		setRight(0, "完成");
	}

}
