package com.appodeal.ads.inapp;

/**
 * Stand-in for the ad SDK's in-app purchase: this project reads none of its members.
 */
public final class InAppPurchase {
}
