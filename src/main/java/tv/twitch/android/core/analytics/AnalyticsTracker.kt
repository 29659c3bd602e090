/*
 * Central entry point for analytics events. Each event passes through the private trackEvent.
 * There it gets session properties, default properties (unless excluded), Branch properties and,
 * for minute-watched events, listener updates. It is then built into Spade JSON and either queued
 * for batching or sent at once. Debug builds also log, check for duplicates, validate and toast
 * each event. Every event that gets that far is finally handed to spadeInfoProvider. The page
 * session ID lives here. generateNewPageSessionId sets it, clearPageSessionId clears it, and
 * events tracked in between carry it as a default property.
 */
package tv.twitch.android.core.analytics

import io.branch.referral.Branch
import io.branch.referral.PrefHelper
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is a facade for analytics.  It should not expose any semantics around how it interacts with
 * third party tracking implementation.
 */
@Singleton
class AnalyticsTracker @Inject constructor(private val appSessionIdTracker: AppSessionIdTracker,
                                           private val spadeBatchingTracker: SpadeBatchingTracker,
                                           private val analyticsUtil: AnalyticsUtil,
                                           private val spadeDebugManager: SpadeDebugManager,
                                           private val spadeApi: SpadeApi,
                                           private val buildConfigUtil: BuildConfigUtil,
                                           private val duplicateEventDetector: DuplicateEventDetector,
                                           private val analyticsEventValidator: AnalyticsEventValidator,
                                           private val analyticsDebugToaster: AnalyticsDebugToaster,
                                           private val branch: Branch?,
                                           private val prefHelper: PrefHelper,
                                           private val buildConfig: IBuildConfig,
                                           private val spadeInfoProvider: SpadeInfoProvider) {
    companion object {
        /**
         * Events in this set skip the changing default properties and are built without global
         * static properties; only "video_play_anon" is added.
         */
        private val EVENTS_TO_EXCLUDE_GLOBAL_STATIC_PROPERTIES = HashSet<String>()

        init {
            EVENTS_TO_EXCLUDE_GLOBAL_STATIC_PROPERTIES.add("video_play_anon")
        }
    }

    val appSessionId: String get() = appSessionIdTracker.appSessionId

    /**
     * Null until generateNewPageSessionId is called, and again after clearPageSessionId.
     */
    private var mPageSessionId: String? = null
    val pageSessionId: String?  get() = mPageSessionId

    val appSessionProperties: Map<String, Any?>
        get() = appSessionIdTracker.appSessionProperties

    /**
     * A set backed by ConcurrentHashMap lets listeners register or deregister while trackEvent
     * iterates, without a ConcurrentModificationException.
     */
    private val mMinuteWatchedListeners: MutableSet<MinuteWatchedListener> =
            Collections.newSetFromMap(ConcurrentHashMap<MinuteWatchedListener, Boolean>())

    interface MinuteWatchedListener {
        fun updateMinuteWatchedProperties(properties: MutableMap<String, Any?>)
    }

    /**
     * Each key is filled only if the caller has not set it already. Any exception is logged and
     * swallowed, so the event still goes out with whatever was added before the failure.
     */
    private fun addBranchProperties(properties: MutableMap<String, Any?>) {
        try {
            val latestParams = branch?.getLatestReferringParams()

            if (latestParams != null) {
                if (latestParams.has("~campaign")) {
                    if (!properties.containsKey("branch_campaign")) {
                        properties["branch_campaign"] = latestParams["~campaign"]
                    }

                }
                if (latestParams.has("device_id")) {
                    if (!properties.containsKey("mweb_device_id")) {
                        properties["mweb_device_id"] = latestParams["device_id"]
                    }
                }
            }

            if (!properties.containsKey("branch_id")) {
                // branch_id is added even when branch is null, because it comes from prefHelper.
                properties["branch_id"] = prefHelper.identityID
            }
        } catch (ex: Exception) {
            Logger.e(LogTag.ANALYTICS_TRACKER, "Error in adding branch properties")
        }

    }

    /**
     * Does nothing without a Branch instance. A JSONException is ignored, so the metadata may lack
     * the app version. Each completed action is also recorded as a batched "branch_debug" event.
     */
    fun branchUserActionCompleted(action: String) {
        branch?.let {
            val metadata = JSONObject()
            try {
                metadata.put(EventProperty.APP_VERSION.toString(), buildConfig.versionName)
            } catch (e: JSONException) {
            }

            branch.userCompletedAction(action, metadata)
            trackEvent("branch_debug", mutableMapOf("branch_event_name" to action))
        }
    }

    fun registerMinuteWatchedListener(minuteWatchedListener: MinuteWatchedListener) {
        mMinuteWatchedListeners.add(minuteWatchedListener)
    }

    fun deregisterMinuteWatchedListener(minuteWatchedListener: MinuteWatchedListener) {
        mMinuteWatchedListeners.remove(minuteWatchedListener)
    }

    fun trackEvent(eventName: String, eventProperties: Map<String, Any?>) {
        // toMutableMap copies the caller's map, so the additions made while tracking never alter
        // it.
        trackEvent(eventName, eventProperties.toMutableMap(), null, true)
    }

    fun trackEventImmediate(eventName: String,
                            eventProperties: Map<String, Any?> = mapOf(),
                            callback: ApiCallback<Void>? = null) {
        // Only immediate sends can carry a callback; batched events are sent without one.
        trackEvent(eventName, eventProperties.toMutableMap(), callback, false)
    }

    private fun trackEvent(eventName: String, properties: MutableMap<String, Any?>, callback: ApiCallback<Void>?, batched: Boolean) {
        appSessionIdTracker.onTrackEvent(eventName, properties)

        if (!EVENTS_TO_EXCLUDE_GLOBAL_STATIC_PROPERTIES.contains(eventName)) {
            analyticsUtil.addChangingDefaultPropertiesIfNotPresent(properties, appSessionId, pageSessionId)
        }

        addBranchProperties(properties)

        // Listeners mutate the properties before the JSON is built, so their changes reach both
        // the main event and the untrusted copy.
        if ("minute-watched" == eventName || "clips_minute_watched" == eventName) {
            for (listener in mMinuteWatchedListeners) {
                listener.updateMinuteWatchedProperties(properties)
            }
        }

        val isMinuteWatchedEvent = "minute-watched" == eventName
        val excludeGlobalStaticProperties = EVENTS_TO_EXCLUDE_GLOBAL_STATIC_PROPERTIES.contains(eventName)
        // For excluded events, such as "video_play_anon", the global static properties are left
        // out of the JSON too.
        val eventJson = analyticsUtil.buildEventForSpade(eventName, properties, excludeGlobalStaticProperties)

        if (batched) {
            spadeBatchingTracker.sendEventToSpadeApi(eventName, eventJson)
        } else {
            spadeApi.sendEvent(eventJson, callback)
        }

        // if we have a custom spade proxy URL loaded in, attempt to send all "minute-watched"
        // events to both the proxy and to the original Spade endpoint
        if (isMinuteWatchedEvent && spadeApi.hasCustomUrl()) {
            // The copy is always built with global static properties. It is forced to the default
            // endpoint with no callback, whether the original was batched or not.
            val untrustedEventName = "x_untrusted_minute-watched_spade"
            val untrustedEventJson =
                    analyticsUtil.buildEventForSpade(untrustedEventName, properties, false)

            // send the copy to the default Spade endpoint
            spadeApi.sendEvent(untrustedEventJson, null, SpadeApi.SpadeUrlOverride.FORCE_DEFAULT)
        }

        if (spadeDebugManager.debugCacheEnabled) {
            spadeDebugManager.addNewEventToDebugCache(eventJson)
        }

        // Debug checks run after the event has been sent. The validator throws
        // IllegalStateException on a failed rule, which skips the remaining steps, including
        // spadeInfoProvider.addEvent.
        if (buildConfigUtil.isDebugConfigEnabled) {
            // The plain console log is written only while pretty printing is off.
            if (!spadeDebugManager.prettyPrintEventsToConsole) {
                Logger.v("AnalyticsEvent :: $eventName :: $eventJson")
            }

            duplicateEventDetector.checkForDuplicateEvent(eventName, eventJson)

            analyticsEventValidator.validateEvent(eventName, properties)

            analyticsDebugToaster.showDebugAnalyticsToastIfEnabled(eventName, properties)
        }

        // Receives the properties map, not the JSON, for both batched and immediate events.
        spadeInfoProvider.addEvent(eventName, properties)
    }

    fun setClientTimeExperimentActive(active: Boolean) {
        analyticsUtil.setClientTimeExperimentActive(active)
    }

    fun flushEvents() {
        // Sends whatever events spadeBatchingTracker has queued so far.
        spadeBatchingTracker.sendBatchedTrackingEventsToSpadeApi()
    }

    fun generateNewPageSessionId() {
        // Each call replaces the previous ID with a new random UUID, so later events belong to a
        // new page session.
        mPageSessionId = UUID.randomUUID().toString()
    }

    fun clearPageSessionId() {
        mPageSessionId = null
    }
}
