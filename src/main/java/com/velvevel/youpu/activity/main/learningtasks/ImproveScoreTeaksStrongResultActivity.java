/*
 * Shows the result screen for a finished practice set: it reads the answered questions from the
 * launching intent, counts how many were answered correctly and shows the count and a rounded
 * percentage. It also fills four horizontal rows of numbered circles, one row per question type 1
 * to 4, each circle coloured by that question's result. The list passed in is the single shared
 * state: the score count, the row adapters, the circle numbers and colours, and the tap handler
 * that opens the record screen all read it. The list must be non-empty before any of them run,
 * which init guarantees by finishing early otherwise.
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

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.view.CycleTextView;

import java.util.ArrayList;
import java.util.List;

public class ImproveScoreTeaksStrongResultActivity extends GenericActivity {


    /**
     * Questions received from the launching intent, in the order they are numbered on screen; set
     * once in init and never modified, so positions in this list are the question indexes passed
     * on to the record screen.
     */
    private ArrayList<ImproveScoresTasksBean.StrongPracticeListBean> strongPracticeList;

    @Bind(R.id.fl_activity_improve_result_title_bg)
    FrameLayout fl_activity_improve_result_title_bg;
    @Bind(R.id.iv_activity_improve_result_title_cup)
    ImageView iv_activity_improve_result_title_cup;
    @Bind(R.id.ll_activity_improve_result_quesiont_number)
    LinearLayout ll_activity_improve_result_quesiont_number;
    @Bind(R.id.tv_activity_improve_result_quesint_number1)
    TextView tv_activity_improve_result_quesint_number1;
    @Bind(R.id.tv_activity_improve_result_question_number2)
    TextView tv_activity_improve_result_question_number2;
    @Bind(R.id.ll_activity_improve_result_title_content)
    LinearLayout ll_activity_improve_result_title_content;
    @Bind(R.id.ll_activity_improve_result_title_rate)
    LinearLayout ll_activity_improve_result_title_rate;
    @Bind(R.id.tv_activity_improve_result_right)
    TextView tv_activity_improve_result_right;
    @Bind(R.id.tv_activity_improve_result_right_rate)
    TextView tv_activity_improve_result_right_rate;
    @Bind(R.id.tv_activity_improve_result_class)
    TextView tv_activity_improve_result_class;
    @Bind(R.id.tv_activity_improve_result_class_rate)
    TextView tv_activity_improve_result_class_rate;
    @Bind(R.id.ll_activity_improve_result_question_card)
    LinearLayout ll_activity_improve_result_question_card;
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
    @Bind(R.id.ll_activity_improve_result_select)
    LinearLayout ll_activity_improve_result_select;
    @Bind(R.id.iv_activity_improve_result_select)
    ImageView iv_activity_improve_result_select;
    @Bind(R.id.tv_activity_improve_result_select)
    TextView tv_activity_improve_result_select;
    @Bind(R.id.rv_activity_improve_result_select)
    RecyclerView rv_activity_improve_result_select;
    @Bind(R.id.rv_activity_improve_result_select2)
    RecyclerView rv_activity_improve_result_select2;
    @Bind(R.id.iv_activity_improve_result_answered)
    ImageView iv_activity_improve_result_answered;
    @Bind(R.id.tv_activity_improve_result_answered)
    TextView tv_activity_improve_result_answered;
    @Bind(R.id.rv_activity_improve_result_answered)
    RecyclerView rv_activity_improve_result_answered;
    @Bind(R.id.rv_activity_improve_result_answered2)
    RecyclerView rv_activity_improve_result_answered2;
    @Bind(R.id.btn_activity_improve_result_check_report)
    Button btn_activity_improve_result_check_report;
    /**
     * One wrapper per question-type row (types 1 to 4); init hides all four and the matching
     * adapter shows a row again only when it has at least one question of its type.
     */
    @Bind(R.id.ll_activity_improve_result_line1)
    LinearLayout ll_activity_improve_result_line1;
    @Bind(R.id.ll_activity_improve_result_line2)
    LinearLayout ll_activity_improve_result_line2;
    @Bind(R.id.ll_activity_improve_result_line3)
    LinearLayout ll_activity_improve_result_line3;
    @Bind(R.id.ll_activity_improve_result_line4)
    LinearLayout ll_activity_improve_result_line4;

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_improve_score_tasks_result);

    }

    @Override
    protected void init() {
        setTitle(0, "强化练习");
        // The same extra key is used when forwarding the list in openRecode, so the record screen
        // receives the data in the shape this screen reads it.
        strongPracticeList = getIntent().getParcelableArrayListExtra("StrongPracticeListBean");

        // finish() only schedules the close and does not stop this method, so the return is what
        // keeps the score code below from running on a null or empty list.
        if (strongPracticeList == null || strongPracticeList.size() == 0) {
            finish();
            Logger.d("试题数据为空");
            return;
        }

        // Hiding every row first matters because StrongResultAdapter only ever sets its row to
        // VISIBLE; a type with no questions therefore stays hidden instead of showing an empty
        // strip.
        ll_activity_improve_result_line1.setVisibility(View.GONE);
        ll_activity_improve_result_line2.setVisibility(View.GONE);
        ll_activity_improve_result_line3.setVisibility(View.GONE);
        ll_activity_improve_result_line4.setVisibility(View.GONE);
        updateScoreStats();

    }

    /**
     * Counts correct answers across the whole list, writes the count, the total and the percentage
     * into the header, then builds the row adapters; it relies on strongPracticeList being
     * non-empty, as init ensures.
     */
    private void updateScoreStats() {
        int totalScore = 0;
        for (ImproveScoresTasksBean.StrongPracticeListBean practice : strongPracticeList) {
            // Types 3 and 4 are judged only by the stored score: a question counts as correct just
            // when the score equals exactly 1.0, so any partial score adds nothing.
            if (practice.getQtype() == 3 || practice.getQtype() == 4) {

                if (practice.getScore() == 1.0) {
                    totalScore++;
                }
            } else {
                // For the other types, the stored answer text must equal the id text of an answer
                // flagged rightanswer == 1; the break stops after the first such match, so each
                // question adds at most one to the total.
                for (ImproveScoresTasksBean.AnswersBean answersBean : practice.getAnswers()) {
                    if (practice.getTempAnswer().equals(answersBean.getId() + "") && answersBean.getRightanswer() == 1) {
                        totalScore++;
                        break;
                    }
                }
            }

        }

        tv_activity_improve_result_quesint_number1.setText(totalScore + "");
        tv_activity_improve_result_question_number2.setText("/" + strongPracticeList.size() + "题");

        // Adding 0.5 before the int cast rounds half up for these non-negative values; for
        // example, 7 correct out of 9 gives 700 / 9 = 77.78, plus 0.5 is 78.28, shown as 78%.
        int score = (int) (totalScore * 100.0 / strongPracticeList.size() + 0.5);
        tv_activity_improve_result_right_rate.setText(score + "%");

        // The class-rate text is cleared here, and its label is hidden in initView, so the screen
        // shows no class comparison.
        tv_activity_improve_result_class_rate.setText("");
        tv_activity_improve_result_question_card.setText("答题卡（" + strongPracticeList.size() + "题）");

        // The adapters are built only after the list has been checked, because each adapter
        // constructor scans strongPracticeList.
        setupAdapters();
    }

    @Override
    protected void initView() {
        BaseActivity.imageResizer.setSize(fl_activity_improve_result_title_bg, -1, 200);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_title_cup, 50);
        BaseActivity.imageResizer.setSize(ll_activity_improve_result_quesiont_number, 200, 30);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_quesint_number1, 3);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_question_number2, 4);
        BaseActivity.imageResizer.setTopMargin(ll_activity_improve_result_title_rate, 10);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_right, 3);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_right_rate, 3);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_class, 3);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_class, 10);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_class_rate, 3);
        BaseActivity.imageResizer.setPadding(ll_activity_improve_result_question_card, 10, 5, 0, 5);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_question_card, 4);
        BaseActivity.imageResizer.setLeftMargin((View) iv_activity_improve_result_blue, 15);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_blue, 10);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_blue, 4);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_blue, 5);
        BaseActivity.imageResizer.setLeftMargin((View) iv_activity_improve_result_red, 10);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_red, 10);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_red, 4);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_red, 5);
        BaseActivity.imageResizer.setLeftMargin((View) iv_activity_improve_result_yellow, 10);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_yellow, 10);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_yellow, 4);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_yellow, 5);
        BaseActivity.imageResizer.setPadding(ll_activity_improve_result_select, 10, 20, 0, 5);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_select, 12);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_select, 5);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_select, 4);
        BaseActivity.imageResizer.setSize(rv_activity_improve_result_select, -1, 60);
        BaseActivity.imageResizer.setSize(rv_activity_improve_result_select2, -1, 60);
        BaseActivity.imageResizer.setImageSize(iv_activity_improve_result_answered, 12);
        BaseActivity.imageResizer.setLeftMargin(tv_activity_improve_result_answered, 5);
        BaseActivity.imageResizer.setTextSize(tv_activity_improve_result_answered, 4);
        BaseActivity.imageResizer.setSize(rv_activity_improve_result_answered, -1, 60);
        BaseActivity.imageResizer.setSize(rv_activity_improve_result_answered2, -1, 60);
        BaseActivity.imageResizer.setSize(btn_activity_improve_result_check_report, 220, 40);

        // Each of the four rows gets its own horizontal LinearLayoutManager, so a row with many
        // questions scrolls sideways instead of wrapping; a RecyclerView needs its own manager, so
        // they cannot share one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_answered2.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_result_select2.setLayoutManager(linearLayoutManager4);



        // The report button and class label are hidden here, so the header shows only the correct
        // count and the correct rate.
        btn_activity_improve_result_check_report.setVisibility(View.GONE);
        tv_activity_improve_result_class.setVisibility(View.GONE);

    }

    @Override
    @OnClick({R.id.btn_activity_improve_result_check_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_improve_result_check_report:

                break;
        }
    }


    /**
     * Each row is tied to a question type: both select rows take types 1 and 2 and both answered
     * rows take types 3 and 4, each paired with the wrapper it may reveal.
     */
    protected void setupAdapters() {
        rv_activity_improve_result_select.setAdapter(new StrongResultAdapter(1, ll_activity_improve_result_line1));
        rv_activity_improve_result_select2.setAdapter(new StrongResultAdapter(2, ll_activity_improve_result_line2));
        rv_activity_improve_result_answered.setAdapter(new StrongResultAdapter(3, ll_activity_improve_result_line3));
        rv_activity_improve_result_answered2.setAdapter(new StrongResultAdapter(4, ll_activity_improve_result_line4));
    }

    /**
     * Builds one row of numbered, coloured circles for the questions of a single type, keeping the
     * question ids in list order so circle order follows question order.
     */
    class StrongResultAdapter extends RecyclerView.Adapter<StrongResultAdapter.ItemViewHolder> {
        private final int screenWidth;
        private int redColor;
        private int yellowColor;
        private int blueColor;
        private List<String> questionIds;

        /**
         * Collects the ids of every question whose qtype equals questionType; with no match the
         * list stays empty, the row shows no items and its wrapper stays hidden.
         */
        StrongResultAdapter(int questionType, View view) {
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            redColor = getResources().getColor(R.color.red);
            yellowColor = getResources().getColor(R.color.yellow);
            blueColor = getResources().getColor(R.color.blue);
            questionIds = new ArrayList<>();
            for (int i = 0; i < strongPracticeList.size(); i++) {
                if (questionType == strongPracticeList.get(i).getQtype()) {
                    questionIds.add(strongPracticeList.get(i).getQuestionid() + "");
                }
            }
            if (questionIds.size() > 0) {
                view.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each item is a fresh LinearLayout holding one CycleTextView; the circle is sized,
            // scaled, given its text size and margins here once, so binding only changes its
            // number, colour and click target.
            ItemViewHolder itemView = new ItemViewHolder(new LinearLayout(mActivity));
            BaseActivity.imageResizer.setSize(itemView.cycleText, 45, 45);
            itemView.cycleText.setScale(BaseActivity.imageResizer.getScale());
            BaseActivity.imageResizer.setTextSize(itemView.cycleText, 3);
            BaseActivity.imageResizer.setMargins(itemView.cycleText, 10, 3, 10, 0);
            itemView.container.setGravity(Gravity.CENTER_VERTICAL);
            return itemView;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The circle shows the question's 1-based position in the full list, not within this
            // row; for example, the third type-2 question stored at index 5 shows "6".
            holder.cycleText.setText((findQuestionIndex(questionIds.get(position)) + 1) + "");
            String str = getQuestionResult(questionIds.get(position));

            // The result text decides the colour: "0" or "2" (or their ".0" forms) is red, "1" or
            // "1.0" is blue, and anything else, such as a type 3 or 4 score of 0.5, is yellow.
            // Types 1 and 2 only ever return "1" or "0", so their circles are always blue or red.
            if (str.equals("0") || str.equals("0.0") || str.equals("2") || str.equals("2.0")) {
                holder.cycleText.setColor(redColor);
            } else if (str.equals("1") || str.equals("1.0")) {
                holder.cycleText.setColor(blueColor);
            } else {
                holder.cycleText.setColor(yellowColor);
            }
            // A listener is created on each bind so a recycled circle always opens the question it
            // currently shows.
            holder.cycleText.setOnClickListener(new QuestionClickListener(questionIds.get(position)));
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }

        /**
         * Wraps the container passed in and adds the circle to it, so the holder owns both and
         * onCreateViewHolder can style them at once.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            CycleTextView cycleText;
            LinearLayout container;

            public ItemViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
                cycleText = new CycleTextView(mActivity);
                container.addView(cycleText);
            }
        }

        /**
         * Keeps the question id so the tap handler can open the record screen at that question.
         */
        class QuestionClickListener implements View.OnClickListener {
            String questionId;

            QuestionClickListener(String str) {
                questionId = str;
            }

            @Override
            public void onClick(View v) {
                openRecode(questionId);
            }
        }
    }

    /**
     * 打开答题记录
     */
    private void openRecode(String questionId) {
        // The whole list is forwarded together with the tapped question's index, so the record
        // screen gets every question and starts at the one tapped.
        int questionIndex = findQuestionIndex(questionId);
        Intent intent = new Intent(mActivity, ImproveScoresTasksStrongRecodeActivity.class);
        intent.putExtra("StrongPracticeListBean", strongPracticeList);
        intent.putExtra("index", questionIndex);
        startActivity(intent);
    }

    /**
     * Returns the position of the first question whose id text matches; duplicate ids always
     * resolve to the earliest one.
     */
    protected int findQuestionIndex(String questionId) {
        for (int i = 0; i < strongPracticeList.size(); i++) {
            if (questionId.equals(strongPracticeList.get(i).getQuestionid() + "")) {
                return i;
            }
        }
        // With no match the result is 0, so the caller falls back to the first question (shown as
        // number 1).
        return 0;
    }

    /**
     * Returns the result text used for colouring: the raw score as text for types 3 and 4, or "1"
     * for other types when the chosen answer is a correct one. The first matching question decides
     * the result for types 3 and 4, while for other types the search goes on through later entries
     * with the same id.
     */
    protected String getQuestionResult(String questionId) {
        for (ImproveScoresTasksBean.StrongPracticeListBean strongPractice : strongPracticeList) {
            if (questionId.equals(strongPractice.getQuestionid() + "")) {
                if (strongPractice.getQtype() == 3 || strongPractice.getQtype() == 4) {
                    // The text comes from string concatenation of the score, so the same value may
                    // read "1" or "1.0" depending on its numeric type, which is why the colour
                    // check accepts both forms.
                    return strongPractice.getScore() + "";
                } else {
                    for (ImproveScoresTasksBean.AnswersBean answersBean : strongPractice.getAnswers()) {
                        if (strongPractice.getTempAnswer().equals(answersBean.getId() + "") && answersBean.getRightanswer() == 1) {
                            return "1";
                        }
                    }
                }
            }
        }
        // Returned for a wrong or missing choice and for an id not in the list, both of which
        // colour the circle red.
        return "0";
    }
}
