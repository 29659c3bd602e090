/*
 * Sends two analytics events for the story-publish snackbar: one when it is shown and one when the
 * user acts on it. Both start from the same base property map of story id, snackbar id and
 * message. The interaction event then adds an action key to its own copy of that map before
 * sending.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

/**
 * CreatorBriefsPublishNotificationSnackbarTracker is responsible for tracking events around the snackbar and its states and actions.
 */
class CreatorBriefsPublishNotificationSnackbarTracker
    @Inject
    constructor(
        private val analyticsTracker: AnalyticsTracker,
    ) {
        /**
         * Returns the generic snackbar properties for tracking events.
         */
        private fun getGenericSnackbarProperties(
            storiesId: String?,
            snackbarId: String,
            snackbarMessage: String,
        ): MutableMap<String, String?> {
            // A new map is built on every call, so the action key added for an interaction never
            // carries over into a later view event. If storiesId is null, stories_id is sent as
            // null.
            return mutableMapOf(
                "stories_id" to storiesId,
                "snackbar_id" to snackbarId,
                "snackbar_message" to snackbarMessage,
            )
        }

        /**
         * Tracks interactions with the snackbar
         */
        fun trackSnackbarInteraction(
            storiesId: String?,
            snackbarId: String,
            snackbarMessage: String,
            action: String,
        ) {
            val props = getGenericSnackbarProperties(storiesId, snackbarId, snackbarMessage)
            // The base map has no action key, so this adds a fifth property and does not replace
            // one.
            props["action"] = action
            analyticsTracker.trackEvent(
                "stories_snackbar_interaction",
                props,
            )
        }

        /**
         * Snackbar impression tracking
         */
        fun trackSnackbarView(
            storiesId: String?,
            snackbarId: String,
            snackbarMessage: String,
        ) {
            val props = getGenericSnackbarProperties(storiesId, snackbarId, snackbarMessage)
            analyticsTracker.trackEvent(
                "stories_snackbar_view",
                props,
            )
        }

        companion object
    }
