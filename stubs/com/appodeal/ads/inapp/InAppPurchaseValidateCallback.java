package com.appodeal.ads.inapp;

/**
 * Stand-in for the ad SDK's purchase validation callback: hears whether a purchase was validated.
 */
public interface InAppPurchaseValidateCallback {
    void onValidationResult(InAppPurchase purchase, boolean validated);
}
