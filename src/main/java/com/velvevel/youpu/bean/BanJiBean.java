package com.velvevel.youpu.bean;

/**
 * 班级（搜索结果中的叫法），与 ClassBean 相同
 */
public class BanJiBean extends ClassBean {
}
