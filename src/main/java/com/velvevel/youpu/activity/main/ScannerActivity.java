/*
 * Turns the text of a scanned code, read from the input field, into a page to open. The click
 * handler trims the text and passes it to scan, which parses it as a Uri and picks a branch by its
 * path. Unit-test and special-practice codes start an answer page, either from this page or
 * through the static ctx page. Strong-practice codes first fetch questions in loadStrongPractice
 * and open the practice page from the network callback. Point codes return a result that point
 * builds from the star map's node table in SkyState; each successful branch finishes this page,
 * and anything else only shows a toast.
 */
package com.velvevel.youpu.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.spaceview.SkyState;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.discover.SituationPracticeActivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookSpecialAnswerAcitivity;
import com.velvevel.youpu.activity.main.discover.TestBook.TestBookUnitAnswerActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.ScannerPracticeBean;
import com.velvevel.youpu.bean.SituationPracticeBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;

/**
 * 扫一扫：扫描考点图书、学情报告和知识星图上的二维码，打开二维码所指的页面。
 * 摄像头是替身（stand-in）：这里的宿主没有摄像头，二维码的文字由输入框交给本页，代替摄像头拍到的图像；
 * 识别之后打开什么是本页自己的工作。
 * 二维码的文字：单元测试 unittest?b=图书&fid=目录，专项训练 specialpractice?b=图书&fid=目录，
 * 强化练习 strongpractice?reportId=报告，知识点 point?id=知识点（只在从知识星图打开时，结果 110 带回 pointBean）。
 */
public class ScannerActivity extends BaseActivity {

    /** 打开扫描页的页面（BuyBookDialog 设置）；单元测试、专项训练由它以请求 101 打开，答完它刷新 */
    public static Context ctx;

    /**
     * Holds the raw code text; onClick reads it again on every press, so editing it between
     * presses changes what is scanned.
     */
    private EditText et_scanner_code;

    @Override
    protected void findViews() {
        // The layout must be set before findViewById, or the lookup returns null.
        setContentView(R.layout.activity_scanner);
        et_scanner_code = (EditText) findViewById(R.id.et_scanner_code);
    }

    @Override
    protected void init() {
        setTitle(0, "扫一扫");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        // Only the scan button is wired; onClick routes by id, so typing in the field triggers
        // nothing by itself.
        findViewById(R.id.tv_scanner_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_scanner_scan) {
            // Trimming makes an all-space entry count as empty, which scan reports as no code
            // found.
            scan(et_scanner_code.getText().toString().trim());
        }
    }

    /** 按二维码的种类打开对应页面，不认识的二维码不打开任何页面 */
    private void scan(String text) {
        // A code such as unittest?b=3&fid=7 parses to path unittest with query b=3 and fid=7; text
        // that carries a scheme or host gets a different path and falls to the unrecognised
        // branch.
        Uri code = Uri.parse(text);
        String kind = code.getPath();
        // Empty text gets its own message, separate from text that parses but matches no branch.
        if (text.length() == 0) {
            showShortToast("没有识别到二维码");
        } else if (("unittest".equals(kind) || "specialpractice".equals(kind))
                && code.getQueryParameter("b") != null && code.getQueryParameter("fid") != null) {
            // Both kinds carry the same extras and differ only in the target class; if either b or
            // fid is missing, the code falls to the unrecognised branch.
            Intent intent = new Intent(this, "unittest".equals(kind) ? TestBookUnitAnswerActivity.class : TestBookSpecialAnswerAcitivity.class);
            intent.putExtra("scanner", true);
            intent.putExtra("b", code.getQueryParameter("b"));
            intent.putExtra("fid", code.getQueryParameter("fid"));
            // When this page was started without a result expected and ctx is an Activity, ctx
            // starts the answer page with request 101, so ctx receives its result. When some page
            // is waiting on this one, or ctx is null or not an Activity, the answer page starts
            // from here and no result is expected.
            if (getCallingActivity() == null && ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, 101);
            } else {
                startActivity(intent);
            }
            // Finishing drops the scanner from the back stack, so leaving the answer page returns
            // to the page beneath.
            finish();
        } else if ("strongpractice".equals(kind) && code.getQueryParameter("reportId") != null) {
            // The page stays open here; it finishes only after the questions load successfully.
            loadStrongPractice(code.getQueryParameter("reportId"));
        } else if ("point".equals(kind) && getCallingActivity() != null && SkyState.nodesByKey != null
                && SkyState.nodesByKey.get("p" + code.getQueryParameter("id")) != null) {
            // point?id=42 looks up key p42. A missing id builds key pnull, which fails the lookup
            // in the condition above and shows the unrecognised toast instead.
            setResult(110, new Intent().putExtra("pointBean", point(SkyState.nodesByKey.get("p" + code.getQueryParameter("id")))));
            finish();
        } else {
            showShortToast("无法识别的二维码");
        }
    }

    /** 知识点的开始测试框所需的字段，取自知识星图的数据（小节、单元为它的上级节点） */
    private PointBean point(NodeData node) {
        PointBean bean = new PointBean();
        // The first character of the node code is dropped before parsing, so p42 gives 42; a
        // non-numeric remainder makes parseInt throw.
        bean.setId(Integer.parseInt(node.getCode().substring(1)));
        bean.setName(node.getName());
        bean.setGrade(node.getGrade());
        bean.setIsbuy(node.getIsBuy());
        bean.setVideo(node.getVideo());
        bean.setFrequency(node.getFrequency());
        // The cast narrows siteAdv to int.
        bean.setSiteadv((int) node.getSiteAdv());
        String subunit = node.getParentId();
        bean.setSubunitid(Integer.parseInt(subunit.substring(1)));
        // The unit is two levels up: the point's parent is its subsection, and that subsection's
        // own node in nodesByKey names the unit. If the subsection is absent from the table, this
        // throws NullPointerException.
        bean.setUnitid(Integer.parseInt(SkyState.nodesByKey.get(subunit).getParentId().substring(1)));
        return bean;
    }

    /** 取报告的强化练习试题，交给强化练习答题页 */
    private void loadStrongPractice(final String reportId) {
        // params is not declared in this class; each call replaces it.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("reportId", reportId);
        // The report id travels in the query string even though the method is POST.
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/v4/getStudentStrongPracticeQuestion" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                SituationPracticeBean bean = JsonUtils.fromJson(responseInfo.result, SituationPracticeBean.class);
                // A null bean means the body could not be parsed; a non-zero recode shows the
                // server's own message instead.
                if (bean == null || bean.getRecode() != 0) {
                    showShortToast(bean == null ? getString(R.string.server_error) : bean.getErrmsg());
                } else {
                    ScannerPracticeBean scanned = new ScannerPracticeBean();
                    scanned.setStrongPractice(bean.getStrongPractice());
                    // reportId was only checked for presence in scan, so here it must be a decimal
                    // number for parseLong.
                    scanned.setReportId(Long.parseLong(reportId));
                    startActivity(new Intent(mActivity, SituationPracticeActivity.class).putExtra("scannerBean", scanned));
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The error is shown by its exception code and the page stays open for another
                // scan.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}
