/*
 * A sky-map layer that subclasses must draw each frame; update and reset do nothing unless
 * overridden.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * 图谱的一个图层：每帧画出，并可在帧间更新数据
 */
public abstract class BaseSkyView {

    public abstract void draw(Canvas canvas);

    public void update() {
    }

    public void reset() {
    }
}
