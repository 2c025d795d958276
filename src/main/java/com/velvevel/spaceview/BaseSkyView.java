package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * 画在星图画布上的一层（星图本身、统计栏）。
 */
public abstract class BaseSkyView {

    public abstract void draw(Canvas canvas);

    /** 每帧画完后调用 */
    public void update() {
    }

    public void reset() {
    }
}
