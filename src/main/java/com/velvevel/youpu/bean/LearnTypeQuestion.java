/*
 * One question of the learning-style test, fixed at construction, with id, style number, stem and
 * the two option texts. The constructor takes style_learn second, ahead of content, which differs
 * from the field order, so callers must pass arguments in the constructor's order.
 */
package com.velvevel.youpu.bean;

/**
 * 学习风格测试的一题：两个选项 A、B，style_learn 为所测的风格（1-4）
 */
public class LearnTypeQuestion {

    private int id;
    private String content;
    private String select_a;
    private String select_b;
    private int style_learn;

    public LearnTypeQuestion(int id, int style_learn, String content, String select_a, String select_b) {
        this.id = id;
        this.style_learn = style_learn;
        this.content = content;
        this.select_a = select_a;
        this.select_b = select_b;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSelect_a() {
        return select_a;
    }

    public String getSelect_b() {
        return select_b;
    }

    public int getStyle_learn() {
        return style_learn;
    }
}
