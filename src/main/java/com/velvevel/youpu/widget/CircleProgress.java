/*
 * A plain view that draws a grey back ring and a blue progress arc clockwise from twelve o'clock.
 * setMainProgress clamps the value, and both setters redraw.
 */
package com.velvevel.youpu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上画出 progress%（0-100）的蓝色弧
 */
public class CircleProgress extends View {

    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int mainProgress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(0xFF2196F3);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(0xFFE0E0E0);
        // Default widths are 10 px for the arc and 5 px for the ring.
        setStrokeWidths(10, 5);
    }

    public void setStrokeWidths(int mainWidth, int backWidth) {
        mainPaint.setStrokeWidth(mainWidth);
        backPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    public void setMainProgress(int progress) {
        mainProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getMainProgress() {
        return mainProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the main stroke so the wider arc isn't clipped at the edges; the back ring
        // shares this oval.
        float inset = mainPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Progress 50 sweeps 180°, ending at six o'clock.
        canvas.drawArc(oval, -90, 360 * mainProgress / 100f, false, mainPaint);
    }
}
