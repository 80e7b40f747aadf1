package com.appodeal.ads.services;

import q7.k_2;

/**
 * Builds a fresh ServicesSolutionImpl each time invoke is called.
 */
public final class ValidatorFactory extends k_2 implements p7.a_2 {

    public static final ValidatorFactory INSTANCE = new ValidatorFactory();

    public ValidatorFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ServicesSolutionImpl();
    }
}
