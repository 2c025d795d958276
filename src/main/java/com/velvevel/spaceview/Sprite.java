/*
 * A drawable sky-map element whose getNodeType returns its getState value.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * 图谱上可画的一个元素
 */
public abstract class Sprite {

    public abstract void draw(Canvas canvas);

    /** 节点类别：1 单元，2 知识点 */
    public abstract int getState();

    public int getNodeType() {
        return getState();
    }
}
