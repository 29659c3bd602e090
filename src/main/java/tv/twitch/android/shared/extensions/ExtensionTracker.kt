/*
 * Reports extension panel analytics for one channel. It sends one raw event with the channel's
 * extension state, plus tap or swipe interactions on the theatre mode page. Callers set the
 * channel id first, because every later call reads it. Events sent before setChannelId, or after
 * it is set to null, carry a null channel id or a target user id of 0. The interaction methods
 * differ only in action, subscreen, item and cell names.
 */
package tv.twitch.android.shared.extensions

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.analytics.toTrackingString
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class ExtensionTracker @Inject constructor(
    private val tracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    private val playbackSessionIdManager: PlaybackSessionIdManager
) {

    /**
     * Shared by every tracking method; it stays null until setChannelId is called and is replaced
     * on each call.
     */
    private var channelId: Int? = null

    fun setChannelId(channelId: Int?) {
        this.channelId = channelId
    }

    /**
     * Sends a raw event rather than a UI interaction; a null channel id goes into the map as null
     * and is not replaced with 0.
     */
    fun trackExtensionsAvailableForChannel(isActive: Boolean, extensionList: List<ExtensionViewModel>) {
        tracker.trackEvent(
            CHANNEL_EXTENSION_ACTIVE,
            mutableMapOf<String, Any?>().apply {
                put(CHANNEL_ID, channelId)
                put(EXTENSION_ACTIVE, isActive)
                // Read at call time, so the event carries whichever session id is current when it
                // is sent.
                put(PLAY_SESSION_ID, playbackSessionIdManager.playbackSessionId)
                put(EXTENSION_LIST, extensionList.toTrackingString())
            }
        )
    }

    /**
     * The cell name is the extension id, or null when the view model or its extension is null; the
     * target user id falls back to 0 without a channel.
     */
    fun trackExtensionsShown(extensionViewModel: ExtensionViewModel?) {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                "tap",
                THEATRE_MODE_PAGE_NAME
        )
                .setItemName(ITEM_NAME_EXTENSION)
                .setTargetUserId(channelId ?: 0)
                .setCellName(extensionViewModel?.extension?.id)
                .build())
    }

    /**
     * The action is "swipe" when isSwipe is true, otherwise "tap"; the given extension id becomes
     * the cell name.
     */
    fun trackExtensionsTabSelected(extensionId: String, isSwipe: Boolean) {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                if (isSwipe) "swipe" else "tap",
                THEATRE_MODE_PAGE_NAME
        )
                .setSubscreen(SUBSCREEN_EXTENSIONS)
                .setItemName(ITEM_NAME_TITLE)
                .setTargetUserId(channelId ?: 0)
                .setCellName(extensionId)
                .build())
    }

    /**
     * The subscreen comes from the caller, unlike the other interaction methods, which fix it.
     */
    fun trackExtensionsOptionsClicked(subscreenName: String) {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                "tap",
                THEATRE_MODE_PAGE_NAME
        )
                .setSubscreen(subscreenName)
                .setItemName(ITEM_NAME_OPTIONS)
                .setTargetUserId(channelId ?: 0)
                .build())
    }

    /**
     * Shares the overflow subscreen with trackExtensionsReportClicked; only the item name tells
     * them apart.
     */
    fun trackExtensionsViewDetailsClicked() {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                "tap",
                THEATRE_MODE_PAGE_NAME
        )
                .setSubscreen(SUBSCREEN_EXTENSIONS_OVERFLOWS)
                .setItemName(ITEM_NAME_VIEW_DETAILS)
                .setTargetUserId(channelId ?: 0)
                .build())
    }

    fun trackExtensionsReportClicked() {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                "tap",
                THEATRE_MODE_PAGE_NAME
        )
                .setSubscreen(SUBSCREEN_EXTENSIONS_OVERFLOWS)
                .setItemName(ITEM_NAME_REPORT_ABUSE)
                .setTargetUserId(channelId ?: 0)
                .build())
    }

    companion object {
        /**
         * Used as the event name, while EXTENSION_ACTIVE is a property key with the same string
         * value.
         */
        private const val CHANNEL_EXTENSION_ACTIVE = "extension_active"
        private const val CHANNEL_ID = "channel_id"
        private const val EXTENSION_ACTIVE = "extension_active"
        private const val EXTENSION_LIST = "extension_list"
        private const val PLAY_SESSION_ID = "play_session_id"

        private const val THEATRE_MODE_PAGE_NAME = "theatre_mode"

        private const val SUBSCREEN_EXTENSIONS = "extensions"
        private const val SUBSCREEN_EXTENSIONS_OVERFLOWS = "extensions_overflow"

        private const val ITEM_NAME_EXTENSION = "extension_icon"
        private const val ITEM_NAME_TITLE = "extension_title"
        private const val ITEM_NAME_OPTIONS = "overflow_button"
        private const val ITEM_NAME_VIEW_DETAILS = "more_info_button"
        private const val ITEM_NAME_REPORT_ABUSE = "report_button"
    }
}
