/*
 * Reads the whole CampaignFrequency preference set into one JSONObject, keyed by campaign, for
 * CampaignFrequencyManager to trim and save. Loading is static and goes through the shared
 * AdStorage instance, while an instance only carries a campaign key.
 */
package com.appodeal.ads.utils.campaign_frequency;

import kotlin.Pair;

import com.appodeal.ads.storage.AdStorage;
import com.appodeal.ads.storage.PrefsStorage;
import com.appodeal.ads.utils.Log;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CampaignFrequencyReader {

    public static final AdStorage storage = AdStorage.INSTANCE;
    public final String campaignKey;

    public CampaignFrequencyReader(String campaignKey) {
        this.campaignKey = campaignKey;
    }

    public static JSONObject loadFrequencies() {
        Map all = storage.prefsStorage.getPrefs(PrefsStorage.PrefsMode.CampaignFrequency).getAll();
        ArrayList campaigns = new ArrayList();
        Iterator it = all.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Only String values are kept; entries of any other type are skipped without logging.
            if (value instanceof String) {
                campaigns.add(new Pair(key, value));
            }
        }
        Map map = MapsKt.toMap(campaigns);
        JSONObject frequencies = new JSONObject();
        for (Map.Entry campaign : (Set<Map.Entry>) map.entrySet()) {
            try {
                // Each string is parsed on its own, so a bad entry is logged and left out while
                // the rest are still returned. An empty preference set yields an empty object.
                frequencies.put((String) campaign.getKey(), new JSONObject((String) campaign.getValue()));
            } catch (Exception e) {
                Log.log(e);
            }
        }
        return frequencies;
    }
}
