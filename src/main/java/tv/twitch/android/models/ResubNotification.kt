/*
 * Plain value holder for a resubscription notice; gifterLogin may be null.
 */
package tv.twitch.android.models

data class ResubNotification(
    val channelLogin: String,
    val token: String,
    val monthCount: Int,
    val isGiftSubscription: Boolean,
    val gifterLogin: String?
)
