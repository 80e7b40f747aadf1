/*
 * Keeps every sent event and revenue record in one list, in the order sent, and answers each
 * purchase validation with false through the caller's callback. The send methods return Unit at
 * once without suspending. validatePurchase is a coroutine state machine that yields once before
 * it answers.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.ValidationSource;
import com.appodeal.ads.inapp.InAppPurchase;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.YieldKt;

/**
 * No analytics service and no purchase validator are connected in this project: what is sent
 * waits in the pending events, in order, and a purchase is reported as not validated.
 */
public final class ServicesSolutionImpl implements ServicesSolution {

    /**
     * Mixes Pair(eventName, params) entries with RevenueInfo objects; nothing in this class
     * removes from it, so it grows with each send.
     */
    public final ArrayList pendingEvents = new ArrayList();

    @Override
    public final ArrayList getPendingEvents() {
        return pendingEvents;
    }

    @Override
    public final Object sendEvent(String eventName, Map<String, ? extends Object> params, Continuation<? super Unit> continuation) {
        pendingEvents.add(new Pair(eventName, params));
        return Unit.INSTANCE;
    }

    @Override
    public final Object sendRevenue(RevenueInfo revenueInfo, Continuation<? super Unit> continuation) {
        pendingEvents.add(revenueInfo);
        return Unit.INSTANCE;
    }

    /**
     * Suspends once, where a connected validator would be asked, and is re-entered through
     * ValidatePurchaseContinuation with every other argument null.
     */
    @Override
    public final Object validatePurchase(InAppPurchase inAppPurchase, InAppPurchaseValidateCallback inAppPurchaseValidateCallback, ValidationSource source, Continuation continuation) {
        ValidatePurchaseContinuation validation;
        // A set sign bit marks a continuation that resumeWith hands back to this method; the bit
        // is cleared before use, and any other continuation is wrapped in a fresh one at label 0.
        if (continuation instanceof ValidatePurchaseContinuation && (((ValidatePurchaseContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            validation = (ValidatePurchaseContinuation) continuation;
            validation.label -= Integer.MIN_VALUE;
        } else {
            validation = new ValidatePurchaseContinuation(this, continuation);
        }
        // Rethrows a failure that the yield resumed with, such as cancellation.
        ResultKt.throwOnFailure(validation.result);
        if (validation.label == 0) {
            // Stored here because label 1 reads them back from the continuation, not from the
            // parameters.
            validation.purchase = inAppPurchase;
            validation.callback = inAppPurchaseValidateCallback;
            validation.label = 1;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // When yield does not suspend, control falls through to the answer in this same call.
            if (YieldKt.yield(validation) == suspended) {
                return suspended;
            }
        }
        validation.callback.onValidationResult(validation.purchase, false);
        return Unit.INSTANCE;
    }
}
