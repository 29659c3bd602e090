package tv.twitch.android.shared.broadcast.ivs.sdk.tracking

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.broadcast.ivs.sdk.R
import tv.twitch.android.util.LogArg

class IvsBroadcastTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker, private val gson: Gson, private val twitchAccountManager: TwitchAccountManager) {
    fun forwardEvent(event: String, jsonPayload: String) {
        // parse json event payload properties and use them if we can
        val eventData = try {
            // The map is mutable so the identity fields below can be added to it. An empty payload
            // or literal "null" yields null here, not an exception, and is tracked as an empty map.
            gson.fromJson<MutableMap<String, Any>>(jsonPayload, object : TypeToken<MutableMap<String, Any?>>() {}.type)
        } catch (exception: JsonSyntaxException) {
            CrashReporterUtil.logNonFatalException(exception, R.string.failed_to_parse_analytics_payload, LogArg.Safe(event))
            // Events with malformed JSON are dropped after a non-fatal report.
            return
        } ?: mutableMapOf()

        // A missing or empty SDK version is only reported; the event is still tracked.
        if (eventData[EVENT_PROPERTY_SDK_VERSION] !is String || (eventData[EVENT_PROPERTY_SDK_VERSION] as String).isEmpty()) {
            CrashReporterUtil.logNonFatalException(IllegalArgumentException("failed to find broadcast sdk verison"), R.string.failed_to_find_broadcast_sdk_version, LogArg.Safe(event))
        }

        eventData[EVENT_PROPERTY_CUSTOMER_ID] = CUSTOMER_ID
        // The same account user ID fills both the channel and the participant field, overwriting
        // any values from the payload.
        eventData[EVENT_PROPERTY_CHANNEL_ID] = twitchAccountManager.getUserId().toString()
        eventData[EVENT_PROPERTY_PARTICIPANT_USER_ID] = twitchAccountManager.getUserId().toString()

        analyticsTracker.trackEvent(event, eventData)
    }

    companion object {
        private const val EVENT_PROPERTY_SDK_VERSION = "sdk_version"
        private const val EVENT_PROPERTY_CUSTOMER_ID = "customer_id"
        private const val EVENT_PROPERTY_CHANNEL_ID = "channel_id"
        private const val EVENT_PROPERTY_PARTICIPANT_USER_ID = "participant_user_id"
        private const val CUSTOMER_ID = "twitch"
    }
}
