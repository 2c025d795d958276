/*
 * Validates user input strings with fixed regular expressions; null always gives false, and the
 * whole string must match, not just part of it.
 */
package com.velvevel.youpu.util;

import java.util.regex.Pattern;

/**
 * 输入校验，规则的说明文字见 R.string.username_rule 和 R.string.pwd_rule。
 */
public class Validator {

    /** 用户名：字母开头，4-20位字母、数字或下划线 */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");
    /** 登录帐号：用户名或手机号，4-20位字母、数字或下划线 */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]{4,20}$");
    /** 密码：6-16位，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /** 班级码：6位数字 */
    private static final Pattern CLASS_CODE = Pattern.compile("^\\d{6}$");

    /**
     * One letter first plus 3 to 19 more characters makes 4 to 20 in all: "a123" passes and "1abc"
     * fails.
     */
    public static boolean isValidUsername(String s) {
        return s != null && USERNAME.matcher(s).matches();
    }

    /**
     * Unlike isValidUsername, a leading digit is allowed, so an 11-digit phone number passes.
     */
    public static boolean isValidAccount(String s) {
        return s != null && ACCOUNT.matcher(s).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /**
     * Delegates, so it always agrees with isValidPassword.
     */
    public static boolean isValidPasswordFormat(String s) {
        return isValidPassword(s);
    }

    public static boolean isValidClassCode(String s) {
        return s != null && CLASS_CODE.matcher(s).matches();
    }
}
