/*
 * Gathers one inline ad's title, optional creative, error and impression strings, verifications
 * and transparency info, and keeps adSystem as an unparsed string.
 */
package tv.twitch.android.shared.ads.models.vast

data class InlineAd(
    val adTitle: String?,
    val creative: Creative?,
    val errors: List<String>,
    val impressions: List<String>,
    val adSystem: String?,
    val adVerifications: List<AdVerification>,
    val advertiser: String?,
    val durationInSeconds: Int?,
    val transparencyInfo: TransparencyInfo?
)
