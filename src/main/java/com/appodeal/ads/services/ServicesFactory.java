package com.appodeal.ads.services;

import q7.k_2;

/**
 * invoke holds no state and returns a new ServiceRegistry on every call.
 */
public final class ServicesFactory extends k_2 implements p7.a_2 {

    public static final ServicesFactory INSTANCE = new ServicesFactory();

    public ServicesFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ServiceRegistry();
    }
}
