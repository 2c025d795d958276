/*
 * Discover page in the bottom navigation. It lists entries for situation homework, test-point
 * books and the situation report, plus two shortcuts that act on the most recent finished
 * unit-test report. Views are found and sized in findViews and initView, and click listeners are
 * registered in setListeners. onClick either opens a screen directly or first sends a request
 * whose result picks the intent extras. Both report shortcuts share openLatestReport, which makes
 * the same request and only differs in the screen it opens.
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.activity.main.discover.SituationPracticeActivity;
import com.velvevel.youpu.activity.main.discover.SituationPracticeDetailActivity;
import com.velvevel.youpu.activity.main.discover.SituationReportHelpAcitivity;
import com.velvevel.youpu.activity.main.discover.SituationWorkActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookActivity;
import com.velvevel.youpu.bean.BookUnitBean;
import com.velvevel.youpu.bean.SituationReportHistoryBean;
import com.lidroid.xutils.exception.HttpException;

/**
 * 发现：底部导航的一页，列出学情作业、考点图书、学情报告的入口，以及最近一份报告（考点图书单元测试的）的强化练习与练习报告。
 */
public class DiscoverActivity extends GenericActivity {

    /**
     * These five entries are the only views registered with this activity as their click listener
     * in setListeners.
     */
    private TextView tv_discover_situation_work, tv_discover_test_book, tv_discover_situation_report,
            tv_discover_situation_practice, tv_discover_practice_report;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_discover);
        tv_discover_situation_work = (TextView) findViewById(R.id.tv_discover_situation_work);
        tv_discover_test_book = (TextView) findViewById(R.id.tv_discover_test_book);
        tv_discover_situation_report = (TextView) findViewById(R.id.tv_discover_situation_report);
        tv_discover_situation_practice = (TextView) findViewById(R.id.tv_discover_situation_practice);
        tv_discover_practice_report = (TextView) findViewById(R.id.tv_discover_practice_report);
    }

    @Override
    protected void init() {
        setTitle(0, "发现");
        setLeft(0, "");
    }

    @Override
    protected void initView() {
        // This bottom-bar label comes from the base class, and turning it blue marks Discover as
        // the current tab.
        tv_discover_bottom_buttons.setTextColor(getResources().getColor(R.color.blue));
        setTextSize(tv_discover_situation_work, 2);
        setTextSize(tv_discover_test_book, 2);
        setTextSize(tv_discover_situation_report, 2);
        setTextSize(tv_discover_situation_practice, 2);
        setTextSize(tv_discover_practice_report, 2);
    }

    @Override
    protected void setListeners() {
        tv_discover_situation_work.setOnClickListener(this);
        tv_discover_test_book.setOnClickListener(this);
        tv_discover_situation_report.setOnClickListener(this);
        tv_discover_situation_practice.setOnClickListener(this);
        tv_discover_practice_report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_discover_situation_work:// 学情作业
                startActivity(new Intent(this, SituationWorkActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_discover_test_book:// 考点图书
                startActivity(new Intent(this, TestBookActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tv_discover_situation_report:// 学情报告，带上缴费状态
                // params is the shared request-parameter field, rebuilt before each request so
                // that parameters from an earlier request are not carried over.
                params = ContentRequestParamsOne();
                params.addQueryStringParameter("studentid", AppGlobals.userId);
                request("/detector/api/view/buyreporthistory", params, SituationReportHistoryBean.class, new RequestCallback<SituationReportHistoryBean>() {
                    @Override
                    public void onSuccess(SituationReportHistoryBean history) {
                        // Only an ispay value of exactly 1 counts as paid. Any other value opens
                        // the help screen with isPay false and the not-paid text from resources.
                        boolean isPay = history.getIspay() == 1;
                        open(new Intent(mActivity, SituationReportHelpAcitivity.class).putExtra("isPay", isPay)
                                .putExtra("payInfo", isPay ? "状态：已缴费" : getString(R.string.situation_report_no)));
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                        showErrorByCode(e.getExceptionCode());
                    }
                });
                break;
            case R.id.tv_discover_situation_practice:// 强化练习
                openLatestReport(SituationPracticeActivity.class);
                break;
            case R.id.tv_discover_practice_report:// 强化练习报告
                openLatestReport(SituationPracticeDetailActivity.class);
                break;
            // Result code 0 goes back to MainActivity, which starts this screen with request code
            // 0. That request code makes MainActivity pass the result to its learning-tasks
            // fragment if that fragment exists.
            case R.id.rl_evaluate_bottom_buttons:// 回到评测页
                setResult(0);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                break;
            default:
                break;
        }
    }

    /** 打开最近一份报告（已提交、报告已生成的单元测试中完成最晚的）的强化练习或其报告 */
    private void openLatestReport(final Class<?> screen) {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("status", "0");
        params.addQueryStringParameter("speicalPracticeId", "0");
        request("/detector/api/view/v4/getUnittestList", params, BookUnitBean.class, new RequestCallback<BookUnitBean>() {
            @Override
            public void onSuccess(BookUnitBean book) {
                BookUnitBean.UnittestListBean latest = null;
                for (BookUnitBean.UnittestListBean test : book.getUnittestList()) {
                    if (test.getStatus() != 0 && test.getReportStatus() != 0
                            && (latest == null || test.getCompletedTime().compareTo(latest.getCompletedTime()) > 0)) {
                        latest = test;
                    }
                }
                if (latest == null) {
                    showShortToast("暂无报告");
                } else {
                    // The chosen test's report id goes in as workId, together with its name, for
                    // whichever screen the caller passed in.
                    open(new Intent(mActivity, screen).putExtra("workId", latest.getReportId()).putExtra("name", latest.getName()));
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    /**
     * Starts the intent with the same right-to-left slide used by the direct entries, so every
     * forward navigation from this page looks the same.
     */
    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }
}
