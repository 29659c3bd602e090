/*
 * Shared chat constants: an anonymous user id of zero and a fixed set id string.
 */
package tv.twitch.android.models.chat

object ChatConsts {
    const val ANONYMOUS_USERID = 0

    const val CHANNEL_POINT_SET_ID = "300238151"
}
