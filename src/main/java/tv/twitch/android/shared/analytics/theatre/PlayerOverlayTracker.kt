/*
 * Reports player-overlay taps and other interactions as UI-interaction events. Every tracking
 * method goes through one private helper whose defaults are a "tap" interaction, the injected
 * screen name and the "video_player" sub-screen. Play and pause instead take screen and sub-screen
 * from the event source through two extension functions, so controls used from picture-in-picture,
 * background audio, casting or external sources are reported under their own screen. The two
 * landscape chat mode mappings only return names and send nothing.
 */
package tv.twitch.android.shared.analytics.theatre

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent

class PlayerOverlayTracker @Inject constructor(
    @Named("screenName") private val screenName: String,
    private val pageViewTracker: PageViewTracker
) {
    /**
     * context and target go into the extra properties only when non-null, with target stored under
     * "element", so absent values are left out rather than sent as null.
     */
    private fun trackUiInteraction(
        itemName: String,
        interactionType: String = "tap",
        target: String? = null,
        subScreen: String? = "video_player",
        screenName: String = this.screenName,
        context: String? = null
    ) {
        pageViewTracker.uiInteraction(
            screenName,
            interactionType,
            subScreen = subScreen,
            itemName = itemName,
            extraProperties = hashMapOf<String, Any>().apply {
                context?.let { put("context", it) }
                target?.let { put("element", it) }
            }
        )
    }

    /**
     * The when is exhaustive over the enum, so adding a chat mode fails to compile until it is
     * mapped here and below.
     */
    fun getCellNameForLandscapeChatMode(mode: LandscapeChatMode): String {
        return when (mode) {
            LandscapeChatMode.OneChat -> "exit_one_chat"
            LandscapeChatMode.Column -> "exit_column_chat"
            LandscapeChatMode.Hidden -> "exit_no_chat"
        }
    }

    fun getItemNameForLandscapeChatMode(mode: LandscapeChatMode): String {
        return when (mode) {
            LandscapeChatMode.OneChat -> "onechat_button"
            LandscapeChatMode.Column -> "show_chat_button"
            LandscapeChatMode.Hidden -> "hide_chat_button"
        }
    }

    /**
     * A member extension, so it resolves only where this tracker is in scope. THEATRE uses the
     * injected screen name; the other sources use fixed names.
     */
    fun RxPlayerOverlayEvent.Source.screenName(): String =
        when (this) {
            RxPlayerOverlayEvent.Source.THEATRE -> this@PlayerOverlayTracker.screenName
            RxPlayerOverlayEvent.Source.NATIVE_PIP -> "native_picture_in_picture"
            RxPlayerOverlayEvent.Source.BACKGROUND_AUDIO -> "background_audio_service"
            RxPlayerOverlayEvent.Source.CHROMECAST -> "chromecast"
            RxPlayerOverlayEvent.Source.EXTERNAL -> "external"
        }

    /**
     * The null for background audio flows into trackUiInteraction as subScreen, overriding its
     * "video_player" default.
     */
    fun RxPlayerOverlayEvent.Source.subScreen(): String? =
        when (this) {
            RxPlayerOverlayEvent.Source.BACKGROUND_AUDIO -> null // background audio events should not set the subscreen property.
            else -> "video_player"
        }

    /**
     * The current casting state is reported as the element "on" or "off".
     */
    fun trackChromecastButtonClicked(isChromecasting: Boolean) {
        trackUiInteraction(
            itemName = "chromecast_button",
            target = if (isChromecasting) "on" else "off"
        )
    }

    fun trackPauseButtonClicked(source: RxPlayerOverlayEvent.Source) {
        trackUiInteraction(
            itemName = "pause_button",
            subScreen = source.subScreen(),
            screenName = source.screenName()
        )
    }

    fun trackPlayButtonClicked(source: RxPlayerOverlayEvent.Source) {
        trackUiInteraction(
            itemName = "play_button",
            subScreen = source.subScreen(),
            screenName = source.screenName()
        )
    }

    /**
     * Track this as a tap if no [interactionType] is given.
     */
    fun trackPlayerButtonClicked(itemName: String, interactionType: String = "tap", context: String? = null) {
        // Only the interaction type and context change; screen and sub-screen keep the helper's
        // defaults.
        trackUiInteraction(itemName, interactionType, context = context)
    }

    /**
     * The shown flag picks which item name is sent; no separate state property is added.
     */
    fun trackPlayerOverlayClicked(shown: Boolean) {
        trackUiInteraction(
            itemName = if (shown) "show_controls_button" else "hide_controls_button"
        )
    }

    fun trackReplayButtonClicked() {
        trackUiInteraction(itemName = "replay_button")
    }

    fun trackScaleToFill() {
        trackUiInteraction(itemName = "scale_to_fill")
    }

    fun trackSeekBackwards() {
        trackUiInteraction(itemName = "seek_backwards_button")
    }

    fun trackSeekForwards() {
        trackUiInteraction(itemName = "seek_forwards_button")
    }

    fun trackStartSeek() {
        trackUiInteraction(itemName = "scrub_bar")
    }

    companion object
}
