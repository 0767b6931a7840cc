package com.velnetro.risense_store.common.base;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application. For now only the stack of open screens that BaseActivity and
 * BaseActivity2 keep; the start-up work comes with the start issue.
 */
public class ApplicationEx extends Application {
    private final List<Activity> activities = new LinkedList<>();

    public void addActivities(Activity activity) {
        activities.add(activity);
    }

    public void removeActivities(Activity activity) {
        activities.remove(activity);
    }
}
