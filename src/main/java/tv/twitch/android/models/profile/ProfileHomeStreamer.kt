/*
 * Pairs a UserModel with a viewer count, which is nullable.
 */
package tv.twitch.android.models.profile

import tv.twitch.android.models.UserModel

data class ProfileHomeStreamer(
    val user: UserModel,
    val viewers: Int?,
)
