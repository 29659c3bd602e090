/*
 * States an unban request can be in; @Keep keeps the constant names for Gson parsing.
 */
package tv.twitch.android.shared.chat.pub.model.unbanrequests

import androidx.annotation.Keep

@Keep
enum class UnbanRequestStatus {
    PENDING,

    APPROVED,

    DENIED,

    ACKNOWLEDGED,

    CANCELED
}
