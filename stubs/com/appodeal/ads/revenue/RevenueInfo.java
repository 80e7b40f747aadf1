package com.appodeal.ads.revenue;

/**
 * Stand-in for the ad SDK's revenue report: this project reads none of its members.
 */
public final class RevenueInfo {
}
