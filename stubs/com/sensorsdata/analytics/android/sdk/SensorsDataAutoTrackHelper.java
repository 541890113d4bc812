/* Stand-in for the Sensors analytics SDK, not served by any registry here: only what this project calls. */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    /**
     * Empty here; Sensors sends a click event.
     */
    public static void trackViewOnClick(View view) {
    }
}
