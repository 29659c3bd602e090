/*
 * Maps mutation data to a result: Success when disableUserAccount or its error is null, so an
 * absent payload also counts as success; Error otherwise.
 */
package tv.twitch.android.shared.login.components.api

import javax.inject.Inject
import tv.twitch.android.shared.login.components.pub.models.DeleteAccountResponse
import tv.twitch.gql.DisableUserMutation

class DeleteAccountResponseParser @Inject constructor() {
    fun parseDeleteAccountResponse(data: DisableUserMutation.Data): DeleteAccountResponse {
        return when {
            data.disableUserAccount?.error == null -> DeleteAccountResponse.Success
            else -> DeleteAccountResponse.Error
        }
    }
}
