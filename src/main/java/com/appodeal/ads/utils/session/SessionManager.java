/*
 * Extends the SessionStore operations with adding activity lifecycle callbacks and reading the
 * current session.
 */
package com.appodeal.ads.utils.session;

import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

public interface SessionManager extends SessionStore {
    void addLifecycleCallback(ActivityProvider.LifecycleCallback lifecycleCallback);

    SessionInfo getCurrentSession();
}
