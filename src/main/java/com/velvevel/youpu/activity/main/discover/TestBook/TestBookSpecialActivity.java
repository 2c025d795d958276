/*
 * Lists the special-practice items returned by the scan-list request, split into completed and
 * pending items by BaseSituationWorkActivity's rightSelected flag. loadData posts the request,
 * parses the reply into scanBean and calls refreshAdapter. BookUnitAdapter.loadItems then copies
 * and filters scanBean's list, and onBindViewHolder fills each row and wires its buttons to the
 * answer, feedback or detail screens. The answer and feedback screens start with request code 101,
 * and onActivityResult reloads on that code, so the list reflects changes made there. An error
 * reply or a network failure closes the screen.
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
import com.velvevel.youpu.bean.TestBookSpeicalBean;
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

public class TestBookSpecialActivity extends BaseSituationWorkActivity {
    /**
     * Set only by a successful reply that contains recode. loadItems reads it, so items cannot be
     * loaded before the first such reply arrives.
     */
    private TestBookSpeicalBean scanBean;   // 请求返回数据的Bean

    @Override
    protected void init() {
        setTitle(0, "考点图书");
        setRight(0, "扫描");
    }

    @Override
    protected void loadData() {
        // params is reassigned from ContentRequestParamsOne on every call before status is added,
        // including reloads triggered by onActivityResult.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("status", "0");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl+"/detector/api/view/v4/testbook/specialpractice/showScanList" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("获取的单元测试信息 ：" + responseInfo.result);
                // The reply is parsed only when its text contains recode. Any other body counts as
                // a server error and closes the screen.
                if (responseInfo.result.contains("recode")) {
                    scanBean= JsonUtils.fromJson(responseInfo.result, TestBookSpeicalBean.class);
                    // A recode of 0 means success. An empty or null scan list still refreshes the
                    // adapter so old rows disappear, then shows the empty-list toast. Only a
                    // non-empty list also dismisses the loading indicator.
                    if (scanBean.getRecode() == 0) {
                        if (scanBean.getScanList()!=null && scanBean.getScanList().size()>0){
                            refreshAdapter();
                            LoadingDismiss();
                        }else {
                            refreshAdapter();
                            showShortToast("该专项训练没有试题！");
                        }
                    } else {
                        // A non-zero recode shows the server's errmsg and closes the screen.
                        showShortToast(scanBean.getErrmsg());
                        TestBookSpecialActivity.this.finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    TestBookSpecialActivity.this.finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network or HTTP failure maps the exception code to a message and closes the
                // screen as well.
                showErrorByCode(e.getExceptionCode());
                TestBookSpecialActivity.this.finish();
            }
        });
    }

    @Override
    protected SituationAdapter createAdapter() {
        return new BookUnitAdapter();
    }

    @Override
    protected String getEmptyMessage() {
        return "该专项训练没有试题！";
    }

    @Override
    public void rightRespond() {
        new BuyBookDialog(this).show();
    }

    /**
     * Reloads on request code 101 whatever resultCode or data say, so even backing out of an
     * answer or feedback screen sends a new request. The detail screen is started without a
     * request code and does not trigger a reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                loadData();
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * items stays null until loadItems runs, and getItemCount reports 0 in that state.
     */
    class BookUnitAdapter extends SituationAdapter {
        private List<TestBookSpeicalBean.ScanListBean> items;

        BookUnitAdapter() {
            super();
        }

        @Override
        public void loadItems() {
            // Builds a fresh list on each call, so removing entries never alters scanBean's own
            // list. scanBean must already hold a parsed reply.
            items = new ArrayList<TestBookSpeicalBean.ScanListBean>();
            items.addAll(scanBean.getScanList());
            // keep only completed items when rightSelected, otherwise only pending ones
            for (Iterator<TestBookSpeicalBean.ScanListBean> itit = items.iterator(); itit.hasNext(); ) {
                TestBookSpeicalBean.ScanListBean scanListBean = itit.next();
                // Example: statuses [0, 1, 2] keep 1 and 2 when rightSelected is true, and 0 and 2
                // otherwise. A status other than 0 or 1 survives both filters.
                if (rightSelected) {
                    if (scanListBean.getCompletedStatus() == 0) {
                        // Removal goes through the iterator, because calling items.remove inside
                        // this loop would throw ConcurrentModificationException.
                        itit.remove();
                    }
                } else {
                    if (scanListBean.getCompletedStatus() == 1) {
                        itit.remove();
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent without being attached. Sizes and text sizes are
            // applied once per holder here, not on every bind.
            BookUnitViewHolder vh = new BookUnitViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_test_book_unit, parent, false));
            BaseActivity.imageResizer.setPadding(vh.rl_item_test_book_unit, 15, 15, 15, 15);
            BaseActivity.imageResizer.setTextSize(vh.tv_item_test_book_unit_name, 3);
            BaseActivity.imageResizer.setMargin(vh.tv_item_test_book_unit_time, 10);
            BaseActivity.imageResizer.setTextSize(vh.tv_item_test_book_unit_time, 4);
            BaseActivity.imageResizer.setTextSize(vh.tv_item_test_book_unit_answer, 3);
            BaseActivity.imageResizer.setSize(vh.tv_item_test_book_unit_answer, 70, 30);
            BaseActivity.imageResizer.setTextSize(vh.tv_item_test_book_unit_answer2, 3);
            BaseActivity.imageResizer.setSize(vh.tv_item_test_book_unit_answer2, 70, 30);
            BaseActivity.imageResizer.setMargin(vh.tv_item_test_book_unit_answer2, 10);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Holders are recycled between pending and completed rows, so each bind resets text
            // and listeners. The pending branch hides answer2, so a reused completed row loses its
            // second button.
            BookUnitViewHolder vh = (BookUnitViewHolder) holder;
            vh.tv_item_test_book_unit_name.setText(items.get(position).getName());
            // status 0: not yet answered
            if (items.get(position).getCompletedStatus() == 0) {
                vh.tv_item_test_book_unit_answer.setText("解答");
                vh.tv_item_test_book_unit_time.setText(items.get(position).getScanTime() + " 考点图书添加");
                vh.tv_item_test_book_unit_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured at bind time, and items is read again at click
                        // time. The click therefore maps to whatever item holds that index in the
                        // current list.
                        Intent intent = new Intent(mActivity, TestBookSpecialAnswerAcitivity.class);
                        intent.putExtra("titleName",items.get(position).getName());
                        intent.putExtra("speicalPracticeId",items.get(position).getSpecialPracticeId());
                        startActivityForResult(intent, 101);
                    }
                });
                vh.tv_item_test_book_unit_answer2.setVisibility(View.GONE);
            } else {
                vh.tv_item_test_book_unit_time.setText(items.get(position).getCompletedTime() + " 提交");
                vh.tv_item_test_book_unit_answer.setText("查看反馈");
                vh.tv_item_test_book_unit_answer2.setText("训练档案");
                vh.tv_item_test_book_unit_answer2.setVisibility(View.VISIBLE);
                vh.tv_item_test_book_unit_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, TestBookSpecialFeedBackActivity.class);
                        // The feedback and detail screens get the id converted to a String with
                        // +"", while the answer screen gets it in its own type, so the extra's
                        // type differs between these screens.
                        intent.putExtra("id",items.get(position).getSpecialPracticeId()+"");
                        startActivityForResult(intent, 101);
                    }
                });
                vh.tv_item_test_book_unit_answer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, TestBookSpecialDetailActivity.class);
                        intent.putExtra("id",items.get(position).getSpecialPracticeId()+"");
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Its fields are set by the matching view binder class and are used in onCreateViewHolder
         * right after construction, so they must be bound by the time the constructor returns.
         */
        class BookUnitViewHolder extends SituationAdapter.BaseViewHolder {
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

            BookUnitViewHolder(View v) {
                super(v);
            }
        }
    }
}
