package tv.twitch.android.shared.ads.models.sdk

/**
 * One impression pixel url of an ad.
 */
data class ImpressionType(val value: String)
