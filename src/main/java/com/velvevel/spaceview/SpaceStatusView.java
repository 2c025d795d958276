/*
 * Draws a fixed overlay: a rounded header showing two counters read from SkyState and a rounded
 * two-part button at the bottom right, and maps touches to codes in hitTest. All geometry is
 * computed once in the constructor from SkyState.viewWidth, viewHeight and zoomScale, so those
 * must be set before construction and later changes are not picked up. The header text is rebuilt
 * from the current counts on every draw.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;

/**
 * Draws the node statistics bar at the top and the button at the bottom right.
 */
public class SpaceStatusView extends BaseSkyView {

    private float textSize = 40 * SkyState.zoomScale;
    private float layoutWidth = 0;
    private float margin = 0;
    private float gap = 0;
    private float barHeight = 100 * SkyState.zoomScale;
    private float paddingX = 0;
    private float baselineY = 0;
    private android.graphics.RectF headerRect = null;
    private RectF buttonRect = null;
    private Paint fillPaint = null;
    private TextPaint textPaint = null;
    private Paint linePaint = null;
    private Editable.Factory editableFactory = Editable.Factory.getInstance();
    private String knownText = "";
    private String excellentText = "";
    private Editable knownEditable = null;
    private Editable excellentEditable = null;
    private DynamicLayout knownLayout = null;
    private DynamicLayout excellentLayout = null;

    private float padding;
    private float rightMargin;
    private float buttonHeight;
    private float buttonWidth;
    private float lineWidth;

