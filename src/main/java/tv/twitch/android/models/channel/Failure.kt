/*
 * Holds the error code of type E as the failed VipResponse variant.
 */
package tv.twitch.android.models.channel

data class Failure<out R, E>(val errorCode: E) : VipResponse<R, E>()
