/*
 * Builds the text of an unlock confirmation and shows it in a CommonNewDialog with two buttons
 * whose clicks go to the given listener. Each constructor sets the mode and builds the message at
 * once from the balance of AppGlobals.backupLoginUser. showPrompt therefore shows the balance as
 * it was when the prompt was constructed.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.AccountBean;

public class UnlockPrompt {

	private int mode = 1;// 1: 章节解锁, 3: 知识点解锁

	private Activity activity;
	public CommonNewDialog.ButtonListener listener; // 自定义监听

	private int coinPrice;// 金币解锁价格
	private int pointCount;// 几个知识点未解锁

	private int price;

	private String message;

	public UnlockPrompt(Activity activity, int coinPrice, int pointCount,
			CommonNewDialog.ButtonListener listener) {
		this.activity = activity;
		this.listener = listener;
		mode = 1;// 章节解锁
		this.coinPrice = coinPrice;
		this.pointCount = pointCount;
		buildMessage();
	}

	public UnlockPrompt(Activity activity, int price,
			CommonNewDialog.ButtonListener listener) {
		this.activity = activity;
		this.listener = listener;
		mode = 3;
		this.price = price;
		buildMessage();
	}

	private void buildMessage() {
		AccountBean account = AppGlobals.backupLoginUser.getUserinfo().getAccount();
		if (mode == 1) {
			// The diamond cost is the coin cost divided by 10 with integer truncation, so 25 coins
			// gives 2 diamonds.
			message = "是否花费" + coinPrice + "金币或" + coinPrice / 10 + "钻石解锁本章答题记录？"
					+ "还有" + pointCount + "个知识点未解锁。\n当前余额：" + account.getCoin()
					+ "金币 " + account.getDiamond() + "钻石";
		} else if (mode == 3) {
			message = "是否花费" + price + "金币或" + price / 10
					+ "钻石解锁本知识点答题记录？" + "\n当前余额：" + account.getCoin()
					+ "金币 " + account.getDiamond() + "钻石";
		}
	}

	public void showPrompt() {
        CommonNewDialog.create(activity)
                .setContent(message)
                .setButtonLabels("暂不解锁", "确定")
                .setListener(listener).show();
	}

}
