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

    public CampaignFrequencyReader(String str) {
        this.campaignKey = str;
    }

    /**
     * Builds one JSONObject from the campaign-frequency preferences. Values that are not strings
     * are skipped. A string that does not parse as a JSON object is logged and left out, while the
     * remaining keys are still returned.
     */
    public static JSONObject loadFrequencies() {
        Map all = storage.prefsStorage.getPrefs(PrefsStorage.PrefsMode.CampaignFrequency).getAll();
        ArrayList arrayList = new ArrayList();
        Iterator it = all.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                value = null;
            }
            String stringValue = (String) value;
            Pair pair = stringValue != null ? new Pair(key, stringValue) : null;
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        Map map = MapsKt.toMap(arrayList);
        JSONObject jSONObject = new JSONObject();
        for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
            try {
                jSONObject.put((String) entry2.getKey(), new JSONObject((String) entry2.getValue()));
            } catch (Exception e) {
                Log.log(e);
            }
        }
        return jSONObject;
    }
}
