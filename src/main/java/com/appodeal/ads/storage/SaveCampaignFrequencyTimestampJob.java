/*
 * A suspend lambda that puts a single long under "last_save_time" in the campaign-frequency file,
 * the same file that SaveCampaignFrequencyJob fills with string entries. Like that job it never
 * suspends: invoke builds a fresh copy from the captured fields and runs invokeSuspend at once.
 */
package com.appodeal.ads.storage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes the time the campaign frequencies were saved, as a long that loadFrequencies skips.
 */
public final class SaveCampaignFrequencyTimestampJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrefsStorage prefsStorage;
    public final long time;

    /**
     * Arity 2 matches Function2: the scope and the continuation.
     */
    public SaveCampaignFrequencyTimestampJob(PrefsStorage prefsStorage, long time, Continuation<? super SaveCampaignFrequencyTimestampJob> continuation) {
        super(2, (Continuation) continuation);
        this.prefsStorage = prefsStorage;
        this.time = time;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result passed in at start, before anything is written.
        kotlin.ResultKt.throwOnFailure(result);
        this.prefsStorage.getPrefs(PrefsStorage.PrefsMode.CampaignFrequency)
                .edit()
                .putLong("last_save_time", this.time)
                .apply();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new SaveCampaignFrequencyTimestampJob(this.prefsStorage, this.time, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveCampaignFrequencyTimestampJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
