package com.velvevel.youpu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 应用的本地数据库：各学科知识图谱库按文件名打开（没有则新建，带空的 relation 表），
 * 库的版本号记在首选项中。
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final Context context;

    private DatabaseManager(Context context) {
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
        return db;
    }

    public int getVersion() {
        return context.getSharedPreferences("databases", Context.MODE_PRIVATE).getInt("version", 0);
    }

    public void setVersion(int version) {
        context.getSharedPreferences("databases", Context.MODE_PRIVATE).edit().putInt("version", version).apply();
    }
}
