/*
 * Records taps on the mode-switch button by sending the injected screen and subscreen names, the
 * action "tap" and a fixed target naming the mode being switched to.
 */
package tv.twitch.android.feature.creator.main.menu

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorModeEntryTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("screenName") private val screenName: String,
    @Named("subscreenName") private val subscreenName: String?
) {

    fun trackCreatorModeEntry() {
        pageViewTracker.uiInteraction(screenName, "tap", subscreenName, "switch_to_creator_mode")
    }

    fun trackCreatorModeExit() {
        pageViewTracker.uiInteraction(screenName, "tap", subscreenName, "switch_to_viewer_mode")
    }
}
