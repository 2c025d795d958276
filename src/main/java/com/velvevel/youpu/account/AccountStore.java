/*
 * Puts the given account on the backup login user's info, and does nothing when the account or the
 * backup user is null.
 */
package com.velvevel.youpu.account;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.AccountBean;

/**
 * 登录用户的账户（金币、钻石）：扣费等操作后由服务器应答更新
 */
public class AccountStore {

    public static void saveAccount(AccountBean account) {
        if (account != null && AppGlobals.backupLoginUser != null) {
            AppGlobals.backupLoginUser.getUserinfo().setAccount(account);
        }
    }
}
