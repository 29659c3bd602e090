/*
 * Models whether the username can be changed now, with the date it becomes eligible otherwise.
 */
package tv.twitch.android.shared.edit.profile.data

import java.util.Date

sealed class CanChangeUsernameResponse {
    object CanChangeUsername : CanChangeUsernameResponse()
    data class CannotChangeUsername(val eligibleDate: Date) : CanChangeUsernameResponse()
}
