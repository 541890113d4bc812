/* Stand-in for the Tingyun (networkbench) monitoring agent, not served by any registry here: no network; it logs what it is told. */
package com.networkbench.agent.impl;

import android.content.Context;
import android.util.Log;

public class NBSAppAgent {
    private static final String TAG = "NBSAppAgent";
    private final String mLicenseKey;
    private boolean mLocationServiceEnabled;

    private NBSAppAgent(String licenseKey) {
        mLicenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        mLocationServiceEnabled = enabled;
        return this;
    }

    /**
     * Only logs one info line here; the Tingyun agent starts its monitoring.
     */
    public void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName() + " key " + mLicenseKey + " location " + mLocationServiceEnabled);
    }

    public static void setUserIdentifier(String userIdentifier) {
        Log.i(TAG, "user " + userIdentifier);
    }
}
