/*
 * Reports each in-app notification display to analytics as an "ian_show" event, with its type, the
 * milliseconds left until dismissal under "duration", and the args string.
 */
package tv.twitch.android.shared.notifications.impl

import java.util.HashMap
import tv.twitch.android.core.analytics.AnalyticsTracker
import javax.inject.Inject

class InAppNotificationTracker @Inject constructor(private val mAnalyticsTracker: AnalyticsTracker) {
    fun trackInAppNotificationShown(type: String, msRemainingUntilDismiss: Int, args: String) {
        val properties = HashMap<String, Any?>()
        properties["type"] = type
        properties["duration"] = msRemainingUntilDismiss
        properties["args"] = args
        mAnalyticsTracker.trackEvent("ian_show", properties)
    }
}
