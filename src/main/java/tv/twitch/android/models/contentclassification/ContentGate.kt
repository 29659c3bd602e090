package tv.twitch.android.models.contentclassification

/**
 * ContentGate determines how a stream's content should be gated.
 */
enum class ContentGate {
    AgeAndRegion,
    Region,
    NotRequired,
    /**
     * Unknown is treated as not gated by isContentAgeGated.
     */
    Unknown
}
