/*
 * Sends whisper-settings tap events to PageViewTracker, one for each block, unblock or report
 * action. Every event shares the tap action, whispers page and whisper_settings subscreen from
 * createDefaultBuilder. Events differ only in item name, target user id and the content id the
 * caller passes, which WhisperSettingsPopupController fills with the thread id.
 */
package tv.twitch.android.feature.social.settings

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

class WhisperSettingsTracker @Inject constructor(private val pageViewTracker: PageViewTracker) {
    companion object {
        private const val BLOCK_ITEM_NAME = "block_user"
        private const val REPORT_ITEM_NAME = "report_user"
        private const val UNBLOCK_ITEM_NAME = "unblock_user"
        private const val ACTION_VALUE = "tap"
        private const val PAGE_NAME = "whispers"
        private const val SUBSCREEN_NAME = "whisper_settings"
    }

    /**
     * Returns a fresh builder on each call, so item fields set for one event never leak into the
     * next.
     */
    private fun createDefaultBuilder(): UiInteractionEvent.Builder {
        return UiInteractionEvent.Builder(ACTION_VALUE, PAGE_NAME).setSubscreen(SUBSCREEN_NAME)
    }

    fun trackBlock(targetUserId: Int, contentId: String) {
        // targetUserId may be -1 when the caller could not parse a numeric id.
        pageViewTracker.uiInteraction(createDefaultBuilder().setItemName(BLOCK_ITEM_NAME).setTargetUserId(targetUserId).setContentId(contentId).build())
    }

    fun trackReport(targetUserId: Int, contentId: String) {
        pageViewTracker.uiInteraction(createDefaultBuilder().setItemName(REPORT_ITEM_NAME).setTargetUserId(targetUserId).setContentId(contentId).build())
    }

    fun trackUnblock(targetUserId: Int, contentId: String) {
        pageViewTracker.uiInteraction(createDefaultBuilder().setItemName(UNBLOCK_ITEM_NAME).setTargetUserId(targetUserId).setContentId(contentId).build())
    }
}
