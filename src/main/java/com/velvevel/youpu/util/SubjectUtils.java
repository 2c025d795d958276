/*
 * Converts subject numbers between the menu's numbering and the server's according to
 * AppGlobals.phase. It also maps phases to a stage group and names server subject numbers.
 * toSubjectCode(String) and its aliases go from menu to server, while toSubjectCode(int) goes
 * back.
 */
package com.velvevel.youpu.util;

import com.velvevel.youpu.AppGlobals;

/**
 * 学科编号：菜单上的学科按当前学段换成服务器的学科编号
 * （数学 1 初中 / 4 高中 / 5 小学，物理 2 初中 / 6 高中，其余不分学段）
 */
public class SubjectUtils {

    public static String toSubjectCode(String subject) {
        String phase = AppGlobals.phase;
        // Phases 3 to 5 count as high school and 6 or 7 as primary; any other value, including
        // null, counts as junior high.
        boolean high = "3".equals(phase) || "4".equals(phase) || "5".equals(phase);
        boolean primary = "6".equals(phase) || "7".equals(phase);
        if ("1".equals(subject)) {
            // E.g. subject "1" gives "4" in phase "4", "5" in phase "6" and "1" in phase "1".
            return high ? "4" : primary ? "5" : "1";
        }
        if ("2".equals(subject)) {
            // Physics has no primary code, so phase "6" keeps "2".
            return high ? "6" : "2";
        }
        return subject;
    }

    /** 学科编号的又一个名字（菜单学科 → 服务器学科编号） */
    public static String getSubjectId(String subject) { return toSubjectCode(subject); }

    /**
     * Round-trips through text; the result always parses, since only an int's digits or the mapped
     * codes come back.
     */
    public static int toSubjectId(int subject) { return Integer.parseInt(toSubjectCode("" + subject)); }

    /** 反过来：服务器学科编号 → 菜单学科（1 数学，2 物理，3 化学，其余不变） */
    public static int toSubjectCode(int subjectId) {
        switch (subjectId) {
            case 4:
            case 5:
                return 1;
            case 6:
                return 2;
            case 7:
            case 10:
                // Server numbers 7 and 10 both map back to menu chemistry, 3.
                return 3;
            default:
                return subjectId;
        }
    }

    /** 学段：1 初中，2 高中（教材版本 3-5），3 小学（教材版本 6、7） */
    public static int getSubjectType() {
        String phase = AppGlobals.phase;
        if ("3".equals(phase) || "4".equals(phase) || "5".equals(phase)) {
            return 2;
        }
        // Same phase split as toSubjectCode; a null phase gives 1.
        return "6".equals(phase) || "7".equals(phase) ? 3 : 1;
    }

    public static int getSubjectGroup() { return getSubjectType(); }

    /** 服务器学科编号 → 学科名称 */
    public static String getSubjectName(String subjectId) {
        switch (subjectId) {
            case "1":
            case "4":
            case "5":
                return "数学";
            case "2":
            case "6":
                return "物理";
            case "3":
            case "7":
            case "10":
                return "化学";
            case "8":
                return "文科数学";
            case "9":
                return "理科数学";
            case "11":
                return "英语";
            default:
                // Unknown numbers give an empty name rather than null.
                return "";
        }
    }

    public static String getSubjectName(int subjectId) { return getSubjectName("" + subjectId); }
}
