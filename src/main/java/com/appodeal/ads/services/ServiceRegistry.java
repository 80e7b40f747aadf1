package com.appodeal.ads.services;

/**
 * The registry of the services connected to the ad SDK: none are in this project.
 */
public final class ServiceRegistry {
}
