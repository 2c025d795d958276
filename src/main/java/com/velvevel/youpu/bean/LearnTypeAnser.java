/*
 * One answer in the style test: question id, chosen side and style number. select is a nullable
 * Integer, so it reads null until setSelect stores 1 or 2. id has a setter but no getter.
 */
package com.velvevel.youpu.bean;

/**
 * 学习风格测试的一个回答：select 1 为 A、2 为 B
 */
public class LearnTypeAnser {

    private int id;
    private Integer select;
    private int style_learn;

    public void setId(int id) {
        this.id = id;
    }

    public Integer getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getStyle_learn() {
        return style_learn;
    }

    public void setStyle_learn(int style_learn) {
        this.style_learn = style_learn;
    }
}
