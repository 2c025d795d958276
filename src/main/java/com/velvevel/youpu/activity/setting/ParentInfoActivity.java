/*
 * Shows the profile of a linked parent passed in by the caller, and lets the user edit the display
 * comment or dissolve the link. init reads the "index" and "parent" extras and fills the views
 * through setParentBean, while initView scales sizes by AppGlobals.screenScale. A comment edit
 * goes to ModifyParentCommentActivity. When it returns with UPDATE_PARENT_COMMENT, the parent's
 * comment is updated, the views are redrawn and the screen is marked modified, so leftRespond
 * hands the index and new comment back with that same code. Dissolving asks for confirmation in
 * CommonNewDialog, posts to the dissolveparent endpoint and, on success, finishes with result code
 * 101.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.ParentBean;
import com.velvevel.youpu.helper.RelationFormatter;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ParentInfoActivity extends BaseActivity
{
    private ImageView headImage;
    private TextView nicknameText;
    private TextView basicInfoText;
    private TextView accountInfoText;
    private TextView emailText;
    private TextView professionText;
    private TextView parentMobileText;
    private TextView birthdayText;
    private TextView educationText;
    private ParentBean parent;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private TextView accountInfoLabel;
    private TextView otherInfoLabel;
    private TextView mobileLabel;
    private Button quitButton;
    private Button commentButton;
    /**
     * Position taken from the "index" extra (default 0) and returned unchanged to the caller.
     */
    private int index;
    /**
     * Set only after a comment edit comes back; it decides whether leftRespond returns data.
     */
    private boolean modified = false;

    /**
     * Used both as the result code this screen handles from the comment editor and as the one it
     * returns to its own caller.
     */
    public static final int UPDATE_PARENT_COMMENT = 0x67;

    @Override
    public void leftRespond()
    {
        // Without an edit, finish runs with no setResult call, so the caller gets Android's
        // default canceled result.
        if (modified)
        {
            Intent intent = new Intent();
            intent.putExtra("index", index);
            // parent is non-null here, because modified is set only after onActivityResult wrote a
            // comment into it.
            intent.putExtra("comment", parent.getComment());
            setResult(UPDATE_PARENT_COMMENT, intent);
            finish();
        } else
        {
            finish();
        }
    }

    private void dissolveParent()
    {
        // Disabled so that a second dissolve request can't be sent while one is pending. Every
        // failure path re-enables it; on success the activity finishes.
        quitButton.setEnabled(false);
        RequestParams queryParams = ContentRequestParamsOne();
        // The parent's ID goes in the "parent" query parameter.
        queryParams.addQueryStringParameter("parent", parent.getId());

        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/dissolveparent" + AppGlobals.queryStringSuffix, queryParams, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo)
            {
                LoadingDismiss();
                if (responseInfo.result.contains("recode"))
                {
                    String json = responseInfo.result.trim();
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getRecode() == 0)
                    {
                        // Returns result code 101 to the caller and closes this screen.
                        setResult(101);
                        finish();
                    } else
                    {
                        // Shows the server's own error message, unlike the generic toast used for
                        // a body without "recode".
                        showShortToast(baseBean.getErrmsg());
                        quitButton.setEnabled(true);
                    }
                } else
                {
                    showShortToast(R.string.server_error);
                    quitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                LoadingDismiss();
                // Maps xUtils' exception code to a message, then allows another attempt.
                showErrorByCode(error.getExceptionCode());
                quitButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    protected void findViews()
    {
        // Must come before the lookups below, which search this layout.
        setContentView(R.layout.setting_relationship_parent_info);

        firstRow = (LinearLayout) findViewById(R.id.ll_row1);
        secondRow = (LinearLayout) findViewById(R.id.ll_row2);
        headImage = (ImageView) findViewById(R.id.iv_info_head_pic);
        nicknameText = (TextView) findViewById(R.id.tv_search_nickname);
        basicInfoText = (TextView) findViewById(R.id.tv_basic_information);
        accountInfoLabel = (TextView) findViewById(R.id.tv_label_account_information);
        accountInfoText = (TextView) findViewById(R.id.tv_account_information);
        emailText = (TextView) findViewById(R.id.tv_email_address);
        mobileLabel = (TextView) findViewById(R.id.tv_label_mobile);
        parentMobileText = (TextView) findViewById(R.id.tv_parent_mobile);
        otherInfoLabel = (TextView) findViewById(R.id.tv_label_other_information);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        educationText = (TextView) findViewById(R.id.tv_education_background);
        professionText = (TextView) findViewById(R.id.tv_profession);
        quitButton = (Button) findViewById(R.id.btn_quit);
        commentButton = (Button) findViewById(R.id.btn_comment);
    }

    @Override
    protected void init()
    {
        Intent intent = getIntent();
        // index defaults to 0 when missing. A missing "parent" extra leaves parent null, and
        // setParentBean ignores null, so the views keep their layout defaults.
        index = intent.getIntExtra("index", 0);
        parent = intent.getParcelableExtra("parent");

        setParentBean(parent);
    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void initView()
    {
        // The top row is 328 design px tall. The avatar spans the full screen width and is 216
        // design px tall.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstRow.getLayoutParams();
        layoutParams.height = ((int) (328 * AppGlobals.screenScale));
        firstRow.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams firstItemParams = (LinearLayout.LayoutParams) headImage.getLayoutParams();
        firstItemParams.height = ((int) (216 * AppGlobals.screenScale));
        firstItemParams.width = AppGlobals.screenWidth;
        headImage.setLayoutParams(firstItemParams);
        headImage.setAdjustViewBounds(true);
        headImage.setMaxHeight(((int) (216 * AppGlobals.screenScale)));

        nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale);
        basicInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        // Each info line is 133 design px tall with 48 design-pixel text.
        accountInfoLabel.setHeight((int) (133 * AppGlobals.screenScale));
        accountInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);
        accountInfoText.setHeight((int) (133 * AppGlobals.screenScale));
        accountInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        emailText.setHeight((int) (133 * AppGlobals.screenScale));
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        mobileLabel.setHeight((int) (133 * AppGlobals.screenScale));
        mobileLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);
        parentMobileText.setHeight((int) (133 * AppGlobals.screenScale));
        parentMobileText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        otherInfoLabel.setHeight((int) (133 * AppGlobals.screenScale));
        otherInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        birthdayText.setHeight((int) (133 * AppGlobals.screenScale));
        birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);
        educationText.setHeight((int) (133 * AppGlobals.screenScale));
        educationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);
        professionText.setHeight((int) (133 * AppGlobals.screenScale));
        professionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * AppGlobals.screenScale);

        RelativeLayout.LayoutParams quitButtonParams = (RelativeLayout.LayoutParams) quitButton.getLayoutParams();
        quitButtonParams.setMargins((int) (40 * AppGlobals.screenScale), 0, (int) (40 * AppGlobals.screenScale), (int) (64 * AppGlobals.screenScale));
        // The same value sets the text size and the vertical padding. With a scale of 0.5 it is 27
        // px text with 13 px padding above and below (27 / 2, truncated).
        int width = ((int) (54 * AppGlobals.screenScale));
        quitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width);
        quitButton.setPadding(0, width / 2, 0, width / 2);
        quitButton.setLayoutParams(quitButtonParams);

        RelativeLayout.LayoutParams commentButtonParams = (RelativeLayout.LayoutParams) commentButton.getLayoutParams();
        commentButtonParams.setMargins(0, 0, (int) (38 * AppGlobals.screenScale), 0);
        // With a scale of 0.5 this is 19 px text, 19 px side padding and 9 px top and bottom
        // padding.
        width = ((int) (38 * AppGlobals.screenScale));
        commentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, width);
        commentButton.setPadding(width, width / 2, width, width / 2);
        commentButton.setLayoutParams(commentButtonParams);

        setTitle(0, "个人资料");
        // Leaves the right title slot empty.
        setRight(0, "");
    }

    /**
     * Stores the bean as the current parent and redraws every field from it; a null bean changes
     * nothing.
     */
    public void setParentBean(ParentBean parentBean)
    {
        if (parentBean != null)
        {
            parent = parentBean;
            // A null or whitespace-only URL shows the bundled picture.
            if (parentBean.getHeadurl() == null || parentBean.getHeadurl().trim().length() == 0)
            {
                headImage.setImageResource(R.drawable.info_head_pic);
            } else
            {
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(headImage, parentBean.getHeadurl());
            }
            // The display name is the comment, then the nickname, then the ID, skipping null or
            // whitespace-only values. For example, a comment of spaces falls through to the
            // nickname.
            if (parentBean.getComment() != null && parentBean.getComment().trim().length() > 0)
            {
                nicknameText.setText(parentBean.getComment());
            } else if (parentBean.getNickname() != null && parentBean.getNickname().trim().length() > 0)
            {
                nicknameText.setText(parentBean.getNickname());
            } else if (parentBean.getYoupuid() != null && parentBean.getYoupuid().trim().length() > 0)
            {
                nicknameText.setText(parentBean.getYoupuid());
            } else
            {
                nicknameText.setText("");
            }
            basicInfoText.setText(RelationFormatter.formatBasicInfo(parentBean));
            if (parentBean.getYoupuid() == null)
            {
                accountInfoText.setText("");
            } else
            {
                accountInfoText.setText(parentBean.getYoupuid());
            }
            if (parentBean.getMobile() == null)
            {
                parentMobileText.setText("");
            } else
            {
                // Shows only the text before the first "-". A value with no "-" shows in full, and
                // one starting with "-" shows as empty.
                parentMobileText.setText(parentBean.getMobile().split("-")[0]);
            }
            if (parentBean.getEmail() == null)
            {
                emailText.setText("");
            } else
            {
                emailText.setText(parentBean.getEmail());
            }
            if (parentBean.getBirthday() == null)
            {
                // A null birthday shows the bare label with no value.
                birthdayText.setText("生日");
            } else
            {
                birthdayText.setText("生日  " + parentBean.getBirthday());
            }
            // 0 shows the bare label. Any other value indexes AppConfig.educationOptions and must
            // be within that array's bounds.
            if (parentBean.getEducation() == 0)
            {
                educationText.setText("学历");
            } else
            {
                educationText.setText("学历  " + AppConfig.educationOptions[parentBean.getEducation()]);
            }
            // Same rule for occupation, indexed into AppConfig.industryOptions.
            if (parentBean.getOccupation() == 0)
            {
                professionText.setText("职业");
            } else
            {
                professionText.setText("职业  " + AppConfig.industryOptions[parentBean.getOccupation()]);
            }
        }
    }

    public void btnParentQuit_Click(View view)
    {
        // The left button confirms and starts the dissolve request; the right button only closes
        // the dialog.
        CommonNewDialog.create(mActivity).setContent("确认要解除绑定关系吗？").setButtonLabels("确认", "取消").setListener(new CommonNewDialog.ButtonListener()
        {
            @Override
            public void onClickLeftButton()
            {
                dissolveParent();
            }

            @Override
            public void onClickRightButton()
            {

            }
        }).show();
    }

    public void btnParentComment_Click(View view)
    {
        // With no parent loaded, the button does nothing.
        if (this.parent != null)
        {
            Intent intent = new Intent();
            intent.putExtra("from", 201);
            intent.putExtra("index", index);
            intent.putExtra("comment", this.parent.getComment());
            intent.putExtra("parentid", this.parent.getId());
            intent.setClass(this, ModifyParentCommentActivity.class);
            // Request code 1. The reply is matched in onActivityResult by result code, not by this
            // request code.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a result code equal to UPDATE_PARENT_COMMENT is handled, and it needs a non-null
        // intent carrying "comment". Other codes are ignored.
        switch (resultCode)
        {
            case ParentInfoActivity.UPDATE_PARENT_COMMENT:
                this.parent.setComment(data.getStringExtra("comment"));
                setParentBean(this.parent);
                modified = true;
                break;
        }
    }
}
