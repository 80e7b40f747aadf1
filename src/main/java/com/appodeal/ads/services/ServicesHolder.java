package com.appodeal.ads.services;

import androidx.activity.n_2;

import c7.i_2;

/**
 * Each invoke of ServicesFactory.INSTANCE builds a new ServiceRegistry.
 */
public final class ServicesHolder {

    public static final i_2 lazyServices = n_2.L0(ServicesFactory.INSTANCE);
}
