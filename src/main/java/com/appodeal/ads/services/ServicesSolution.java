package com.appodeal.ads.services;

import c7.t_2;

import com.appodeal.ads.ValidationSource;
import com.appodeal.ads.inapp.InAppPurchase;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;
import com.appodeal.ads.revenue.RevenueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ValidatePurchaseContinuation re-enters validatePurchase through its last parameter, passing null
 * for every other argument.
 */
public interface ServicesSolution {

    interface ResultMapper {
        t_2 map(List eventKeys);
    }

    /**
     * Returns a raw ArrayList, so element types are unchecked.
     */
    ArrayList getPendingEvents();

    Object sendEvent(String str, Map<String, ? extends Object> map, h7.d_2<? super t_2> continuation);

    Object sendRevenue(RevenueInfo revenueInfo, h7.d_2<? super t_2> continuation);

    Object validatePurchase(InAppPurchase inAppPurchase, InAppPurchaseValidateCallback inAppPurchaseValidateCallback, ValidationSource source, h7.d_2 continuation);
}
