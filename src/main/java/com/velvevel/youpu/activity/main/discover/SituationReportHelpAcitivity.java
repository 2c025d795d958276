/*
 * Shows whether the user has paid for the study report and lists their past purchase orders.
 * Intent extras set a provisional status text and color. Each resume posts a history request. A
 * successful reply rewrites the status, the description, the validity date and the price panel,
 * then installs a list adapter; an error reply or a failed request closes the activity. The buy
 * button passes the product's price, id, count and postage to the checkout screen. The
 * reportHistory field is shared by the reply handler, the click handler and the adapter, so both
 * the button and the list read whatever the last successful load stored.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.setting.CheckoutCounterActivity;
import com.velvevel.youpu.bean.SituationReportHistoryBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SituationReportHelpAcitivity extends BaseActivity {

    @Bind(R.id.tv_situation_report_help_statue)
    TextView tv_situation_report_help_statue;
    @Bind(R.id.tv_situation_report_help_detail)
    TextView tv_situation_report_help_detail;
    @Bind(R.id.tv_situation_report_help_date)
    TextView tv_situation_report_help_date;
    @Bind(R.id.rl_situation_report_help_money)
    RelativeLayout rl_situation_report_help_money;
    @Bind(R.id.tv_situation_report_help_money)
    TextView tv_situation_report_help_money;
    @Bind(R.id.tv_situation_report_help_money_year)
    TextView tv_situation_report_help_money_year;
    @Bind(R.id.tv_situation_report_help_buy)
    TextView tv_situation_report_help_buy;
    @Bind(R.id.tv_situation_report_help_history)
    TextView tv_situation_report_help_history;
    @Bind(R.id.rv_situation_report_help_history)
    RecyclerView rv_situation_report_help_history;
    @Bind(R.id.ll_situation_report_help_content)
    LinearLayout ll_situation_report_help_content;
    /**
     * Filled only by a parsed reply whose text contains "recode", and then read by onClick and
     * ListAdapter; it stays null until the first such reply arrives.
     */
    private SituationReportHistoryBean reportHistory;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_report_help);
    }

    @Override
    protected void init() {
        // A missing isPay extra counts as unpaid and gives the red color; a missing payInfo gives
        // empty text.
        boolean isPay = getIntent().getBooleanExtra("isPay", false);
        String payInfo = getIntent().getStringExtra("payInfo");
        if (isPay) {
            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.red));
        }
        if (payInfo!=null) {
            tv_situation_report_help_statue.setText(payInfo);
        }else {
            tv_situation_report_help_statue.setText("");
        }
        // initData has an empty body, so only the extras above shape the screen before the network
        // reply.
        initData();
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        // Because this runs on every resume, coming back from the checkout screen reloads the
        // status and the order list.
        loadHistory();
        super.onResume();
    }

    // number of pending requests; the loading dialog is dismissed when it drops to zero
    private int loadingCount;

    private void loadHistory() {
        // Counting up before the request lets the matching LoadingDismiss call bring the count
        // back to zero and close the dialog.
        loadingCount++;
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("studentid", AppGlobals.userId);
        // The user id goes in as the studentid query parameter, and the shared query suffix is
        // appended to the endpoint path.
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/buyreporthistory" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without the "recode" key is not parsed at all; it is treated as a server
                // error and closes the screen.
                if (responseInfo.result.contains("recode")) {
                    reportHistory = JsonUtils.parseJson(responseInfo.result, SituationReportHistoryBean.class);
                    // A recode of 0 is success; any other code shows the server's errmsg as a
                    // toast and closes the activity.
                    if (reportHistory.getRecode() == 0) {
                        // Only an ispay of 1 counts as paid and hides the price panel; any other
                        // value shows the unpaid text and the price.
                        if (reportHistory.getIspay() == 1) {// 已缴费
                            tv_situation_report_help_statue.setText("状态：已缴费");
                            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.blue));
                            tv_situation_report_help_detail.setText("您是已经缴费，缴费可以查看1年期的学情报告，包括周报、月报、期中期末学情报告等。");
                            tv_situation_report_help_date.setText("有效期至（" + reportHistory.getValidtime() + "）");
                            rl_situation_report_help_money.setVisibility(View.GONE);
                        } else {
                            tv_situation_report_help_statue.setText(getResources().getString(R.string.situation_report_no));
                            tv_situation_report_help_statue.setTextColor(getResources().getColor(R.color.red));
                            tv_situation_report_help_detail.setText("您尚未缴费，缴费可以查看1年期的学情报告，包括周报、月报、期中期末学情报告等。");
                            rl_situation_report_help_money.setVisibility(View.VISIBLE);
                            // The product money is divided by 100 before display, and the same
                            // division is used for the amount sent to checkout.
                            tv_situation_report_help_money.setText((reportHistory.getReportProductMap().getMoney() / 100) + "  ");
                        }
                        // A new adapter is built on each successful load, so the list always
                        // reflects the latest reportHistory.
                        rv_situation_report_help_history.setAdapter(new ListAdapter());
                        // Only this success branch releases the loading count; the error branches
                        // close the activity instead.
                        LoadingDismiss();
                    } else {
                        showShortToast(reportHistory.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The exception's code chooses the message, and the activity then closes.
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }

    @Override
    public synchronized void LoadingDismiss() {
        if (loadingCount > 0) {
            loadingCount--;
        } else {
            loadingCount = 0;
        }
        if (loadingCount == 0) {
            super.LoadingDismiss();
        }
    }

    @Override
    protected void initView() {
        setTitle(0, "学情报告");
        // Padding, margins, text sizes and view sizes all go through imageResizer instead of being
        // set directly on the views.
        BaseActivity.imageResizer.setPadding(ll_situation_report_help_content, 20, 20, 20, 20);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_statue, 3);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_detail, 3);
        BaseActivity.imageResizer.setMargins(tv_situation_report_help_detail, 0, 10, 0, 10);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_date, 3);
        BaseActivity.imageResizer.setTopMargin(tv_situation_report_help_date, 10);
        BaseActivity.imageResizer.setPadding(rl_situation_report_help_money, 20, 20, 20, 20);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_money, 1);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_money_year, 3);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_buy, 3);
        BaseActivity.imageResizer.setSize(tv_situation_report_help_buy, 70, 30);
        BaseActivity.imageResizer.setTextSize(tv_situation_report_help_history, 3);
        BaseActivity.imageResizer.setHeight((View) tv_situation_report_help_history, 20);
        // Only the layout manager is set here; the adapter is attached once loadHistory has data.
        rv_situation_report_help_history.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setListeners() {
    }

    @Override
    @OnClick({R.id.tv_situation_report_help_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_situation_report_help_buy:
                // Nothing happens when the reply carried no report product.
                if (reportHistory.getReportProductMap() != null) {
                    Intent intent2 = new Intent(mActivity, CheckoutCounterActivity.class);
                    intent2.putExtra("PaymentAmount", reportHistory.getReportProductMap().getMoney() / 100);
                    intent2.putExtra("CommodityNum", reportHistory.getReportProductMap().getMerchandiseid());
                    intent2.putExtra("diamond", reportHistory.getReportProductMap().getCount());
                    // The checkout screen receives a type of 2 along with the product's count and
                    // postage.
                    intent2.putExtra("type", 2);
                    intent2.putExtra("postage", reportHistory.getReportProductMap().getPostage());
                    startActivity(intent2);
                }
                break;
        }
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapter callbacks hand off to the public helpers below.
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_situation_work_help, parent, false));
            // This padding uses plain setPadding, unlike the imageResizer calls that follow it.
            viewHolder.ll_item_situation_work_help_content.setPadding(0, 10, 0, 10);
            BaseActivity.imageResizer.setTextSize(viewHolder.tv_item_situation_work_help_number, 3);
            BaseActivity.imageResizer.setTextSize(viewHolder.tv_item_situation_work_help_time, 3);
            BaseActivity.imageResizer.setTextSize(viewHolder.tv_item_situation_work_help_date, 3);
            BaseActivity.imageResizer.setTextSize(viewHolder.tv_item_situation_work_help_statue, 3);
            return viewHolder;
        }

        // position 0 is the header row, the rest map to the order list
        public void bindItemViewHolder(ViewHolder holder, int position) {
            if (position != 0) {
                // A row is offset by one for the header; position 3, for example, shows order
                // index 2.
                SituationReportHistoryBean.OrderlistBean orderlistBean = reportHistory.getOrderlist().get(position - 1);
                holder.tv_item_situation_work_help_number.setText(orderlistBean.getMoney() + "元");
                holder.tv_item_situation_work_help_time.setText(orderlistBean.getPaytime());
                holder.tv_item_situation_work_help_date.setText(orderlistBean.getValiditytime());
                // A paystatus of 1 reads as success; every other value is shown as failed.
                if (orderlistBean.getPaystatus() == 1) {// 支付成功
                    holder.tv_item_situation_work_help_statue.setText("支付成功");
                } else {
                    holder.tv_item_situation_work_help_statue.setText("支付失败");
                }
            } else {
                holder.tv_item_situation_work_help_number.setText("金额");
                holder.tv_item_situation_work_help_time.setText("支付时间");
                holder.tv_item_situation_work_help_date.setText("有效时间");
                holder.tv_item_situation_work_help_statue.setText("状态");
            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the header row, so an empty order list still shows a single row.
            return reportHistory.getOrderlist().size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ll_item_situation_work_help_content)
            LinearLayout ll_item_situation_work_help_content;
            @Bind(R.id.tv_item_situation_work_help_number)
            TextView tv_item_situation_work_help_number;
            @Bind(R.id.tv_item_situation_work_help_time)
            TextView tv_item_situation_work_help_time;
            @Bind(R.id.tv_item_situation_work_help_date)
            TextView tv_item_situation_work_help_date;
            @Bind(R.id.tv_item_situation_work_help_statue)
            TextView tv_item_situation_work_help_statue;

            public ViewHolder(View view) {
                super(view);
                // ButterKnife fills the annotated fields from the inflated item view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
