package com.velvevel.spaceview;

import android.graphics.Canvas;

/**
 * 星图上可画的一个物体。
 */
public abstract class Sprite {

    public abstract void draw(Canvas canvas);
}
