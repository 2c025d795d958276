/*
 * Turns a layout container into a scratch pad over the question: a drawing view is added to it,
 * the close button hides it, and showDraft shows it again. Hiding only changes visibility, so the
 * pad and its strokes stay alive between openings.
 */
package com.velvevel.youpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.youpu.R;

/**
 * 答题页的草稿本：盖在题目上的一张可以手写的纸，关闭后再打开保留笔迹
 */
public class ActivityAnswerView {

    private final View draft;

    public ActivityAnswerView(View root) {
        // The pad is added at index 0, so it is drawn beneath the container's other children, such
        // as the close button.
        draft = root.findViewById(R.id.fl_answer_draft);
        ((ViewGroup) draft).addView(new DraftPad(root.getContext()), 0);
        root.findViewById(R.id.tv_answer_draft_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draft.setVisibility(View.GONE);
            }
        });
    }

    public void showDraft() {
        draft.setVisibility(View.VISIBLE);
    }

    public void show() {
        showDraft();
    }

    /** 手指划过处画线 */
    static class DraftPad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DraftPad(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(0xFF333333);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // DOWN starts a new stroke, and every other action, including UP and CANCEL, extends
            // it. Returning true keeps the rest of the gesture coming here. The path is never
            // reset.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
