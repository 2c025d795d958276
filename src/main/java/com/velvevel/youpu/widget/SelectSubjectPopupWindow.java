/*
 * Builds a drop-down of four subject rows and reports the current subject to the listener inside
 * the constructor, before anything is shown. The current subject is the entry whose code, as
 * decimal text, equals AppGlobals.subjectId, or else the first entry. Tapping a row closes the
 * popup and reports that row's code and name. show places the popup under the anchor.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.ViewUtils;

/**
 * 学科选择下拉菜单（学情作业）：点一个学科后关闭并告诉监听者学科编号与名称。
 * 建立时先按当前学科（AppGlobals.subjectId）告诉监听者一次，不是列表中的学科时用数学。
 */
public class SelectSubjectPopupWindow extends PopupWindow {

    /**
     * NAMES and CODES are parallel: index i names the subject whose code is CODES[i], so both
     * arrays must keep the same length and order.
     */
    private static final String[] NAMES = {"数学", "物理", "化学", "英语"};
    private static final int[] CODES = {1, 2, 10, 11};

    private final View anchor;

    public SelectSubjectPopupWindow(Activity activity, View anchor, final OnSubjectSelectedListener listener) {
        super(activity);
        this.anchor = anchor;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.white);
        int current = 0;
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(NAMES[i]);
            item.setTextColor(activity.getResources().getColor(R.color.black));
            ViewUtils.setTextSize(item, 3);
            ViewUtils.setPadding(item, 20, 12, 20, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSubjectChanged(CODES[index], NAMES[index]);
                }
            });
            menu.addView(item);
            // If AppGlobals.subjectId is "10", index 2 is chosen and (10, 化学) is reported. If it
            // is null or "5", nothing matches, index 0 stays, and (1, 数学) is reported.
            if (String.valueOf(CODES[i]).equals(AppGlobals.subjectId)) {
                current = i;
            }
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        listener.onSubjectChanged(CODES[current], NAMES[current]);
    }

    public void show() {
        // Shows the popup below the anchor, right-aligned, with no offset; this four-argument
        // overload needs API level 19.
        showAsDropDown(anchor, 0, 0, Gravity.RIGHT);
    }

    public interface OnSubjectSelectedListener {
        void onSubjectChanged(int situationType, String subjectName);
    }
}
