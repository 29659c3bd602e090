/*
 * Reports analytics for the whispers list. Page views and tap interactions go through the page
 * view tracker, tagged with the injected screen name and the "whispers" subscreen. Load timing
 * goes through the latency tracker under the "whisper_list" key. The two latency calls form a
 * pair, so startWhisperListLoad must run before endWhisperListLoad for the measurement to cover
 * the load.
 */
package tv.twitch.android.feature.social.list

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

class WhisperListTracker @Inject constructor(
    @param:Named("ScreenName") private val screenName: String,
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker
) {

    fun trackPageView() {
        pageViewTracker.pageView(screenName, SUBSCREEN)
    }

    /**
     * A null profile id is sent as 0 rather than null, and position is the tapped cell's index
     * within the list.
     */
    fun trackTapProfile(profileUserId: Int?, broadcasterName: String?, position: Int) {
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(SUBSCREEN)
                .setItemName("profile_button")
                .setCellName(broadcasterName)
                .setCellIndex(position)
                .setTargetUserId(profileUserId ?: 0)
                .build()
        )
    }

    /**
     * Has the same event shape as trackTapProfile but names the whisper cell, and a missing
     * other-user id is likewise sent as 0.
     */
    fun trackTapWhisper(whisperOtherUserId: Int?, broadcasterName: String?, position: Int) {
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(SUBSCREEN)
                .setItemName("whisper_cell")
                .setCellName(broadcasterName)
                .setCellIndex(position)
                .setTargetUserId(whisperOtherUserId ?: 0)
                .build()
        )
    }

    /**
     * Carries only the item name, with no cell name, index or target user, because it is not tied
     * to a list row.
     */
    fun trackStartNewWhisper() {
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(SUBSCREEN)
                .setItemName("start_whisper")
                .build()
        )
    }

    fun endWhisperListLoad() {
        latencyTracker.stopTracking("whisper_list")
    }

    fun startWhisperListLoad() {
        latencyTracker.startTracking("whisper_list")
    }

    companion object {
        private const val SUBSCREEN = "whispers"
    }

}
