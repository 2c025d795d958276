package com.velvevel.spaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 知识图谱视图
 */
public class SpaceView extends View {

    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 图谱加载前后与选中节点时的回调 */
    public interface SpaceViewListener {
        void beforeLoading();

        void afterLoading();

        void onPlanetSelected(com.velvevel.spaceview.model.NodeData data);
    }
}
