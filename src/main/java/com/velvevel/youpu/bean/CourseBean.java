/*
 * A textbook id and name. id is a nullable Integer but setId takes an int, so an id set in code is
 * never null.
 */
package com.velvevel.youpu.bean;

/**
 * 某一学科选用的教材
 */
public class CourseBean {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
