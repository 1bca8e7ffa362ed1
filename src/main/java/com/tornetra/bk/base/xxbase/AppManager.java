package com.tornetra.bk.base.xxbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Open activities, kept by the base activities from onCreate to onDestroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity except keep (null keeps none). */
    public void finishAllActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    public void AppExit() {
        finishAllActivity(null);
    }
}
