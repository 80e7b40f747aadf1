package com.appodeal.ads;

/**
 * Stand-in for the ad SDK's purchase validation source: this project reads none of its members.
 */
public final class ValidationSource {
}
