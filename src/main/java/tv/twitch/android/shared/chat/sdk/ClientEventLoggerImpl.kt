/*
 * Forwards each chat library analytics event to the app's AnalyticsTracker, passing its event name
 * and property map unchanged.
 */
package tv.twitch.android.shared.chat.sdk

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.chat.library.analytics.ClientEventLogger

class ClientEventLoggerImpl @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : ClientEventLogger {
    override fun logEvent(event: ClientEventLogger.SpadeEvent) {
        analyticsTracker.trackEvent(event.eventName, event.propertyMap)
    }
}
