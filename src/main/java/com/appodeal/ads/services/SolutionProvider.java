package com.appodeal.ads.services;

import q7.k_2;

/**
 * Hands out factoryLazy's value. A value of another type throws ClassCastException.
 */
public final class SolutionProvider extends k_2 implements p7.a_2 {

    public static final SolutionProvider INSTANCE = new SolutionProvider();

    public SolutionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ServicesSolutionImpl) ServicesKt.factoryLazy.getValue();
    }
}
