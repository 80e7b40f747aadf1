package com.appodeal.consent;

/**
 * Stand-in for the ad SDK's user consent: this project reads none of its members.
 */
public final class Consent {
}
