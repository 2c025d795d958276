/*
 * A vertical LinearLayoutManager with auto-measure switched on, so a RecyclerView can take its
 * height from its items.
 */
package com.velvevel.youpu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 在 ScrollView 中随内容撑开高度的列表布局（竖直）；support 28 的 LinearLayoutManager 自行按内容测量。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
