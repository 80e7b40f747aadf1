/*
 * Declares the service operations for events, revenue and in-app purchase validation. The sending
 * and validating methods follow Kotlin's continuation-passing form: each takes a Continuation as
 * its last argument and returns an Object, either the result or a marker that the call has
 * suspended.
 */
package com.appodeal.ads.services;

import kotlin.Unit;

import com.appodeal.ads.ValidationSource;
import com.appodeal.ads.inapp.InAppPurchase;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ServicesSolution {

    interface ResultMapper {
        /**
         * Called with the list of event keys; it produces no value beyond Unit.
         */
        Unit map(List eventKeys);
    }

    ArrayList getPendingEvents();

    Object sendEvent(String eventName, Map<String, ? extends Object> params, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object sendRevenue(RevenueInfo revenueInfo, kotlin.coroutines.Continuation<? super Unit> continuation);

    /**
     * The outcome is delivered through the given callback, and the source argument tells where the
     * validation request came from.
     */
    Object validatePurchase(InAppPurchase inAppPurchase, InAppPurchaseValidateCallback inAppPurchaseValidateCallback, ValidationSource source, kotlin.coroutines.Continuation continuation);
}
