package tv.twitch.android.core.analytics

import android.os.SystemClock
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import tv.twitch.android.network.AppSessionIdProvider

/**
 * Singleton class that keeps track of the user's app session id based on a TTL
 * and screen views of channel profiles.
 */
class AppSessionIdTracker : AppSessionIdProvider {
    /**
     * Starts at 0, so before the first tracked event the session length is measured from boot time
     * on the elapsed-realtime clock.
     */
    private val sessionStartTimestampMsAtomicLong = AtomicLong()
    private val lastTrackTimestampMsAtomicLong = AtomicLong()
    private val sessionVideoPlayCountAtomicInteger = AtomicInteger()
    private val sessionScreenViewCountAtomicInteger = AtomicInteger()
    private val sessionChannelProfilesViewedCountAtomicInteger = AtomicInteger()

    /**
     * Volatile so a new id written in onTrackEvent is seen at once by threads reading it for event
     * properties.
     */
    @Volatile
    override var appSessionId: String = UUID.randomUUID().toString()
        private set

    /**
     * @return the number of channel profiles viewed per app session
     */
    val sessionChannelProfilesViewedCount: Int
        get() = sessionChannelProfilesViewedCountAtomicInteger.get()

    /**
     * @return the number of screens viewed per app session
     */
    val sessionScreenViewCount: Int
        get() = sessionScreenViewCountAtomicInteger.get()

    /**
     * @return the number of videos played per app session
     */
    val sessionVideoPlayCount: Int
        get() = sessionVideoPlayCountAtomicInteger.get()

    /**
     * @return a map to be used for adding app session property data
     */
    val appSessionProperties: Map<String, Any>
        get() {
            val properties = HashMap<String, Any>()
            properties["session_length"] = sessionLengthMinutes
            properties["video_plays"] = sessionVideoPlayCount
            properties["screens_viewed"] = sessionScreenViewCount
            properties["channels_viewed"] = sessionChannelProfilesViewedCount
            return properties
        }

    /**
     * @return the number of minutes since the start of the session time
     */
    val sessionLengthMinutes: Long
        get() = getSessionLengthMinutes(SystemClock.elapsedRealtime())

    /**
     * Tracks the app's session ID and total time spent in a single session with elapsed time.
     *
     * @param eventName - the name of the application event
     * @param eventProperties - the application event properties
     */
    fun onTrackEvent(eventName: String, eventProperties: Map<String, Any?>) {
        onTrackEvent(eventName, eventProperties, SystemClock.elapsedRealtime())
    }

    /**
     * Truncates to whole minutes: 179999 ms since session start gives 2.
     */
    fun getSessionLengthMinutes(currentTimestampMillis: Long): Long {
        val sessionLengthMillis = currentTimestampMillis - sessionStartTimestampMsAtomicLong.get()
        return TimeUnit.MILLISECONDS.toMinutes(sessionLengthMillis)
    }

    fun onTrackEvent(eventName: String, eventProperties: Map<String, Any?>, currentTimestampMillis: Long) {
        // The previous timestamp is swapped out atomically, so each call compares against the call
        // that came right before it, not against the session start.
        val lastTrackTimestamp = lastTrackTimestampMsAtomicLong.getAndSet(currentTimestampMillis)

        // Absolute difference, so a gap of more than 3 minutes in either direction starts a new
        // session. The first call also resets, because the last timestamp starts at 0.
        if (Math.abs((currentTimestampMillis - lastTrackTimestamp).toDouble()) > APP_SESSION_TTL_MS) {
            // The id and counters are replaced in separate steps, so a concurrent reader may
            // briefly see the new id with old counts.
            appSessionId = UUID.randomUUID().toString()

            sessionVideoPlayCountAtomicInteger.set(0)
            sessionScreenViewCountAtomicInteger.set(0)
            sessionChannelProfilesViewedCountAtomicInteger.set(0)

            sessionStartTimestampMsAtomicLong.set(currentTimestampMillis)
        }

        // The event that opens a new session is counted in that new session, since the reset
        // happens before counting.
        if ("video-play" == eventName) {
            sessionVideoPlayCountAtomicInteger.getAndIncrement()
        } else if ("screen_view" == eventName) {
            sessionScreenViewCountAtomicInteger.getAndIncrement()
            // Only screen_view events naming one of the two profile screens increase the channel
            // count; any other value or a non-string is ignored.
            val screenName = eventProperties["screen_name"]
            if (screenName is String
                && (screenName == "profile_other"
                        || screenName == "profile_own")
            ) {
                sessionChannelProfilesViewedCountAtomicInteger.getAndIncrement()
            }
        }
    }

    companion object {
        /**
         * Stored as a Double to match the Double difference computed in onTrackEvent. 3 minutes is
         * 180000 ms.
         */
        private val APP_SESSION_TTL_MS = TimeUnit.MINUTES.toMillis(3).toDouble()
        /**
         * Lazy creation is synchronized by default, so concurrent first calls to getInstance get
         * the same tracker.
         */
        private val INSTANCE: AppSessionIdTracker by lazy { AppSessionIdTracker() }

        /**
         * @return an instance of this class
         */
        fun getInstance() = INSTANCE
    }
}
