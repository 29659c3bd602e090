/*
 * Sends bare "login" and "logout" analytics events, each with an empty property map, through the
 * injected AnalyticsTracker.
 */
package tv.twitch.android.shared.login.components

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class AccountManagerTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    fun login() {
        analyticsTracker.trackEvent("login", emptyMap())
    }

    fun logout() {
        analyticsTracker.trackEvent("logout", emptyMap())
    }
}
