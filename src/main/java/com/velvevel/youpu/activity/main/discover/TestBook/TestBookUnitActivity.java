/*
 * Lists the unit tests for exam-point books and drives each row's actions. loadData posts a
 * request, parses the reply into unitBean and then refreshes the adapter. On a non-empty list it
 * also asks the server to generate reports for submitted tests that have none. The adapter's
 * loadItems copies unitBean's list and filters it by the inherited rightSelected flag: true keeps
 * submitted tests, false keeps open ones. Each row then offers either an answer button or report
 * and archive buttons, depending on the test's status and reportStatus.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.discover.BaseSituationWorkActivity;
import com.velvevel.youpu.bean.BookUnitBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.BuyBookDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 考点图书--单元测试
 */
public class TestBookUnitActivity extends BaseSituationWorkActivity {

    /**
     * Latest parsed list response, assigned in loadData's success callback. It is read by
     * generateReports and by the adapter's loadItems, so neither should run before a successful
     * load.
     */
    private BookUnitBean unitBean;

    @Override
    protected void init() {
        setTitle(0, "考点图书");
        // The right-hand button's clicks go to rightRespond below.
        setRight(0, "扫描");
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key behaves the same as the left title button.
        leftRespond();
    }

    @Override
    protected void loadData() {
        // params is a shared inherited field; requestReportGeneration reassigns it too, so each
        // request builds fresh params just before sending.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("status", "0");
        params.addQueryStringParameter("speicalPracticeId", "0");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/v4/getUnittestList" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.debug("获取的单元测试信息 ：" + responseInfo.result);
                // The body is only parsed when it contains the text "recode"; any other body
                // counts as a server error and closes the screen.
                if (responseInfo.result.contains("recode")) {
                    unitBean = JsonUtils.fromJson(responseInfo.result, BookUnitBean.class);
                    // A recode of 0 means success; any other value shows the server's errmsg and
                    // closes the screen.
                    if (unitBean.getRecode() == 0) {
                        if (unitBean.getUnittestList() != null && unitBean.getUnittestList().size() > 0) {
                            refreshAdapter();
                            generateReports();
                            LoadingDismiss();
                        } else {
                            // The adapter is refreshed even when the list is empty, so rows from
                            // an earlier load are cleared.
                            refreshAdapter();
                            showShortToast("当前单元测试没有试题");
                        }
                    } else {
                        showShortToast(unitBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures are reported through the exception code and the screen closes.
                showErrorByCode(error.getExceptionCode());
                finish();
            }
        });
    }

    /**
     * 生成报告
     */
    private void generateReports() {
        // Example: a test with status 1 and reportStatus 0 triggers one request, while status 0,
        // or status 1 with reportStatus 1, triggers none.
        for (BookUnitBean.UnittestListBean bean : unitBean.getUnittestList()) {
            // 提交完毕,但是报告未生成
            if (bean.getStatus() == 1 && bean.getReportStatus() == 0) {
                requestReportGeneration(bean.getUnitTestId());
            }
        }
    }

    /**
     * 要求生成报告
     */
    private void requestReportGeneration(Long testId) {
        Logger.debug("后台请求生成报告...（" + testId + "）");
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("unitTestId", "" + testId);
        // This request runs without the loading indicator and its callbacks are empty. The list is
        // not refreshed here, so affected rows keep showing "生成中" until the next load.
        getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/v4/generateReport" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    @Override
    protected String getEmptyMessage() {
        // Returned to the base class and matches the toast shown when the server list is empty.
        return "当前单元测试没有试题";
    }

    @Override
    protected SituationAdapter createAdapter() {
        // The base class obtains its list adapter here.
        return new BookUnitAdapter();
    }

    class BookUnitAdapter extends SituationAdapter {

        /**
         * Filtered copy of unitBean's list, so one server list can back both the open and the
         * submitted view.
         */
        private List<BookUnitBean.UnittestListBean> unitTests;

        @Override
        public void loadItems() {
            // A new list is built on every call, so removals never touch unitBean's own list.
            unitTests = new ArrayList<>();
            if (unitBean.getUnittestList() != null) {
                unitTests.addAll(unitBean.getUnittestList());
                // 用迭代器遍历，以便在遍历中安全移除
                Iterator<BookUnitBean.UnittestListBean> iter = unitTests.iterator();
                while (iter.hasNext()) {
                    BookUnitBean.UnittestListBean bean = iter.next();
                    // Example: statuses [0, 1, 1] give two rows when rightSelected is true and one
                    // row when it is false.
                    if (rightSelected) {
                        // 未完成的移除
                        if (bean.getStatus() == 0) {
                            iter.remove();
                        }
                    } else {
                        // 已提交的移除
                        if (bean.getStatus() == 1) {
                            iter.remove();
                        }
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false because the RecyclerView attaches it
            // itself.
            BookUnitViewHolder holder = new BookUnitViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_test_book_unit, parent, false));

            // item布局
            BaseActivity.ImageResizer.setPadding(holder.rl_item_test_book_unit, 15, 15, 15, 15);
            // 考试名称
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_test_book_unit_name, 3);
            // The size values go through ImageResizer for each view rather than being fixed in the
            // layout.
            BaseActivity.ImageResizer.setMargin(holder.tv_item_test_book_unit_time, 10);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_test_book_unit_time, 4);
            // 按钮
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_test_book_unit_answer, 3);
            BaseActivity.ImageResizer.setSize(holder.tv_item_test_book_unit_answer, 70, 30);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_test_book_unit_answer2, 3);
            BaseActivity.ImageResizer.setSize(holder.tv_item_test_book_unit_answer2, 70, 30);
            BaseActivity.ImageResizer.setMargin(holder.tv_item_test_book_unit_answer2, 5);

            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            BookUnitViewHolder holder = (BookUnitViewHolder) viewHolder;

