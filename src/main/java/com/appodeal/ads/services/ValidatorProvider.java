package com.appodeal.ads.services;

import q7.k_2;

/**
 * Same body as SolutionProvider, so both read the value factoryLazy holds.
 */
public final class ValidatorProvider extends k_2 implements p7.a_2 {

    public static final ValidatorProvider INSTANCE = new ValidatorProvider();

    public ValidatorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ServicesSolutionImpl) ServicesKt.factoryLazy.getValue();
    }
}
