/*
 * A function that constructs a new ServicesSolutionImpl each time it is invoked. ServicesKt wraps
 * it in factoryLazy, so through that holder only one instance is made, and both providers share
 * it.
 */
package com.appodeal.ads.services;

import kotlin.jvm.internal.Lambda;

public final class ValidatorFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final ValidatorFactory INSTANCE = new ValidatorFactory();

    public ValidatorFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ServicesSolutionImpl();
    }
}
