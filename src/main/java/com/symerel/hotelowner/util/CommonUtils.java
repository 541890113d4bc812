/*
 * Keeps an ordered list of each application's live activities, updated by lifecycle callbacks, and
 * hands out copies of it. recordActivities must be called for an application before
 * getActivitiesByApplication is asked about that application.
 */
package com.symerel.hotelowner.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    /**
     * Each application's live activities, the one resumed last at the end.
     */
    private static final Map<Application, List<Activity>> records = new HashMap<>();

    public static void recordActivities(Application application) {
        final List<Activity> activities = new ArrayList<>();
        // Calling again for the same application replaces the map entry, but the earlier callbacks
        // keep updating the old list.
        records.put(application, activities);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing first moves an activity already present to the end instead of listing
                // it twice.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static List<Activity> getActivitiesByApplication(Application application) {
        // Returns a copy, so callers cannot change the recorded list.
        return new ArrayList<>(records.get(application));
    }
}
