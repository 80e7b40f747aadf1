package com.appodeal.ads.services;

import androidx.activity.n_2;

import c7.i_2;

public final class ServicesKt {

    /**
     * Both solutionLazy and validatorLazy obtain their value from factoryLazy.
     */
    public static final i_2 solutionLazy = n_2.L0(SolutionProvider.INSTANCE);

    public static final i_2 validatorLazy = n_2.L0(ValidatorProvider.INSTANCE);

    public static final i_2 factoryLazy = n_2.L0(ValidatorFactory.INSTANCE);

    public static final ServicesSolution getSolution() {
        return (ServicesSolution) solutionLazy.getValue();
    }
}
