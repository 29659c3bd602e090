/*
 * Holds whether a rename is allowed now and, if known, the date it becomes allowed.
 */
package tv.twitch.android.settings.editprofile

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ChangeUsernameRenameStatus(
    val isRenameEligible: Boolean,
    val renameEligibleAt: Date?
)
