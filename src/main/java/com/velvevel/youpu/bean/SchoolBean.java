/*
 * Read-only entry for one school: a boxed Long id and the school name, with no setters.
 */
package com.velvevel.youpu.bean;

/**
 * 学校：地区（县）的学校列表的一项
 */
public class SchoolBean {

    private Long id;
    private String school;

    public Long getId() {
        return id;
    }

    public String getSchool() {
        return school;
    }
}
