/*
 * Wraps shared request data with extras for video or multi-format ads, deriving timing and
 * player-mode values from the player tracking snapshot it carries.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.AccessTokenResponse
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType

sealed class AdRequestInfo {

    abstract val baseAdRequestInfo: BaseAdRequestInfo

    val timeBreakSec: Long
        get() = baseAdRequestInfo.playerAdTrackingSnapshot.timebreak.toLong()

    /**
     * Truncates the snapshot timebreak toward zero to a multiple of 30 by integer division, e.g.
     * 75 / 30 = 2, times 30 gives 60.
     */
    val quantizedTimebreak: Int
        get() {
            val timebreak = baseAdRequestInfo.playerAdTrackingSnapshot.timebreak
            return timebreak / 30 * 30
        }

    /**
     * True only when the snapshot player type is PIP.
     */
    fun isPlayerInPlayerMode(): Boolean {
        return baseAdRequestInfo.playerAdTrackingSnapshot.videoRequestPlayerType == VideoRequestPlayerType.PIP
    }

    data class VideoAdRequestInfo(
        override val baseAdRequestInfo: BaseAdRequestInfo,
        val isAdFromManifest: Boolean,
        val adProperties: AdProperties,
        val playerMode: PlayerMode,
        val accessTokenResponse: AccessTokenResponse?,
        val adOpportunityStartContext: AdOpportunityStartContext
    ) : AdRequestInfo()

    data class MultiAdFormatRequestInfo(
        override val baseAdRequestInfo: BaseAdRequestInfo,
        private val multiAdFormatMetadata: MultiAdFormatMetadata,
        val adPod: AdPod
    ) : AdRequestInfo()
}
