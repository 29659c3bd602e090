/*
 * Mutable birthday fields that default to day 1, month 1, year 1970.
 */
package tv.twitch.android.models.login

import androidx.annotation.Keep

@Keep
data class BirthdayModel(
    var day: Int = 1,
    var month: Int = 1,
    var year: Int = 1970
)
