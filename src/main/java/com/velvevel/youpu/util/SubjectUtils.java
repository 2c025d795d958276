package com.velvevel.youpu.util;

import com.velvevel.youpu.AppGlobals;

/**
 * 学科编号：菜单上的学科按当前学段换成服务器的学科编号
 * （数学 1 初中 / 4 高中 / 5 小学，物理 2 初中 / 6 高中，其余不分学段）
 */
public class SubjectUtils {

    public static String toSubjectCode(String subject) {
        String phase = AppGlobals.pushToken;
        boolean high = "3".equals(phase) || "4".equals(phase) || "5".equals(phase);
        boolean primary = "6".equals(phase) || "7".equals(phase);
        if ("1".equals(subject)) {
            return high ? "4" : primary ? "5" : "1";
        }
        if ("2".equals(subject)) {
            return high ? "6" : "2";
        }
        return subject;
    }
}
