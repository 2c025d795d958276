/*
 * Shows the signed-in user's header (avatar, nickname, ID), coin and diamond balances, and a list
 * of account transactions. findViews inflates the layout, binds the views and attaches
 * BillAdapter. initView then scales sizes by AppGlobals.screenScale and fills the header from
 * AppGlobals.backupLoginUser through refreshUserInfo. loadBills posts to the account-history
 * endpoint; on success it replaces the shared bills list that BillAdapter reads, and it may
 * overwrite both the on-screen balances and the global account. Bills are fetched in init, again
 * on each onResume and after any returning activity result, and onResume also redraws the header.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.AccountBean;
import com.velvevel.youpu.bean.BillBean;
import com.velvevel.youpu.bean.GetMyBillsBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.DateUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class MoneyCenterActivity extends BaseActivity
{
    private ImageView headImage;
    private TextView nicknameText;
    private TextView usernameLabel;
    private TextView usernameText;
    private TextView recentLabel;
    private TextView coinText;
    private TextView diamondText;
    private ImageView divider;
    private ImageView coinIcon;
    private ImageView diamondIcon;
    private ListView detailList;
    private BillAdapter billAdapter;
    /**
     * Resolved once in findViews; used for income rows and for rows with no income or expense.
     */
    private int blueColor;
    /**
     * Resolved once in findViews; used for expense rows.
     */
    private int yellowColor;
    /**
     * Shared by loadBills, which replaces the reference on each successful response, and
     * BillAdapter, which reads it directly. It stays null until the first success, which gives an
     * empty list.
     */
    private List<BillBean> bills = null;
    private RelativeLayout headLayout;
    private RelativeLayout accountLayout;

    @Override
    public void onClick(View view)
    {

    }

    @Override
    protected void findViews()
    {
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.setting_money_center);

        headLayout = (RelativeLayout) findViewById(R.id.rl_money_center_head);
        headImage = (ImageView) findViewById(R.id.iv_money_head);
        nicknameText = (TextView) findViewById(R.id.tv_money_nickname);
        usernameLabel = (TextView) findViewById(R.id.tv_money_label_username);
        usernameText = (TextView) findViewById(R.id.tv_money_username);
        divider = (ImageView) findViewById(R.id.iv_money_center_line);
        accountLayout = (RelativeLayout) findViewById(R.id.rl_money_center_account);
        recentLabel = (TextView) findViewById(R.id.tv_money_label_recent);
        coinText = (TextView) findViewById(R.id.tv_money_coin);
        diamondText = (TextView) findViewById(R.id.tv_money_diamond);
        coinIcon = (ImageView) findViewById(R.id.iv_money_coin);
        diamondIcon = (ImageView) findViewById(R.id.iv_money_diamond);
        detailList = (ListView) findViewById(R.id.lv_money_detail);
        // Attached while bills is still null, so the list starts with zero rows until loadBills
        // succeeds.
        billAdapter = new BillAdapter();
        detailList.setAdapter(billAdapter);

        // Read once here so that getView does not resolve the colours for every row.
        blueColor = getBaseContext().getResources().getColor(R.color.blue);
        yellowColor = getBaseContext().getResources().getColor(R.color.yellow);

    }

    @Override
    protected void initView()
    {
        // Every size in this method is a design pixel value times AppGlobals.screenScale,
        // truncated to int. For example, with a scale of 0.5 the header is 228 * 0.5 = 114 px
        // tall. New params replace the header's XML params. The views used here come from
        // findViews, which must have run first.
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headLayoutParams.height = (int) (228 * AppGlobals.screenScale);
        headLayout.setLayoutParams(headLayoutParams);

        // The avatar is a 150 × 150 design-pixel square; with a scale of 0.75 that is 112.5,
        // truncated to 112 px. The max height repeats the size so that adjustViewBounds keeps the
        // image inside it.
        RelativeLayout.LayoutParams headIconParams = (RelativeLayout.LayoutParams) headImage.getLayoutParams();
        headIconParams.height = (int) (150 * AppGlobals.screenScale);
        headIconParams.width = (int) (150 * AppGlobals.screenScale);
        headIconParams.setMargins((int) (66 * AppGlobals.screenScale), 0, (int) (48 * AppGlobals.screenScale), 0);
        headImage.setLayoutParams(headIconParams);
        headImage.setAdjustViewBounds(true);
        headImage.setMaxHeight(((int) (150 * AppGlobals.screenScale)));

        //昵称姓名栏
        nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54 * AppGlobals.screenScale);
        usernameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.screenScale);
        usernameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * AppGlobals.screenScale);

        //分割线
        LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
        // The 66 design-pixel left margin matches the avatar, account row and bill list, so all of
        // them line up on the same left edge.
        dividerLayoutParams.setMargins((int) (66 * AppGlobals.screenScale), 0, 0, 0);
        divider.setLayoutParams(dividerLayoutParams);

        //账户层布局
        LinearLayout.LayoutParams accountLayoutParams = (LinearLayout.LayoutParams) accountLayout.getLayoutParams();
        accountLayoutParams.setMargins((int) (66 * AppGlobals.screenScale), (int) (32 * AppGlobals.screenScale), (int) (38 * AppGlobals.screenScale), (int) (32 * AppGlobals.screenScale));
        accountLayout.setLayoutParams(accountLayoutParams);

        // These sizes are truncated to whole pixels before being set, while the nickname and ID
        // sizes above keep the fractional value.
        recentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));
        coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));
        diamondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));

        // Both balance icons are capped at 45 design px tall, with 35 px of padding before the
        // icon and 15 px after it.
        coinIcon.setAdjustViewBounds(true);
        coinIcon.setMaxHeight(((int) (45 * AppGlobals.screenScale)));
        coinIcon.setPadding((int) (35 * AppGlobals.screenScale), 0, (int) (15 * AppGlobals.screenScale), 0);
        diamondIcon.setAdjustViewBounds(true);
        diamondIcon.setMaxHeight(((int) (45 * AppGlobals.screenScale)));
        diamondIcon.setPadding((int) (35 * AppGlobals.screenScale), 0, (int) (15 * AppGlobals.screenScale), 0);

        RelativeLayout.LayoutParams detailLayoutParams = (RelativeLayout.LayoutParams) detailList.getLayoutParams();
        detailLayoutParams.setMargins((int) (66 * AppGlobals.screenScale), 0, (int) (38 * AppGlobals.screenScale), 0);
        detailList.setLayoutParams(detailLayoutParams);

        // Sets the title, then fills the header so the screen has content before the first bill
        // response arrives.
        setTitle(0, this.getResources().getString(R.string.treasure_center));

        refreshUserInfo();
    }

    /**
     * Fills the avatar, nickname, ID and balances from AppGlobals.backupLoginUser. If the user or
     * its userinfo is null, nothing changes and the views keep their earlier text.
     */
    private void refreshUserInfo()
    {
        if (AppGlobals.backupLoginUser != null && AppGlobals.backupLoginUser.getUserinfo() != null)
        {
            // Only a null URL falls back to the bundled avatar. Any other value is loaded into
            // headImage through xUtils BitmapUtils.
            if (AppGlobals.backupLoginUser.getUserinfo().getHeadurl() == null)
            {
                headImage.setImageResource(R.drawable.setting_head_icon);
            } else
            {
                BitmapUtils bitmapUtils = new BitmapUtils(this);
                bitmapUtils.display(headImage, AppGlobals.backupLoginUser.getUserinfo().getHeadurl());
            }
            if (AppGlobals.backupLoginUser.getUserinfo().getNickname() != null
                    && !AppGlobals.backupLoginUser.getUserinfo().getNickname().equals(""))
            {
                // A non-empty AppGlobals.nickname that differs from the stored nickname takes priority.
                // AppGlobals.nickname must be non-null here.
                if (!AppGlobals.nickname.equals(""))
                {
                    if (!AppGlobals.nickname.equals(AppGlobals.backupLoginUser.getUserinfo().getNickname()))
                    {
                        nicknameText.setText(AppGlobals.nickname);
                    } else
                    {
                        nicknameText.setText(AppGlobals.backupLoginUser.getUserinfo().getNickname());
                    }
                } else
                {
                    nicknameText.setText(AppGlobals.backupLoginUser.getUserinfo().getNickname());
                }
            } else
            {
                // A null or empty stored nickname shows a fixed placeholder, whatever
                // AppGlobals.nickname holds.
                nicknameText.setText("未设置");
            }
            if (AppGlobals.backupLoginUser.getUserinfo().getYoupuid() == null
                    || AppGlobals.backupLoginUser.getUserinfo().getYoupuid().equals(""))
            {
                // The same placeholder is used for a null or empty ID.
                usernameText.setText("未设置");
            } else
            {
                usernameText.setText(AppGlobals.backupLoginUser.getUserinfo().getYoupuid());
            }
            //设置金币和钻石
            if (AppGlobals.backupLoginUser.getUserinfo().getAccount() != null)
            {
                AccountBean accountBean = AppGlobals.backupLoginUser.getUserinfo().getAccount();
                // Null, zero or negative balances show "0"; for example, coin -5 shows "0" and
                // coin 12 shows "12". Both balance texts are left unchanged when the account is
                // null.
                if (accountBean.getCoin() == null || accountBean.getCoin() <= 0)
                {
                    coinText.setText("0");
                } else
                {
                    coinText.setText(accountBean.getCoin().toString());
                }
                if (accountBean.getDiamond() == null || accountBean.getDiamond() <= 0)
                {
                    diamondText.setText("0");
                } else
                {
                    diamondText.setText(accountBean.getDiamond().toString());
                }
            }
        }
    }

    @Override
    protected void init()
    {
        // First fetch of the bill list; onResume and onActivityResult fetch it again.
        loadBills();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Redraws the header from the globals, which an earlier loadBills may have updated.
        refreshUserInfo();
        loadBills();
    }

    @Override
    protected void setListeners()
    {

    }

    public void btnGift_Click(View view)
    {
        // Opens GiftActivity with an explicit intent; this screen's onResume refreshes the header
        // and bills when it comes back.
        Intent intent = new Intent();
        intent.setClass(this, GiftActivity.class);
        startActivity(intent);
    }

    private void loadBills()
    {
        // No parameters are added beyond the base request parameters.
        RequestParams queryParams = ContentRequestParamsOne();

        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/getaccounthistory" + AppGlobals.queryStringSuffix, queryParams, new RequestCallBack<String>()
        {
            @Override
            public void onLoading(long total, long current, boolean isUploading)
            {
                super.onLoading(total, current, isUploading);
                // Called on every progress callback, not just once. Each terminal branch below
                // calls LoadingDismiss.
                LoadingShow();
            }

            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo)
            {
                // The body is parsed only if its text contains "recode"; any other body, including
                // an empty one, shows the generic server-error toast.
                if (responseInfo.result.contains("recode"))
                {
                    String json = responseInfo.result.trim();
                    GetMyBillsBean billsBean = JsonUtils.fromJson(json, GetMyBillsBean.class);
                    // Only a recode of 0 replaces the list. Any other code keeps the current rows
                    // and shows a toast.
                    if (billsBean.getRecode() == 0)
                    {
                        // Swaps the reference and notifies the adapter, so getCount and getView
                        // read the new list on the next layout.
                        bills = billsBean.getResult();
                        billAdapter.notifyDataSetChanged();
                        //检查有没有新的金币和钻石
                        if (billsBean.getCoin() != null && billsBean.getDiamond() != null
                                && (billsBean.getCoin() > 0 || billsBean.getDiamond().intValue() > 0))
                        {
                            // Balances are updated only when both values are present and at least
                            // one is positive. For example, coin 0 and diamond 3 shows "0" and
                            // "3", while 0 and 0 keeps the values set by refreshUserInfo.
                            coinText.setText(billsBean.getCoin() + "");
                            diamondText.setText(billsBean.getDiamond() + "");
                            // Writes the server balances back into the global login user so that
                            // later refreshUserInfo calls show them. This is skipped when the user,
                            // its userinfo or its account is null.
                            if (AppGlobals.backupLoginUser != null && AppGlobals.backupLoginUser.getUserinfo() != null
                                    && AppGlobals.backupLoginUser.getUserinfo().getAccount() != null)
                            {
                                AppGlobals.backupLoginUser.getUserinfo().getAccount().setCoin(billsBean.getCoin());
                                AppGlobals.backupLoginUser.getUserinfo().getAccount().setDiamond(billsBean.getDiamond());
                            }
                        }
                        LoadingDismiss();
                    } else
                    {
                        showShortToast(R.string.server_error);
                        LoadingDismiss();
                    }
                } else
                {
                    showShortToast(R.string.server_error);
                    LoadingDismiss();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                // xUtils' exception code is passed to showErrorByCode; the list and balances keep
                // their current values.
                showErrorByCode(error.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    @Override
    public void onClickBackKey()
    {
        // The back key takes the same path as the title bar's left button.
        leftRespond();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Fetches the bills again for every result, whatever the request and result codes, before
        // the base class handles it.
        loadBills();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the outer bills field on each call, so it always shows the list that loadBills
     * assigned most recently.
     */
    class BillAdapter extends BaseAdapter
    {
        private int offset = 0;

        @Override
        public int getCount()
        {
            // A null list gives zero rows, so getView is never asked for a position in that case.
            return bills == null ? 0 : bills.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            // The row position doubles as the item ID.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            BillViewHolder billViewHolder;
            // New rows are inflated, sized and given a holder once; recycled rows get their holder
            // back from the tag and skip that setup.
            if (view == null)
            {
                billViewHolder = new BillViewHolder();
                view = View.inflate(MoneyCenterActivity.this, R.layout.listview_item_money_center, null);
                billViewHolder.titleView = (TextView) view.findViewById(R.id.tv_trade_title);
                billViewHolder.descriptionView = (TextView) view.findViewById(R.id.tv_trade_description);
                billViewHolder.amountView = (TextView) view.findViewById(R.id.tv_trade_num);
                billViewHolder.timeView = (TextView) view.findViewById(R.id.tv_trade_time);
                billViewHolder.iconView = (ImageView) view.findViewById(R.id.iv_money_trade_icon);

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each row is 154 design px tall, set through AbsListView params as the list
                // requires.
                layoutParams.height = (int) (154 * AppGlobals.screenScale);
                view.setLayoutParams(layoutParams);

                billViewHolder.iconView.setAdjustViewBounds(true);
                billViewHolder.iconView.setMaxWidth(((int) (97 * AppGlobals.screenScale)));
                billViewHolder.iconView.setPadding(0, 0, (int) (34 * AppGlobals.screenScale), 0);

                billViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));
                billViewHolder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (38 * AppGlobals.screenScale));
                billViewHolder.amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));
                billViewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (38 * AppGlobals.screenScale));
                view.setTag(billViewHolder);
            } else
            {
                billViewHolder = (BillViewHolder) view.getTag();
            }

            // i is always below getCount(), so get() stays in range. A null entry leaves the row
            // showing whatever the recycled view last held.
            BillBean billBean = bills.get(i);
            if (billBean != null)
            {
                // Type 0 shows the coin icon and type 1 the diamond icon; any other type sets no
                // icon here.
                if (billBean.getType() == 0)
                {
                    billViewHolder.iconView.setImageResource(R.drawable.setting_gold_icon);
                } else if (billBean.getType() == 1)
                {
                    billViewHolder.iconView.setImageResource(R.drawable.setting_diamond_icon);
                }
                billViewHolder.titleView.setText(billBean.getNote());
                String aValue = "0";
                int amountColor = blueColor;
                // Income is checked before expenses. For example, income 5 gives "+5" in blue;
                // income 0 with expenses 3 gives "-3" in yellow; both 0 give "0" in blue.
                if (billBean.getIncome() > 0)
                {
                    aValue = "+" + billBean.getIncome();
                    amountColor = blueColor;
                } else if (billBean.getExpenses() > 0)
                {
                    aValue = "-" + billBean.getExpenses();
                    amountColor = yellowColor;
                }
                billViewHolder.amountView.setText(aValue);
                billViewHolder.amountView.setTextColor(amountColor);
                billViewHolder.timeView.setText(DateUtils.formatDate(billBean.getTime())); // a date, not a duration
            }
            return view;
        }

        /**
         * Holds a row's child views so that recycled rows skip the findViewById lookups.
         */
        class BillViewHolder
        {
            ImageView iconView;
            TextView titleView;
            TextView descriptionView;
            TextView amountView;
            TextView timeView;
        }
    }
}