    public SpaceStatusView() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xff47c3cb);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xffffffff);
        textPaint.setStrokeWidth(SkyState.strokeWidth);
        textPaint.setTextSize(textSize);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffffffff);

        // layoutWidth equals the header's width, since the header keeps a 5% margin on each side.
        layoutWidth = SkyState.viewWidth * 0.9f;
        margin = SkyState.viewWidth * 0.05f;
        gap = 20 * SkyState.zoomScale;
        barHeight = 100 * SkyState.zoomScale;

        float tmpTop = SkyState.viewWidth * 0.02f;
        headerRect = new android.graphics.RectF(margin, tmpTop, SkyState.viewWidth - margin, tmpTop + barHeight);

        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        float tmpHeight = barHeight - (metrics.bottom - metrics.top);
        baselineY = tmpHeight / 2 + metrics.bottom;
        paddingX = 50 * SkyState.zoomScale;

        /**按钮设置*/
        padding = 25 * SkyState.zoomScale;
        rightMargin = SkyState.viewWidth * 0.05f;
        buttonHeight = 200 * SkyState.zoomScale;
        buttonWidth = 100 * SkyState.zoomScale;
        // With zoomScale 1 the button is 100 wide and 200 tall, sitting rightMargin from the right
        // edge and 20 above the bottom.
        buttonRect = new RectF(SkyState.viewWidth - rightMargin - buttonWidth, SkyState.viewHeight - gap - buttonHeight,
                SkyState.viewWidth - rightMargin, SkyState.viewHeight - gap);

        lineWidth = 10 * SkyState.zoomScale;
        if (lineWidth < 2) {
            lineWidth = 2;
        }

        /**用于节点统计的呈现*/
        knownEditable = editableFactory.newEditable(Html.fromHtml(knownText));
        knownLayout = new DynamicLayout(knownEditable, textPaint, (int) (layoutWidth / 2), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        excellentEditable = editableFactory.newEditable(Html.fromHtml(excellentText));
        excellentLayout = new DynamicLayout(excellentEditable, textPaint, (int) (layoutWidth / 2), Layout.Alignment.ALIGN_OPPOSITE, 1, 0, false);
    }

    private void drawHeader(Canvas canvas) {
        // background
        // 在画布上绘制一个圆角矩形
        canvas.drawRoundRect(headerRect, 10, 10, fillPaint);

        // text
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 已知节点统计(在View中使用HTML.from將字符串轉為Spanned, 以使其能局部改變顏色)
        knownText = "已知节点: <font color='#f2a51f'>" + SkyState.unlockedCount
                + "</font>/" + SkyState.totalCount;
        // 优秀节点统计
        excellentText = "优秀节点: <font color='#f2a51f'>" + SkyState.lockedCount
                + "</font>/" + SkyState.unlockedCount;

        knownEditable.clear();
        knownEditable.append(Html.fromHtml(knownText));
        excellentEditable.clear();
        excellentEditable.append(Html.fromHtml(excellentText));
        canvas.save();
        // 文字在统计栏中垂直居中
        canvas.translate(headerRect.left + paddingX, headerRect.top + headerRect.height() / 2 - knownLayout.getHeight() / 2);
        knownLayout.draw(canvas);
        // Moves to headerRect.left + width/2 - paddingX; as the layout is half the header wide,
        // its right edge lands at headerRect.right - paddingX, giving the right-aligned text the
        // same padding as the left. Vertical centering for both uses knownLayout's height, and
        // restore undoes both translations.
        canvas.translate(headerRect.width() / 2 - paddingX * 2, 0);
        excellentLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制右下方的按钮
     *
     * @param canvas
     */
    private void drawButton(Canvas canvas) {
        // the button
        canvas.drawRoundRect(buttonRect, 10, 10, fillPaint);

        // 中间的分隔线
        linePaint.setStrokeWidth(2);
        // The separator spans 80% of the button width at 2 pixels, drawn before the stroke is
        // widened for the icons.
        canvas.drawLine(buttonRect.centerX() - buttonWidth * 0.4f, buttonRect.centerY(), buttonRect.centerX() + buttonWidth * 0.4f, buttonRect.centerY(), linePaint);
        // The "+" is centered a quarter height above center, the middle of the top half, its
        // vertical stroke running from height/8 to 3/8 below the top; the "-" sits a quarter
        // height below center.
        linePaint.setStrokeWidth(lineWidth);

        // 上半部分的"+"图标: 横线
        canvas.drawLine(buttonRect.centerX() - buttonRect.width() / 4, buttonRect.centerY() - buttonRect.height() / 4
                , buttonRect.centerX() + buttonRect.width() / 4, buttonRect.centerY() - buttonRect.height() / 4, linePaint);
        // 上半部分的"+"图标: 竖线
        canvas.drawLine(buttonRect.centerX(), buttonRect.top + buttonRect.height() / 8
                , buttonRect.centerX(), buttonRect.top + buttonRect.height() / 8 + buttonRect.height() / 4, linePaint);
        // 下半部分的"-"图标
        canvas.drawLine(buttonRect.centerX() - buttonRect.width() / 4, buttonRect.centerY() + buttonRect.height() / 4
                , buttonRect.centerX() + buttonRect.width() / 4, buttonRect.centerY() + buttonRect.height() / 4, linePaint);
    }

    @Override
    public void draw(Canvas canvas) {
        drawHeader(canvas);      // 绘制上方统计信息
        drawButton(canvas);      // 绘制按钮
    }

    /**
     * Nothing to restart, since draw rebuilds the header text from SkyState on each call.
     */
    @Override
    public void reset() {

    }

    /**
     * Returns 99 for the header, 4 for the top (plus) half of the button, 5 for the bottom (minus)
     * half and 0 elsewhere. The header is tested first, and a touch exactly on the button's center
     * line counts as the top half.
     */
    public int hitTest(MotionEvent ev) {
        int result = 0;
        // 上方命中测试
        if (headerRect.contains(ev.getX(), ev.getY())) {
            result = 99;
        }
        // 底部按钮命中测试
        else if (buttonRect.contains(ev.getX(), ev.getY())) {
            // top
            if (ev.getY() <= buttonRect.centerY()) {
                result = 4;
            }
            // bottom
            else {
                result = 5;
            }
        }
        return result;
    }
}
