package tv.twitch.android.shared.ads.debug

/**
 * Enum to hold the content classification warning override type.
 */
enum class ContentClassificationWarning {
    /**
     * None means no override, and the provider treats it as "don't force a warning".
     */
    None,
    StopSign,
    AgeGate
}
