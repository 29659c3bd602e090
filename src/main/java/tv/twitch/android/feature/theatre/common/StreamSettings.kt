/*
 * Maps quality keys to their string resources and defines the contract that a player offers to the
 * stream settings screen. A ConfigurablePlayer exposes current selections and options and accepts
 * applied updates. Its Callback lets listeners override only the notifications they care about.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.core.strings.R
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.videos.VodModel

object StreamSettings {
    /**
     * Builds a new mutable map on every call, so changes made by one caller never reach another.
     * Looking up a key not among these six returns null.
     */
    fun createQualityMap(): HashMap<String, Int> {
        return hashMapOf(
                "auto" to R.string.quality_auto,
                "source" to R.string.quality_source,
                "high" to R.string.quality_high,
                "medium" to R.string.quality_medium,
                "low" to R.string.quality_low,
                "mobile" to R.string.quality_mobile)
    }

    interface ConfigurablePlayer {
        val channel: ChannelModel?
        val vod: VodModel?
        val hasCC: Boolean
        val isAdPlaying: Boolean
        val hasReportUser: Boolean
        val selectedQualityOption: String?
        val selectedPlaybackRate: Float
        val selectedPlayerMode: PlayerMode?
        val areCaptionsEnabled: Boolean
        val qualityOptions: List<String>
        val audioOnlyName: String?
        fun applyStreamSettings(update: StreamSettingsUpdate)
        fun showCC(visible: Boolean)
        fun onSettingsDismissed()
        val showDoNotDisturbToggle: Boolean
        val showPlaybackRateOptions: Boolean
        val videoTrackingProperties: Map<String, Any>

        /**
         * Every hook defaults to a no-op, so a subclass overrides only what it handles.
         */
        abstract class Callback {
            open fun onStreamSettingsChanged(settings: StreamSettingsUpdate) {}

            open fun onCCSettingsChanged(enabled: Boolean) {}

            open fun onSettingsDismissed() {}
        }
    }
}
