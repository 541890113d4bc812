/*
 * Looks up the class name of the foreground activity in the list that CommonUtils keeps.
 */
package com.zenlalix.stream;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.symerel.hotelowner.util.CommonUtils;

import java.util.List;

public class Util {
    /**
     * The class name of the activity in front: the live one resumed last, or null when none is.
     */
    public static String getCurrentActivity(Context context) {
        // The application context must be the Application that WXApplication recorded; otherwise
        // the cast or the lookup fails.
        List<Activity> activities = CommonUtils.getActivitiesByApplication((Application) context.getApplicationContext());
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).getComponentName().getClassName();
    }
}
