/*
 * Holds a ServiceRegistry that ServicesFactory creates on the first getValue call, after which the
 * same object is reused.
 */
package com.appodeal.ads.services;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ServicesHolder {

    public static final Lazy lazyServices = LazyKt.lazy(ServicesFactory.INSTANCE);
}
