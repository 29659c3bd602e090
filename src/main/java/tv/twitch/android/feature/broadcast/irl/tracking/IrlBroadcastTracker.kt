/*
 * Reports analytics for the IRL broadcast screen through PageViewTracker. Page views carry the
 * screen name and medium. Each control's tap is mapped to a fixed item name and sent as a "tap"
 * interaction for this screen through one private helper.
 */
package tv.twitch.android.feature.broadcast.irl.tracking

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.broadcast.scene.Scene

class IrlBroadcastTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("screen_name") private val screenName: String,
    @Named("medium") private val trackingMedium: String?
) {
    fun trackChangeScene(scene: Scene) {
        val target = when (scene) {
            Scene.CHATTING -> "just_chatting_scene"
            // Passing the gaming scene throws, so callers must never offer it in IRL mode.
            Scene.GAMING -> throw IllegalArgumentException("Gaming scene is not supported in IRL broadcasting.")
            Scene.BRB -> "brb_scene"
        }

        trackTapUiInteraction(target)
    }

    fun trackPageView() {
        pageViewTracker.pageView(
            screenName,
            medium = trackingMedium
        )
    }

    fun trackPhoneVerificationRequiredPopup() {
        // This popup uses the screen name as its medium in place of trackingMedium.
        pageViewTracker.pageView(
            "phone_verification_required",
            medium = screenName
        )
    }

    fun trackTapCameraSwap() {
        trackTapUiInteraction("camera_change")
    }

    fun trackTapSetMicMuted(muted: Boolean) {
        // The name reflects the new state: muted = true is sent as "disable_mic".
        val target = if (muted) "disable_mic" else "enable_mic"
        trackTapUiInteraction(target)
    }

    fun trackToggleChatVisibility(visible: Boolean) {
        val target = if (visible) "enable_chat" else "disable_chat"
        trackTapUiInteraction(target)
    }

    private fun trackTapUiInteraction(target: String) {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            itemName = target
        )
    }

    companion object
}
