/*
 * Shows one answered question in a WebView along with an answer line, the time taken and an
 * optional self-score row. Callers set content through setContent or the two show*Record methods,
 * and the values wait in fields until loadContent can render them. Content given before the views
 * exist therefore appears when initData runs. The score row is visible only while a listener is
 * set, and its submit button passes the typed score to OnRecodeListener.
 */
package com.velvevel.youpu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.DateUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * 一道已答试题：题干与解析、作答与正确答案、用时；主观题自评打分时显示 0-10 分的输入框。
 * 内容可以在视图建好之前给出，建好后再显示。
 */
public class AnswerRecodeFragment extends BaseFragment {

    private static final String OPTION_LABELS = "ABCDEFG";

    private WebView webView;
    private TextView answerText, timeText;
    private View scoreRow;
    private EditText scoreInput;

    /**
     * Empty-string defaults let loadContent render before any content is set; millis of -1 means
     * no time is shown.
     */
    private String question = "", explain = "", answer = "", rating = "";
    private long millis = -1;
    private OnRecodeListener listener;

    @Override
    protected void initLayout() {
        setLayoutResId(R.layout.fragment_answer_recode);
    }

    @Override
    protected void initViews() {
        webView = (WebView) getRootView().findViewById(R.id.web_answer_recode);
        answerText = (TextView) getRootView().findViewById(R.id.tv_answer_recode_answer);
        timeText = (TextView) getRootView().findViewById(R.id.tv_answer_recode_time);
        scoreRow = getRootView().findViewById(R.id.ll_answer_recode_score);
        scoreInput = (EditText) getRootView().findViewById(R.id.et_answer_recode_score);
        getRootView().findViewById(R.id.tv_answer_recode_score_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int score;
                try {
                    // Empty or non-numeric input becomes -1. The value is not checked against 0 to
                    // 10 here, so 15 is passed on as 15.
                    score = Integer.parseInt(scoreInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    score = -1;
                }
                if (listener != null) {
                    listener.onScore(score);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadContent();
    }

    /** 自评时的内容：题干、解析、作答、已得分 */
    public void setContent(String question, String explain, String answer, String rating) {
        this.question = question;
        this.explain = explain;
        this.answer = answer;
        this.rating = rating;
        // Resets the time so a plain setContent shows none; the show*Record methods assign millis
        // after calling this.
        millis = -1;
    }

    public void setScoreListener(OnRecodeListener listener) {
        this.listener = listener;
    }

    /** 显示内容；设了打分监听时显示打分输入框，框内为本题已得分（未打分为空） */
    public void loadContent() {
        // webView is still null before initViews; initData calls this again, so content set
        // earlier is not lost.
        if (webView == null) {
            return;
        }
        // The </div> closes the div the question HTML is expected to leave open, as
        // AnswerDataFormatter.formatQuestion does, and the explanation follows it.
        webView.loadDataWithBaseURL("http://img.assets.example", "<html><body>" + question + "</div>" + explain
                + "</body></html>", "text/html", "utf-8", null);
        // The score suffix appears only for a non-empty rating; e.g. answer "自评" with rating "8"
        // shows "自评  得分：8".
        answerText.setText(answer + ("".equals(rating) ? "" : "  得分：" + rating));
        timeText.setText(millis < 0 ? "" : "用时 " + DateUtils.formatTime(millis));
        scoreRow.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        // The box is filled with the current rating, so an unrated question shows an empty box.
        scoreInput.setText(rating);
    }

    /** 选择题记录：chosen 为所选选项序号（7 为未作答），right 为正确选项序号 */
    public void showChoiceRecord(String q, String exp, int optionCount, List<Integer> chosen, List<Integer> right, long millis) {
        // Both index lists become letter strings; e.g. chosen [1] and right [0, 2] with four
        // options give "你的答案：B  正确答案：AC".
        setContent(q, exp, "你的答案：" + labels(chosen, optionCount) + "  正确答案：" + labels(right, optionCount), "");
        this.millis = millis;
        loadContent();
    }

    /** 主观题记录：作答（HTML）与自评得分 */
    public void showSubjectiveRecord(String q, String exp, String answer, String rating, long millis) {
        // The answer goes inside the question HTML: it closes the question's div and opens a new
        // one, which the </div> in loadContent then closes.
        setContent(q + "</div><div>" + answer, exp, "自评", rating);
        this.millis = millis;
        loadContent();
    }

    private static String labels(List<Integer> options, int optionCount) {
        StringBuilder text = new StringBuilder();
        for (Integer i : options) {
            // Indexes below 0, at or past optionCount, or past G are skipped, so 7 (unanswered)
            // adds nothing. A list with no valid index shows 未作答.
            if (i >= 0 && i < optionCount && i < OPTION_LABELS.length()) {
                text.append(OPTION_LABELS.charAt(i));
            }
        }
        return text.length() == 0 ? "未作答" : text.toString();
    }

    /** 自评分数；实现者重写三个名字中的任一个 */
    public interface OnRecodeListener {
        /**
         * Default chain: onScore calls onScoreSelected, which calls onScoreChanged. Because the
         * click handler calls onScore, overriding any one of the three receives the score.
         */
        default void onScore(int score) { onScoreSelected(score); }

        default void onScoreSelected(int score) { onScoreChanged(score); }

        default void onScoreChanged(int score) { }
    }

    /**
     * Same as setScoreListener; each of the three methods below just calls loadContent.
     */
    public void setOnRecodeListener(OnRecodeListener listener) { setScoreListener(listener); }

    public void showContent() { loadContent(); }

    public void refresh() { loadContent(); }

    public void refreshContent() { loadContent(); }
}
