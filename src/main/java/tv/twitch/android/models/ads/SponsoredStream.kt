/*
 * Two singleton states mark whether a stream is sponsored.
 */
package tv.twitch.android.models.ads

sealed class SponsoredStream {
    object Sponsored : SponsoredStream()
    object NotSponsored : SponsoredStream()
}
