/*
 * Carries a creative's nullable id, sequence and ad ID without its content.
 */
package tv.twitch.android.shared.ads.models.vast

data class CreativeIdentifier(
    val id: String?,
    val sequence: String?,
    val adId: String?,
)
