package tv.twitch.android.shared.ads.models

/**
 * Override options for the stream display ad format.
 */
enum class StreamDisplayAdOverride {
    /**
     * No override, so the normal stream display ad format applies.
     */
    None,

    LeftThird,

    Banner,
}
