/*
 * Keeps a process-wide, insertion-ordered list of Activity instances behind a lazily created
 * singleton, so other code can get the newest Activity, look one up or finish it by class, and
 * check whether one is still listed. Callers are expected to add an Activity when it starts and
 * remove it when it ends, and the last element is treated as the top. Add and remove lock on the
 * class object, while lookups and iteration read the list without locking.
 */
package com.android.commonlibs.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理类
 */
public class ActivityManager {

    /**
     * Ordered oldest to newest by add order; it starts as an ArrayList, and the null checks below
     * would only recreate it as a LinkedList if it were ever null.
     */
    private List<Activity> mActivityList;

    private ActivityManager() {
        mActivityList = new ArrayList<>();
    }

    /**
     * Holder idiom: the JVM initialises sActivityManager once, on the first getInstance call,
     * without explicit locking.
     */
    private static class InstanceHolder {
        static ActivityManager sActivityManager = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return InstanceHolder.sActivityManager;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (mActivityList == null) {
            mActivityList = new LinkedList<>();
        }
        synchronized (ActivityManager.class) {
            // Duplicates are ignored, so adding the same Activity twice keeps its first position
            // and does not make it the top.
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        if (mActivityList != null) {
            synchronized (ActivityManager.class) {
                if (mActivityList.contains(activity)) {
                    mActivityList.remove(activity);
                }
            }
        }
    }

    /**
     * 获取顶部Activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        if (mActivityList != null && mActivityList.size() > 0) {
            // With the list [A, B, C] this returns C, the most recently added; an empty list gives
            // null.
            activity = mActivityList.get(mActivityList.size() - 1);
        }
        return activity;
    }

    /**
     * 获取Activity
     *
     * @param activityClass 类名
     */
    public Activity getActivity(Class<?> activityClass) {
        if (mActivityList != null) {
            Iterator<Activity> iterator = mActivityList.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Exact class match, so a subclass of activityClass does not count, and the first
                // match in add order wins.
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 结束Activity
     *
     * @param activityClass 类名
     */
    public void killActivity(Class<?> activityClass) {
        if (mActivityList != null) {
            for (Activity activity : mActivityList) {
                if (activity.getClass().equals(activityClass)) {
                    // Every instance of the class is finished, not just one; finish only asks each
                    // Activity to end, and it stays listed until removeActivity is called for it.
                    activity.finish();
                }
            }
        }
    }

    /**
     * 查看Activity是否存活
     *
     * @param activity Activity名称
     * @return 是否存活
     */
    public boolean isActivityLife(Activity activity) {
        boolean isLife = false;
        if (mActivityList != null) {
            isLife = mActivityList.contains(activity);
        }
        return isLife;
    }

    /**
     * 查看Activity是否存活
     *
     * @param activityClass 类名
     * @return 是否存活
     */
    public boolean isActivityLife(Class<?> activityClass) {
        boolean isLife = false;
        if (mActivityList != null) {
            for (Activity activity : mActivityList) {
                if (activity.getClass().equals(activityClass)) {
                    isLife = true;
                    break;
                }
            }
        }
        return isLife;
    }

    /**
     * 获取Activity列表
     *
     * @return 列表
     */
    public List<Activity> getActivityList() {
        if (mActivityList == null) {
            mActivityList = new LinkedList<>();
        }
        // Returns the live list itself, so changes made by the caller affect the manager directly
        // and skip its lock.
        return mActivityList;
    }
}
