/*
 * Shows the outcome of one finished task: how many answers are right, the accuracy against the
 * class rate, a numbered chip for every question and a button that opens the full report. init
 * reads workId and paperName from the intent and closes the screen when workId is 0; otherwise
 * loadData POSTs the id and parses the JSON reply into workDetail. On success bindResult fills the
 * header, builds one adapter for question types 1 and 2 and one for types 3 and 4, and enables the
 * report button only when a report exists. workDetail is the shared state: adapters, chip clicks,
 * the report button and the id lookups all read it, and it stays null until a successful response
 * arrives.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.activity.main.discover.SituationReportViewAcitivity;
import com.velvevel.youpu.bean.SituationWorkDetailBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.view.CycleTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分任务结果界面
 */
public class ImproveScoreTeaksResult extends GenericActivity {

    /**
     * 0 doubles as "no id supplied", because init reads it with a default of 0 and finishes on
     * that value.
     */
    private long workId;
    /**
     * Assigned only in onSuccess. Every later step reads from this bean, so none of them may run
     * before the response is parsed.
     */
    private SituationWorkDetailBean workDetail;

    /**
     * These fields are filled by the generated ViewBinder by assignment, so they must stay
     * non-private and keep their declared types.
     */
    @Bind(R.id.iv_activity_improve_result_title_cup)
    ImageView iv_activity_improve_result_title_cup;
    @Bind(R.id.tv_activity_improve_result_quesint_number1)
    TextView tv_activity_improve_result_quesint_number1;
    @Bind(R.id.tv_activity_improve_result_question_number2)
    TextView tv_activity_improve_result_question_number2;
    @Bind(R.id.ll_activity_improve_result_quesiont_number)
    LinearLayout ll_activity_improve_result_quesiont_number;
    @Bind(R.id.tv_activity_improve_result_right)
    TextView tv_activity_improve_result_right;
    @Bind(R.id.tv_activity_improve_result_right_rate)
    TextView tv_activity_improve_result_right_rate;
    @Bind(R.id.tv_activity_improve_result_class)
    TextView tv_activity_improve_result_class;
    @Bind(R.id.tv_activity_improve_result_class_rate)
    TextView tv_activity_improve_result_class_rate;
    @Bind(R.id.ll_activity_improve_result_title_rate)
    LinearLayout ll_activity_improve_result_title_rate;
    @Bind(R.id.ll_activity_improve_result_title_content)
    LinearLayout ll_activity_improve_result_title_content;
    @Bind(R.id.fl_activity_improve_result_title_bg)
    FrameLayout fl_activity_improve_result_title_bg;
    @Bind(R.id.tv_activity_improve_result_question_card)
    TextView tv_activity_improve_result_question_card;
    @Bind(R.id.iv_activity_improve_result_blue)
    ImageView iv_activity_improve_result_blue;
    @Bind(R.id.tv_activity_improve_result_blue)
    TextView tv_activity_improve_result_blue;
    @Bind(R.id.iv_activity_improve_result_red)
    ImageView iv_activity_improve_result_red;
    @Bind(R.id.tv_activity_improve_result_red)
    TextView tv_activity_improve_result_red;
    @Bind(R.id.iv_activity_improve_result_yellow)
    ImageView iv_activity_improve_result_yellow;
    @Bind(R.id.tv_activity_improve_result_yellow)
    TextView tv_activity_improve_result_yellow;
    @Bind(R.id.ll_activity_improve_result_question_card)
    LinearLayout ll_activity_improve_result_question_card;
    @Bind(R.id.iv_activity_improve_result_select)
    ImageView iv_activity_improve_result_select;
    @Bind(R.id.tv_activity_improve_result_select)
    TextView tv_activity_improve_result_select;
    @Bind(R.id.ll_activity_improve_result_select)
    LinearLayout ll_activity_improve_result_select;
    /**
     * Row of chips for questions of type 1 or 2; it gets its adapter in initAdapters.
     */
    @Bind(R.id.rv_activity_improve_result_select)
    RecyclerView rv_activity_improve_result_select;
    @Bind(R.id.iv_activity_improve_result_answered)
    ImageView iv_activity_improve_result_answered;
    @Bind(R.id.tv_activity_improve_result_answered)
    TextView tv_activity_improve_result_answered;
    @Bind(R.id.ll_activity_improve_result_answered)
    LinearLayout ll_activity_improve_result_answered;
    /**
     * Row of chips for questions of type 3 or 4.
     */
    @Bind(R.id.rv_activity_improve_result_answered)
    RecyclerView rv_activity_improve_result_answered;
    /**
     * bindResult sets this button's label and enabled state from reportId.
     */
    @Bind(R.id.btn_activity_improve_result_check_report)
    Button btn_activity_improve_result_check_report;

