package tv.twitch.android.shared.ads.models.vast

/**
 * VAST wrapper ad.
 * @param vastAdTagUri Tag used to find the following VAST.
 */
data class WrapperAd(
    val creative: Creative?,
    val errors: List<String>,
    val impressions: List<String>,
    val vastAdTagUri: String?,
    val adVerifications: List<AdVerification>,
    val durationInSeconds: Int?,
    val transparencyInfo: TransparencyInfo?,
)
