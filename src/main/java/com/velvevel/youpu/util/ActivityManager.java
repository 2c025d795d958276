/*
 * Keeps one process-wide list of activities, filled by addActivity and trimmed by removeActivity,
 * so that finishAll can close every listed one at once and then empty the list.
 */
package com.velvevel.youpu.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，便于退出程序时全部关闭。
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    /**
     * Not synchronized; the same activity can be added twice, and removeActivity drops only its
     * first occurrence.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy, so the loop is unaffected if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Activities already finishing are skipped rather than finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
