/*
 * Immutable record of one session: an id and a uuid, start, uptime and resume times each held as a
 * Ms and a MonoMs value, and an impressions count. EMPTY is the all-default instance that other
 * code compares against. copy$default builds a changed copy selected by a nine-bit mask. equals,
 * hashCode and toString cover all nine fields in declaration order, so adding a field means
 * updating all three.
 */
package com.appodeal.ads.utils.session;

public final class Session {
    /**
     * The empty placeholder that stands for "no session yet"; it is never kept or saved.
     */
    public static final Session EMPTY = new Session(0, "", 0L, 0L, 0L, 0L, 0L, 0L, 0L);

    public final int sessionId;
    /**
     * equals compares this with Intrinsics.areEqual, but hashCode calls it directly, so a null
     * here makes hashCode throw NullPointerException.
     */
    public final String sessionUuid;
    public final long sessionStartTimeMs;
    public final long sessionStartTimeMonoMs;
    public final long sessionUptimeMs;
    public final long sessionUptimeMonoMs;
    public final long resumeTimeMs;
    public final long resumeTimeMonoMs;
    /**
     * Held as a long, like the time fields, even though it is a count.
     */
    public final long impressionsCount;

    public Session(int sessionId, String sessionUuid, long sessionStartTimeMs, long sessionStartTimeMonoMs, long sessionUptimeMs, long sessionUptimeMonoMs, long resumeTimeMs, long resumeTimeMonoMs, long impressionsCount) {
        this.sessionId = sessionId;
        this.sessionUuid = sessionUuid;
        this.sessionStartTimeMs = sessionStartTimeMs;
        this.sessionStartTimeMonoMs = sessionStartTimeMonoMs;
        this.sessionUptimeMs = sessionUptimeMs;
        this.sessionUptimeMonoMs = sessionUptimeMonoMs;
        this.resumeTimeMs = resumeTimeMs;
        this.resumeTimeMonoMs = resumeTimeMonoMs;
        this.impressionsCount = impressionsCount;
    }

    /**
     * Bits 1 to 256 map to the nine fields in declaration order, and a set bit takes that field
     * from session. For the last five fields, a clear bit keeps the argument. For example, mask 15
     * takes the id, the uuid and both start times from session, and takes both uptimes, both
     * resume times and the impressions count from the arguments.
     */
    public static Session copy$default(Session session, long sessionUptimeMs, long sessionUptimeMonoMs, long resumeTimeMs, long resumeTimeMonoMs, long impressionsCount, int mask) {
        // Identity and start times are not passed in; without their mask bits they fall back to defaults
        int sessionId = 0;
        if ((mask & 1) != 0) {
            sessionId = session.sessionId;
        }

        String sessionUuid = null;
        if ((mask & 2) != 0) {
            sessionUuid = session.sessionUuid;
        }

        long sessionStartTimeMs = 0L;
        if ((mask & 4) != 0) {
            sessionStartTimeMs = session.sessionStartTimeMs;
        }

        long sessionStartTimeMonoMs = 0L;
        if ((mask & 8) != 0) {
            sessionStartTimeMonoMs = session.sessionStartTimeMonoMs;
        }

        if ((mask & 16) != 0) {
            sessionUptimeMs = session.sessionUptimeMs;
        }

        if ((mask & 32) != 0) {
            sessionUptimeMonoMs = session.sessionUptimeMonoMs;
        }

        if ((mask & 64) != 0) {
            resumeTimeMs = session.resumeTimeMs;
        }

        if ((mask & 128) != 0) {
            resumeTimeMonoMs = session.resumeTimeMonoMs;
        }

        if ((mask & 256) != 0) {
            impressionsCount = session.impressionsCount;
        }

        // Throws NullPointerException when session is null, even when the mask reads none of its
        // fields.
        session.getClass();
        // Checks the uuid after the mask has been applied, before the new instance is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionUuid, "sessionUuid");
        return new Session(sessionId, sessionUuid, sessionStartTimeMs, sessionStartTimeMonoMs, sessionUptimeMs, sessionUptimeMonoMs, resumeTimeMs, resumeTimeMonoMs, impressionsCount);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Session)) {
            return false;
        } else {
            Session session = (Session) object;
            if (this.sessionId != session.sessionId) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionUuid, session.sessionUuid)) {
                return false;
            } else if (this.sessionStartTimeMs != session.sessionStartTimeMs) {
                return false;
            } else if (this.sessionStartTimeMonoMs != session.sessionStartTimeMonoMs) {
                return false;
            } else if (this.sessionUptimeMs != session.sessionUptimeMs) {
                return false;
            } else if (this.sessionUptimeMonoMs != session.sessionUptimeMonoMs) {
                return false;
            } else if (this.resumeTimeMs != session.resumeTimeMs) {
                return false;
            } else if (this.resumeTimeMonoMs != session.resumeTimeMonoMs) {
                return false;
            } else {
                return this.impressionsCount == session.impressionsCount;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, using String.hashCode for the uuid, and wraps on
        // overflow. It must stay consistent with equals, which compares the same nine fields.
        return Long.hashCode(this.impressionsCount) + (((((((Integer.hashCode(this.sessionId) * 31 + this.sessionUuid.hashCode()) * 31 + Long.hashCode(this.sessionStartTimeMs)) * 31 + Long.hashCode(this.sessionStartTimeMonoMs)) * 31 + Long.hashCode(this.sessionUptimeMs)) * 31 + Long.hashCode(this.sessionUptimeMonoMs)) * 31 + Long.hashCode(this.resumeTimeMs)) * 31 + Long.hashCode(this.resumeTimeMonoMs)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Session(sessionId=");
        sb.append(this.sessionId);
        sb.append(", sessionUuid=");
        sb.append(this.sessionUuid);
        sb.append(", sessionStartTimeMs=");
        sb.append(this.sessionStartTimeMs);
        sb.append(", sessionStartTimeMonoMs=");
        sb.append(this.sessionStartTimeMonoMs);
        sb.append(", sessionUptimeMs=");
        sb.append(this.sessionUptimeMs);
        sb.append(", sessionUptimeMonoMs=");
        sb.append(this.sessionUptimeMonoMs);
        sb.append(", resumeTimeMs=");
        sb.append(this.resumeTimeMs);
        sb.append(", resumeTimeMonoMs=");
        sb.append(this.resumeTimeMonoMs);
        sb.append(", impressionsCount=");
        return sb.append(this.impressionsCount).append(')').toString();
    }
}
