/*
 * Runs three AppInitializer steps once per process, after the framework's own onCreate: core, then
 * network, then context.
 */
package com.velvevel.youpu;

import android.app.Application;

import com.velvevel.youpu.util.AppInitializer;

public class
MainApplication extends Application
{
    @Override public void
    onCreate()
    {
        super.onCreate();
        AppInitializer.initCore(this);
        AppInitializer.initNetwork(this);
        AppInitializer.initContext(getApplicationContext());
    }
}
