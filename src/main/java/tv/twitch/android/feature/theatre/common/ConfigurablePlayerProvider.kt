/*
 * Supplies the stream settings screen with player state and forwards its actions: the values
 * passed in are exposed through StreamSettings.ConfigurablePlayer, while applyStreamSettings,
 * onSettingsDismissed and showCC pass straight to the callback. The list of quality choices is
 * worked out on each read from the player mode, the player's quality set and the manifest. Factory
 * builds instances with an empty anonymous callback and lets audioOnlyName default to the
 * manifest's value.
 */
package tv.twitch.android.feature.theatre.common

import javax.inject.Inject
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.models.PlayerQualitySet

class ConfigurablePlayerProvider constructor(
    private val manifest: ManifestModel,
    private val callback: StreamSettings.ConfigurablePlayer.Callback,
    private val playerQualitySet: PlayerQualitySet,
    override val channel: ChannelModel,
    override val selectedPlayerMode: PlayerMode,
    override val vod: VodModel?,
    override val selectedQualityOption: String?,
    override val selectedPlaybackRate: Float,
    override val audioOnlyName: String? = manifest.audioOnlyName,
    override val isAdPlaying: Boolean,
    override val areCaptionsEnabled: Boolean = false,
    override val hasCC: Boolean = false,
    private val readableChatColorsEnabled: Boolean,
    private val soundTrackEnabled: Boolean,
    override val showDoNotDisturbToggle: Boolean,
    override val showPlaybackRateOptions: Boolean,
    override val videoTrackingProperties: Map<String, Any>,
) : StreamSettings.ConfigurablePlayer {

    /**
     * Fixed to true for every instance, since it is not a constructor parameter.
     */
    override val hasReportUser = true
    private val hasLiveNotifications = true

    override fun applyStreamSettings(settings: StreamSettingsUpdate) =
        callback.onStreamSettingsChanged(settings)

    /**
     * Computed on every access rather than stored; a cast session always lists the manifest's
     * options, whatever quality set the player reports.
     */
    override val qualityOptions: List<String>
        get() = if (selectedPlayerMode == PlayerMode.CHROMECAST) {
            manifest.qualityOptions
        } else {
            // Example: Available with A (1920x1080, 6000 kbps), B (0x0) and C (1280x720, 3000
            // kbps) gives [auto, A, C], with B dropped for its zero size; equal bitrates keep
            // their given order because the sort is stable. If every quality is dropped the list
            // is just [auto]. Pending also yields only [auto], and NotAvailable falls back to the
            // manifest's options.
            when (playerQualitySet) {
                is PlayerQualitySet.Available ->
                    listOf("auto") + playerQualitySet.qualities
                        // skip qualities without known dimensions
                        .filter { it.width > 0 && it.height > 0 }
                        .sortedByDescending { it.bitrate }
                        .map { it.name }
                PlayerQualitySet.NotAvailable ->
                    manifest.qualityOptions
                PlayerQualitySet.Pending -> listOf("auto")
            }
        }

    override fun onSettingsDismissed() = callback.onSettingsDismissed()
    override fun showCC(visible: Boolean) = callback.onCCSettingsChanged(visible)

    class Factory @Inject constructor() {
        fun create(
            isAdPlaying: Boolean,
            areCaptionsEnabled: Boolean,
            hasCC: Boolean,
            mediaQualities: PlayerQualitySet,
            manifest: ManifestModel,
            channel: ChannelModel,
            selectedPlayerMode: PlayerMode,
            selectedQualityOption: String?,
            selectedPlaybackRate: Float,
            readableChatColorsEnabled: Boolean,
            soundTrackEnabled: Boolean,
            showDoNotDisturbToggle: Boolean,
            showPlaybackRateOptions: Boolean,
            clip: ClipModel?,
            vod: VodModel?,
            videoTrackingProperties: Map<String, Any>,
        ): StreamSettings.ConfigurablePlayer {
            return ConfigurablePlayerProvider(
                manifest = manifest,
                callback = object : StreamSettings.ConfigurablePlayer.Callback() {
                },
                playerQualitySet = mediaQualities,
                channel = channel,
                selectedPlayerMode = selectedPlayerMode,
                vod = vod,
                selectedQualityOption = selectedQualityOption,
                selectedPlaybackRate = selectedPlaybackRate,
                isAdPlaying = isAdPlaying,
                areCaptionsEnabled = areCaptionsEnabled,
                hasCC = hasCC,
                readableChatColorsEnabled = readableChatColorsEnabled,
                soundTrackEnabled = soundTrackEnabled,
                showDoNotDisturbToggle = showDoNotDisturbToggle,
                showPlaybackRateOptions = showPlaybackRateOptions,
                videoTrackingProperties = videoTrackingProperties
            )
        }
    }
}
