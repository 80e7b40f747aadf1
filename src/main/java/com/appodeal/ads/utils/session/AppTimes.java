/*
 * Immutable value holding four app-wide counters: a sessions amount, two uptime readings in
 * milliseconds and a first launch time. copy$default builds a changed copy chosen by a bit mask.
 * equals, hashCode and toString compare, hash and print all four fields in declaration order.
 * SaveSessionInfoCoroutine writes three of these fields to preferences, and the first launch time
 * is not one of them.
 */
package com.appodeal.ads.utils.session;

public final class AppTimes {
    /**
     * SaveSessionInfoCoroutine saves this under the "session_id" key, widened to long.
     */
    public final int sessionsAmount;
    /**
     * SaveSessionInfoCoroutine saves this under the "app_uptime" key.
     */
    public final long appUptimeMs;
    /**
     * SaveSessionInfoCoroutine saves this under the "app_uptime_m" key.
     */
    public final long appUptimeMonoMs;
    public final long firstLaunchTime;

    public AppTimes(int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, long firstLaunchTime) {
        this.sessionsAmount = sessionsAmount;
        this.appUptimeMs = appUptimeMs;
        this.appUptimeMonoMs = appUptimeMonoMs;
        this.firstLaunchTime = firstLaunchTime;
    }

    /**
     * Mask bits 1, 2 and 4 select which fields come from appTimes instead of the arguments. For
     * example, mask 3 takes sessionsAmount and appUptimeMs from appTimes, takes appUptimeMonoMs
     * from the argument, and keeps firstLaunchTime.
     */
    public static AppTimes copy$default(AppTimes appTimes, int sessionsAmount, long appUptimeMs, long appUptimeMonoMs, int mask) {
        if ((mask & 1) != 0) {
            sessionsAmount = appTimes.sessionsAmount;
        }

        if ((mask & 2) != 0) {
            appUptimeMs = appTimes.appUptimeMs;
        }

        if ((mask & 4) != 0) {
            appUptimeMonoMs = appTimes.appUptimeMonoMs;
        }

        // There is no argument for the first launch time, so it is always kept
        long firstLaunchTime = appTimes.firstLaunchTime;

        return new AppTimes(sessionsAmount, appUptimeMs, appUptimeMonoMs, firstLaunchTime);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AppTimes)) {
            return false;
        } else {
            AppTimes appTimes = (AppTimes) object;
            // The checks stop at the first field that differs, so all four must match for true.
            if (this.sessionsAmount != appTimes.sessionsAmount) {
                return false;
            } else if (this.appUptimeMs != appTimes.appUptimeMs) {
                return false;
            } else if (this.appUptimeMonoMs != appTimes.appUptimeMonoMs) {
                return false;
            } else {
                return this.firstLaunchTime == appTimes.firstLaunchTime;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, and overflow wraps silently. For sessionsAmount 1
        // and every other field 0, the result is ((1*31+0)*31+0)*31+0 = 29791. Equal objects must
        // keep equal hashes, so any change to equals needs a matching change here.
        return Long.hashCode(this.firstLaunchTime) + ((Integer.hashCode(this.sessionsAmount) * 31 + Long.hashCode(this.appUptimeMs)) * 31 + Long.hashCode(this.appUptimeMonoMs)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppTimes(sessionsAmount=");
        sb.append(this.sessionsAmount);
        sb.append(", appUptimeMs=");
        sb.append(this.appUptimeMs);
        sb.append(", appUptimeMonoMs=");
        sb.append(this.appUptimeMonoMs);
        sb.append(", firstLaunchTime=");
        return sb.append(this.firstLaunchTime).append(')').toString();
    }
}
