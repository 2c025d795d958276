/*
 * Shows a student's result for one special practice: it reads a practice id from the launching
 * intent, posts it to the feedback endpoint, and fills the header, star grade and a numbered
 * answer grid from the parsed bean. init drives loadFeedback, whose success callback stores
 * feedBackBean and calls showFeedBack, which builds AnswerGridAdapter. Both the adapter and
 * onClick read feedBackBean, so they rely on a successful load. initView sizes the views and
 * installs a seven-column grid that the adapter's height calculation assumes. The retry button
 * opens the answering screen in retry mode, and a result for request 101 triggers a delayed
 * reload.
 */
package com.velvevel.youpu.activity.main.discover.TestBook;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.TestBookSpecialFeedBackBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.DateUtils;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Collections;

public class TestBookSpecialFeedBackActivity extends BaseActivity {

    @Bind(R.id.iv_text_book_feed_back_head)
    ImageView iv_text_book_feed_back_head;
    @Bind(R.id.tv_text_book_feed_back_student_name)
    TextView tv_text_book_feed_back_student_name;
    @Bind(R.id.iv_text_book_feed_back_clock)
    ImageView iv_text_book_feed_back_clock;
    @Bind(R.id.tv_text_book_feed_back_time)
    TextView tv_text_book_feed_back_time;
    @Bind(R.id.tv_text_book_feed_back_name)
    TextView tv_text_book_feed_back_name;
    @Bind(R.id.btn_text_book_feed_back_again)
    Button btn_text_book_feed_back_again;
    @Bind(R.id.iv_text_book_feed_back_grade)
    ImageView iv_text_book_feed_back_grade;
    @Bind(R.id.ll_text_book_feed_back_top)
    LinearLayout ll_text_book_feed_back_top;
    @Bind(R.id.tv_text_book_feed_back_detail)
    TextView tv_text_book_feed_back_detail;
    @Bind(R.id.rv_text_book_feed_back)
    RecyclerView rv_text_book_feed_back;
    @Bind(R.id.sv_text_book_feed_back_bottom)
    ScrollView sv_text_book_feed_back_bottom;
    @Bind(R.id.ll_text_book_feed_back_bg)
    LinearLayout ll_text_book_feed_back_bg;

