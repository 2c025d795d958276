/*
 * Opens per-subject SQLite databases in app-private storage, makes sure each has a relation table,
 * and seeds an empty table from a JSON asset. init must run once before getInstance returns
 * anything but null. openDatabase then creates the table if absent and calls fill only when the
 * table has no rows. The version number is kept in the "databases" shared preferences, apart from
 * the database files.
 */
package com.velvevel.youpu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

/**
 * 应用的本地数据库：各学科知识图谱库按文件名打开（没有则新建 relation 表，
 * 填入随应用带的图谱 assets/relation/<库名>.json），库的版本号记在首选项中。
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final Context context;

    private DatabaseManager(Context context) {
        // Holding the application context rather than the caller's keeps the singleton from
        // pinning an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists relation (id integer primary key, source text, target text,"
                + " type integer, x0 real, y0 real, x1 real, y1 real, label text, level integer, siteadv integer,"
                + " video integer, grade integer, date integer, star integer, startotal integer, isbuy integer,"
                + " notbuynumber integer, frequency real, difficulty text, averagestar real, areaadv integer,"
                + " questiontotal integer)");
        if (DatabaseUtils.queryNumEntries(db, "relation") == 0) {
            // The asset path comes from the database name: "math.sqlite" becomes
            // "relation/math.json", while a name without ".sqlite" is used unchanged, with no
            // .json added.
            fill(db, "relation/" + name.replace(".sqlite", ".json"));
        }
        return db;
    }

    /** 把带的图谱逐行写入 relation 表；该学科没有图谱时表保持为空 */
    private void fill(SQLiteDatabase db, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            // The \A delimiter makes next() return the whole stream as one token, which is parsed
            // as a JSON array of row objects.
            JSONArray rows = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < rows.length(); i++) {
                JSONObject node = rows.getJSONObject(i);
                ContentValues row = new ContentValues();
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value is stored through toString, so numbers go in as text and the
                    // column affinity converts them. A key that is not a relation column makes
                    // insert return -1 for that row.
                    row.put(key, node.get(key).toString());
                }
                db.insert("relation", null, row);
            }
        } catch (IOException | JSONException e) {
            // 没有该学科的图谱
        }
    }

    public int getVersion() {
        // Returns 0 until setVersion has been called.
        return context.getSharedPreferences("databases", Context.MODE_PRIVATE).getInt("version", 0);
    }

    public void setVersion(int version) {
        context.getSharedPreferences("databases", Context.MODE_PRIVATE).edit().putInt("version", version).apply();
    }
}
