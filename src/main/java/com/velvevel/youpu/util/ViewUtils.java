/*
 * Converts sizes given in design-draft units into pixels and applies them to Android views as
 * layout size, margins, padding, text size, corner radius and image bounds. Lengths go through
 * scale(), which multiplies by AppGlobals.screenScale * 3 and truncates to int. The exceptions are
 * setLayoutSize's arguments, which are already pixels, setRotation's degrees, and text size, which
 * multiplies by screenScale alone. Many public methods are thin aliases for a few core setters
 * (setLayoutSize, setMargins, the private setMargin, setPadding, setTextSize, adjustHeight), so
 * changing a core setter changes every alias that routes to it.
 */
package com.velvevel.youpu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;

/**
 * 屏幕适配：尺寸按设计稿（1080x1920，3倍）给出，乘以 AppGlobals.screenScale*3 换算为像素，
 * 与 BaseActivity.setdp 相同；-1 表示该项不变。setLayoutSize 的参数已是像素。
 * 子类 BaseActivity.ImageResizer、BaseFragment.ViewHelper 等只是它的别名。
 */
public class ViewUtils {

    /** 外边距 */
    public static class Margins {
        /**
         * Stored unscaled; setMargins(View, Margins) and setSize(..., Margins) scale them when
         * they are applied.
         */
        final int left, top, right, bottom;

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Truncates toward zero: with screenScale 0.5, scale(100) = 150 and scale(1) = (int) 1.5 = 1.
     * A negative input gives a negative result.
     */
    public static int scale(int size) {
        return (int) (size * AppGlobals.screenScale * 3);
    }

    /**
     * Leaves negatives, such as the LayoutParams constants for match and wrap, untouched so they
     * keep their meaning.
     */
    private static int scaleOrKeep(int size) {
        return size < 0 ? size : scale(size);
    }

