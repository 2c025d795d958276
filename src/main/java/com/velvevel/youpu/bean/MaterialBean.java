/*
 * Holds one textbook version as an id and a name.
 */
package com.velvevel.youpu.bean;

/**
 * 教材版本
 */
public class MaterialBean {

    /**
     * Declared as a boxed Integer, so a missing id stays null instead of defaulting to 0, and
     * unboxing it can throw.
     */
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
