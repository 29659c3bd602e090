/*
 * Sealed base holding the screen, subscreen and location strings shared by purchase screens.
 */
package tv.twitch.android.models.commerce

sealed class CommercePurchaseScreen(
    val screenName: String,
    val subscreenName: String,
    val locationString: String
)
