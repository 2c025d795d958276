/*
 * Stores material lists in the shared AppGlobals.materialCache map under the key subject_phase,
 * creating the map on the first save.
 */
package com.velvevel.youpu.cache;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.MaterialBean;

import java.util.Hashtable;
import java.util.List;

/**
 * 教材列表缓存，按“学科_学段”存放在 AppGlobals.materialCache 中。
 */
public class MaterialCache {

    public static void saveMaterialList(String subject, String phase, List<MaterialBean> list) {
        if (AppGlobals.materialCache == null) {
            AppGlobals.materialCache = new Hashtable<String, List<MaterialBean>>();
        }
        // The same key replaces the earlier list; e.g. subject "math" with phase "2" uses key
        // "math_2". Hashtable throws NullPointerException for a null list.
        AppGlobals.materialCache.put(subject + "_" + phase, list);
    }
}
