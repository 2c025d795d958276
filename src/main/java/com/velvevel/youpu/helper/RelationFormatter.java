/*
 * Builds the nickname label for a parent, using the account id when the nickname is null.
 */
package com.velvevel.youpu.helper;

import com.velvevel.youpu.bean.ParentBean;

/**
 * 监护人资料页头像旁的基本信息：显示名之外的昵称
 */
public class RelationFormatter {

    public static CharSequence formatBasicInfo(ParentBean parent) {
        return "昵称：" + (parent.getNickname() == null ? parent.getYoupuid() : parent.getNickname());
    }
}
