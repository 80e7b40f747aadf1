/*
 * Writes the throwable and its stack trace as a warning tagged "Ads".
 */
package com.appodeal.ads.utils;

/**
 * Logs what the ad SDK's parts catch.
 */
public final class Log {
    public static void log(Throwable throwable) {
        android.util.Log.w("Ads", throwable);
    }
}
