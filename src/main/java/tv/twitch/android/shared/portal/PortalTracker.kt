/*
 * Reports the stages of one portal page load as analytics events, all sent under the single name
 * "portals_hosting_app_event" and tagged with the configured url and medium. Each public track
 * method takes a time, stores it as a first-seen milestone where one applies, and then builds the
 * event through one shared helper. Six milestone holders keep only the earliest time given to
 * them. Every later event carries all milestones set so far, so a failure or finish event shows
 * how far loading got. Milestones are never cleared, so all events from one instance share the
 * same first times.
 */
package tv.twitch.android.shared.portal

import android.webkit.WebResourceResponse
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.util.DateProvider
import tv.twitch.android.util.DateProviderImpl

class PortalTracker(
    private val dateProvider: DateProvider = DateProviderImpl(),
    private val analyticsTracker: AnalyticsTracker,
    private val url: String,
    private val medium: String,
) {
    /**
     * Event kinds sent as the event-name property; spadeName is the reported value, so renaming a
     * constant leaves the data unchanged but editing its string does not.
     */
    private enum class PortalHostingAppEventName(val spadeName: String) {
        PORTAL_STARTED("portal_started"),
        PAGE_STARTED("page_started"),
        PAGE_LOADED("page_loaded"),
        TWILIGHT_INTERACTIVE("twilight_interactive"),
        RECEIVED_ERROR("received_error"),
        RECEIVED_HTTP_ERROR("received_http_error"),
        RENDER_PROCESS_GONE("render_process_gone"),
        PORTAL_FINISHED("portal_finished"),
    }

    /**
     * Holds the first time a milestone was reached and writes it, as epoch milliseconds, under its
     * fixed key into outgoing event properties; until a date is tracked it adds nothing, so the
     * key is absent rather than null.
     */
    private class FirstDateSpadeProperty(private val spadePropertyName: String) {
        private val firstDateAtomicReference = AtomicReference<Date>()

        fun addToEventProperties(eventProperties: MutableMap<String, Any?>) {
            firstDateAtomicReference.get()?.let { firstDate ->
                eventProperties[spadePropertyName] = firstDate.time
            }
        }

        fun trackDate(date: Date) {
            // Only record the first time this is tracked.
            firstDateAtomicReference.compareAndSet(null, date)
        }
    }

    /**
     * The portal, page-start and page-loaded milestones are stamped from dateProvider, while the
     * three twilight ones take dates handed in by the caller of trackTwilightInteractive.
     */
    private val portalStartedFirstDateSpadeProperty = FirstDateSpadeProperty("portal_started_time_millis")
    private val pageStartedFirstDateSpadeProperty = FirstDateSpadeProperty("portal_page_started_time_millis")
    private val pageLoadedFirstDateSpadeProperty = FirstDateSpadeProperty("portal_page_loaded_time_millis")
    private val twilightFetchFirstDateSpadeProperty = FirstDateSpadeProperty("portal_twilight_fetch_time_millis")
    private val twilightNavigationStartFirstDateSpadeProperty = FirstDateSpadeProperty("portal_twilight_navigation_start_time_millis")
    private val twilightInteractiveFirstDateSpadeProperty = FirstDateSpadeProperty("portal_twilight_interactive_time_millis")

    private fun trackPortalHostingAppEvent(
        name: PortalHostingAppEventName,
        date: Date,
        eventProperties: Map<String, Any?>? = null,
    ) {
        // Base keys go in first, then milestones, then caller properties via putAll, so a caller
        // key matching a base or milestone key overwrites it.
        val trackingProperties = mutableMapOf<String, Any?>(
            "portal_hosting_app_event_name" to name.spadeName,
            "portal_hosting_app_event_time_millis" to date.time,
            "location" to medium,
            "url" to url,
        ).apply {
            portalStartedFirstDateSpadeProperty.addToEventProperties(this)
            pageStartedFirstDateSpadeProperty.addToEventProperties(this)
            pageLoadedFirstDateSpadeProperty.addToEventProperties(this)
            twilightFetchFirstDateSpadeProperty.addToEventProperties(this)
            twilightNavigationStartFirstDateSpadeProperty.addToEventProperties(this)
            twilightInteractiveFirstDateSpadeProperty.addToEventProperties(this)
            eventProperties?.let { putAll(it) }
        }
        analyticsTracker.trackEvent("portals_hosting_app_event", trackingProperties)
    }

    fun trackPortalStarted() {
        // The date is read once so the milestone and the event's own time are the same value.
        val date = dateProvider.date
        portalStartedFirstDateSpadeProperty.trackDate(date)
        trackPortalHostingAppEvent(
            name = PortalHostingAppEventName.PORTAL_STARTED,
            date = date,
        )
    }

    fun trackPageStarted() {
        val date = dateProvider.date
        pageStartedFirstDateSpadeProperty.trackDate(date)
        trackPortalHostingAppEvent(
            name = PortalHostingAppEventName.PAGE_STARTED,
            date = date,
        )
    }

    fun trackPageLoaded() {
        val date = dateProvider.date
        pageLoadedFirstDateSpadeProperty.trackDate(date)
        trackPortalHostingAppEvent(
            name = PortalHostingAppEventName.PAGE_LOADED,
            date = date,
        )
    }

    /**
     * The event's own time is twilightInteractiveDate. All three milestones are stored before the
     * event is built, so this event already carries them. On a repeat call the milestones keep the
     * first dates, while the event time uses the new one.
     */
    fun trackTwilightInteractive(
        twilightFetchDate: Date,
        twilightNavigationStartDate: Date,
        twilightInteractiveDate: Date,
    ) {
        twilightFetchFirstDateSpadeProperty.trackDate(twilightFetchDate)
        twilightNavigationStartFirstDateSpadeProperty.trackDate(twilightNavigationStartDate)
        twilightInteractiveFirstDateSpadeProperty.trackDate(twilightInteractiveDate)
        trackPortalHostingAppEvent(
            name = PortalHostingAppEventName.TWILIGHT_INTERACTIVE,
            date = twilightInteractiveDate,
        )
    }

    /**
     * Each handled Failure subtype maps to its own event name and extra properties; no milestone
     * is recorded, so a failure event reports only progress made before it.
     */
    fun trackFailure(failure: PortalWebViewEvent.Failure) {
        val date = dateProvider.date
        when (failure) {
            is PortalWebViewEvent.Failure.OnReceivedError -> {
                trackPortalHostingAppEvent(
                    name = PortalHostingAppEventName.RECEIVED_ERROR,
                    date = date,
                    eventProperties = mapOf(
                        "error_code" to failure.errorCode,
                        "error_description" to failure.errorDescription,
                    ),
                )
            }

            is PortalWebViewEvent.Failure.OnReceivedHttpError -> {
                // A null errorResponse is reported as status code -1 rather than leaving the key
                // out.
                trackPortalHostingAppEvent(
                    name = PortalHostingAppEventName.RECEIVED_HTTP_ERROR,
                    date = date,
                    eventProperties = mapOf(
                        "http_response_status_code" to (failure.errorResponse?.statusCode ?: -1),
                    ),
                )
            }

            is PortalWebViewEvent.Failure.OnRenderProcessGone -> {
                trackPortalHostingAppEvent(
                    name = PortalHostingAppEventName.RENDER_PROCESS_GONE,
                    date = date,
                    eventProperties = mapOf(
                        "portal_render_process_did_crash" to failure.didCrash,
                        "portal_renderer_priority_at_exit" to failure.rendererPriorityAtExit,
                    ),
                )
            }
        }
    }

    /**
     * No milestone is recorded here, so the finish event reports whichever were reached; e.g. if
     * the page never loaded, portal_page_loaded_time_millis is missing from it.
     */
    fun trackPortalFinished() {
        val date = dateProvider.date
        trackPortalHostingAppEvent(
            name = PortalHostingAppEventName.PORTAL_FINISHED,
            date = date,
        )
    }
}
