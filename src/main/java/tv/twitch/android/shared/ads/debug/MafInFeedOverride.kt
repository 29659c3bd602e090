package tv.twitch.android.shared.ads.debug

/**
 * Debug override of the in-feed ad format a multi-ad-format (MAF) in-feed request returns.
 */
enum class MafInFeedOverride {
    /**
     * No override, so the served in-feed ad format applies.
     */
    None,

    Display,

    Video,
}
