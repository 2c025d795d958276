/*
 * Base for nodes drawn on a pannable, zoomable canvas whose scale, offset and viewport are
 * SkyState statics. Node coordinates are multiplied by SkyState.unitScale, and sizeForLevel turns
 * a node level into the on-screen diameter that contains, isVisible and subclasses share. start
 * arms a ripple that advances one frame per drawRipple call until stop. The width helpers count
 * code points up to 0xFF as one unit and others as two, so labels can be shortened to a display
 * width.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.velvevel.spaceview.model.NodeData;

/**
 * Base class of the drawable nodes. Not instantiated directly.
 * 基本节点, 不实例化.
 */
public abstract class BaseNode extends Sprite {

    Paint fillPaint = new Paint();
    protected float maxRadius = 0.0f;   // 涟漪的最大半径
    protected float currentRadius = 0.0f; // 涟漪当前的半径
    protected float radiusStep = 0.0f;  // 每次画图层拉伸的步进值
    protected int alpha = 160;          // 透明度

    protected boolean active = false;

    // 此节点的数据
    protected NodeData node = null;
    // 此节点上需要展示的文字
    protected String label = "";
    protected int level = 100;
    protected Paint ringPaint = null;
    protected long timestamp = 0;
    protected int state = 0;

    /**
     * Creates the node for the given data; the sublevel sets the color of the point
     * drawn when the node is too small to show.
     */
    public BaseNode(NodeData nodeData, int sublevel) {
        if (nodeData.getDate() == null) {
            timestamp = 0;
        } else {
            timestamp = nodeData.getDate().getTime();
        }

        node = nodeData;
        level = sublevel;

        ringPaint = new Paint();
        ringPaint.setStrokeWidth(SkyState.lineWidthInner);
        // Higher sublevels give a more opaque, darker gray point; sublevel 50 gives alpha 200 and
        // 205 in each color channel.
        ringPaint.setARGB(sublevel + 150, 255 - sublevel, 255 - sublevel, 255 - sublevel);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    public int getState() {
        return state;
    }

    /**
     * currentRadius 0 is raised to r/2 on the next drawRipple call, so the ring restarts at the
     * node's edge.
     */
    public void start() {
        active = true;
        currentRadius = 0.0f;
        alpha = 160;
    }

    public void stop() {
        active = false;
    }

    /**
     * Screen-space hit test against a square of side r centered on the node; nodes deeper than
     * SkyState.maxVisibleLevel, drawn only as points, never match, and a touch exactly on an edge
     * misses because the bounds are strict.
     */
    protected boolean contains(float x, float y) {
        boolean rc = false;

        if (node != null) {
            float tmpX = node.getX() * SkyState.unitScale;
            float tmpY = node.getY() * SkyState.unitScale;

            if (node.getLevel() <= SkyState.maxVisibleLevel) {
                float r = sizeForLevel(node.getLevel(), SkyState.unitScale);

                if (x > tmpX - SkyState.offsetX - r / 2 && x < tmpX - SkyState.offsetX + r / 2
                        && y > tmpY - SkyState.offsetY - r / 2 && y < tmpY - SkyState.offsetY + r / 2) {
                    rc = true;
                }
            }
        }

        return rc;
    }


    /**
     * Nodes with r/2 above 60 grow the ring 60 past their edge, smaller ones grow it out to r;
     * radiusStep spreads that growth over 80 frames, matching alpha dropping 2 per frame from 160.
     * For example r = 200 gives maxRadius 160 and a step of 0.75. Reaching the maximum resets
     * radius and alpha, so the ripple loops while active.
     */
    public void drawRipple(Canvas canvas, float r, float x, float y) {
        if (r / 2 > 60)
            maxRadius = r / 2 + 60;
        else {
            maxRadius = r;
        }

        radiusStep = (maxRadius - r / 2) / 80;
        if (currentRadius < r / 2) {
            currentRadius = r / 2;
        }

        if (currentRadius < maxRadius) {        // 涟漪动画实现
            fillPaint.setColor(SkyState.colorGray);
            fillPaint.setAlpha(alpha);
            canvas.drawCircle(x, y, currentRadius, fillPaint);
            alpha -= 2;                         // 透明度逐渐减少
            currentRadius += radiusStep;        // 半径逐增大
        } else {
            alpha = 160;
            currentRadius = r / 2;
        }
    }

    /**
     * 是否在可见区域内
     */
    protected boolean isVisible() {
        // Uses world positions before the offset is subtracted. Visible-level nodes get a margin
        // of r on every side so a partly shown node still counts; deeper levels must lie inside
        // the viewport itself.
        boolean rc = false;

        if (node != null) {
            float x = node.getX() * SkyState.unitScale;
            float y = node.getY() * SkyState.unitScale;

            if (node.getLevel() <= SkyState.maxVisibleLevel) {
                float r = sizeForLevel(node.getLevel(), SkyState.unitScale);

                if (x >= SkyState.offsetX - r
                        && x <= SkyState.offsetX + SkyState.viewWidth + r
                        && y >= SkyState.offsetY - r
                        && y <= SkyState.offsetY + SkyState.viewHeight + r)
                    rc = true;
            } else {
                if (x >= SkyState.offsetX
                        && x <= SkyState.offsetX + SkyState.viewWidth
                        && y >= SkyState.offsetY
                        && y <= SkyState.offsetY + SkyState.viewHeight)
                    rc = true;
            }
        }
        return rc;
    }

    /**
     * Any level outside 1 to 5 yields 0.
     */
    protected float sizeForLevel(int level, float unitScale) {
        float thisLevel = 0.0f;

        switch (level) {
            case 1:
                thisLevel = SkyState.iconSizeLarge * unitScale;
                break;
            case 2:
                thisLevel = SkyState.iconSizeMedium * unitScale;
                break;
            case 3:
                thisLevel = SkyState.iconSizeSmall * unitScale;
                break;
            case 4:
                thisLevel = SkyState.labelTextFactor * unitScale;
                break;
            case 5:
                thisLevel = SkyState.tinyPointSize * unitScale;
                break;
        }

        return thisLevel;
    }

    /**
     * "abcdefghijkl" with len 10 has width 12, so it becomes "abcdefghij..".
     */
    protected String ellipsize(String s, int len) {
        if (displayWidth(s) > len) {
            return s.substring(0, truncate(s, len).length()) + "..";
        } else {
            return s;
        }
    }

    /**按显示宽度截取字串的前缀, 宽度达到maxLen即停止*/
    public String truncate(String s, int maxLen) {
        // Stops after the character that brings the width to maxLen or more, so a wide last
        // character can overshoot: "中文abc" with maxLen 3 returns "中文", width 4.
        int nLen = 0;
        String subStr = "";
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int codePoint = Character.codePointAt(s, i);
            if (codePoint >= 0x0 && codePoint <= 0xFF) {
                nLen++;
            } else {
                nLen += 2;
            }
            subStr = subStr + ch;
            if (nLen >= maxLen) {
                break;
            }
        }

        return subStr;
    }

    /**计算此字串所能代表的长度(显示)*/
    public int displayWidth(String s) {
        int nLen = 0;

        for (int i = 0; i < s.length(); i++) {
            int c = Character.codePointAt(s, i);
            if (c >= 0x0 && c <= 0xFF) {
                nLen++;
            } else {
                nLen += 2;
            }
        }

        return nLen;
    }
}
