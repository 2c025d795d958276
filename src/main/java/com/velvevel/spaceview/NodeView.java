/*
 * Draws one node per frame: a scaled bitmap, an optional ripple, an animated progress ring, a
 * label and a finished/total fraction. The constructor fixes the label and text size from the node
 * level and computes the ring's target angle; draw then advances the ring 5 degrees per call until
 * it reaches that angle, and reset restarts the animation with fresh counts. Levels beyond
 * SkyState.maxVisibleLevel are drawn as a single point instead.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import com.velvevel.spaceview.model.NodeData;

/**
 * Drawable circles representing the nodes.
 */
public class NodeView extends BaseNode {

    private Matrix matrix = new Matrix();

    // 星球主体
    Paint imagePaint = new Paint();
    // 星球的字体填充
    Paint textPaint = new Paint();
    // 星球的环
    Paint ringPaint2 = new Paint();

    private boolean sweepDone = false; // 是否完成绘制
    private int sweepAngle = 0; // 度数扇形
    private int sweepProgress = 0;  // 环当前已绘制的度数

    RectF arcRect = new RectF();

    private int textSizeLevel = 0;

    /**
     * The node represented by this view.
     * 此NodeView代表的节点
     */
    public NodeView(NodeData nodeData, int sublevel) {
        super(nodeData, sublevel);
        state = 1;
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);

        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff989898);
        textPaint.setStrokeWidth(SkyState.strokeWidth);

        ringPaint2.setAntiAlias(true);      // 开启抗锯齿,否则画出来的圆的边缘有点粗糙
        ringPaint2.setColor(0xfff7ac37);
        ringPaint2.setStyle(Paint.Style.STROKE);

        // Truncating integer degrees: 3 finished of 8 gives 1080 / 8 = 135. A zero total gives no
        // ring instead of dividing by zero.
        if (nodeData.getTotalCount() > 0)
            sweepAngle = 360 * nodeData.getFinishedCount() / nodeData.getTotalCount();
        else
            sweepAngle = 0;

        // Level 1 keeps its full name; deeper levels are cut to display widths 10, 12, 12 and 20.
        // A level outside 1 to 5 leaves the label empty and text size 0.
        switch (nodeData.getLevel()) {
            case 1:
                textSizeLevel = SkyState.frameSize;
                label = nodeData.getName();
                break;
            case 2:
                textSizeLevel = SkyState.levelTwoTextSize;
                label = ellipsize(nodeData.getName(), 10);
                break;
            case 3:
                textSizeLevel = SkyState.levelThreeTextSize;
                label = ellipsize(nodeData.getName(), 12);
                break;
            case 4:
                textSizeLevel = SkyState.levelFourTextSize;
                label = ellipsize(nodeData.getName(), 12);
                break;
            case 5:
                textSizeLevel = SkyState.levelFiveTextSize;
                label = ellipsize(nodeData.getName(), 20);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        float x = node.getX() * SkyState.unitScale - SkyState.offsetX;
        float y = node.getY() * SkyState.unitScale - SkyState.offsetY;

        // 不超出最大显示层级
        if (node.getLevel() <= SkyState.maxVisibleLevel) {
            float r = sizeForLevel(node.getLevel(), SkyState.unitScale);
            float r2 = r / 2;
            float scale = 1.0f;

            // 如果是星球
            if (node.getLevel() > 1) {
                // Scales the bitmap so its width equals the diameter r; the matrix then moves its
                // top-left corner to the center minus r/2.
                scale = r / SkyState.starBitmap.getWidth();

                // The ripple is drawn before the bitmap so the bitmap covers its inner part.
                if (active) {   // 画涟漪
                    drawRipple(canvas, r, x, y);
                }

                matrix.setScale(scale, scale);
                matrix.postTranslate((int) x - r2, (int) y - r2);
                canvas.drawBitmap(SkyState.starBitmap, matrix, imagePaint);
            } else {
                //按给定倍率缩放bitmap
                scale = r / SkyState.overlayBitmap.getWidth();
                //设置矩阵参数
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) x - r2, (int) y - r2);
                canvas.drawBitmap(SkyState.overlayBitmap, matrix, imagePaint);
            }

            //画扇形展示星球的进度
            if (node.getLevel() > 1) {
                // The oval is inset by half the stroke width, so the stroke's outer edge lines up
                // with the node's bounds instead of spilling past them. Start angle 270 is the
                // top, and the arc sweeps clockwise.
                ringPaint2.setStrokeWidth(0.05128205128205128f * SkyState.starBitmap.getHeight() * scale);
                float offset = scale * (0.02564102564102564f * SkyState.starBitmap.getHeight());
                arcRect.left = x - r2 + offset;
                arcRect.top = y - r2 + offset;
                arcRect.right = x + r2 - offset;
                arcRect.bottom = y + r2 - offset;

                // Until done, each frame draws sweepProgress then adds 5, so a 135 degree target
                // takes 27 frames; once progress reaches the target the full angle is drawn and
                // sweepDone stops further stepping.
                if (sweepDone) {
                    canvas.drawArc(arcRect, 270, sweepAngle, false, ringPaint2);
                } else {
                    if (sweepProgress < sweepAngle) {
                        canvas.drawArc(arcRect, 270, sweepProgress, false, ringPaint2);
                        sweepProgress += 5;
                    } else {
                        canvas.drawArc(arcRect, 270, sweepAngle, false, ringPaint2);
                        sweepDone = true;
                    }
                }
            }

            // 画星球字体
            float tmpLeft = x - r2;
            float tmpTop = y - r2;
            float width = r;
            float height = r;
            // The label's baseline sits on the circle's center; the fraction is drawn one font
            // line height lower.
            drawCenteredText(canvas, label, tmpLeft, tmpTop, width, height);
            if (node.getLevel() > 1) {
                drawFraction(canvas, Integer.toString(node.getFinishedCount()), Integer.toString(node.getTotalCount()),
                        tmpLeft, tmpTop, width, height);
            }
        } else {      // 压缩时小点显示
            canvas.drawPoint(x, y, ringPaint);
        }
    }

    /**
     * Text size is set on every call so it follows changes to unitScale, and alignment is reset
     * because drawFraction leaves it LEFT.
     */
    private void drawCenteredText(Canvas canvas, String s, float tmpLeft, float tmpTop, float width, float height) {
        textPaint.setTextSize(textSizeLevel * SkyState.unitScale);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(s, tmpLeft + width / 2, tmpTop + height / 2, textPaint);
    }

    /**
     * Both parts meet at the horizontal center: the orange numerator plus a space is right-aligned
     * to end there and the dark "/denominator" is left-aligned to start there. Gray is restored at
     * the end so the next label draws gray.
     */
    private void drawFraction(Canvas canvas, String numerator, String denominator, float x, float y, float width, float height) {
        textPaint.setColor(0xfff7ac37);
        textPaint.setTextSize(textSizeLevel * SkyState.unitScale);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int offset = metrics.bottom - metrics.top;
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(numerator + " ", x + width / 2, y + height / 2 + offset, textPaint);
        textPaint.setColor(Color.rgb(38,51,63));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("/" + denominator, x + width / 2, y + height / 2 + offset, textPaint);
        textPaint.setColor(0xff989898);
    }

    /**
     * Restarts the ring from 0 and recomputes the target from the node's current counts.
     */
    public void reset() {
        sweepDone = false;
        sweepProgress = 0;

        if (node.getTotalCount() > 0)
            sweepAngle = 360 * node.getFinishedCount() / node.getTotalCount();
        else
            sweepAngle = 0;
    }
}
