/*
 * Builds a white, vertical list of text rows, one per entry in items, inside a focusable
 * wrap-content popup. Tapping a row closes the popup and then reports that row's index to the
 * listener. An empty array gives an empty popup. Where it appears is left to the caller's show
 * call.
 */
package com.velvevel.youpu.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.util.ViewUtils;

/**
 * 标题栏“更多”下拉菜单：每项一行，点击后关闭菜单并回调其序号
 */
public class MoreMenuPopupWindow extends PopupWindow {

    public MoreMenuPopupWindow(BaseActivity activity, String[] items, final MenuItemClickListener listener) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.white);
        for (int i = 0; i < items.length; i++) {
            // Each row's listener captures its own final copy of the index; for example, the third
            // row always reports 2.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextColor(activity.getResources().getColor(R.color.black));
            ViewUtils.setTextSize(item, 3);
            ViewUtils.setPadding(item, 20, 12, 20, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onItemClick(position);
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set together with outside-touchable so that a tap outside
        // the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public interface MenuItemClickListener {
        void onItemClick(int position);
    }
}
