/*
 * Stand-in for the Adjust SDK (an ad-attribution service), not the SDK itself: it keeps what the
 * app configures, logs each call under the tag "Adjust", reports tracked events to the configured
 * success listener, and holds no attribution until deliverAttribution(...) is called by a run or a test.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        attribution = null;
        Log.i("Adjust", "onCreate: " + adjustConfig.appToken + " " + adjustConfig.environment);
    }

    public static void onResume() {
        Log.i("Adjust", "onResume");
    }

    public static void onPause() {
        Log.i("Adjust", "onPause");
    }

    public static AdjustAttribution getAttribution() {
        Log.i("Adjust", "getAttribution: " + attribution);
        return attribution;
    }

    /** What the service does when it attributes the install: keeps it and tells the app's listener. */
    public static void deliverAttribution(AdjustAttribution adjustAttribution) {
        Log.i("Adjust", "deliverAttribution: " + adjustAttribution);
        attribution = adjustAttribution;
        if (config.onAttributionChangedListener != null) {
            config.onAttributionChangedListener.onAttributionChanged(adjustAttribution);
        }
    }

    public static void trackEvent(AdjustEvent event) {
        AdjustEventSuccess success = new AdjustEventSuccess(event);
        Log.i("Adjust", "trackEvent: " + success);
        if (config.onEventTrackingSucceededListener != null) {
            config.onEventTrackingSucceededListener.onFinishedEventTrackingSucceeded(success);
        }
    }
}
