/*
 * Builds HTML fragments for a question, its explanation and a subjective answer; every method is
 * static and keeps no state. The question fragment leaves its outer div open, so the caller must
 * close it before appending more. The methods named format, formatContent, formatExplanation and
 * formatAnalysis each just delegate to formatQuestion or formatExplain.
 */
package com.velvevel.youpu.engine;

import java.util.List;

/**
 * 把试题、解析、作答拼成答题页与记录页显示的 HTML
 */
public class AnswerDataFormatter {

    private static final String OPTION_LABELS = "ABCDEFG";

    /**
     * 题干及选项（A. xxx）。外层 div 不闭合，由显示页补上。
     */
    public static String formatQuestion(String text, List<String> options) {
        StringBuilder html = new StringBuilder("<div class=\"hide_div\">").append(text == null ? "" : text);
        if (options != null) {
            // Stops at whichever runs out first: with nine options only A to G are written and the
            // last two are dropped.
            for (int i = 0; i < options.size() && i < OPTION_LABELS.length(); i++) {
                html.append("<p>").append(OPTION_LABELS.charAt(i)).append(". ").append(options.get(i)).append("</p>");
            }
        }
        return html.toString();
    }

    /** 分析、点评、解答，空的一项不显示 */
    public static String formatExplain(String analysis, String comments, String explain) {
        StringBuilder html = new StringBuilder();
        appendPart(html, "【分析】", analysis);
        appendPart(html, "【点评】", comments);
        appendPart(html, "【解答】", explain);
        return html.toString();
    }

    public static String formatExplanation(String analysis, String comments, String explain) {
        return formatExplain(analysis, comments, explain);
    }

    /** 主观题作答：图片地址显示为图片，其余为文字 */
    public static String formatAnswer(String answer) {
        // Null, empty and "-1" all count as unanswered.
        if (answer == null || answer.equals("") || answer.equals("-1")) {
            return "未作答";
        }
        // A value that starts with http or ends in .jpg or .png goes unescaped into an img src;
        // "a.png" becomes an image, while "a.jpeg" stays text.
        if (answer.startsWith("http") || answer.endsWith(".jpg") || answer.endsWith(".png")) {
            return "<img src=\"" + answer + "\" style=\"max-width:100%\"/>";
        }
        return answer;
    }

    private static void appendPart(StringBuilder html, String title, String text) {
        // Null or empty parts are skipped, so formatExplain(null, "", "x") yields only the 【解答】
        // paragraph.
        if (text != null && !text.equals("")) {
            html.append("<p>").append(title).append(text).append("</p>");
        }
    }

    public static String format(String text, List<String> options) { return formatQuestion(text, options); }

    public static String formatContent(String text, List<String> options) { return formatQuestion(text, options); }

    public static String format(String analysis, String comments, String explain) { return formatExplain(analysis, comments, explain); }

    public static String formatAnalysis(String analysis, String comments, String explain) { return formatExplain(analysis, comments, explain); }
}
