package tv.twitch.android.shared.ads.pub

/**
 * Creative ids returned here are excluded from ad playback.
 */
interface BlockedCreativeIdProvider {

    /**
     * Returns a list of creative ids that should be blocked from being shown.
     */
    fun getBlockedCreativeIds(): List<String>
}
