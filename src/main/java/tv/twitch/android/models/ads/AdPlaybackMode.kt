/*
 * Describes which kind of ad, if any, the player is running. The flags are derived by type checks
 * on the current mode.
 */
package tv.twitch.android.models.ads

sealed class AdPlaybackMode {
    /**
     * Audio ads count as playing but not as video ads, so isVideoAdPlaying is false for
     * AudioAdActive.
     */
    val isAdPlaying: Boolean
        get() = isSurestreamAdPlaying || isClientSideAdPlaying || this is AudioAdActive

    val isClientSideAdPlaying: Boolean
        get() = this is ClientAdActive

    /**
     * Only a client ad with isPbypActive set counts.
     */
    val isPbyp: Boolean
        get() = this is ClientAdActive && this.isPbypActive

    val isSurestreamAdPlaying: Boolean
        get() = this is SurestreamAdActive

    val isVideoAdPlaying
        get() = isSurestreamAdPlaying || isClientSideAdPlaying

    object SurestreamAdActive : AdPlaybackMode()

    data class ClientAdActive(
        val isPbypActive: Boolean
    ) : AdPlaybackMode()

    object AudioAdActive : AdPlaybackMode()

    object NotPlayingAd : AdPlaybackMode()
}
