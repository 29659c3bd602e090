/*
 * Turns stream controls settings actions into PageViewTracker calls. Two methods log page views
 * for the main and message bubble settings screens. The toggle methods pick an interaction string
 * and pass it through one helper that logs a tap. Every call uses the same location or screen
 * value, and the private objects in the companion supply all fixed strings.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType

/**
 * Tracks analytics events for the stream controls settings screens.
 */
class StreamControlsSettingsTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
) {
    /**
     * PageView Tracking
     */
    fun trackMainSettingsShown() = pageViewTracker.pageView(
        location = TargetObjectSuffix.STREAM_MANAGER,
        subScreen = PageId.STREAM_CONTROLS_SETTINGS,
    )

    fun trackMessageBubbleSettingsShown() = pageViewTracker.pageView(
        location = TargetObjectSuffix.STREAM_MANAGER,
        subScreen = PageId.MESSAGE_BUBBLES_SETTINGS,
    )

    /**
     * Interaction Tracking
     */
    fun trackShowMessageBubblesToggled(enabled: Boolean) = trackMessageBubbleToggleInteraction(
        if (enabled) {
            InteractionName.ENABLE_MESSAGE_BUBBLES
        } else {
            InteractionName.DISABLE_MESSAGE_BUBBLES
        },
    )

    fun trackShowMessageBubbleTypeToggled(
        type: StreamControlsAlertType,
        enabled: Boolean,
    ) = trackMessageBubbleToggleInteraction(
        if (enabled) {
            // For an activity feed event the name is built from its filter category id,
            // lowercased: an id of "Subs" gives "enable_subs_msgs". The other types use fixed
            // constants.
            getEnabledItemNameForType(type)
        } else {
            getDisabledItemNameForType(type)
        },
    )

    /**
     * Helper Functions
     */
    private fun getEnabledItemNameForType(type: StreamControlsAlertType): String = when (type) {
        is StreamControlsAlertType.ActivityFeedEvent ->
            "enable_${type.filterCategoryId.lowercase()}_msgs"

        is StreamControlsAlertType.MutedMicWarning -> InteractionName.ENABLED_MUTED_MIC_MSGS
        is StreamControlsAlertType.ChatMessages -> InteractionName.ENABLE_CHAT_MSGS
    }

    /**
     * This when has no else, so a new alert type fails to compile until both this method and the
     * enabled one get a branch. The two singleton types are matched by equality.
     */
    private fun getDisabledItemNameForType(type: StreamControlsAlertType): String = when (type) {
        is StreamControlsAlertType.ActivityFeedEvent ->
            "disable_${type.filterCategoryId.lowercase()}_msgs"

        StreamControlsAlertType.MutedMicWarning -> InteractionName.DISABLE_MUTED_MIC_MSGS
        StreamControlsAlertType.ChatMessages -> InteractionName.DISABLE_CHAT_MSGS
    }

    /**
     * The specific enable or disable string travels as interactionContent, while itemName stays
     * the message bubble settings subcategory for every toggle.
     */
    private fun trackMessageBubbleToggleInteraction(itemName: String) =
        pageViewTracker.uiInteraction(
            screenName = TargetObjectSuffix.STREAM_MANAGER,
            interactionType = InteractionType.TAP,
            itemName = ItemSubcategory.MESSAGE_BUBBLES_SETTINGS,
            interactionContent = itemName,
        )

    companion object {

        private object ItemSubcategory {

            const val MESSAGE_BUBBLES_SETTINGS = "mb_msg_bubble_settings"
        }

        private object InteractionName {

            const val ENABLE_MESSAGE_BUBBLES = "enable_msg_bubbles"
            const val ENABLE_CHAT_MSGS = "enable_chat_msgs"
            const val ENABLED_MUTED_MIC_MSGS = "enable_muted_mic_msgs"
            const val DISABLE_MESSAGE_BUBBLES = "disable_msg_bubbles"
            const val DISABLE_CHAT_MSGS = "disable_chat_msgs"
            const val DISABLE_MUTED_MIC_MSGS = "disable_muted_mic_msgs"
        }

        private object InteractionType {

            const val TAP = "tap"
        }

        private object PageId {

            const val STREAM_CONTROLS_SETTINGS = "mb_stream_mgr_settings"
            /**
             * Reuses the subcategory string, so the message bubble page view and its toggle
             * interactions carry the same identifier; changing one changes both.
             */
            const val MESSAGE_BUBBLES_SETTINGS = ItemSubcategory.MESSAGE_BUBBLES_SETTINGS
        }

        private object TargetObjectSuffix {

            const val STREAM_MANAGER = "mobile_game_broadcast"
        }
    }
}
