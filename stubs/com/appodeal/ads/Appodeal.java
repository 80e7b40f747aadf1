package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.context.ContextProvider;
import com.appodeal.ads.utils.session.SessionManagerProvider;

import java.util.Collections;

/**
 * Stand-in for the ad SDK's public entry point: no network and no ads drawn. The ad types given to
 * initialize count as loaded, and initialize starts the SDK's own parts that this project holds.
 */
public final class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int BANNER_VIEW = 4;
    public static final int REWARDED_VIDEO = 8;

    private static int loadedTypes;
    private static int bannerViewId;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes, InitializationCallback callback) {
        loadedTypes = adTypes;
        ContextProvider.INSTANCE.setActivity(activity);
        SessionManagerProvider.INSTANCE.sessionManagerImpl.init();
        // The callback runs before initialize returns, with an empty error list; the SDK reports
        // it later, once its setup ends.
        callback.onInitializationFinished(Collections.<String>emptyList());
    }

    public static boolean isLoaded(int adType) {
        return (loadedTypes & adType) != 0;
    }

    /**
     * BANNER_VIEW makes the registered banner view visible in the activity; REWARDED_VIDEO plays as
     * a video watched to its end; any other type says whether it is loaded.
     */
    public static boolean show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            View bannerView = activity.findViewById(bannerViewId);
            if (bannerView == null) {
                return false;
            }
            bannerView.setVisibility(View.VISIBLE);
            return true;
        }
        if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            // All three callbacks run inside show, on the caller's thread, where the SDK calls
            // them as the video plays.
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
            return true;
        }
        return isLoaded(adType);
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /**
     * Nothing is chosen for the user here, so the flag changes nothing.
     */
    public static void setChildDirectedTreatment(boolean flag) {
    }
}
