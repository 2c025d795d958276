/*
 * init reads the Intent and, unless that made the activity finish, runs the initData chain, which
 * ends in showRecords. Previous and next clicks keep currentIndex within 0 to count − 1 and then
 * call loadData. showRecords sends types 3 and 4 to the subjective display. Every other type goes
 * to the choice display, which is built by matching option ids against the chosen-answer string.
 * Every hook chain ends in a default of 0, null or empty text, so a subclass that overrides
 * nothing shows one blank choice page with both buttons disabled.
 */
package com.velvevel.youpu.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.view.RecodeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题记录（答案解析）页：一次一题，上一题/下一题，选择题显示所选与正确选项，主观题显示作答与得分。
 * <p>
 * 子类给出取数据的各项。各子类给同一项取了不同的名字，这里每项的几个名字依次相连，
 * 子类重写其中任一个即可（如 getQuestionType → getQuestionTypeAt → getQtype）：
 * 读 Intent（readIntentExtras …）、取数据（initData …，在 init 中依次调用），
 * 显示当前题（showQuestion … showRecords），以及各题的题型、选项、解析、作答等。
 * 翻页时改 currentIndex 后调用 loadData：默认重新显示，每次只取一题的子类在其中重新请求。
 * 题干不能叫 getText（Context 的 final 方法）。
 */
public abstract class BaseRecodeActivity extends BaseActivity {

    /** 当前题的序号 */
    protected int currentIndex;

