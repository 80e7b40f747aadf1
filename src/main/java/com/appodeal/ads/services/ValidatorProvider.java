/*
 * The function behind ServicesKt.validatorLazy. It returns the instance held in factoryLazy, so it
 * yields the same ServicesSolutionImpl object that SolutionProvider returns.
 */
package com.appodeal.ads.services;

import kotlin.jvm.internal.Lambda;

public final class ValidatorProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final ValidatorProvider INSTANCE = new ValidatorProvider();

    public ValidatorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ServicesSolutionImpl) ServicesKt.factoryLazy.getValue();
    }
}
