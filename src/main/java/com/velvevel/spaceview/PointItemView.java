/*
 * Draws one knowledge point on the sky map as a scaled star bitmap, with its name below it and
 * either a three-star rating or, for status 0, a single icon. Screen positions are world
 * coordinates times SkyState.unitScale minus the shared offset. Bitmaps and sizes are read from
 * SkyState, so they must be loaded before the first draw.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.velvevel.spaceview.model.NodeData;

public class PointItemView extends BaseNode {
    private Matrix matrix = new Matrix();
    Paint bitmapPaint = new Paint();
    Paint textPaint = new Paint();

    /**
     * Derives the star count from the status with the same mapping the map's update methods use (4
     * gives 3 stars). The label is the name passed through ellipsize with 20.
     */
    public PointItemView(NodeData node, int t) {
        super(node, t);
        this.state = 2;
        switch (node.getStatus()) {
            case 0:
                node.setStar(0);
                break;
            case 1:
                node.setStar(0);
                break;
            case 2:
                node.setStar(1);
                break;
            case 3:
                node.setStar(2);
                break;
            case 4:
                node.setStar(3);
                break;
        }
        this.label = ellipsize(node.getName(), 20);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-6776680);
        this.textPaint.setStrokeWidth(SkyState.strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        float drawX = (((float) this.node.getX()) * SkyState.unitScale) - SkyState.offsetX;
        float drawY = (((float) this.node.getY()) * SkyState.unitScale) - SkyState.offsetY;
        // Points deeper than maxVisibleLevel are drawn only as a dot with ringPaint.
        if (this.node.getLevel() > SkyState.maxVisibleLevel) {
            canvas.drawPoint(drawX, drawY, ringPaint);
            return;
        }
        float size = sizeForLevel(5, SkyState.unitScale);
        // The ripple is drawn before the bitmap so the star sits on top of it.
        if (this.active) {
            drawRipple(canvas, size, drawX, drawY);
        }
        // Scales the bitmap to a size-by-size square and centres it on the truncated draw
        // position.
        float scaleX = size / SkyState.starBitmap.getWidth();
        this.matrix.setScale(scaleX, size / SkyState.starBitmap.getHeight());
        this.matrix.postTranslate(((float) ((int) drawX)) - (size / 2.0f), ((float) ((int) drawY)) - (size / 2.0f));
        canvas.drawBitmap(SkyState.starBitmap, this.matrix, this.bitmapPaint);
        drawIcons(canvas, this.node.getStatus(), drawX, drawY, size, size);
        drawLabel(canvas, this.label, drawX - (size / 2.0f), drawY - (size / 2.0f), size, size);
    }

    private void drawIcons(Canvas canvas, int status, float m, float n, float frameWidth, float frameHeight) {
        boolean s;
        boolean s2;
        boolean s3;
        Matrix matrix = new Matrix();
        // Each icon is a quarter of the frame width.
        float unitSize = frameWidth / 4.0f;
        if (status == 0) {
            float scale = unitSize / SkyState.iconBitmap.getWidth();
            matrix.setScale(scale, scale);
            // Status 0 shows one icon, centred horizontally and raised unitSize/1.3 above the
            // centre.
            matrix.postTranslate(m - (unitSize / 2.0f), (float) (((double) n) - (((double) unitSize) / 1.3d)));
            canvas.drawBitmap(SkyState.iconBitmap, matrix, this.bitmapPaint);
            return;
        }
        // Three stars: middle, left, right; bright ones show the earned level
        matrix.setScale(unitSize / SkyState.starBrightBitmap.getWidth(), unitSize / SkyState.starBrightBitmap.getHeight());
        matrix.postTranslate(m - (unitSize / 2.0f), n - (unitSize / 2.0f));
        // With status2 = status - 1, the middle star is bright from status 3, the left from status
        // 2, and the right only at 4. Status 3 gives left and middle bright and right dim; status
        // 1 leaves all three dim.
        int status2 = status - 1;
        if (status2 >= 2) {
            s = true;
        } else {
            s = false;
        }
        if (s) {
            canvas.drawBitmap(SkyState.starBrightBitmap, matrix, this.bitmapPaint);
        } else {
            canvas.drawBitmap(SkyState.starDimBitmap, matrix, this.bitmapPaint);
        }
        // Translations accumulate on the same matrix: minus a quarter frame reaches the left slot,
        // then plus half a frame lands a quarter frame right of centre.
        matrix.postTranslate((-frameWidth) / 4.0f, 0.0f);
        if (status2 >= 1) {
            s2 = true;
        } else {
            s2 = false;
        }
        if (s2) {
            canvas.drawBitmap(SkyState.starBrightBitmap, matrix, this.bitmapPaint);
        } else {
            canvas.drawBitmap(SkyState.starDimBitmap, matrix, this.bitmapPaint);
        }
        matrix.postTranslate(frameWidth / 2.0f, 0.0f);
        if (status2 >= 3) {
            s3 = true;
        } else {
            s3 = false;
        }
        if (s3) {
            canvas.drawBitmap(SkyState.starBrightBitmap, matrix, this.bitmapPaint);
        } else {
            canvas.drawBitmap(SkyState.starDimBitmap, matrix, this.bitmapPaint);
        }
    }

    private void drawLabel(Canvas canvas, String label, float m, float n, float frameWidth, float frameHeight) {
        // Text size is labelTextFactor times unitScale, for example 15*0.4 = 6 px. The baseline
        // sits one line height (descent minus ascent) below the frame's bottom edge, centred
        // horizontally on the frame.
        this.textPaint.setTextSize(((float) SkyState.labelTextFactor) * SkyState.unitScale);
        Paint.FontMetricsInt fm = this.textPaint.getFontMetricsInt();
        int y = (fm.descent - fm.ascent) + 0;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, (frameWidth / 2.0f) + m, (float) (y + (n + frameHeight)), this.textPaint);
    }
}
