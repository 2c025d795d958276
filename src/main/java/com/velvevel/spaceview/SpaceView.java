/*
 * A custom view that loads a subject's nodes through RelationDao into the static SkyState on its
 * first draw after a subject or size change. Each frame it draws a KnowledgeSkyMap and a
 * SpaceStatusView, and it schedules the next frame 40 ms later until paused. Touches pan the map
 * by changing the SkyState offsets once a finger has moved more than 10 px. A tap goes first to
 * the status bar's hit test: results 4 and 5 zoom, and 0 passes the tap on to the sky map's node
 * hit test. The listener is kept in SkyState as well as here, and loading and selection call it
 * from there.
 */
package com.velvevel.spaceview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.spaceview.model.NodeData;

/**
 * 知识星图：从学科数据库读出节点，画星图和统计栏，拖动平移，右下按钮缩放，点中节点时通知监听者。
 */
public class SpaceView extends View {

    public interface SpaceViewListener {
        void beforeLoading();

        void afterLoading();

        void onPlanetSelected(NodeData data);
    }

    /**
     * Milliseconds between frames while not paused, about 25 frames per second.
     */
    private static final int FRAME_DELAY = 40;

    private int subject = 0;
    /**
     * False makes the next onDraw run load(). setSubject and onSizeChanged clear it, so a new
     * subject or size rebuilds the map.
     */
    private boolean loaded = false;
    /**
     * Set by pause(), after which onDraw stops scheduling frames; only load() clears it again.
     */
    private boolean paused = false;
    private KnowledgeSkyMap skyMap;
    private SpaceStatusView statusView;
    private SpaceViewListener listener;

