/*
 * Per-ad summary of pod slot, click URL and remaining duration, built by the toAdMetadataInfo
 * converters.
 */
package tv.twitch.android.shared.ads.models

data class AdMetadataInfo(
    val podPosition: Int,
    val podLength: Int,
    val url: String?,
    val remainingDuration: Long
)
