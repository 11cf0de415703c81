/*
 * Keeps one process-wide stack of live activities, newest on top, finishes groups of them on
 * demand, and holds default image resource ids. The stack changes only through addStore,
 * removeStore and finishActivity; the finishAll methods call finish without removing entries.
 */
package com.alvenex.gangrong.utils;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    private static final AppManager ourInstance = new AppManager();

    /**
     * Index 0 is treated as the home activity by finishAllNotActivities, which stops before it.
     */
    private Stack<Activity> store = new Stack<>();

    private int iconDefault;//占位图片 默认

    private int iconError;//加载出错 图片

    private int adIconPlace;//广告图片 占位图片

    public static AppManager getInstance() {
        return ourInstance;
    }

    private AppManager() {
    }

    public void addStore(Activity activity) {
        store.add(activity);
    }

    public void removeStore(Activity activity) {
        store.remove(activity);
    }

    public Activity getCurActivity() {
        // Stack.lastElement throws NoSuchElementException when empty; check isHasActivity first.
        return store.lastElement();
    }

    public boolean isHasActivity() {
        return !store.empty();
    }



    public int getIconDefault() {
        return iconDefault;
    }

    public void setIconDefault(int iconDefault) {
        this.iconDefault = iconDefault;
    }

    public int getIconError() {
        // Zero means never set: the default id is copied in and kept, so a later setIconDefault no
        // longer changes the error icon unless the default was zero too.
        if (iconError == 0){
            iconError = iconDefault;
        }
        return iconError;
    }

    public void setIconError(int iconError) {
        this.iconError = iconError;
    }


    public void setAdIconPlace(int adIconPlace) {
        this.adIconPlace = adIconPlace;
    }

    public int getAdIconPlace() {
        return adIconPlace;
    }

    /**
     * 结束除主页外的所有Activity，无动画
     */
    public void finishAllNotActivities() {
        // Walks from the top down to index 1; with one entry or none the body never runs.
        for (int i = store.size() - 1; i >= 1; i--) {
            Activity activity = store.get(i);
            activity.finish();
            activity.overridePendingTransition(0,0);
        }
    }

    /**
     * 结束所有Activity，包括主页
     */
    public void finishAllActivities() {
        for (int i = store.size() - 1; i >= 0; i--) {
            Activity activity = store.get(i);
            activity.finish();
            activity.overridePendingTransition(0,0);
        }
    }

    /**
     * Finishes every open activity of exactly class cls (none open: nothing happens).
     */
    public void finishActivity(Class<?> cls) {
        for (int i = store.size() - 1; i >= 0; i--) {
            Activity activity = store.get(i);
            if (activity.getClass().equals(cls)) {
                // Descending indices keep each removal from shifting entries not yet visited.
                store.remove(i);
                activity.finish();
            }
        }
    }

    public void finishNotMain(){
    }

    /**
     * 结束除最新一个外的所有Activity
     */
    public void finishAllActivitiesExceptNewest() {
        // Starts one below the top, leaving the newest entry; fewer than two entries means nothing
        // is finished.
        for (int i = store.size() - 2; i >= 0; i--) {
            Activity activity = store.get(i);
            activity.finish();
        }
    }



}
