/*
 * A question response; question itself is null if the reply leaves it out.
 */
package com.velvevel.youpu.bean;

/**
 * 取题应答：question.answers 为空表示本轮没有新题
 */
public class GetQuestionBean extends BaseBean {

    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }
}
