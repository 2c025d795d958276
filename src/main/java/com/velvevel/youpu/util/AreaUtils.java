/*
 * Looks up provinces, cities and counties in a JSON asset that is read once, on first use, into a
 * tree of Area nodes. getAreas returns one level of that tree. The three name getters share a
 * single depth-first search by id, so each can find a node at any level.
 */
package com.velvevel.youpu.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvevel.youpu.AppGlobals;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、县（区）的名称，数据在 assets/area.json（按省、市、县三级嵌套）。
 */
public class AreaUtils {

    /**
     * Gson fills id, name and children by field name, so these names must match the keys in
     * area.json.
     */
    public static class Area {
        private Long id;
        private String name;
        private List<Area> children;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Loaded lazily by getProvinces and kept for the life of the process; null means not yet
     * loaded, or the last load failed.
     */
    private static List<Area> provinces;

    /** 省列表；parentId 为省或市的 id 时是其下一级 */
    public static List<Area> getAreas(String parentId) {
        if (parentId == null) {
            return getProvinces();
        }
        Area parent = find(getProvinces(), parentId);
        // The returned list is the cached children list itself, not a copy; an unknown id or a
        // node without children yields a new empty list.
        return parent == null || parent.children == null ? new ArrayList<Area>() : parent.children;
    }

    public static String getProvinceName(String id) {
        return nameOf(find(getProvinces(), id));
    }

    public static String getCityName(String id) {
        return nameOf(find(getProvinces(), id));
    }

    public static String getCountyName(String id) {
        return nameOf(find(getProvinces(), id));
    }

    private static String nameOf(Area area) {
        return area == null ? "" : area.name;
    }

    /**
     * Checks a node before its children, and the first match in file order wins, so ids must be
     * unique across all levels for the name getters to be right.
     */
    private static Area find(List<Area> areas, String id) {
        if (areas == null) {
            return null;
        }
        for (Area area : areas) {
            // Ids are compared as text, e.g. id 110000 matches "110000"; a null id compares as
            // "null".
            if (String.valueOf(area.id).equals(id)) {
                return area;
            }
            Area found = find(area.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    private static synchronized List<Area> getProvinces() {
        if (provinces == null) {
            try {
                InputStreamReader reader = new InputStreamReader(AppGlobals.appContext.getAssets().open("area.json"), "UTF-8");
                provinces = new Gson().fromJson(reader, new TypeToken<List<Area>>() {
                }.getType());
                reader.close();
            } catch (Exception e) {
                Logger.error("area.json: " + e.getMessage());
                // The failure is not cached, so the next call tries the asset again.
                return new ArrayList<Area>();
            }
        }
        return provinces;
    }
}
