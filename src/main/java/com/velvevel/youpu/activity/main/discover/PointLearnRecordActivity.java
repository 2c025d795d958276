/*
 * Shows one knowledge point's test history: a header with name, star level, test count and
 * importance, plus a container that switches between a history fragment, a wrong-answer fragment
 * and a practice fragment. init reads the point and unit IDs from the intent, shows the history
 * fragment and calls loadHistory, whose server response fills recordBean. bindRecord then renders
 * the header and passes the results to the history fragment through ResultCallback. The
 * wrong-answer tab is gated on recordBean's purchase flag, and leaving the screen reports whether
 * buyPoint ran. Any activity result reloads the history.
 */
package com.velvevel.youpu.activity.main.discover;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.PointLearnRecodrBean;
import com.velvevel.youpu.bean.ResultmapBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.fragment.PointHistoryStateFragment;
import com.velvevel.youpu.fragment.PointPracticeFragment;
import com.velvevel.youpu.fragment.PointWrongRecordFragment;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 知识点练习历史：测评、习题
 */
public class PointLearnRecordActivity extends BaseActivity {

    @Bind(R.id.tv_point_record_again)
    TextView tv_point_record_again;
    @Bind(R.id.radio_group_point_record)
    RadioGroup radio_group_point_record;
    @Bind(R.id.radio_point_record_left)
    RadioButton radio_point_record_left;
    @Bind(R.id.radio_point_record_middle)
    RadioButton radio_point_record_middle;
    @Bind(R.id.radio_point_record_right)
    RadioButton radio_point_record_right;
    @Bind(R.id.rl_point_record_content)
    RelativeLayout rl_point_record_content;
    @Bind(R.id.ll_point_record)
    LinearLayout ll_point_record;
    @Bind(R.id.ll_point_record_name)
    TextView ll_point_record_name;
    @Bind(R.id.ll_point_record_info)
    LinearLayout ll_point_record_info;
    @Bind(R.id.tv_point_recodr_inportance)
    TextView tv_point_recodr_inportance;
    @Bind(R.id.tv_point_record_time)
    TextView tv_point_record_time;
    @Bind(R.id.iv_point_record_stat1)
    ImageView iv_point_record_stat1;
    @Bind(R.id.iv_point_record_stat2)
    ImageView iv_point_record_stat2;
    @Bind(R.id.iv_point_record_stat3)
    ImageView iv_point_record_stat3;
    private PointHistoryStateFragment historyFragment;
    private PointWrongRecordFragment wrongRecordFragment;
    private PointPracticeFragment practiceFragment;
    private GestureDetector gestureDetector;
    /**
     * Points at historyFragment, set in init, so result lists go to that fragment.
     */
    private PointLearnRecordActivity.ResultCallback resultListener;
    /**
     * Null until the first successful loadHistory response; switchFragment checks it, while
     * checkPurchase and buyPoint read it directly.
     */
    private PointLearnRecodrBean recordBean;
    /**
     * Compile-time constants, so they can serve as case labels in showTab.
     */
    private final int wrongTab = 2;
    private final int practiceTab = 3;
    private int pointId;
    /**
     * Set by buyPoint and turned into result code 1 (else 0) by leftRespond.
     */
    private boolean purchased = false;
    private int unitId;

    @Override
    protected void findViews() {
        setContentView(R.layout.acitvity_point_learn_record);

    }

    @Override
    protected void init() {
        setTitle(0, "");
        LoadingShow();
        // A missing extra reads as 0.
        pointId = getIntent().getIntExtra("pointid", 0);
        unitId = getIntent().getIntExtra("unitid", 0);
        // With no point ID, leftRespond is called, which also sets the activity result.
        if (pointId == 0) {
            leftRespond();
        }
        historyFragment = new PointHistoryStateFragment();
        // PointHistoryStateFragment implements ResultCallback, so the same instance both shows in
        // the container and receives loaded results.
        resultListener = historyFragment;
        switchFragment(historyFragment);
        loadHistory();
    }


