/*
 * The function behind ServicesKt.solutionLazy. Invoking it reads factoryLazy instead of
 * constructing anything, so it returns the shared ServicesSolutionImpl.
 */
package com.appodeal.ads.services;

import kotlin.jvm.internal.Lambda;

public final class SolutionProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final SolutionProvider INSTANCE = new SolutionProvider();

    public SolutionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return (ServicesSolutionImpl) ServicesKt.factoryLazy.getValue();
    }
}
