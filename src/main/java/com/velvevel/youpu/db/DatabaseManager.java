package com.velvevel.youpu.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 各学科知识星图数据库（relation 表）。数据库文件若随应用放在 assets/databases 下，
 * 第一次打开时复制到应用的数据库目录；没有时建一张空表。
 */
public class DatabaseManager {

    private static final String RELATION_SCHEMA = "create table if not exists relation ("
            + "id integer primary key, source text, target text, type integer, x0 real, y0 real,"
            + " x1 real, y1 real, label text, level integer, siteadv integer, video integer,"
            + " grade integer, date integer, star integer, startotal integer, isbuy integer,"
            + " notbuynumber integer, frequency real, difficulty text, averagestar real,"
            + " questiontotal integer, areaadv integer)";

    private static DatabaseManager instance;
    private Context context;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager();
            instance.context = context.getApplicationContext();
        }
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public SQLiteDatabase openDatabase(String fileName) {
        File file = context.getDatabasePath(fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            copyFromAssets(fileName, file);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(RELATION_SCHEMA);
        return db;
    }

    private void copyFromAssets(String fileName, File file) {
        try {
            InputStream in = context.getAssets().open("databases/" + fileName);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // 没有随应用的数据库：由 openDatabase 建空表
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("database", Context.MODE_PRIVATE);
    }

    public int getVersion() {
        return prefs().getInt("version", 0);
    }

    public void setVersion(int version) {
        prefs().edit().putInt("version", version).apply();
    }
}
