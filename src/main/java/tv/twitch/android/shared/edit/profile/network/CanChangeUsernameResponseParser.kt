/*
 * Turns a login rename status query result into an eligibility result. The outcome is either that
 * the username can change, or that it cannot until a standardized date.
 */
package tv.twitch.android.shared.edit.profile.network

import javax.inject.Inject
import tv.twitch.android.shared.edit.profile.data.CanChangeUsernameResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.UserLoginRenameStatusQuery

class CanChangeUsernameResponseParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    fun parseCanChangeUsernameResponse(data: UserLoginRenameStatusQuery.Data): CanChangeUsernameResponse? {
        return when {
            data.currentUser?.loginRenameStatus?.isEligible == true -> {
                CanChangeUsernameResponse.CanChangeUsername
            }
            else -> {
                // This branch also covers a null isEligible. A null user, status or eligibleAt
                // makes the method return null rather than CannotChangeUsername. Otherwise the
                // date is standardized by CoreDateUtil before it is wrapped.
                data.currentUser?.loginRenameStatus?.eligibleAt
                    ?.let(coreDateUtil::getStandardizeDateString)
                    ?.let(CanChangeUsernameResponse::CannotChangeUsername)
            }
        }
    }
}
