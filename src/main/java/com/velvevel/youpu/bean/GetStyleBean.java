/*
 * A saved-style response; each conclusion value is a string such as "7a", with a number and a
 * letter together, not a plain number.
 */
package com.velvevel.youpu.bean;

import java.util.Map;

/**
 * 保存的学习风格：conclusion 为 风格 -> 差值加偏向的一端（如 "7a"）
 */
public class GetStyleBean extends BaseBean {

    private Map<String, String> conclusion;

    public Map<String, String> getConclusion() {
        return conclusion;
    }
}
