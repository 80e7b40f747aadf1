/*
 * A suspend lambda, launched on PrefsStorage's scope, that copies every top-level entry of a JSON
 * object into the campaign-frequency preference file as text, in one edit. It has no suspension
 * point: invoke creates a fresh copy and runs invokeSuspend to completion.
 */
package com.appodeal.ads.storage;

import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes each campaign's JSON under its key in the campaign-frequency preferences.
 */
public final class SaveCampaignFrequencyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrefsStorage prefsStorage;
    public final JSONObject frequencies;

    public SaveCampaignFrequencyJob(PrefsStorage prefsStorage, JSONObject frequencies, Continuation<? super SaveCampaignFrequencyJob> continuation) {
        super(2, (Continuation) continuation);
        this.prefsStorage = prefsStorage;
        this.frequencies = frequencies;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        SharedPreferences.Editor editor = this.prefsStorage.getPrefs(PrefsStorage.PrefsMode.CampaignFrequency).edit();
        Iterator<String> campaignKeys = this.frequencies.keys();
        while (campaignKeys.hasNext()) {
            String campaignKey = campaignKeys.next();
            // String.valueOf turns a nested object into its JSON text, so {"c1": {"count": 3}}
            // stores {"count":3} under "c1"; a JSON null is stored as "null".
            editor.putString(campaignKey, String.valueOf(this.frequencies.opt(campaignKey)));
        }
        // One apply covers all keys, so the entries reach the file together; keys absent from
        // frequencies are left as they are.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new SaveCampaignFrequencyJob(this.prefsStorage, this.frequencies, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveCampaignFrequencyJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