    public SpaceView(Context context) {
        super(context);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpaceViewEventListener(SpaceViewListener listener) {
        this.listener = listener;
        // SkyState.listener is static, so the view that most recently set it or was attached owns
        // it.
        SkyState.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            SkyState.listener = listener;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only while it is still this view's, so detaching this view
        // keeps a listener that another view installed.
        if (SkyState.listener == listener) {
            SkyState.listener = null;
        }
    }

    public void setSubject(int subject) {
        this.subject = subject;
        loaded = false;
        invalidate();
    }

    public void switchSubject(int subject) {
        setSubject(subject);
    }

    public void pause() {
        paused = true;
        if (skyMap != null) {
            // skyMap is null until the first load, so pausing earlier only sets the flag.
            skyMap.pauseRefresh();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes go into SkyState, where zoom reads them; the map is reloaded on the next draw.
        SkyState.viewWidth = w;
        SkyState.viewHeight = h;
        loaded = false;
    }

    private void load() {
        if (SkyState.listener != null) {
            SkyState.listener.beforeLoading();
        }
        SkyState.isLoading = true;
        // The placeholder bitmaps are made once and then reused for every later load and subject.
        if (SkyState.starBitmap == null) {
            SkyState.starBitmap = disc(0xff2f6fa8);
            SkyState.starDimBitmap = disc(0xff5a6470);
            SkyState.starBrightBitmap = disc(0xfff7ac37);
            SkyState.iconBitmap = disc(0xff9aa4ad);
            SkyState.overlayBitmap = disc(0xff47c3cb);
        }
        // Each load resets the zoom to 0.4 but leaves the pan offsets as they were.
        SkyState.unitScale = 0.4f;
        SkyState.nodesByKey = RelationDao.queryRelationsByLevel(subject, SkyState.maxVisibleLevel);
        SkyState.nodesByGroup = RelationDao.queryGroupedByTarget(subject, SkyState.maxVisibleLevel);
        // Only codes starting with "p" are counted. Unlocked means a status above 0 and locked
        // means a status of exactly 4, so a status of 4 counts in both.
        SkyState.totalCount = 0;
        SkyState.unlockedCount = 0;
        SkyState.lockedCount = 0;
        for (NodeData nd : SkyState.nodesByKey.values()) {
            if (nd.getCode() != null && nd.getCode().startsWith("p")) {
                // 知识点的状态即本地记下的掌握度，服务器的状态到达前就按它画出和点选
                nd.setStatus(nd.getGrade());
                SkyState.totalCount++;
                if (nd.getStatus() > 0) {
                    SkyState.unlockedCount++;
                }
                if (nd.getStatus() == 4) {
                    SkyState.lockedCount++;
                }
            }
        }
        // A new map and status bar replace the old ones on every load.
        skyMap = new KnowledgeSkyMap(true);
        statusView = new SpaceStatusView();
        SkyState.isLoading = false;
        loaded = true;
        paused = false;
        if (SkyState.listener != null) {
            SkyState.listener.afterLoading();
        }
    }

    /** 占位图：一个实心圆 */
    private static Bitmap disc(int color) {
        // 64×64 bitmap with a circle of radius 30 centred at (32, 32), leaving 2 px clear at each
        // edge.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawCircle(32, 32, 30, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until layout gives the view a size, so load never runs with a zero size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!loaded) {
            load();
        }
        canvas.drawColor(Color.rgb(16, 24, 40));
        skyMap.draw(canvas);
        statusView.draw(canvas);
        // The layers are updated after they are drawn, so any change shows on the next frame.
        skyMap.update();
        if (!paused) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are consumed but ignored until a load has finished, because the layers may still
        // be null.
        if (!loaded) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SkyState.touchDownX = SkyState.touchLastX = ev.getX();
                SkyState.touchDownY = SkyState.touchLastY = ev.getY();
                SkyState.isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning starts only once the finger is more than 10 px from the down point on
                // either axis; moves before that are tracked but do not pan.
                if (Math.abs(ev.getX() - SkyState.touchDownX) > 10 || Math.abs(ev.getY() - SkyState.touchDownY) > 10) {
                    SkyState.isDragging = true;
                }
                if (SkyState.isDragging) {
                    // Offsets move against the finger: dragging 30 px to the right lowers offsetX
                    // by 30.
                    SkyState.offsetX -= ev.getX() - SkyState.touchLastX;
                    SkyState.offsetY -= ev.getY() - SkyState.touchLastY;
                }
                SkyState.touchLastX = ev.getX();
                SkyState.touchLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!SkyState.isDragging) {
                    int hit = statusView.hitTest(ev);
                    // 4 and 5 zoom by reciprocal factors, so one of each restores the scale unless
                    // clamping intervened. 0 means the tap missed the status bar's controls.
                    if (hit == 4) {
                        zoom(1 + SkyState.stepScale);
                    } else if (hit == 5) {
                        zoom(1 / (1 + SkyState.stepScale));
                    } else if (hit == 0) {
                        NodeData data = skyMap.hitTest(ev);
                        if (data != null && SkyState.listener != null) {
                            SkyState.listener.onPlanetSelected(data);
                        }
                    }
                }
                SkyState.isDragging = false;
                break;
        }
        // Redraws after every event; returning true keeps the rest of the gesture coming here.
        invalidate();
        return true;
    }

    /** 以视图中心为不动点缩放 */
    private void zoom(float factor) {
        // Keeps the map point under the view centre fixed. With a 400-wide view, offsetX 0 and
        // scale 0.4, the centre's map x is 200 / 0.4 = 500. Zooming to 0.5 sets offsetX to 500 ×
        // 0.5 − 200 = 50, so x 500 stays at the centre. The new scale is clamped to [minScale,
        // maxScale].
        float scale = Math.max(SkyState.minScale, Math.min(SkyState.maxScale, SkyState.unitScale * factor));
        float cx = (SkyState.offsetX + SkyState.viewWidth / 2) / SkyState.unitScale;
        float cy = (SkyState.offsetY + SkyState.viewHeight / 2) / SkyState.unitScale;
        SkyState.unitScale = scale;
        SkyState.offsetX = cx * scale - SkyState.viewWidth / 2;
        SkyState.offsetY = cy * scale - SkyState.viewHeight / 2;
    }
}
