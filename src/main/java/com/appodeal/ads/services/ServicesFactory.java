/*
 * A zero-argument function whose shared INSTANCE builds a new ServiceRegistry on every call.
 * ServicesHolder wraps it in a lazy holder, so through that holder the registry is built once, on
 * first access.
 */
package com.appodeal.ads.services;

import kotlin.jvm.internal.Lambda;

public final class ServicesFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final ServicesFactory INSTANCE = new ServicesFactory();

    public ServicesFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ServiceRegistry();
    }
}
