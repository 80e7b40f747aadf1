package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchase;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

/**
 * Holds the purchase, callback and result across a validatePurchase call.
 */
@j7.e_2(c = "com.appodeal.ads.services.ServicesSolutionImpl", f = "ServicesSolutionImpl.kt", l = {47}, m = "validatePurchase")
public final class ValidatePurchaseContinuation extends j7.c_2 {

    public final ServicesSolutionImpl solution;
    public InAppPurchase purchase;
    public InAppPurchaseValidateCallback callback;
    public Object result;
    public int label;

    public ValidatePurchaseContinuation(ServicesSolutionImpl solution, h7.d_2<? super ValidatePurchaseContinuation> completion) {
        super((h7.d_2) completion);
        this.solution = solution;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.solution.validatePurchase(null, null, null, this);
    }
}