            holder.tv_item_test_book_unit_name.setText(unitTests.get(position).getName());

            // 未完成
            if (unitTests.get(position).getStatus() == 0) {
                holder.tv_item_test_book_unit_time.setText(unitTests.get(position).getScanTime() + " 考点图书添加");
                holder.tv_item_test_book_unit_answer.setText("解答");
                holder.tv_item_test_book_unit_answer.setEnabled(true);
                holder.tv_item_test_book_unit_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TestBookUnitAnswerActivity.class);
                        intent.putExtra("titleName", unitTests.get(position) .getName());
                        // The answer screen receives the test's name and its id.
                        intent.putExtra("unittestId", unitTests.get(position).getUnitTestId());
                        // Started for a result with request code 101.
                        startActivityForResult(intent, 101);
                    }
                });
                // Holders are recycled, so visibility is set explicitly on both branches.
                holder.tv_item_test_book_unit_answer2.setVisibility(View.GONE);
            } else {
                holder.tv_item_test_book_unit_time.setText(unitTests.get(position).getCompletedTime() + " 提交");
                // A reportStatus of 0 means the report is still being generated, so the button
                // shows "生成中" and is disabled.
                if (unitTests.get(position).getReportStatus() == 0) {
                    holder.tv_item_test_book_unit_answer.setText("生成中");
                    holder.tv_item_test_book_unit_answer.setEnabled(false);
                } else {
                    holder.tv_item_test_book_unit_answer.setText("查看报告");
                    holder.tv_item_test_book_unit_answer.setEnabled(true);
                }
                holder.tv_item_test_book_unit_answer2.setText("测试档案");
                holder.tv_item_test_book_unit_answer2.setVisibility(View.VISIBLE);
                // 根据id直接进入该报告
                holder.tv_item_test_book_unit_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TestBookReportActivity.class);
                        // The report screen is opened directly by the report id.
                        intent.putExtra("id", unitTests.get(position).getReportId());
                        startActivity(intent);
                    }
                });
                holder.tv_item_test_book_unit_answer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TestBookUnitDetailActivity.class);
                        // The archive screen gets the unit test id as a string.
                        intent.putExtra("id", unitTests.get(position).getUnitTestId() + "");
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until loadItems has created the list.
            return unitTests != null ? unitTests.size() : 0;
        }

        /**
         * Its fields are filled by the generated ViewBinder when the base holder binds.
         */
        class BookUnitViewHolder extends BaseViewHolder {

            @Bind(R.id.tv_item_test_book_unit_name)
            TextView tv_item_test_book_unit_name;
            @Bind(R.id.tv_item_test_book_unit_time)
            TextView tv_item_test_book_unit_time;
            @Bind(R.id.tv_item_test_book_unit_answer)
            TextView tv_item_test_book_unit_answer;
            @Bind(R.id.tv_item_test_book_unit_answer2)
            TextView tv_item_test_book_unit_answer2;
            @Bind(R.id.rl_item_test_book_unit)
            RelativeLayout rl_item_test_book_unit;

            BookUnitViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 扫描按钮
     */
    @Override
    public void rightRespond() {
        // The scan button opens the book-purchase dialog.
        new BuyBookDialog(this).show();
    }
}
