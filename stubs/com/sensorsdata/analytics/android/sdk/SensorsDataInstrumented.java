/* Stand-in for the Sensors analytics SDK, not served by any registry here: only what this project calls. */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface SensorsDataInstrumented {
}
