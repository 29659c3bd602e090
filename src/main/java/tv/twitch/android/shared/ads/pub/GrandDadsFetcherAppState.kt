package tv.twitch.android.shared.ads.pub

/**
 * Player conditions sent with a GrandDads request; each flag is independent.
 */
data class GrandDadsFetcherAppState(
    /**
     * `True` if picture-in-picture is active and `false` otherwise
     */
    val pipMode: Boolean,
    /**
     * `True` if a Chromecast is connected to and `false` otherwise
     */
    val chromecast: Boolean,
    /**
     * `True` if audio-only is active and `false` otherwise
     */
    val audioOnly: Boolean
)
