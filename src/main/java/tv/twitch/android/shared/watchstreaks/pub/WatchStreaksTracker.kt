/*
 * Analytics contract for watch streak UI that reports availability, impressions and interactions,
 * tagging the last two with an optional channel and milestone and the UI element involved.
 */
package tv.twitch.android.shared.watchstreaks.pub

import tv.twitch.android.shared.analytics.availability.Availability

interface WatchStreaksTracker {

    /**
     * Each trackingValue is the event string, which differs from the constant's name.
     */
    enum class Element(val trackingValue: String) {
        COLLAPSED_MODAL("collapsed_modal"),
        COLLAPSED_ERROR_STATE("collapsed_error_state_modal"),
        STREAK_TOOLTIP_RESET("reseted_streak_tooltip"),
        CALLOUT_TIMED("timed_private_callout"),
        CALLOUT_FADED("faded_private_callout"),
    }

    enum class CtaAction(val trackingValue: String) {
        CLICK_SHARE("click_share"),
        DISMISS("dismiss"),
        PROGRESS_BAR_DISMISS("progress_bar_dismiss"),
    }

    fun trackAvailability(availability: Availability)

    fun trackImpression(channelId: String?, milestone: WatchStreakMilestone?, element: Element)

    /**
     * Unlike impressions, interactions also carry the call-to-action the user took.
     */
    fun trackInteraction(
        channelId: String?,
        milestone: WatchStreakMilestone?,
        element: Element,
        ctaAction: CtaAction,
    )
}
