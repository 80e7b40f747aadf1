package com.appodeal.ads;

import java.util.List;

/**
 * Stand-in for the ad SDK's initialization callback: called once initialization ends, with the
 * errors it met (none here).
 */
public interface InitializationCallback {
    void onInitializationFinished(List<String> errors);
}
