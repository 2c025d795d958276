/*
 * Draws a ring gauge behind the TextView's own text. A grey full ring comes first, then a colored
 * arc for the percentage starting at twelve o'clock, the "N%" text from setPercent, and a small
 * caption below. Every setter stores its value and invalidates, so the next onDraw uses it.
 */
package com.velvevel.youpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 环形进度与其中的百分数：灰色底环上画出 percent% 的进度弧（setProcressColor），
 * 中间为“N%”（setTextColor），下方小字“完成度”（setDetailTextSize 为字号级别）。
 */
public class CycleProgressTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    private int progressColor = Color.BLUE;
    private int strokeWidth = 2;
    private int detailTextSize = 6;
    private float scale = 1;

    public CycleProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setPercent(int percent) {
        // Clamped to 0-100: 130 shows "100%" and -5 shows "0%".
        this.percent = Math.max(0, Math.min(100, percent));
        setText(this.percent + "%");
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setDetailTextSize(int detailTextSize) {
        this.detailTextSize = detailTextSize;
        invalidate();
    }

    public void setProcressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = strokeWidth * scale;
        oval.set(width, width, getWidth() - width, getHeight() - width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // The sweep is 360 × percent / 100 clockwise from -90°, so 25% sweeps 90° to three
        // o'clock.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
        // Called after the arcs so the percent text lies on top of them.
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The caption keeps the last paint color, progressColor, not the TextView's text color.
        // Its size is detailTextSize × 2 × scale, e.g. 6 × 2 × 1 = 12 px.
        paint.setTextSize(detailTextSize * 2 * scale);
        canvas.drawText("完成度", getWidth() / 2f, getHeight() * 0.75f, paint);
    }
}
