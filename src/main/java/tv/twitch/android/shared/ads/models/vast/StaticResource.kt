/*
 * Pairs a static resource's creative type with its optional URL.
 */
package tv.twitch.android.shared.ads.models.vast

data class StaticResource(
    val creativeType: String?,
    val url: String?
)
