/*
 * Turns taps in the player settings menu into UI interaction events. Each event starts from a
 * shared builder that fixes the action "tap", the injected screen name and the "player_settings"
 * subscreen. Most methods only set different item and cell names. Submitting an issue report also
 * sends a separate analytics event that carries the player properties. The class keeps no state
 * between calls, so the methods can be called in any order.
 */
package tv.twitch.android.feature.theatre

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.preferences.BackgroundAudioSetting

class PlayerSettingsTracker @Inject constructor(
    private val mPageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    @param:Named("screenName") private val screenName: String
) {
    /**
     * A new builder is made on each call, so fields set for one event never carry over into
     * another.
     */
    private fun createDefaultBuilder(): UiInteractionEvent.Builder {
        return UiInteractionEvent.Builder("tap", screenName)
            .setSubscreen("player_settings")
    }

    fun trackAudioOnly() {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setCellName("audio_only")
                .setItemName("broadcast_video_audio_options")
                .build()
        )
    }

    fun trackChatOnly() {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setCellName("chat_only")
                .setItemName("broadcast_video_audio_options")
                .build()
        )
    }

    /**
     * The quality string becomes the cell name unchanged; for example, a chosen "720p" label is
     * logged as cell "720p".
     */
    fun trackQualityOption(selectedQuality: String) {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setCellName(selectedQuality)
                .setItemName("broadcast_video_audio_options")
                .build()
        )
    }

    fun trackAutoPopoutChanged(autoPopout: Boolean) {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setCellName(if (autoPopout) "pop_out_on" else "pop_out_off")
                .setItemName("broadcast_video_audio_options")
                .build()
        )
    }

    /**
     * No cell name is set here; the reported user's id goes into the target user field instead.
     */
    fun trackReportAbuse(userId: Int) {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setItemName("report_user")
                .setTargetUserId(userId)
                .build()
        )
    }

    fun trackReportAnIssue() {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setItemName("report_playback_issue")
                .build()
        )
    }

    /**
     * Sends two events: the UI tap first, then the "vid_issue_report" analytics event.
     */
    fun trackReportAnIssueSubmit(optionName: String, playerProperties: Map<String, Any>) {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setItemName("report_playback_issue_submit")
                .setCellName(optionName)
                .build()
        )

        analyticsTracker.trackEvent(
            "vid_issue_report",
            playerProperties + mapOf("issue" to optionName)
        )
    }

    fun trackBackgroundAudioChanged(setting: BackgroundAudioSetting) {
        // The when is used as an expression, so it must cover all three settings; a new setting
        // value will not compile until it gets a name here.
        val item = when (setting) {
            BackgroundAudioSetting.Always -> "background_audio_always"
            BackgroundAudioSetting.Never -> "background_audio_never"
            BackgroundAudioSetting.HeadphonesSpeaker -> "background_audio_headphone_speaker"
        }
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setCellName(item)
                .setItemName("broadcast_video_audio_options")
                .build()
        )
    }

    /**
     * selectedModes is logged as a single cell string, so how the modes are joined is up to the
     * caller.
     */
    fun trackChatModeSelectionUpdated(selectedModes: String) {
        mPageViewTracker.uiInteraction(
            createDefaultBuilder()
                .setItemName("chat_mode_selection_updated")
                .setCellName(selectedModes)
                .build()
        )
    }

    companion object {
    }
}
