/*
 * Application subclass that, in onCreate, stores itself as the static instance, creates a Handler
 * for the main thread and creates the empty activity list shared through static getters. All three
 * getters return null until onCreate has run.
 */
package cn.renvorix.library;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序
 */

public class TBaseApplication extends Application {
    protected static List<Activity> activities;
    protected static Handler mainHandler;
    protected static TBaseApplication instance;

    public static List<Activity> getActivities() {
        return activities;
    }

    public static TBaseApplication getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The no-argument Handler binds to the calling thread's Looper, and onCreate runs on the
        // main thread, so posts through this handler run on the UI thread.
        mainHandler = new Handler();
        Thread t1 = Thread.currentThread();//UI线程
        int p1 = android.os.Process.myTid();   //主线程id，
        Looper ui = getMainLooper();    //ui 线程的Looper
        activities = new ArrayList<>();
    }
}