    /**
     * The layout set here must contain every id the ViewBinder looks up, or binding fails.
     */
    @Override
    protected void findViews() {
        setLayout(R.layout.activity_improve_score_tasks_result);
    }

    @Override
    protected void init() {
        // A missing extra and an explicit 0 both yield 0 and are handled the same way below.
        workId = getIntent().getLongExtra("workId", 0);

        // A null paper name falls back to an empty title, so the title is always set before the id
        // check.
        String paperName = getIntent().getStringExtra("paperName");
        if (paperName != null) {
            setTitle(0, paperName);
        } else {
            setTitle(0, "");
        }
        // The screen is closed without sending any request; return keeps loadData from running
        // after finish.
        if (workId == 0) {
            finish();
            Logger.debug("paperhomeworkid == 0");
            return;
        }

        loadData();
    }

    /**
     * @func 获取已完成的学情作业详情
     */
    private void loadData() {
        // params is an inherited field, replaced on every call. The id is sent as a query-string
        // value even though the method is POST.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid", workId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/appgetoverpaperhomeworkinfo" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.info("获取已完成的学情作业详情 ："+responseInfo.result);
                // A body that does not contain the text recode is treated as unparseable; the user
                // gets the server_error toast and the screen closes.
                if (responseInfo.result.contains("recode")) {
                    workDetail = JsonUtils.fromJson(responseInfo.result, SituationWorkDetailBean.class);
                    // recode 0 means success: the data is bound first, then the loading indicator
                    // is dismissed. Any other code shows the server's errmsg and closes, so
                    // workDetail is never bound in that case.
                    if (workDetail.getRecode() == 0) {
                        bindResult();
                        LoadingDismiss();
                    } else {
                        showShortToast(workDetail.getErrmsg());
                        finish();
                    }
                } else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a transport failure the message is chosen from the exception code, and the
                // screen closes without binding anything.
                showErrorByCode(e.getExceptionCode());
                finish();
            }
        });
    }

    /**
     * @func 绑定试图数据
     */
    private void bindResult() {
        // An entry counts as right only when istrue is exactly "1" or "1.0"; a null istrue counts
        // as not right. Example: values "1", "0", "1.0", "0.5" show 2 and "/4题".
        int rightQuestionNum = 0;
        // The result list must be non-null. An empty list gives 0 right answers, "/0题" and
        // "答题卡（0题）", and both adapters end up empty.
        for (SituationWorkDetailBean.ResultlistBean resultlist : workDetail.getResultlist()) {
            if ("1".equals(resultlist.getIstrue()) || "1.0".equals(resultlist.getIstrue()))
                rightQuestionNum++;
        }
        tv_activity_improve_result_quesint_number1.setText(rightQuestionNum + "");
        tv_activity_improve_result_question_number2.setText("/" + workDetail.getResultlist().size() + "题");
        // Both rates are fraction strings turned into whole percents by formatPercent; a missing
        // or malformed rate shows as 0%.
        tv_activity_improve_result_right_rate.setText(formatPercent(workDetail.getTruerate()));
        tv_activity_improve_result_class_rate.setText(formatPercent(workDetail.getClassrate()));
        tv_activity_improve_result_question_card.setText("答题卡（" + workDetail.getResultlist().size() + "题）");
        // The adapters filter workDetail when they are built, so they have to be created here,
        // after the bean is assigned, not in initView.
        initAdapters();

        // reportId -1 means no report. The button is disabled then, so onClick never opens the
        // report screen with -1.
        if (workDetail.getReportId() == -1) {
            btn_activity_improve_result_check_report.setText("报告未生成");
            btn_activity_improve_result_check_report.setEnabled(false);
        } else {
            btn_activity_improve_result_check_report.setText("查看完整报告");
            btn_activity_improve_result_check_report.setEnabled(true);
        }
    }


    /**
     * Each call builds fresh adapters from the current workDetail; false selects types 1 and 2 and
     * true selects types 3 and 4.
     */
    protected void initAdapters() {


        rv_activity_improve_result_select.setAdapter(new QuestionListAdapter(false));
        rv_activity_improve_result_answered.setAdapter(new QuestionListAdapter(true));
    }

    /**
     * 由小数返回百分比字符串
     */
    protected String formatPercent(String floatString) {
        // Returned unchanged when parsing fails. Double.parseDouble throws for null as well as for
        // malformed text, and the catch takes both.
        String result = "0%";
        try {
            // Adding 0.5 and truncating rounds half up for non-negative values. For example,
            // "0.756" gives 75.6 + 0.5 = 76.1, which becomes 76%, and "0.125" gives 13%. A
            // negative input such as "-0.3" gives -29.5, which truncates toward zero to -29%.
            int percentFloat = (int) (Double.parseDouble(floatString) * 100 + 0.5);
            result = Integer.toString(percentFloat) + "%";
        } catch (Exception e) {
        }


        return result;
    }


    /**
     * Shows one numbered, colored chip for each selected question. Chips appear in result-list
     * order, and tapping one opens that question's record.
     */
    class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

        /**
         * The holder builds its content itself: itemView must be a LinearLayout, because of the
         * cast, and a new CycleTextView is added to it as the chip.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layout;
            CycleTextView scoreText;

            public ViewHolder(View itemView) {
                super(itemView);
                layout = (LinearLayout) itemView;
                scoreText = new CycleTextView(mActivity);
                layout.addView(scoreText);
            }
        }

        private final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        /**
         * The colors are resolved once when the adapter is constructed and shared by every holder
         * it binds.
         */
        private int redColor = getResources().getColor(R.color.red);
        private int yellowColor = getResources().getColor(R.color.yellow);
        private int blueColor = getResources().getColor(R.color.blue);
        /**
         * Ids follow the order of the result list. Types other than 1 to 4 end up in neither
         * adapter, so such questions get no chip.
         */
        private List<String> questionIds =new ArrayList<>();;
        // true: question types 3 and 4; false: question types 1 and 2
        QuestionListAdapter(boolean answerQuestion) {

            // The single pass over the result list keeps only the types chosen by answerQuestion.
            for (int i=0;i<workDetail.getResultlist().size();i++){
                int subjectType =workDetail.getResultlist().get(i).getType();
                if ( answerQuestion) {
                    if (subjectType == 3 || subjectType == 4) {

                        if (answerQuestion)
                            questionIds.add(workDetail.getResultlist().get(i).getQuestionid());
                    }

                } else {
                    if (subjectType == 1 || subjectType== 2){

                        if (!answerQuestion)
                            questionIds.add(workDetail.getResultlist().get(i).getQuestionid());
                    }
                }
            }
        }


        @Override
        public QuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is a new LinearLayout wrapper. The chip is sized 45 by 45 and given its
            // scale, text size and padding through layoutHelper, then centered vertically in the
            // wrapper.
            ViewHolder holder = new ViewHolder(new LinearLayout(mActivity));
            BaseActivity.layoutHelper.setSize(holder.scoreText, 45, 45);
            holder.scoreText.setScale(BaseActivity.layoutHelper.getScale());
            BaseActivity.layoutHelper.setTextSize(holder.scoreText, 3);
            BaseActivity.layoutHelper.setPaddings(holder.scoreText, 10, 3, 10, 0);
            holder.layout.setGravity(Gravity.CENTER_VERTICAL);
            return holder;
        }

        @Override
        public void onBindViewHolder(QuestionListAdapter.ViewHolder holder, int position) {


            // The number comes from a lookup by question id, so if two entries share an id both
            // chips show the first entry's num; an id with no match shows 0.
            holder.scoreText.setText(getNumByQuestionId(questionIds.get(position))+"");
            // istrue is concatenated with "", so a null value arrives as "null". For example, "0"
            // or "0.0" colors the chip red, "1" or "1.0" blue, and "0.5" or "null" yellow.
            String isTrue =getIsTrueByQuestionId(questionIds.get(position));
            if (isTrue.equals("0")||isTrue.equals("0.0"))
                holder.scoreText.setColor(redColor);
            else if (isTrue.equals("1")||isTrue.equals("1.0"))
                holder.scoreText.setColor(blueColor);
            else
                holder.scoreText.setColor(yellowColor);
            // A new listener is set on every bind, so a recycled chip opens the question it
            // currently shows rather than the one it showed before.
            holder.scoreText.setOnClickListener(new QuestionClickListener(questionIds.get(position)));
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }

        /**
         * Keeps the question id captured at bind time for the click.
         */
        class QuestionClickListener implements View.OnClickListener {
            String questionId;

            QuestionClickListener(String questionId) {
                this.questionId = questionId;
            }

            @Override
            public void onClick(View v) {
                // The list position is not passed on; the record screen receives only the question
                // id, plus the full list from openRecode.
                openRecode(questionId);
            }
        }
    }


    @Override
    protected void initView() {

        // Sizes, text sizes, margins and spacing all go through the shared layoutHelper, so they
        // follow its scaling rather than raw pixels.
        BaseActivity.layoutHelper.setSize(fl_activity_improve_result_title_bg, -1, 200);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_title_cup, 50);
        BaseActivity.layoutHelper.setSize(ll_activity_improve_result_quesiont_number, 200, 30);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_quesint_number1, 3);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_question_number2, 4);
        BaseActivity.layoutHelper.setSpacing(ll_activity_improve_result_title_rate, 10);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_right, 3);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_right_rate, 3);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_class, 3);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_class, 10);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_class_rate, 3);
        BaseActivity.layoutHelper.setMargins(ll_activity_improve_result_question_card,10, 5, 0, 5);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_question_card, 4);
        BaseActivity.layoutHelper.setMargin((View) iv_activity_improve_result_blue, 15);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_blue, 10);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_blue, 4);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_blue, 5);
        BaseActivity.layoutHelper.setMargin((View) iv_activity_improve_result_red, 10);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_red, 10);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_red, 4);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_red, 5);
        BaseActivity.layoutHelper.setMargin((View) iv_activity_improve_result_yellow, 10);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_yellow, 10);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_yellow, 4);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_yellow, 5);
        BaseActivity.layoutHelper.setMargins(ll_activity_improve_result_select,10, 20, 0, 5);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_select, 12);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_select, 5);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_select, 4);
        BaseActivity.layoutHelper.setSize(rv_activity_improve_result_select, -1, 60);
        BaseActivity.layoutHelper.setImageSize(iv_activity_improve_result_answered, 12);
        BaseActivity.layoutHelper.setMargin(tv_activity_improve_result_answered, 5);
        BaseActivity.layoutHelper.setTextSize(tv_activity_improve_result_answered, 4);
        BaseActivity.layoutHelper.setSize(rv_activity_improve_result_answered, -1, 60);
        BaseActivity.layoutHelper.setSize(btn_activity_improve_result_check_report, 220, 40);

        // Both rows scroll horizontally. Each RecyclerView gets its own LinearLayoutManager
        // because a layout manager can be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImproveScoreTeaksResult.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ImproveScoreTeaksResult.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select.setLayoutManager(linearLayoutManager2);


    }




    /**
     * Reached through the ViewBinder's debounced listener. The extras come from workDetail, and
     * the button is enabled only when reportId is not -1.
     */
    @OnClick({  R.id.btn_activity_improve_result_check_report})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_improve_result_check_report:
                Intent intent = new Intent(mActivity, SituationReportViewAcitivity.class);
                intent.putExtra("id", workDetail.getReportId());
                intent.putExtra("reportType", workDetail.getReportType());
                intent.putExtra("type", workDetail.getType());
                startActivity(intent);

                break;
        }
    }

    /**
     * Passes the task id, the tapped question id and the whole result list. The raw ArrayList cast
     * requires the list to be an ArrayList at runtime, and putParcelableArrayListExtra requires
     * its entries to be Parcelable.
     */
    private void openRecode(String questionId){

        Intent intent = new Intent(mActivity, LearningTasksRecodeActivity.class);
        intent.putExtra("paperhomeworkid",workId);
        intent.putExtra("questionid", questionId);
        intent.putParcelableArrayListExtra("questionList", (ArrayList) workDetail.getResultlist());
        startActivity(intent);

    }

    /**
     * Linear scan that returns the first entry whose question id matches, so the cost grows with
     * the list for every chip bound. Each entry's question id must be non-null because equals is
     * called on it; 0 is returned when nothing matches.
     */
    protected int getNumByQuestionId( String questionId){
        for (SituationWorkDetailBean.ResultlistBean resultlist : workDetail.getResultlist()){

            if (resultlist.getQuestionid().equals(questionId))
                return  resultlist.getNum();
        }
        return 0;

    }

    /**
     * Same first-match scan. When nothing matches it returns "0", which onBindViewHolder paints
     * red like a wrong answer.
     */
    protected String getIsTrueByQuestionId( String questionId){
        for (SituationWorkDetailBean.ResultlistBean resultlist : workDetail.getResultlist()){
            if (resultlist.getQuestionid().equals(questionId))
                return  resultlist.getIstrue()+"";
        }
        return "0";

    }
}
