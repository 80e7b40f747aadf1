/*
 * Holds per-placement frequency settings and, through static methods, prunes and persists the
 * stored impression history. saveFrequencies loads every campaign's record through
 * CampaignFrequencyReader and trims it in place with trimFrequencies. It then launches two
 * background jobs on the PrefsStorage scope, one writing the trimmed JSON and one writing the time
 * of saving. The instance fields only hold constructor values and a reader.
 */
package com.appodeal.ads.utils.campaign_frequency;

import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.storage.SaveCampaignFrequencyJob;
import com.appodeal.ads.storage.SaveCampaignFrequencyTimestampJob;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignFrequencyManager {

    public static final HashMap cache = new HashMap();

    public final String appKey;
    public final int dailyLimit;
    public final int hourlyLimit;
    public final boolean logging;
    public final int maxImpressions;
    public final String placement;
    public final int sessionLimit;
    public final int timeWindow;
    public final boolean enabled;
    public final String adType;

    public final CampaignFrequencyReader frequencyReader;

    public CampaignFrequencyManager(String appKey, String placement, String adType, int maxImpressions,
                                    int timeWindow, int dailyLimit, int hourlyLimit, int sessionLimit, boolean enabled,
                                    boolean logging) {
        this.appKey = appKey;
        this.placement = placement;
        this.adType = adType;
        this.maxImpressions = maxImpressions;
        this.timeWindow = timeWindow;
        this.dailyLimit = dailyLimit;
        this.hourlyLimit = hourlyLimit;
        this.sessionLimit = sessionLimit;
        this.enabled = enabled;
        this.logging = logging;
        // The reader is keyed by the placement, not by appKey or adType.
        this.frequencyReader = new CampaignFrequencyReader(placement);
    }

    public static void saveFrequencies() {
        try {
            // Any exception while loading or launching the jobs is logged and swallowed. launch
            // returns at once, so the writes finish after this method has returned.
            JSONObject frequencies = CampaignFrequencyReader.loadFrequencies();
            trimFrequencies(frequencies);
            PrefsStorage prefsStorage = CampaignFrequencyReader.storage.prefsStorage;
            // store the trimmed frequencies and the time of saving in the background
            kotlinx.coroutines.BuildersKt.launch(prefsStorage.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCampaignFrequencyJob(prefsStorage, frequencies, null));
            long currentTimeMillis = System.currentTimeMillis();
            kotlinx.coroutines.BuildersKt.launch(prefsStorage.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCampaignFrequencyTimestampJob(prefsStorage, currentTimeMillis, null));
        } catch (Exception e) {
            Log.log(e);
        }
    }

    public static void trimFrequencies(JSONObject frequencies) {
        // Each campaign key maps to a JSON string of placement keys, and each placement maps to an
        // array of impression times that are compared against minutes since the epoch. Entries
        // left empty are removed through the iterators during the loop.
        Iterator<String> campaignKeyIterator = frequencies.keys();
        while (campaignKeyIterator.hasNext()) {
            try {
                String campaignKey = campaignKeyIterator.next();

                // The value is read as a string and parsed again. If that fails, the exception is
                // logged, the campaign keeps its original value and the loop moves on.
                JSONObject placementsObj = new JSONObject(frequencies.getString(campaignKey));
                Iterator<String> placementKeyIterator = placementsObj.keys();
                while (placementKeyIterator.hasNext()) {
                    String placementKey = placementKeyIterator.next();

                    JSONArray impressionsArray = placementsObj.getJSONArray(placementKey);

                    List<Integer> impressions = new ArrayList<>();
                    for (int i = 0; i < impressionsArray.length(); i++) {
                        impressions.add(impressionsArray.getInt(i));
                    }
                    // Sorting and then keeping the last 20 keeps the 20 most recent times; for
                    // example, 25 entries give subList(5, 25).
                    Collections.sort(impressions);
                    impressions = impressions.subList(Math.max(impressions.size() - 20, 0), impressions.size());

                    // minutes is the current time in whole minutes since the epoch, the unit the
                    // stored times are compared in.
                    long minutes = System.currentTimeMillis() / 1000 / 60;
                    // remove all impressions older than 30 days
                    long min = minutes - 60 * 24 * 30;
                    // For example, at minute 30,000,000 the cutoff is 30,000,000 − 43,200 =
                    // 29,956,800, so an impression at 29,956,799 is dropped and one at 29,956,800
                    // is kept.
                    Iterator<Integer> iterator = impressions.iterator();
                    while (iterator.hasNext()) {
                        int impressionTime = iterator.next();
                        if (impressionTime < min) {
                            iterator.remove();
                        }
                    }

                    // A placement with no recent impressions is removed, and a campaign left
                    // without placements is dropped below, so empty entries are never saved.
                    if (impressions.size() > 0) {
                        placementsObj.put(placementKey, new JSONArray(impressions));
                    } else {
                        placementKeyIterator.remove();
                    }
                }

                if (placementsObj.length() > 0) {
                    // The campaign is written back as a JSONObject rather than the string it was
                    // read from.
                    frequencies.put(campaignKey, placementsObj);
                } else {
                    campaignKeyIterator.remove();
                }

            } catch (Exception e) {
                Log.log(e);
            }
        }
    }

}
