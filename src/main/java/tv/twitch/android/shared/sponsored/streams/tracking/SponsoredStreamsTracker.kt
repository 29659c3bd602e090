/*
 * Sends branded content analytics events through AnalyticsTracker: render start, render end and
 * click events for the disclosure, and render and interaction events for the creator tool
 * checkbox. The disclosure events share state: trackDisclosureStart creates a new event id and
 * keeps it, and later end and click calls send that same id so the events can be joined. Start
 * must be called first, because until then the id sent is null.
 */
package tv.twitch.android.shared.sponsored.streams.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.util.RandomUtil

class SponsoredStreamsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {

    companion object {
        private const val BRANDED_CONTENT_DISCLOSURE_CLICK_EVENT = "branded_content_disclosure_click"
        private const val BRANDED_CONTENT_DISCLOSURE_RENDER_EVENT = "branded_content_disclosure_render"
        private const val BRANDED_CONTENT_CHECKBOX_RENDER_EVENT = "branded_content_checkbox_render"
        private const val BRANDED_CONTENT_CHECKBOX_INTERACTION_EVENT = "branded_content_checkbox_interaction"

        private const val EVENT_ID = "event_id"
        private const val DISCLOSURE_START = "render_start"
        private const val DISCLOSURE_END = "render_end"
        private const val ACTION = "action"

        private const val CLICK_INTERACTION_TRUE = "click_to_true"
        private const val CLICK_INTERACTION_FALSE = "click_to_false"
        private const val SAVE_INTERACTION_TRUE = "saved_to_true"
        private const val SAVE_INTERACTION_FALSE = "save_to_false"
        private const val LINK_SELECTED = "link_selected"
    }

    /**
     * Only trackDisclosureStart sets this, so it stays the same across end and click calls until
     * the next start.
     */
    private var lastEventId: String? = null

    fun trackDisclosureStart() {
        lastEventId = RandomUtil.generateRandomHexadecimal32Characters()
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_DISCLOSURE_RENDER_EVENT,
            mapOf(
                DISCLOSURE_START to true,
                EVENT_ID to lastEventId
            )
        )
    }

    /**
     * Reuses the id from the most recent start. If start ran twice before this call, the first
     * render's id is no longer available.
     */
    fun trackDisclosureEnd() {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_DISCLOSURE_RENDER_EVENT,
            mapOf(
                DISCLOSURE_END to true,
                EVENT_ID to lastEventId
            )
        )
    }

    fun trackDisclosureClick() {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_DISCLOSURE_CLICK_EVENT,
            mapOf(
                EVENT_ID to lastEventId
            )
        )
    }

    /**
     * Creator tool events carry no event id. The action records the new checkbox state, so
     * isChecked true sends click_to_true.
     */
    fun trackCreatorToolClick(isChecked: Boolean) {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_CHECKBOX_INTERACTION_EVENT,
            mapOf(
                ACTION to if (isChecked) CLICK_INTERACTION_TRUE else CLICK_INTERACTION_FALSE
            )
        )
    }

    /**
     * Uses the same event name as a click and differs only by the action, so false sends
     * save_to_false.
     */
    fun trackCreatorToolSave(isChecked: Boolean) {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_CHECKBOX_INTERACTION_EVENT,
            mapOf(
                ACTION to if (isChecked) SAVE_INTERACTION_TRUE else SAVE_INTERACTION_FALSE
            )
        )
    }

    fun trackCreatorLinkClicked() {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_CHECKBOX_INTERACTION_EVENT,
            mapOf(
                ACTION to LINK_SELECTED
            )
        )
    }

    fun trackCreatorToolShown() {
        analyticsTracker.trackEvent(
            BRANDED_CONTENT_CHECKBOX_RENDER_EVENT,
            mapOf()
        )
    }
}
