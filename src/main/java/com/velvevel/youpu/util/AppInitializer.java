/*
 * Runs startup setup as three static steps. It starts the statistics agent, records whether a
 * network is connected, and stores the global context that other utilities such as AreaUtils read
 * through AppGlobals.appContext.
 */
package com.velvevel.youpu.util;

import android.app.Application;
import android.content.Context;

import com.velvevel.youpu.AppGlobals;
import com.tendcloud.tenddata.TCAgent;

/**
 * 应用启动时的初始化，由MainApplication按 initCore、initNetwork、initContext 的顺序调用。
 */
public class AppInitializer {

    /** 统计SDK */
    public static void initCore(Application application) {
        TCAgent.init(application);
    }

    /** 网络状态 */
    public static void initNetwork(Application application) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // The flag is a snapshot taken at this call; nothing here updates it when connectivity
        // changes later.
        AppGlobals.isNetworkOk = info != null && info.isConnected();
    }

    /** 全局上下文 */
    public static void initContext(Context context) {
        // AreaUtils opens its asset through this context, so this must run before any area lookup.
        AppGlobals.appContext = context;
    }
}
