/*
 * Holds three lazy values. solutionLazy and validatorLazy both resolve through factoryLazy, so
 * both yield the one ServicesSolutionImpl built by ValidatorFactory, and getSolution returns it as
 * a ServicesSolution.
 */
package com.appodeal.ads.services;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ServicesKt {

    public static final Lazy solutionLazy = LazyKt.lazy(SolutionProvider.INSTANCE);

    public static final Lazy validatorLazy = LazyKt.lazy(ValidatorProvider.INSTANCE);

    public static final Lazy factoryLazy = LazyKt.lazy(ValidatorFactory.INSTANCE);

    public static final ServicesSolution getSolution() {
        return (ServicesSolution) solutionLazy.getValue();
    }
}
