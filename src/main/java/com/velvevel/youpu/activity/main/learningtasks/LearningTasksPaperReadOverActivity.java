/*
 * Lets a teacher score the subjective questions of one paper homework, whose id comes from the
 * "paperhomeworkid" intent extra. loadQuestions fetches the question list, sets every score to -1
 * and splits the question indexes between two grids: questions with qtype 3 go to the first, the
 * rest to the second. Tapping a grid cell, or pressing previous or next, sets currentIndex and
 * shows that question in the shared AnswerRecodeFragment. A score chosen there is stored in scores
 * and moves on to the next question. exitReview returns to the grids and enables submit once no
 * score is -1, and submit sends every question id with its score divided by 100.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksReadOverBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.fragment.AnswerRecodeFragment;
import com.velvevel.youpu.view.CycleTextView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LearningTasksPaperReadOverActivity extends GenericActivity {

    @Bind(R.id.btn_learning_read_over_activity_card)
    Button btn_learning_read_over_activity_card; //答题卡按钮
    @Bind(R.id.btn_learning_read_over_activity_last)
    Button btn_learning_read_over_activity_last; //上一题按钮
    @Bind(R.id.btn_learning_read_over_activity_next)
    Button btn_learning_read_over_activity_next; //下一题按钮
    @Bind(R.id.btn_learning_readover_submit)
    Button btn_learning_readover_submit;


    @Bind(R.id.ll_learning_read_over_activity_root)
    LinearLayout ll_learning_read_over_activity_root;
    @Bind(R.id.ll_learning_read_over_activity_title)
    LinearLayout ll_learning_read_over_activity_title;
    @Bind(R.id.tv_learning_read_over_activity_number)
    TextView tv_learning_read_over_activity_number;  //当前题号
    @Bind(R.id.tv_learning_read_over_activity_total)
    TextView tv_learning_read_over_activity_total;  //总题目数量

    @Bind(R.id.ll_learning_readover)
    LinearLayout ll_learning_readover;
    @Bind(R.id.tv_learning_readover_answer)
    TextView tv_learning_readover_answer;
    @Bind(R.id.rv_learning_readover_answer)
    RecyclerView rv_learning_readover_answer;

    @Bind(R.id.ll_learning_readover2)
    LinearLayout ll_learning_readover2;
    @Bind(R.id.tv_learning_readover_answer2)
    TextView tv_learning_readover_answer2;
    @Bind(R.id.rv_learning_readover_answer2)
    RecyclerView rv_learning_readover_answer2;
    @Bind(R.id.tv_learning_readover_tips)
    TextView tv_learning_readover_tips;


    /**
     * Read once from the intent extra and sent with both the load and the submit request.
     */
    private Long paperHomeworkId;

    /**
     * True while answerFragment is attached; back and the left title button check it to decide
     * whether to leave review or close the screen, and setFragmentData checks it so the fragment
     * is added only once.
     */
    private boolean fragmentShown = false;
    private AnswerRecodeFragment answerFragment; //填写成绩的Fragment

    /**
     * Index into the full resultlist, not into either grid; grid clicks, previous/next, the score
     * listener and the delayed runnables all read or write it.
     */
    private int currentIndex = 0;//当前题目索引
    private LearningTasksReadOverBean readOverBean;
    /**
     * Kept the same length and order as resultlist, so scores.get(i) belongs to resultlist item i.
     */
    private ArrayList<Integer> scores; //各题得分，-1 表示未批阅

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_learning_tasks_paper_read_over);
    }

    @Override
    protected void init() {
        paperHomeworkId = getIntent().getLongExtra("paperhomeworkid",0L);
        // 0 is the default when the extra is absent, and closes the screen.
        if(paperHomeworkId == 0){
            finish();
            Logger.d("mPaperhomeworkid == 0");
            return;
        }
        // One fragment instance is reused for every question; its listener writes into scores at
        // currentIndex.
        answerFragment = new AnswerRecodeFragment();
        answerFragment.setScoreListener(new ScoreSelectListener());

        loadQuestions();
    }

    private void loadQuestions(){
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid",""+paperHomeworkId);

        LoadingShow();
        requestData("/detector/api/view/v4/getSubjectiveQuestion", params, LearningTasksReadOverBean.class,
                new RequestCallback<LearningTasksReadOverBean>() {
                    @Override
                    public void onSuccess(LearningTasksReadOverBean response) {
                        //准备选项数据
                        readOverBean = response;
                        // One -1 is added per question so the indexes line up; four questions give
                        // [-1, -1, -1, -1].
                        scores = new ArrayList<>();
                        for (LearningTasksReadOverBean.ResultlistBean itemQuesiton :
                                response.getResultlist()) {
                            scores.add(-1);
                        }

                        // Each list holds indexes into the full resultlist. For qtypes [3, 1, 3]
                        // the first grid gets [0, 2] and the second gets [1].
                        List<Integer> choiceQuestionIndexes = new ArrayList<>();
                        List<Integer> nonChoiceQuestionIndexes = new ArrayList<>();
                        for (int i = 0; i < response.getResultlist().size(); i++) {
                            if (response.getResultlist().get(i).getQtype() == 3) {
                                choiceQuestionIndexes.add(i);
                            } else {
                                nonChoiceQuestionIndexes.add(i);
                            }
                        }
                        rv_learning_readover_answer.setAdapter(new PaperGridAdapter(choiceQuestionIndexes));

                        rv_learning_readover_answer2.setAdapter(new PaperGridAdapter(nonChoiceQuestionIndexes));
                    }

                    @Override
                    public void onMessage(String msg) {

                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {

                    }
                });
    }

    @Override
    protected void initView() {
        // The screen opens on the grids, so the bar showing the question number and total stays
        // hidden until a question is opened.
        setTitle(0,"批阅");
        ll_learning_read_over_activity_title.setVisibility(View.GONE);
        BaseActivity.screenUtil.setPadding(ll_learning_read_over_activity_root, 10, 10, 10, 10);

        BaseActivity.screenUtil.setTextSize(tv_learning_read_over_activity_number,3);
        BaseActivity.screenUtil.setTextSize(tv_learning_read_over_activity_total,3);

        BaseActivity.screenUtil.setSize(btn_learning_read_over_activity_card,70,30);
        BaseActivity.screenUtil.setTextSize(btn_learning_read_over_activity_card,3);

        BaseActivity.screenUtil.setSize(btn_learning_read_over_activity_last,70,30);
        BaseActivity.screenUtil.setTextSize(btn_learning_read_over_activity_last,3);
        BaseActivity.screenUtil.setMargin(btn_learning_read_over_activity_last, 5);
        BaseActivity.screenUtil.setMargin(btn_learning_read_over_activity_next, 5);

        BaseActivity.screenUtil.setSize(btn_learning_read_over_activity_next,70,30);
        BaseActivity.screenUtil.setTextSize(btn_learning_read_over_activity_next,3);


        ViewUtils.setMargins(ll_learning_readover, 0, 15 ,0, 5);
        ViewUtils.setPadding(ll_learning_readover, 10, 10 ,10, 10);
        ViewUtils.setMargins(ll_learning_readover2, 0, 15 ,0, 5);
        ViewUtils.setPadding(ll_learning_readover2, 10, 10 ,10, 10);

        ViewUtils.setMargins(tv_learning_readover_answer, 0,0,5,5);
        ViewUtils.setTextSize(tv_learning_readover_answer,4);
        ViewUtils.setMargins(tv_learning_readover_answer2, 0,0,5,5);
        ViewUtils.setTextSize(tv_learning_readover_answer2,4);
        ViewUtils.setTextSize(tv_learning_readover_tips,4);
        ViewUtils.setPadding(tv_learning_readover_tips, 5,15,5,0);

        ViewUtils.setSize(btn_learning_readover_submit,-1,50);
        ViewUtils.setTextSize(btn_learning_readover_submit,1);
        ViewUtils.setMargins(btn_learning_readover_submit,5,0,5,30);


        // Both grids lay out five cells per row.
        rv_learning_readover_answer.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rv_learning_readover_answer2.setLayoutManager(new GridLayoutManager(mActivity, 5));

        // Submit starts disabled and grey; only exitReview enables it, once every score differs
        // from -1.
        btn_learning_readover_submit.setEnabled(false);
        btn_learning_readover_submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_btn_normal));
    }

    @OnClick({R.id.btn_learning_read_over_activity_card, R.id.btn_learning_read_over_activity_last,
            R.id.btn_learning_read_over_activity_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_learning_read_over_activity_last: //上一题
                // On the first question the previous button does nothing.
                if (currentIndex > 0) {
                    currentIndex--;
                    setFragmentData();
                }
                break;
            case R.id.btn_learning_read_over_activity_next: //下一题
                // Moves to the next question, or on the last question leaves review.
                goToNextQuestion();
                break;
            case R.id.btn_learning_read_over_activity_card: //答题卡
                exitReview();
                break;
            default:break;
        }
    }

    //填充当前题目的Fragment内容
    public void setFragmentData(){
        ll_learning_read_over_activity_title.setVisibility(View.VISIBLE);
        ll_learning_read_over_activity_root.setBackgroundColor(getResources().
                getColor(R.color.white));
        // The number shown is one-based: currentIndex 2 of 5 questions shows "3" and "/5".
        tv_learning_read_over_activity_number.setText("" + (currentIndex + 1));
        tv_learning_read_over_activity_total.setText("/" + readOverBean.getResultlist().size());

        //设置按钮是否可用
        btn_learning_read_over_activity_last.setEnabled(true);
        btn_learning_read_over_activity_next.setEnabled(true);
        // With a single question, index 0 is both first and last, so the else-if disables only
        // previous; next stays enabled, and goToNextQuestion then leaves review.
        if (currentIndex == 0) {
            btn_learning_read_over_activity_last.setEnabled(false);
        } else if (currentIndex == readOverBean.getResultlist().size() - 1) {
            btn_learning_read_over_activity_next.setEnabled(false);
        }

        LearningTasksReadOverBean.ResultlistBean result = readOverBean.getResultlist().get(currentIndex);
        final String questionText = AnswerDataFormatter.formatQuestion(result.getText(), null);
        final String analysisText = AnswerDataFormatter.formatExplain(result.getAnalysis(), result.getComments(),
                result.getExplain());
        String answerText = "";
        if (result.getAnswer() != null) {
            answerText = result.getAnswer();
        }
        // The fragment is added on the first call only; later calls just refresh its content.
        if (!fragmentShown) {
            getFragmentManager().beginTransaction().
                    replace(R.id.fl_learning_fragment, answerFragment).commit();
        }
        fragmentShown = true;
        final String finalAnswerText = answerText;
        // FragmentTransaction.commit runs asynchronously, so the content is pushed 100 ms later,
        // giving the fragment time to attach. currentIndex is read when the runnable runs, not
        // when it was posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An unscored question (-1) passes an empty string, so the fragment shows no
                // score; a score of 85 passes "85".
                int score = scores.get(currentIndex);
                answerFragment.setContent(questionText, analysisText, finalAnswerText, score == -1 ? "" : "" + score);
                answerFragment.loadContent();
            }
        }, 100);
    }

    @Override
    public void leftRespond() {
        // The left title button acts like back: while a question is shown it returns to the grids
        // instead of closing the screen.
        if (fragmentShown) {
            exitReview();
        } else {
            super.leftRespond();
        }
    }

    private void exitReview(){
        ll_learning_read_over_activity_root.setBackgroundColor(getResources().
                getColor(R.color.light_grey));
        ll_learning_read_over_activity_title.setVisibility(View.GONE);
        // Removing the fragment and clearing fragmentShown lets the next setFragmentData add it
        // again.
        getFragmentManager().beginTransaction().remove(answerFragment).commit();
        fragmentShown = false;
        // Both grids are rebound so newly scored questions switch to the scored label and colour.
        rv_learning_readover_answer.getAdapter().notifyDataSetChanged();
        rv_learning_readover_answer2.getAdapter().notifyDataSetChanged();

        // Any unscored question returns early, so the submit button keeps its current state.
        for (Integer score : scores) {
            if (score == -1) {
                return;
            }
        }
        btn_learning_readover_submit.setEnabled(true);
        btn_learning_readover_submit.setBackgroundDrawable(getResources().
                getDrawable(R.drawable.blue_btn));
    }

    @OnClick(R.id.btn_learning_readover_submit)
    public void submit(){
        StringBuffer scoreBuffer = new StringBuffer();
        for (int i = 0; i < scores.size(); i++) {
            scoreBuffer.append(readOverBean.getResultlist().get(i).getId());
            scoreBuffer.append("@");
            scoreBuffer.append(scores.get(i)/100.0);
            scoreBuffer.append(";");
        }
        scoreBuffer.deleteCharAt(scoreBuffer.length()-1);
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("paperhomeworkid",""+paperHomeworkId);
        params.addQueryStringParameter("answers",scoreBuffer.toString());

        requestData("/detector/api/submit/v4/submitSubjectivescore", params,BaseBean.class,new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Result code 1 tells the calling screen that the scores were sent before this
                // screen closes.
                setResult(1);
                finish();
            }

            @Override
            public void onMessage(String msg) {

            }

            @Override
            public void onFailure(HttpException exception, String msg) {

            }
        });
    }

    /**
     * Grid adapter whose position i shows the question at resultlist index indexes.get(i). Both
     * grids use this class with different index lists.
     */
    class PaperGridAdapter extends BaseRecyclerAdapter2{

        private List<Integer> indexes; //记录该Grid显示的题目索引

        public PaperGridAdapter(List<Integer> indexes) {
            this.indexes = indexes;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int width) {
            setOnItemClickListener(new ItemClickListener());
            // Each cell is a bare LinearLayout; the holder adds one CycleTextView to it, which is
            // then sized and styled here.
            LinearLayout v = new LinearLayout(mActivity);
            GridViewHolder h = new GridViewHolder(v);
            h.progressView.setScale(ViewUtils.getScale());
            ViewUtils.setSize(h.progressView, 50,50);
            ViewUtils.setTextSize(h.progressView,18);
            h.progressView.setColor(getResources().getColor(R.color.white));
            h.progressView.setClicked(true);
            return h;
        }

        @Override
        public int getItemCount() {
            return indexes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casts the generic holder so the typed overload below does the binding.
            onBindViewHolder(((GridViewHolder)holder),position);
        }

        public void onBindViewHolder(GridViewHolder h, int position) {
            h.setPosition(position);
            // The cell label is the question's num field, found through the index list. In the
            // second grid of the earlier example, position 0 shows the num of resultlist item 1.
            h.progressView.setText(""+readOverBean.getResultlist().get(indexes.get(position)).getNum());
            // Grey "未批阅" means the score is still -1; blue "已批阅" means a score has been recorded.
            if (scores.get(indexes.get(position)) == -1) {
                h.progressView.setDetailText("未批阅");
                h.progressView.setBackgroundColor(getResources().getColor(R.color.gray));
            } else {
                h.progressView.setDetailText("已批阅");
                h.progressView.setBackgroundColor(getResources().getColor(R.color.blue));
            }
        }

        class GridViewHolder extends BaseViewHolder {
            CycleTextView progressView;

            public GridViewHolder(View itemView) {
                super(itemView);
                progressView = new CycleTextView(mActivity);
                ((ViewGroup) itemView).addView(progressView);
            }

        }

        class ItemClickListener implements OnItemClickListener {

            @Override
            public void onItemClick(View view, int i) {
                // Turns the grid position back into the full-list index before opening the
                // question.
                currentIndex = indexes.get(i);
                setFragmentData();
            }
        }
    }


    /**
     * Receives the score picked in the fragment, which belongs to the question at currentIndex.
     */
    class ScoreSelectListener implements AnswerRecodeFragment.OnRecodeListener{

        @Override
        public void onScore(int score) {
            // A new score overwrites any earlier one for the same question.
            scores.set(currentIndex, score);
            goToNextQuestion();
        }
    }

    private void goToNextQuestion() {
        // True only on the last question: with 5 questions, index 4 > 3 leaves review, while index
        // 3 moves on to 4.
        if (currentIndex > readOverBean.getResultlist().size() - 2) {
            exitReview();
        } else {
            // The target is fixed now, so the move after the 100 ms delay goes one step past the
            // question that was just scored or shown.
            final int nextIndex = currentIndex + 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentIndex = nextIndex;
                    setFragmentData();
                }
            }, 100);
        }
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key follows the same rule as the left title button.
        if(fragmentShown){
            exitReview();
        }else{
            super.onClickBackKey();
        }
    }
}
