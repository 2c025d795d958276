/*
 * Places its children left to right and starts a new row whenever the next child, with its left
 * and right margins, would pass the available width. onMeasure runs that rule over measured
 * children to report a size, using the given size only in EXACTLY mode. onLayout repeats the same
 * rule against the actual width, groups children into rows and positions each one by its margins,
 * each row as tall as its tallest child plus vertical margins. Every child must carry
 * MarginLayoutParams, which the layout-params overrides supply.
 */
package com.velvevel.youpu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Children grouped by row; cleared and rebuilt on every onLayout pass.
     */
    private List<List<View>> rows;
    private List<Integer> lineBreaks;

    public FlowLayout(Context context) {
        super(context);
        rows = new ArrayList<>();
        lineBreaks = new ArrayList<>();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes the framework convert them through
        // generateLayoutParams(p), so the MarginLayoutParams casts below hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the loop never calls setMeasuredDimension, so the size set here by
        // super stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example with selfWidth 300 and children 120, 120 and 100 wide: the first two fit in
            // 240, the third gives 340 and wraps, so width becomes 240 and the first row's height
            // is added.
            if (lineWidth + childWidth > selfWidth) {
                // keep the widest finished row
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last row is never closed by a wrap, so it is added here.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

            // Called on every iteration; only the values from the last child remain.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? selfWidth : width,
                    heightMode == MeasureSpec.EXACTLY ? selfHeight : height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        lineBreaks.clear();
        int width = getWidth();

        int lineWidth = 0;

        List<View> line = new ArrayList<>();

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth();
            child.getMeasuredHeight();

            // Same wrap test as onMeasure; a first child wider than the width records an empty
            // row, which places nothing and adds no height.
            if (cWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                lineBreaks.add(lineWidth);
                rows.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            line.add(child);
        }
        // Adds the final row; with no children this is a single empty row.
        lineBreaks.add(lineWidth);
        rows.add(line);

        int top = 0;
        for (List<View> row : rows) {
            int left = 0;
            int rowHeight = 0;
            for (View v : row) {
                MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
                int cl = left + p.leftMargin;
                int ct = top + p.topMargin;
                // Coordinates start at this view's top-left corner; the child is offset by its
                // left and top margins.
                v.layout(cl, ct, cl + v.getMeasuredWidth(), ct + v.getMeasuredHeight());
                left += v.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                rowHeight = Math.max(rowHeight, v.getMeasuredHeight() + p.topMargin + p.bottomMargin);
            }
            top += rowHeight;
        }
    }
}
