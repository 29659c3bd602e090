/*
 * Presents a single clip through the StreamSettings.ConfigurablePlayer interface so the stream
 * settings UI can show and change its options. Most values come straight from constructor
 * parameters and their defaults. The quality list and the selected quality are recomputed on each
 * read from the clip's default asset and the stored quality preference. Settings changes,
 * dismissal and caption toggles are passed to the callback unchanged, and the provider holds no
 * mutable state.
 */
package tv.twitch.android.feature.theatre.clip

import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.model.PlaybackRate

class ConfigurableClipPlayerProvider(
    private val playerPresenter: PlayerPresenter,
    private val clipModel: ClipModel,
    private val callback: StreamSettings.ConfigurablePlayer.Callback,
    private val videoQualityPreferences: VideoQualityPreferences,
    override val channel: ChannelModel,
    override val selectedPlayerMode: PlayerMode?,
    override val vod: VodModel? = null,
    override val audioOnlyName: String? = null,
    override val isAdPlaying: Boolean = false,
    override val areCaptionsEnabled: Boolean = false,
    override val hasCC: Boolean = false,
    private val readableChatColorsEnabled: Boolean = false,
    private val soundTrackEnabled: Boolean = false,
    override val showDoNotDisturbToggle: Boolean = false,
    @Suppress("UNCHECKED_CAST")
    override val videoTrackingProperties: Map<String, Any> = playerPresenter.playerTracker.videoIssueReportProperties as Map<String, Any>,
    override val showPlaybackRateOptions: Boolean = false
) : StreamSettings.ConfigurablePlayer {
    override val hasReportUser: Boolean get() = true
    private val hasLiveNotifications: Boolean = true
    /**
     * Fixed at the default rate: this provider offers no way to read a different rate for the
     * clip.
     */
    override val selectedPlaybackRate: Float = PlaybackRate.DEFAULT.rate

    override fun applyStreamSettings(settings: StreamSettingsUpdate) {
        callback.onStreamSettingsChanged(settings)
    }

    /**
     * Sorted by the ClipQuality parsed from each string rather than by the raw text, then suffixed
     * with "p" for display.
     */
    override val qualityOptions: List<String>
        get() {
        return clipModel.defaultAsset
            .getSupportedClipQualities()
            .sortedBy { ClipQuality.fromString(it) }
            .map { "${it}p" }
    }

    /**
     * Maps the saved preference to the nearest quality the clip's default asset supports. If there
     * is no match, it shows 480p instead of failing or leaving the option empty.
     */
    override val selectedQualityOption: String
        get() {
        val selectedQuality = ClipQuality.fromString(videoQualityPreferences.videoQualityPref)
        return clipModel.defaultAsset
            .getClosestSupportedQuality(selectedQuality)
            ?.let { "${it}p" } ?: "${ClipQuality.Quality480p}p"
    }

    override fun onSettingsDismissed() {
        callback.onSettingsDismissed()
    }

    override fun showCC(enabled: Boolean) {
        callback.onCCSettingsChanged(enabled)
    }

    companion object
}
