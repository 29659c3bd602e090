/*
 * Turns taps, a long press and a swipe on the streamer HUD into analytics ui-interaction events
 * sent through PageViewTracker, each under the injected screen name and the "mb_streamer_hud"
 * section. Most public methods only choose an item string, sometimes from a boolean or a Scene,
 * and hand it to trackTapUiInteraction, which adds the "tap" action and the app session id. The
 * long-press and swipe methods call the page view tracker themselves because they need a different
 * action and, for the swipe, an extra active status.
 */
package tv.twitch.android.broadcast.tracker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.broadcast.scene.Scene

class BroadcastOverlayTracker @Inject constructor(
    @Named("screen_name") private val screenName: String,
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker
) {

    fun trackBroadcastButtonTapped(isLive: Boolean) {
        trackTapUiInteraction(if (isLive) "end_broadcast" else "start_broadcast", STREAMER_HUD)
    }

    fun trackChatButtonTapped() {
        trackTapUiInteraction("open_chat", STREAMER_HUD)
    }

    fun trackCollapseHudTapped() {
        trackTapUiInteraction("collapse_streamer_hud", STREAMER_HUD)
    }

    /**
     * Unlike every other event in this class, no debug session id is passed here.
     */
    fun trackCopyChatMessageLongPress() {
        pageViewTracker.uiInteraction(
            screenName,
            "long_press",
            STREAMER_HUD,
            "copy_chat_message",
        )
    }

    fun trackDragToDismiss(isStreaming: Boolean) {
        pageViewTracker.uiInteraction(
            screenName,
            "swipe",
            STREAMER_HUD,
            "drag_dismiss_streamer_hud",
            activeStatus = if (isStreaming) "streaming" else "idle",
            debugSessionId = analyticsTracker.appSessionId
        )
    }

    fun trackExpandHudTapped() {
        trackTapUiInteraction("expand_streamer_hud", STREAMER_HUD)
    }

    fun trackMuteToggled(isMuted: Boolean) {
        trackTapUiInteraction(if (isMuted) "disable_mic" else "enable_mic", STREAMER_HUD)
    }

    fun trackSceneTap(scene: Scene) {
        // This when has no else branch, so adding a Scene value stops compilation here until it
        // gets an item string.
        val item = when (scene) {
            Scene.BRB -> "brb_scene"
            Scene.CHATTING -> "just_chatting_scene"
            Scene.GAMING -> "game_scene"
        }
        trackTapUiInteraction(item, STREAMER_HUD)
    }

    fun trackViewerCountTap() {
        trackTapUiInteraction("open_viewer_count_list", STREAMER_HUD)
    }

    /**
     * Every caller passes STREAMER_HUD as the section.
     */
    private fun trackTapUiInteraction(item: String, section: String) {
        pageViewTracker.uiInteraction(
            screenName,
            "tap",
            section,
            item,
            debugSessionId = analyticsTracker.appSessionId
        )
    }

    companion object {
        private const val STREAMER_HUD = "mb_streamer_hud"
    }
}
