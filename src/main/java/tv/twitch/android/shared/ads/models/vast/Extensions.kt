/*
 * Sealed extension family in which Duration holds an integer duration and AdVerification is also a
 * subclass.
 */
package tv.twitch.android.shared.ads.models.vast

sealed class Extensions {
    data class Duration(
        val duration: Int
    ) : Extensions()
}
