/*
 * Keeps a process-wide list of live activities, so any screen can close others by class or close
 * them all. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.base.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The live activities, registered by BaseActivity. */
public class ActivityHandler {
    private static final ActivityHandler instance = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return instance;
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity of exactly this class. */
    public void removeActivity(Class<?> cls) {
        // Loops over a copy, because removing from the list being iterated would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        // The list is cleared first, so the later onDestroy calls to remove() find nothing left to
        // remove.
        activities.clear();
        for (Activity activity : all) activity.finish();
    }
}
