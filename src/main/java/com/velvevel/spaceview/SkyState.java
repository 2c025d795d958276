/*
 * Holds static state shared by the sky map classes: view size, zoom scale and scroll offset,
 * drawing sizes and bitmaps, touch tracking, progress counters, the node tables, and two sets
 * keyed by node code. The pending set is filled while drawing and emptied after an upload is
 * built. The cached set collects nodes whose data an update changed. Both are Hashtables, so each
 * single call on them is synchronized.
 */
package com.velvevel.spaceview;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.velvevel.spaceview.model.NodeData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class SkyState {
    // Nodes whose data changed and need redrawing
    private static Hashtable<String, NodeData> cachedNodes = new Hashtable<>();
    public static final int colorGray = Color.rgb(200, 200, 200);
    public static int completedCount = 0;
    public static int frameSize = 320;
    public static int iconSizeLarge = 128;
    public static int iconSizeMedium = 96;
    public static int iconSizeSmall = 72;
    public static boolean isDragging = false;
    public static boolean isLoading = false;
    public static boolean isZooming = false;
    public static int labelTextFactor = 15;
    public static int largePointSize = 143;
    public static int lockedCount = 0;
    public static float lowZoomThreshold = 0.65f;
    public static int maxPointSize = 300;
    public static float maxScale = 2.0f;
    public static int maxVisibleLevel = 5;
    public static int mediumPointSize = 180;
    public static float minScale = 0.4f;
    public static int mode = 0;
    // Nodes waiting to be refreshed from the server
    private static Hashtable<String, NodeData> pendingNodes = new Hashtable<>();
    public static int seedA = 8534;
    public static int seedB = 8342;
    public static int smallPointSize = 106;
    public static int tinyPointSize = 70;
    /** 各层单元名称的字号（世界坐标，乘 unitScale 为像素），层级越深越小 */
    public static int levelTwoTextSize = 160, levelThreeTextSize = 120, levelFourTextSize = 100, levelFiveTextSize = 80;
    /**
     * World-to-screen factor used in every position, size and text-size calculation of the drawn
     * nodes.
     */
    public static float unitScale = 0.4f;
    public static int unlockedCount = 0;
    public static float zoomLimit = 1.6f;
    public static float zoomScale = 1.0f;
    public static float touchDownX = 0.0f;
    public static float touchDownY = 0.0f;
    public static float touchLastX = 0.0f;
    public static float touchLastY = 0.0f;
    /**
     * Screen x is world x times unitScale minus offsetX; y works the same way with offsetY.
     */
    public static float offsetX;
    public static float offsetY;
    public static float stepScale = 0.4f;
    public static float highZoomThreshold = 0.97f;
    public static float flingVelocityX = 0.0f;
    public static float flingVelocityY = 0.0f;
    /**
     * Must be filled before a KnowledgeSkyMap is constructed, since its constructor iterates this
     * table.
     */
    public static Hashtable<String, NodeData> nodesByKey = null;
    public static HashMap<String, List<NodeData>> nodesByGroup = null;
    public static SpaceView.SpaceViewListener listener;
    public static Bitmap starDimBitmap;
    public static Bitmap starBitmap;
    public static Bitmap starBrightBitmap;
    public static Bitmap iconBitmap;
    public static float padding = 15.0f;
    public static float margin = 7.0f;
    public static float lineWidthOuter = 3.0f;
    public static float lineWidthInner = 3.0f;
    public static float strokeWidth = 3.0f;
    public static Bitmap overlayBitmap;
    public static float viewWidth;
    public static float viewHeight;
    public static float baseWidth;
    public static float baseHeight;
    public static int totalCount = 0;

    /**
     * Returns the live values view, so later adds and clears show through it.
     */
    public static Collection<NodeData> getPendingNodes() {
        return pendingNodes != null ? pendingNodes.values() : null;
    }

    /**
     * Keeps the first entry for a code; a node that is already pending is not replaced.
     */
    public static void addPendingNode(NodeData nd) {
        if (pendingNodes != null && !pendingNodes.containsKey(nd.getCode())) {
            pendingNodes.put(nd.getCode(), nd);
        }
    }

    public static void clearPendingNodes() {
        if (pendingNodes != null) {
            pendingNodes.clear();
        }
    }

    public static Collection<NodeData> getCachedNodes() {
        return cachedNodes != null ? cachedNodes.values() : null;
    }

    /**
     * Unlike addPendingNode, this replaces any entry with the same code, so the latest node object
     * is kept.
     */
    public static void addCachedNode(NodeData nd) {
        if (cachedNodes != null) {
            cachedNodes.put(nd.getCode(), nd);
        }
    }

    public static void clearCachedNodes() {
        if (cachedNodes != null) {
            cachedNodes.clear();
        }
    }
}
