/*
 * Stores the suspended state of ServicesSolutionImpl.validatePurchase so that the call can be
 * resumed later. The state is the purchase, the callback, the last result and a step label.
 */
package com.appodeal.ads.services;

import com.appodeal.ads.inapp.InAppPurchase;
import com.appodeal.ads.inapp.InAppPurchaseValidateCallback;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.appodeal.ads.services.ServicesSolutionImpl", f = "ServicesSolutionImpl.kt", l = {47}, m = "validatePurchase")
public final class ValidatePurchaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ServicesSolutionImpl solution;
    public InAppPurchase purchase;
    public InAppPurchaseValidateCallback callback;
    public Object result;
    public int label;

    public ValidatePurchaseContinuation(ServicesSolutionImpl solution, kotlin.coroutines.Continuation<? super ValidatePurchaseContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.solution = solution;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering validatePurchase with itself as the
        // continuation. The other arguments are null, so this object's fields are what carry the
        // purchase and callback into the resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.solution.validatePurchase(null, null, null, this);
    }
}
