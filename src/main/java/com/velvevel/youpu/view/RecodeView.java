/*
 * Shows an answered question. The question and analysis go into one HTML page in the WebView, and
 * a text line gives the answer summary. Choice questions turn option indexes into letters;
 * subjective ones append the written answer to the page and show the score.
 */
package com.velvevel.youpu.view;

import android.view.View;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * 答题记录页的试题区：题干与解析（HTML），下面一行是作答与正确答案，或主观题的作答与得分
 */
public class RecodeView {

    private static final String OPTION_LABELS = "ABCDEFG";

    private final WebView webView;
    private final TextView answerText;

    public RecodeView(View root) {
        webView = (WebView) root.findViewById(R.id.web_situation_recode);
        answerText = (TextView) root.findViewById(R.id.tv_situation_recode_answer);
    }

    /** 选择题：chosen 为所选选项序号（7 为未作答），right 为正确选项序号 */
    public void setChoiceData(String question, String analysis, int optionCount, List<Integer> chosen, List<Integer> right) {
        load(question, analysis);
        answerText.setText("你的答案：" + labels(chosen, optionCount) + "  正确答案：" + labels(right, optionCount));
    }

    /** 主观题：作答（HTML）与得分 */
    public void setAnswerData(String question, String analysis, String answer, String score) {
        // A null score shows as an empty value after the label.
        load(question + "</div><div>" + answer, analysis);
        answerText.setText("得分：" + (score == null ? "" : score));
    }

    private void load(String question, String analysis) {
        webView.loadDataWithBaseURL("http://img.assets.example", "<html><body>" + question + "</div>" + analysis
                + "</body></html>", "text/html", "utf-8", null);
    }

    private static String labels(List<Integer> options, int optionCount) {
        StringBuilder text = new StringBuilder();
        for (Integer i : options) {
            // Indexes outside 0..optionCount-1 or past G are dropped. With 4 options, [0, 2] gives
            // "AC", while [7] gives nothing, so "未作答" is shown.
            if (i >= 0 && i < optionCount && i < OPTION_LABELS.length()) {
                text.append(OPTION_LABELS.charAt(i));
            }
        }
        return text.length() == 0 ? "未作答" : text.toString();
    }
}