    /**
     * Id of the practice whose feedback is shown; it is sent as specialPraticeId and passed on to
     * the answering screen on retry.
     */
    private String practiceId;
    /**
     * Parsed server response; it is null until the first successful load and is replaced on each
     * reload.
     */
    private TestBookSpecialFeedBackBean feedBackBean;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_test_book_special_feed_back);
    }

    @Override
    protected void init() {
        setTitle(0, "考点图书");
        // A missing or empty id ends the activity before any request is made.
        practiceId = getIntent().getStringExtra("id");
        if (practiceId == null || "".equals(practiceId)) {
            finish();
            return;
        }
        loadFeedback();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * Sends the practice id as a query parameter on a POST; params is the inherited request field,
     * rebuilt on each call. Every failure path finishes the activity: a transport error, a body
     * without the text recode, or a parsed recode other than 0 (after toasting errmsg).
     */
    private void loadFeedback() {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("specialPraticeId", practiceId);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/v4/testbook/specialpractice/showFeedback" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("获取已完成的学情作业详情 ：" + responseInfo.result);
                // This is a substring test on the raw body, so any response containing recode
                // anywhere is handed to the JSON parser.
                if (responseInfo.result.contains("recode")) {
                    feedBackBean = JsonUtils.fromJson(responseInfo.result, TestBookSpecialFeedBackBean.class);
                    if (feedBackBean.getRecode() == 0) {
                        showFeedBack();
                        // The loading indicator is dismissed only on this success branch; the
                        // other branches finish the activity instead.
                        LoadingDismiss();
                    } else {
                        showShortToast(feedBackBean.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }

    private void showFeedBack() {
        tv_text_book_feed_back_student_name.setText(feedBackBean.getName());
        // overheadTime is multiplied by 1000 before formatting, e.g. 125 becomes 125000.
        tv_text_book_feed_back_time.setText(DateUtils.formatTime(feedBackBean.getOverheadTime() * 1000));
        tv_text_book_feed_back_name.setText(feedBackBean.getSpecialPracticeName());
        // Maps the status text to a star image: 优 gives three stars, 良 two and 中 one. Any other
        // value, including null, falls to zero stars, because the literal is the receiver of
        // equals.
        String status = feedBackBean.getStatus();
        if ("优".equals(status)) {
            iv_text_book_feed_back_grade.setImageDrawable(getResources().getDrawable(R.drawable.text_book_feed_bacg_star_3));
        } else if ("良".equals(status)) {
            iv_text_book_feed_back_grade.setImageDrawable(getResources().getDrawable(R.drawable.text_book_feed_bacg_star_2));
        } else if ("中".equals(status)) {
            iv_text_book_feed_back_grade.setImageDrawable(getResources().getDrawable(R.drawable.text_book_feed_bacg_star_1));
        } else {
            iv_text_book_feed_back_grade.setImageDrawable(getResources().getDrawable(R.drawable.text_book_feed_bacg_star_0));
        }
        // Sorting happens in place, before the adapter exists, so grid label i+1 numbers the
        // answers in their compareTo order rather than the server's order.
        Collections.sort(feedBackBean.getAnswerDetail());
        rv_text_book_feed_back.setAdapter(new AnswerGridAdapter(rv_text_book_feed_back));
    }

    @Override
    protected void initView() {
        ImageResizer.setPadding(ll_text_book_feed_back_bg, 15, 15, 15, 15);
        ImageResizer.setSquareSize(iv_text_book_feed_back_head, 60);
        ImageResizer.setMargins(iv_text_book_feed_back_head, 0, 20, 0, 10);
        ImageResizer.setSize(ll_text_book_feed_back_top, ViewGroup.LayoutParams.MATCH_PARENT, 350);
        ImageResizer.setTextSize(tv_text_book_feed_back_student_name, 4);
        ImageResizer.setSquareSize(iv_text_book_feed_back_clock, 15);
        ImageResizer.setMargins(iv_text_book_feed_back_clock, 5, 0, 5, 0);
        ImageResizer.setTextSize(tv_text_book_feed_back_time, 12);
        ImageResizer.setTextSize(tv_text_book_feed_back_name, 1);
        ImageResizer.setMarginTop(tv_text_book_feed_back_name, 10);
        ImageResizer.setTextSize(btn_text_book_feed_back_again, 4);
        ImageResizer.setPadding(btn_text_book_feed_back_again, 5, 5, 5, 5);
        ImageResizer.setMargins(btn_text_book_feed_back_again, 0, 5, 0, 5);
        ImageResizer.setSquareSize(iv_text_book_feed_back_grade, 150);
        ImageResizer.setMarginTop(sv_text_book_feed_back_bottom, 10);
        ImageResizer.setPadding(sv_text_book_feed_back_bottom, 10, 10, 10, 10);
        ImageResizer.setTextSize(tv_text_book_feed_back_detail, 4);
        ImageResizer.setMarginTop(rv_text_book_feed_back, 5);
        // Seven columns here match the divisor the adapter uses to size the grid's height.
        rv_text_book_feed_back.setLayoutManager(new GridLayoutManager(this, 7));
    }

    /**
     * Starts the answering screen for the same practice with isAgain set, under request code 101,
     * then finishes this screen right after. It reads feedBackBean, so it expects a completed
     * load.
     */
    @OnClick({R.id.btn_text_book_feed_back_again})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_text_book_feed_back_again:
                Intent intent = new Intent(mActivity, TestBookSpecialAnswerAcitivity.class);
                intent.putExtra("titleName", feedBackBean.getSpecialPracticeName());
                // Extras are matched by exact key, so this spelling is the key the answering
                // screen receives.
                intent.putExtra("speicalPracticeId", practiceId);
                intent.putExtra("isAgain", true);
                startActivityForResult(intent, 101);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 101 the feedback is reloaded after a 500 ms delay, on a Handler bound to the
        // current thread's looper; other request codes are ignored.
        switch (requestCode) {
            case 101:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadFeedback();
                    }

                }, 500);
                break;
        }
    }

    /**
     * Renders one numbered circle per entry of feedBackBean's answer list. It holds no copy, so
     * the count and colours come from the bean's list at bind time.
     */
    class AnswerGridAdapter extends RecyclerView.Adapter<AnswerGridAdapter.AnswerViewHolder> {
        /**
         * The three oval backgrounds are created once per adapter and shared by every cell of the
         * same colour.
         */
        private final GradientDrawable redDrawable = new GradientDrawable();
        private final GradientDrawable blueDrawable;
        private final GradientDrawable yellowDrawable;

        /**
         * The constructor also fixes the RecyclerView's height: the row count is size/7 by integer
         * division plus one, at 50 units per row. For example, 10 answers give (1+1)*50 = 100 and
         * 20 answers give (2+1)*50 = 150.
         */
        AnswerGridAdapter(RecyclerView source) {
            redDrawable.setColor(getResources().getColor(R.color.red));
            redDrawable.setShape(GradientDrawable.OVAL);
            blueDrawable = new GradientDrawable();
            blueDrawable.setColor(getResources().getColor(R.color.blue));
            blueDrawable.setShape(GradientDrawable.OVAL);
            yellowDrawable = new GradientDrawable();
            yellowDrawable.setColor(getResources().getColor(R.color.yellow));
            yellowDrawable.setShape(GradientDrawable.OVAL);

            // 7 items per row, 50 per row height
            ImageResizer.setSize(source, ViewGroup.LayoutParams.MATCH_PARENT, (feedBackBean.getAnswerDetail().size() / 7 + 1) * 50);
        }

        /**
         * Each cell is a fresh LinearLayout holding a 40x40 TextView with white, centred text. The
         * TextView is created in the holder's constructor, so it already exists when it is sized
         * here.
         */
        @Override
        public AnswerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            AnswerViewHolder holder = new AnswerViewHolder(new LinearLayout(mActivity));
            ImageResizer.setSize(holder.numberView, 40, 40);
            ImageResizer.setTextSize(holder.numberView, 3);
            ImageResizer.setMarginTop(holder.numberView, 10);
            holder.numberView.setTextColor(getResources().getColor(R.color.white));
            holder.numberView.setGravity(Gravity.CENTER);
            holder.container.setGravity(Gravity.CENTER_HORIZONTAL);
            return holder;
        }

        @Override
        public void onBindViewHolder(AnswerViewHolder answerViewHolder, int i) {
            answerViewHolder.numberView.setText((i + 1) + "");
            // isRight is compared as text, accepting both the integer and the decimal form. It
            // must be non-null, since equals is called on it.
            String isRight = feedBackBean.getAnswerDetail().get(i).getIsRight();
            // wrong: red, right: blue, anything else: yellow
            if (isRight.equals("0") || isRight.equals("0.0")) {
                answerViewHolder.numberView.setBackgroundDrawable(redDrawable);
            } else if (isRight.equals("1") || isRight.equals("1.0")) {
                answerViewHolder.numberView.setBackgroundDrawable(blueDrawable);
            } else {
                answerViewHolder.numberView.setBackgroundDrawable(yellowDrawable);
            }
        }

        @Override
        public int getItemCount() {
            return feedBackBean.getAnswerDetail().size();
        }

        class AnswerViewHolder extends RecyclerView.ViewHolder {
            TextView numberView;
            LinearLayout container;

            /**
             * The holder's view must be a LinearLayout, since it is cast to one and the number
             * label is appended to it.
             */
            public AnswerViewHolder(View view) {
                super(view);
                container = (LinearLayout) view;
                numberView = new TextView(TestBookSpecialFeedBackActivity.this.mActivity);
                container.addView(numberView);
            }
        }
    }
}