    //用于测评历史信息加载
    private void loadHistory() {
        params = ContentRequestParamsOne();
        // The point ID is sent as a query parameter even though the method is POST.
        params.addQueryStringParameter("pointid", Integer.toString(pointId));

        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/getpointhistory" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("知识点历史：" + responseInfo.result);
                // The raw text is checked for the recode key before parsing, so a body without it
                // is treated as a server error rather than parsed.
                if (responseInfo.result.contains("recode")) {
                    recordBean = JsonUtils.fromJson(responseInfo.result, PointLearnRecodrBean.class);
                    // recode 0 means success; otherwise the server's errmsg is shown and the
                    // screen is left.
                    if (recordBean.getRecode() == 0) {
                        bindRecord();
                        // The loading indicator shown in init is dismissed 250 ms after binding.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDismiss();

                            }
                        }, 250);
                    } else {
                        showShortToast(recordBean.getErrmsg());
                        leftRespond();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    leftRespond();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only the error is reported here; the screen stays open.
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    private void bindRecord() {
        ll_point_record_name.setText(recordBean.getPointname());
        iv_point_record_stat1.setVisibility(View.VISIBLE);
        iv_point_record_stat2.setVisibility(View.VISIBLE);
        iv_point_record_stat3.setVisibility(View.VISIBLE);
        iv_point_record_stat1.setImageResource(R.drawable.star_yellow);
        iv_point_record_stat2.setImageResource(R.drawable.star_yellow);
        iv_point_record_stat3.setImageResource(R.drawable.star_yellow);
        // Cases fall through: all stars start yellow, and each level grays the stars from its own
        // number up to the third. Level 1 grays stars 1 to 3, level 2 grays 2 and 3, level 3 grays
        // only 3, and level 4 keeps three yellow. Any other value shows the unknown icon in star 1
        // and hides the other two.
        switch (recordBean.getPointlevel()) {
            case 1:
                iv_point_record_stat1.setImageResource(R.drawable.star_gray_small);
            case 2:
                iv_point_record_stat2.setImageResource(R.drawable.star_gray_small);
            case 3:
                iv_point_record_stat3.setImageResource(R.drawable.star_gray_small);
            case 4:
                break;
            default:
                iv_point_record_stat1.setImageResource(R.drawable.pointunknownstate_icon1);
                iv_point_record_stat2.setVisibility(View.INVISIBLE);
                iv_point_record_stat3.setVisibility(View.INVISIBLE);
                break;
        }
        // The test count is the number of result entries, and a null list counts as 0.
        if (recordBean.getResultmap() != null) {
            tv_point_record_time.setText("测评次数：" + recordBean.getResultmap().size());
        } else {
            tv_point_record_time.setText("测评次数：" + 0);

        }
        String impt;
        // Grades 1 to 4 map to increasing importance labels; any other grade, including 0, gets
        // the no-data label.
        switch (recordBean.getPonitgrade()) {
            case 1:
                impt = "一般";
                break;
            case 2:
                impt = "高";
                break;
            case 3:
                impt = "很高";
                break;
            case 4:
                impt = "非常重要";
                break;
            default:
                impt = "暂无数据";
                break;
        }

        tv_point_recodr_inportance.setText("重要度：" + impt);
        // Passes the list as is, so the history fragment may receive null when the server sends no
        // results.
        resultListener.onResultsLoaded(recordBean.getResultmap());
    }

    @Override
    protected void initView() {
        // All sizes go to imageResizer as plain numbers for its own scaling. The three stars are
        // 18 by 18, with left margins of 8 then 3, pushed 18 down.
        BaseActivity.imageResizer.setPadding(rl_point_record_content, 25, 20, 25, 20);
        BaseActivity.imageResizer.setTextSize(ll_point_record_name, 3);
        BaseActivity.imageResizer.setSize(iv_point_record_stat1, 18, 18);
        BaseActivity.imageResizer.setLeftMargin((View) iv_point_record_stat1, 8);
        BaseActivity.imageResizer.setTopMargin(iv_point_record_stat1, 18);
        BaseActivity.imageResizer.setSize(iv_point_record_stat2, 18, 18);
        BaseActivity.imageResizer.setLeftMargin((View) iv_point_record_stat2, 3);
        BaseActivity.imageResizer.setTopMargin(iv_point_record_stat2, 18);
        BaseActivity.imageResizer.setSize(iv_point_record_stat3, 18, 18);
        BaseActivity.imageResizer.setLeftMargin((View) iv_point_record_stat3, 3);
        BaseActivity.imageResizer.setTopMargin(iv_point_record_stat3, 18);

        BaseActivity.imageResizer.setTopMargin(ll_point_record_info, 10);
        BaseActivity.imageResizer.setTextSize(tv_point_record_time, 4);
        BaseActivity.imageResizer.setTextSize(tv_point_recodr_inportance, 4);
        BaseActivity.imageResizer.setLeftMargin(tv_point_recodr_inportance, 20);
        BaseActivity.imageResizer.setSize(radio_group_point_record, auto, 35);
        BaseActivity.imageResizer.setMargins(radio_group_point_record, 0, 20, 0, 20);
        BaseActivity.imageResizer.setTextSize(radio_point_record_left, 3);
        BaseActivity.imageResizer.setTextSize(radio_point_record_middle, 3);
        BaseActivity.imageResizer.setTextSize(radio_point_record_right, 3);
        BaseActivity.imageResizer.setTextSize(tv_point_record_again, 3);
        BaseActivity.imageResizer.setTopMargin((View) tv_point_record_again, 15);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    @Override
    public void leftRespond() {
        // Result 1 tells the caller that buyPoint ran at least once; 0 means it did not.
        setResult(purchased ? 1 : 0);
        super.leftRespond();
    }

    @OnClick({R.id.radio_point_record_left, R.id.radio_point_record_right, R.id.radio_point_record_middle, R.id.tv_point_record_again})
    @Override
    public void onClick(View v) {
        // The left tab shows history directly, the middle tab goes through the purchase check, and
        // the right tab opens practice without one.
        switch (v.getId()) {

            case R.id.tv_point_record_again:
                buyPoint();
                break;

            case R.id.radio_point_record_left://测评历史
                switchFragment(historyFragment);
                break;

            case R.id.radio_point_record_middle://错题
                checkPurchase();
                break;

            case R.id.radio_point_record_right://习题
                showTab(practiceTab);
                break;


        }
    }


    private void checkPurchase() {
        // isbuy 0 means not bought: PointTestLauncher handles access with the point's ID and
        // price, and only onSuccess3 opens the wrong-answer tab. Otherwise the tab opens at once.
        if (recordBean.getIsbuy() == 0) {
            new PointTestLauncher(this, new PointTestLauncher.TestActionListener() {

                @Override
                public void onSuccess3() {
                    // Marks the record as bought locally, so the next tap on this tab skips the
                    // launcher.
                    recordBean.setIsbuy(1);
                    showTab(wrongTab);
                }

                @Override
                public void onCancel() {
                    // Moves the radio selection back to the left button so it matches the history
                    // fragment shown again.
                    radio_point_record_left.setChecked(true);
                    switchFragment(historyFragment);
                }

            }).handleAnswerAccess(recordBean.getId(), recordBean.getPrice(), 6);
        } else {
            showTab(wrongTab);
        }
    }

    private void buyPoint() {
        // Copies the record's fields into a PointBean for PointTestLauncher; the unit ID comes
        // from the intent, not from the record.
        PointBean bean = new PointBean();
        bean.setAreaadv(recordBean.getAreaadv());
        bean.setAveragestar(recordBean.getAveragestar());
        bean.setDifficulty(recordBean.getDifficulty());
        bean.setDiscount(recordBean.getDiscount());
        bean.setFrequency(recordBean.getFrequency());
        bean.setGrade(recordBean.getGrade());
        bean.setIsbuy(recordBean.getIsbuy());
        bean.setForget(recordBean.getForget());
        bean.setName(recordBean.getName());
        bean.setPrice(recordBean.getPrice());
        bean.setVideo(recordBean.getVideo());
        bean.setUnitid(unitId);
        bean.setSiteadv(recordBean.getSiteadv());
        bean.setSubject(recordBean.getSubject());
        bean.setSubunitid(recordBean.getSubunitid());
        bean.setId(recordBean.getId());
        new PointTestLauncher(mActivity).openPointFrom(bean, 6);
        // Set after the launcher call, so a later leftRespond returns result 1.
        purchased = true;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code, so returning from the launcher or any other
        // screen re-fetches the history and re-binds the header.
        loadHistory();
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showTab(int tab) {
        switch (tab) {

            case wrongTab:
                // Each tab fragment is built once with the point ID as its argument and reused on
                // later switches.
                if (wrongRecordFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pointid", pointId);
                    wrongRecordFragment = new PointWrongRecordFragment();
                    wrongRecordFragment.setArguments(bundle);
                }
                switchFragment(wrongRecordFragment);
                break;

            case practiceTab:
                if (practiceFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pointid", pointId);
                    practiceFragment = new PointPracticeFragment();
                    practiceFragment.setArguments(bundle);
                }
                switchFragment(practiceFragment);

                break;
        }
    }

    private void switchFragment(Fragment showFragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("pointid", pointId);
        // When history is shown again after data has loaded, its results are re-sent 100 ms later
        // so they reach the fragment after the replace below. Before the first load, bindRecord
        // delivers them instead.
        if (showFragment == historyFragment && recordBean != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultListener.onResultsLoaded(recordBean.getResultmap());
                }
            }, 100);
        }
        // replace removes whichever fragment is in the container, so only one tab is attached at a
        // time.
        getFragmentManager().beginTransaction()
                .replace(R.id.ll_point_record, showFragment)
                .commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no detector set, touches are reported as consumed.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : true;
    }

    //测评结果回调
    public interface ResultCallback {
        /**
         * Receives the history results; the list can be null.
         */
        void onResultsLoaded(List<ResultmapBean> results);
    }
}
