/*
 * The fixed text for one learning style: the names of its two ends, an introduction for each and a
 * "more" text, all set once in the constructor. Arguments go in the order styleA, styleB, introA,
 * introB, more, so swapping the middle two would show each end with the other's introduction.
 */
package com.velvevel.youpu.bean;

/**
 * 一种学习风格的说明：两端的名称、介绍和"更多"
 */
public class LearnTypeResult {

    private String styleA;
    private String styleB;
    private String introA;
    private String introB;
    private String more;

    public LearnTypeResult(String styleA, String styleB, String introA, String introB, String more) {
        this.styleA = styleA;
        this.styleB = styleB;
        this.introA = introA;
        this.introB = introB;
        this.more = more;
    }

    public String getStyleA() {
        return styleA;
    }

    public String getStyleB() {
        return styleB;
    }

    public String getIntroA() {
        return introA;
    }

    public String getIntroB() {
        return introB;
    }

    public String getMore() {
        return more;
    }
}
