/*
 * Reports toolbar taps and profile icon interactions as UI interaction events through the injected
 * PageViewTracker. Each method fixes the event's string fields and passes on only what its caller
 * supplies.
 */
package tv.twitch.android.feature.viewer.main.navigation

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class ToolbarTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {

    fun trackSearchTap() {
        pageViewTracker.uiInteraction(
            "search",
            "tap",
            "",
            "search_button"
        )
    }

    /**
     * The caller's interactionType goes in as the event's action, while the other three fields
     * stay fixed.
     */
    fun trackProfileIconInteraction(interactionType: String) {
        pageViewTracker.uiInteraction(
            "profile_own",
            interactionType,
            "profile_videos",
            "profile_button"
        )
    }

    fun trackChromecastButtonTap(isChromecastConnectionAvailable: Boolean)  {
        // Maps the connection flag to a modifier, so true gives "on" and false gives "off".
        val cast = when (isChromecastConnectionAvailable) {
            false -> {
                "off"
            }
            true -> {
                "on"
            }
        }

        // The on/off state travels in extraProperties under "modifier", not in the positional
        // fields.
        pageViewTracker.uiInteraction(
            "",
            "tap",
            "video_player",
            "chromecast_button",
            extraProperties = hashMapOf<String, Any>("modifier" to cast)
        )
    }

    companion object
}