    /** 宽高（像素），-1 不变 */
    public static void setLayoutSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view without LayoutParams gets a plain ViewGroup.LayoutParams built from the arguments
        // before the -1 checks run.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        if (width != -1) {
            lp.width = width;
        }
        if (height != -1) {
            lp.height = height;
        }
        // Setting the params again, even the same object, is what makes the view request a new
        // layout.
        v.setLayoutParams(lp);
    }

    public static void setSize(View v, int width, int height) {
        // -1 passes straight through as "keep". Other negatives reach scaleOrKeep and stay as they
        // are, so -2 stays -2, and positives are scaled.
        setLayoutSize(v, width == -1 ? -1 : scaleOrKeep(width), height == -1 ? -1 : scaleOrKeep(height));
    }

    /** 只设高度 */
    public static void setSize(View v, int height) {
        setSize(v, -1, height);
    }

    /**
     * Size is applied before margins. setMargins only acts on MarginLayoutParams, so a view that
     * just got fresh plain params in setLayoutSize gets no margins.
     */
    public static void setSize(View v, int width, int height, Margins margins) {
        setSize(v, width, height);
        setMargins(v, margins.left, margins.top, margins.right, margins.bottom);
    }

    public static void scaleSize(View v, int width, int height) {
        setSize(v, width, height);
    }

    public static void setSquareSize(View v, int size) {
        setSize(v, size, size);
    }

    /** 图片按高度等比缩放 */
    public static void adjustHeight(ImageView v, int height) {
        // With adjustViewBounds on, the ImageView keeps the drawable's aspect ratio inside the
        // scaled max height and an unbounded max width, so the width follows the height.
        v.setAdjustViewBounds(true);
        v.setMaxHeight(scale(height));
        v.setMaxWidth(Integer.MAX_VALUE);
    }

    public static void resizeView(ImageView v, int height) {
        adjustHeight(v, height);
    }

    /** 文字大小：1-4 为标题、副标题、正文、说明四级，其余按设计稿像素 */
    public static void setTextSize(TextView tv, int level) {
        // Levels 1-4 become 66, 54, 48 and 38, and any other value is used as a design size; level
        // 3 with screenScale 0.5 gives 24 px. The factor here is screenScale alone, not the ×3
        // that scale() uses.
        int size = level;
        switch (level) {
            case 1 : size = 66; break;
            case 2 : size = 54; break;
            case 3 : size = 48; break;
            case 4 : size = 38; break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * AppGlobals.screenScale);
    }

    public static void scaleTextSize(TextView tv, int level) {
        setTextSize(tv, level);
    }

    public static void setPadding(View v, int left, int top, int right, int bottom) {
        v.setPadding(scale(left), scale(top), scale(right), scale(bottom));
    }

    public static void scalePadding(View v, int left, int top, int right, int bottom) {
        setPadding(v, left, top, right, bottom);
    }

    public static void setPadding(View v, int padding) {
        setPadding(v, padding, padding, padding, padding);
    }

    public static void setInnerPadding(View v, int padding) {
        setPadding(v, padding);
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Does nothing when the params are missing or not MarginLayoutParams; otherwise all four
        // margins are overwritten with scaled values.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(scale(left), scale(top), scale(right),
                    scale(bottom));
            v.setLayoutParams(lp);
        }
    }

    public static void setMargins(View v, int margin) {
        setMargins(v, margin, margin, margin, margin);
    }

    public static void setMargin(View v, int margin) {
        setMargins(v, margin);
    }

    private static void setMargin(View v, int index, int margin) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // Copies the current margins, which are already pixels, so only the slot at index 0-3
            // (left, top, right, bottom) is replaced and scaled.
            int[] m = {mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
            m[index] = scale(margin);
            mlp.setMargins(m[0], m[1], m[2], m[3]);
            v.setLayoutParams(mlp);
        }
    }

    public static void setLeftMargin(View v, int margin) {
        setMargin(v, 0, margin);
    }

    public static void scaleLeftMargin(View v, int margin) {
        setLeftMargin(v, margin);
    }

    public static void scaleTopMargin(View v, int margin) {
        setTopMargin(v, margin);
    }

    public static void setTopMargin(View v, int margin) {
        setMargin(v, 1, margin);
    }

    public static void setRightMargin(View v, int margin) {
        setMargin(v, 2, margin);
    }

    public static void setBottomMargin(View v, int margin) {
        setMargin(v, 3, margin);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        // BitmapFactory.decodeResource returns null when the resource can't be decoded, so callers
        // must handle null.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static void setMarginLeft(View v, int margin) { setLeftMargin(v, margin); }

    public static void setMarginTop(View v, int margin) { setTopMargin(v, margin); }

    public static void setMarginBottom(View v, int margin) { setBottomMargin(v, margin); }

    public static void setPaddingBottom(View v, int bottom) {
        // Only the bottom is scaled; the other three sides keep their current pixel padding.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), scale(bottom));
    }

    public static void setHeight(View v, int height) { setSize(v, height); }

    /** 文字大小（同 setTextSize） */
    public static void setStyle(TextView tv, int level) { setTextSize(tv, level); }

    public static void applyTextSize(TextView tv, int level) { setTextSize(tv, level); }

    /** 图标宽高（同 setSquareSize） */
    public static void setStyle(ImageView v, int size) { setSquareSize(v, size); }

    /** 上边距（同 setTopMargin） */
    public static void setStyle(View v, int margin) { setTopMargin(v, margin); }

    /** 圆角背景，保留原来的背景色 */
    public static void setCornerRadius(View v, int radius) {
        // Only a ColorDrawable's color is carried over; any other background is replaced by an
        // uncolored rounded shape.
        GradientDrawable background = new GradientDrawable();
        if (v.getBackground() instanceof ColorDrawable) {
            background.setColor(((ColorDrawable) v.getBackground()).getColor());
        }
        // The radius is scaled like other lengths: 10 at screenScale 0.5 becomes 15 px.
        background.setCornerRadius(scale(radius));
        v.setBackgroundDrawable(background);
    }

    /** 文字控件按级设字号（同 setTextSize），其他控件（如一行的容器）按设计稿设上边距 */
    public static void setSizeLevel(View v, int level) {
        // The type is checked at run time. The setStyle and apply overloads instead pick TextView,
        // ImageView or View by the argument's declared type. A level of 1-4 on a non-text view
        // becomes a top margin of 1-4 design units.
        if (v instanceof TextView) setTextSize((TextView) v, level); else setTopMargin(v, level);
    }

    public static void scaleImage(ImageView v, int height) { adjustHeight(v, height); }

    public static void scaleButtonImage(ImageView v, int height) { adjustHeight(v, height); }

    public static void setPaddings(View v, int left, int top, int right, int bottom) { setPadding(v, left, top, right, bottom); }

    public static void setWidth(View v, int width) { setSize(v, width, -1); }

    public static void scaleImageHeight(ImageView v, int height) { adjustHeight(v, height); }

    public static void scaleImageSize(View v, int size) { setSquareSize(v, size); }

    public static void scaleLayoutHeight(View v, int height) { setSize(v, height); }

    public static void scaleMargin(View v, int margin) { setMargins(v, margin); }

    public static void scaleTextPadding(View v, int padding) { setPadding(v, padding); }

    public static void scaleDividerHeight(android.widget.ListView v, int height) { v.setDividerHeight(scale(height)); }

    /** 设计稿尺寸换算为像素的比例（scale(n) = n × getScale()） */
    public static float getScale() { return AppGlobals.screenScale * 3; }

    public static void setIconSize(View v, int size) { setSquareSize(v, size); }

    public static void setViewSize(View v, int width, int height) { setSize(v, width, height); }

    /** 内边距 */
    public static class Padding {
        final int left, top, right, bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public static void setMargins(View v, Margins margins) {
        setMargins(v, margins.left, margins.top, margins.right, margins.bottom);
    }

    public static void setMargins(View v, Padding padding) {
        // Takes a Padding and sets scaled padding, not margins, through setPadding.
        setPadding(v, padding.left, padding.top, padding.right, padding.bottom);
    }

    /** 与前一个控件的间距 */
    public static void setSpacing(View v, int spacing) {
        // Spacing is applied as the left margin only; the other margins stay as they are.
        setLeftMargin(v, spacing);
    }

    public static void resize(ImageView v, int height) { adjustHeight(v, height); }

    /**
     * Uses the same design-unit factor as scale(), not the display density.
     */
    public static int dpToPx(int size) { return scale(size); }

    public static int getScaledSize(int size) { return scale(size); }

    public static void setTextStyle(TextView tv, int level) { setTextSize(tv, level); }

    public static void setImageSize(ImageView v, int size) { setSquareSize(v, size); }

    public static void setImageMargin(ImageView v, int margin) { setMargins(v, margin); }

    public static void resize(View v, int width, int height) { setSize(v, width, height); }

    /** 文字与其图标的间距 */
    public static void setDrawablePadding(TextView tv, int padding) { tv.setCompoundDrawablePadding(scale(padding)); }

    /** 旋转（度） */
    public static void setRotation(View v, int degrees) { v.setRotation(degrees); }

    public static void resizeView(View v, int width, int height) { setSize(v, width, height); }

    public static void apply(TextView tv, int level) { setTextSize(tv, level); }

    /**
     * Resolved by static type against apply(TextView, int): a View argument gets rounded corners
     * and a TextView argument gets a text size.
     */
    public static void apply(View v, int radius) { setCornerRadius(v, radius); }
}
