/*
 * Draws the TextView's text inside a filled and outlined circle, with an optional caption under
 * the center; all colors and the caption are fields that onDraw reads.
 */
package com.velvevel.youpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形的题号：setColor 为圆圈和题号的颜色，setBackgroundColor 为圆的填充色，
 * setDetailText 为题号下的小字（如“已批阅”）。
 */
public class CycleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    private int fillColor = Color.TRANSPARENT;
    private String detailText = "";
    private float scale = 1;

    public CycleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(color);
    }

    /**
     * Unlike the other setters it doesn't invalidate, so a new scale shows at the next redraw.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setColor(int color) {
        this.color = color;
        setTextColor(color);
        invalidate();
    }

    /**
     * Doesn't call super, so the view's own background is untouched; the color fills only the
     * circle.
     */
    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
        invalidate();
    }

    public void setClicked(boolean clicked) {
        setClickable(clicked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side minus 2 keeps the 2 px outline inside the bounds; a 100×80 view
        // gives r = 38.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        super.onDraw(canvas);
        // An empty caption is skipped. Otherwise it is drawn in the outline color, 0.75 r below
        // the center, at size 10 × scale.
        if (detailText.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(10 * scale);
            canvas.drawText(detailText, getWidth() / 2f, getHeight() / 2f + r * 0.75f, paint);
        }
    }
}