    protected TextView tv_situation_work_recode_last, tv_situation_work_recode_next;
    protected TextView tv_situation_recode_statue, tv_situation_recode_total, tv_situation_recode_index;
    protected LinearLayout ll_situation_recode_title;
    protected RecodeView recodeView;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_recode);
        tv_situation_work_recode_last = (TextView) findViewById(R.id.tv_situation_work_recode_last);
        tv_situation_work_recode_next = (TextView) findViewById(R.id.tv_situation_work_recode_next);
        tv_situation_recode_statue = (TextView) findViewById(R.id.tv_situation_recode_statue);
        tv_situation_recode_total = (TextView) findViewById(R.id.tv_situation_recode_total);
        tv_situation_recode_index = (TextView) findViewById(R.id.tv_situation_recode_index);
        ll_situation_recode_title = (LinearLayout) findViewById(R.id.ll_situation_recode_title);
        // Built over the window's decor view after setContentView, so the inflated layout is
        // already in place.
        recodeView = new RecodeView(getWindow().getDecorView());
    }

    @Override
    protected void init() {
        setTitle(0, "答案解析");
        // If reading the Intent calls finish(), isFinishing is true and no data is requested.
        readIntentExtras(getIntent());
        if (isFinishing()) {
            return;
        }
        initData();
    }

    @Override
    protected void initView() {
        ImageResizer.setTextSize(tv_situation_recode_index, 2);
        ImageResizer.setTextSize(tv_situation_recode_total, 3);
        ImageResizer.setTextSize(tv_situation_recode_statue, 3);
        ImageResizer.setTextSize(tv_situation_work_recode_last, 3);
        ImageResizer.setTextSize(tv_situation_work_recode_next, 3);
    }

    @Override
    protected void setListeners() {
        tv_situation_work_recode_last.setOnClickListener(this);
        tv_situation_work_recode_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks at either end do nothing, so loadData never sees an index outside the range; with
        // 5 questions at index 4, next is ignored.
        if (v == tv_situation_work_recode_last && currentIndex > 0) {
            currentIndex--;
            loadData();
        } else if (v == tv_situation_work_recode_next && currentIndex < getQuestionCount() - 1) {
            currentIndex++;
            loadData();
        }
    }

    /** 显示当前题 */
    protected void showRecords() {
        // Shows a 1-based position: index 2 of 5 reads "3" and "/5".
        tv_situation_recode_total.setText("/" + getQuestionCount());
        tv_situation_recode_index.setText("" + (currentIndex + 1));
        tv_situation_work_recode_last.setEnabled(currentIndex > 0);
        tv_situation_work_recode_next.setEnabled(currentIndex < getQuestionCount() - 1);

        int index = currentIndex;
        String analysisText = AnswerDataFormatter.formatExplain(getAnalysis(index), getComments(index), getExplain(index));
        int qtype = getQuestionType(index);
        // Types 3 and 4 are shown as subjective answers with a score; every other type, including
        // the default 0, is shown as a choice question.
        if (qtype != 3 && qtype != 4) {
            List<String> options = new ArrayList<>();
            List<Integer> choice = new ArrayList<>();
            List<Integer> trueAns = new ArrayList<>();
            // Commas at both ends make contains match whole ids only. "12,5" becomes ",12,5,",
            // which contains ",5," but not ",1,". A null answer becomes ",null,", which matches no
            // numeric id.
            String chosen = "," + getChosenAnswer(index) + ",";
            // The loop condition calls getAnswerCount again on each pass.
            for (int j = 0; j < getAnswerCount(index); j++) {
                options.add(getAnswerText(index, j));
                Long id = getAnswerId(index, j);
                // Options with a null id are never marked as chosen.
                if (id != null && chosen.contains("," + id + ",")) {
                    choice.add(j);
                }
                if (getRightAnswer(index, j) == 1) {
                    trueAns.add(j);
                }
            }
            // recodeView never receives an empty choice list; an unanswered question arrives as
            // the single index 7.
            if (choice.isEmpty()) {
                choice.add(7);
            }
            recodeView.setChoiceData(AnswerDataFormatter.formatQuestion(getQuestionText(index), options), analysisText,
                    getAnswerCount(index), choice, trueAns);
        } else {
            // getReferenceAnswer resolves down to getAnswerKey, and getChosenAnswer falls back to
            // the same chain, so one override of getAnswerKey feeds both displays.
            recodeView.setAnswerData(AnswerDataFormatter.formatQuestion(getQuestionText(index), null), analysisText,
                    AnswerDataFormatter.formatAnswer(getReferenceAnswer(index)), getSubjectiveScore(index));
        }
    }

    /******************** 读 Intent ********************/
    protected void readIntentExtras(Intent intent) { handleIntent(intent); }
    /**
     * Overriding any link in this chain replaces everything after it.
     */
    protected void handleIntent(Intent intent) { onParseIntent(intent); }
    protected void onParseIntent(Intent intent) { readIntent(intent); }
    protected void readIntent(Intent intent) { initIntentData(intent); }
    protected void initIntentData(Intent intent) { }

    /******************** 取数据；loadData 也用于翻页 ********************/
    protected void initData() { requestRecodeData(); }
    /**
     * Overriding initData through loadRecords changes only the first load. Paging calls loadData
     * directly, so overriding loadData or any later link changes both the first load and paging.
     */
    protected void requestRecodeData() { loadIntentData(); }
    protected void loadIntentData() { loadRecords(); }
    protected void loadRecords() { loadData(); }
    protected void loadData() { showQuestion(); }

    /******************** 显示当前题 ********************/
    protected void showQuestion() { showCurrentQuestion(); }
    protected void showCurrentQuestion() { showInitialPosition(); }
    /**
     * showQuestion and showCurrentQuestion end here, so all three reach showRecords unless
     * overridden.
     */
    protected void showInitialPosition() { showRecords(); }

    /******************** 各题的数据 ********************/
    protected int getQuestionCount() { return getCount(); }
    protected int getCount() { return getRecordCount(); }
    /**
     * The default 0 disables both paging buttons and makes their clicks do nothing.
     */
    protected int getRecordCount() { return 0; }

    protected int getQuestionType(int index) { return getQuestionTypeAt(index); }
    protected int getQuestionTypeAt(int index) { return getQtype(index); }
    /**
     * The default 0 falls into the choice display.
     */
    protected int getQtype(int index) { return 0; }

    /** 选项数 */
    protected int getAnswerCount(int index) { return getAnswerCountAt(index); }
    protected int getAnswerCountAt(int index) { return getOptionCount(index); }
    /**
     * The default 0 gives an empty option list and, with nothing chosen, the choice index 7.
     */
    protected int getOptionCount(int index) { return 0; }

    /**
     * Analysis, comments and explanation are combined into one text by
     * AnswerDataFormatter.formatExplain; each defaults to null.
     */
    protected String getAnalysis(int index) { return getAnalysis2(index); }
    protected String getAnalysis2(int index) { return getAnalysis3(index); }
    protected String getAnalysis3(int index) { return getAnalysisAt(index); }
    protected String getAnalysisAt(int index) { return null; }

    protected String getComments(int index) { return getComments2(index); }
    protected String getComments2(int index) { return getComments3(index); }
    protected String getComments3(int index) { return getCommentsAt(index); }
    protected String getCommentsAt(int index) { return null; }

    protected String getExplain(int index) { return getExplain2(index); }
    protected String getExplain2(int index) { return getExplain3(index); }
    protected String getExplain3(int index) { return getExplainAt(index); }
    protected String getExplainAt(int index) { return null; }

    /** 题干 */
    protected String getQuestionText(int index) { return getText2(index); }
    protected String getText2(int index) { return getTextAt(index); }
    protected String getTextAt(int index) { return getQuestionContent(index); }
    protected String getQuestionContent(int index) { return null; }

    /** 选项文字 */
    protected String getAnswerText(int index, int option) { return getAnswerTextAt(index, option); }
    protected String getAnswerTextAt(int index, int option) { return getOptionText(index, option); }
    /**
     * Called once for each option index below getAnswerCount.
     */
    protected String getOptionText(int index, int option) { return null; }

    /** 选项 id */
    protected Long getAnswerId(int index, int option) { return getAnswerId2(index, option); }
    protected Long getAnswerId2(int index, int option) { return getAnswerIdAt(index, option); }
    protected Long getAnswerIdAt(int index, int option) { return getOptionId(index, option); }
    /**
     * Ids are matched by their decimal text against the comma-separated chosen string.
     */
    protected Long getOptionId(int index, int option) { return null; }

    /** 选项是否正确：1 对，0 错 */
    protected int getRightAnswer(int index, int option) { return isRightAnswer(index, option); }
    protected int isRightAnswer(int index, int option) { return isRightAnswerAt(index, option); }
    protected int isRightAnswerAt(int index, int option) { return getIsRightAnswer(index, option); }
    /**
     * Any value other than 1 leaves the option out of the correct answers.
     */
    protected int getIsRightAnswer(int index, int option) { return 0; }

    /** 学生所选（选项 id，多选以逗号分隔）；没有另给时就是作答 */
    protected String getChosenAnswer(int index) { return getAnswer3(index); }
    protected String getAnswer3(int index) { return getAnswer2(index); }
    protected String getAnswer2(int index) { return getAnswerAt(index); }
    protected String getAnswerAt(int index) { return getAnswer(index); }
    protected String getAnswer(int index) { return getReferenceAnswer(index); }

    /** 作答（主观题为文字或图片地址） */
    protected String getReferenceAnswer(int index) { return getUserAnswer(index); }
    protected String getUserAnswer(int index) { return getCorrectAnswerAt(index); }
    protected String getCorrectAnswerAt(int index) { return getAnswerKey(index); }
    protected String getAnswerKey(int index) { return null; }

    /** 主观题得分 */
    protected String getSubjectiveScore(int index) { return getScore2(index); }
    protected String getScore2(int index) { return getScoreAt(index); }
    protected String getScoreAt(int index) { return getScore(index); }
    /**
     * Passed unchanged to recodeView.setAnswerData for types 3 and 4 only.
     */
    protected String getScore(int index) { return null; }

    /** 提示语 */
    protected String getTip(int index) { return ""; }
}
