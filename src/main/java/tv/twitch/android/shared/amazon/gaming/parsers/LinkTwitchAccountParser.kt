/*
 * Turns the link-Twitch-account mutation result into a LinkTwitchAccountResponse that holds an
 * optional linked user and an optional error code. The user part goes to the injected
 * AmazonCurrentUserParser. Error codes are mapped here from the generated enum to
 * PrimeLinkingErrorCode. Each part is read on its own and is null when any step of its path in the
 * response is null.
 */
package tv.twitch.android.shared.amazon.gaming.parsers

import com.amazon.gaming.gql.LinkTwitchAccountMutation
import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import tv.twitch.android.models.primelinking.LinkTwitchAccountResponse
import tv.twitch.android.models.primelinking.PrimeLinkingErrorCode
import javax.inject.Inject

class LinkTwitchAccountParser @Inject constructor(
    private val amazonCurrentUserParser: AmazonCurrentUserParser
) {

    private fun parseLinkTwitchAccountErrorCode(code: LinkTwitchAccountErrorCode): PrimeLinkingErrorCode {
        return when (code) {
            LinkTwitchAccountErrorCode.TWITCH_ACCOUNT_ALREADY_LINKED -> PrimeLinkingErrorCode.TWITCH_ACCOUNT_ALREADY_LINKED
            LinkTwitchAccountErrorCode.TOO_MANY_LINKS -> PrimeLinkingErrorCode.TOO_MANY_LINKS
            LinkTwitchAccountErrorCode.NO_TOKEN_PROVIDED -> PrimeLinkingErrorCode.NO_TOKEN_PROVIDED
            LinkTwitchAccountErrorCode.NOT_SIGNED_IN -> PrimeLinkingErrorCode.NOT_SIGNED_IN
            LinkTwitchAccountErrorCode.INVALID_TOKEN -> PrimeLinkingErrorCode.INVALID_TOKEN
            LinkTwitchAccountErrorCode.ACCOUNT_UNAVAILABLE -> PrimeLinkingErrorCode.ACCOUNT_UNAVAILABLE
            LinkTwitchAccountErrorCode.INVALID_PARAMETER -> PrimeLinkingErrorCode.INVALID_PARAMETER
            // Both unknown variants fold into the single app-side UNKNOWN.
            LinkTwitchAccountErrorCode.UNKNOWN, LinkTwitchAccountErrorCode.UNKNOWN__ -> PrimeLinkingErrorCode.UNKNOWN
        }
    }

    fun parseLinkTwitchAccount(data: LinkTwitchAccountMutation.Data): LinkTwitchAccountResponse {
        // A null linkTwitchAccount, currentUser or fragment leaves user null instead of throwing.
        val user = data.linkTwitchAccount?.currentUser?.amazonCurrentUserFragment?.let {
            amazonCurrentUserParser.parseCurrentUser(it)
        }
        // This is read independently of the user, so a response can carry a user, an error code,
        // both or neither, and callers must handle all four.
        val errorCode = data.linkTwitchAccount?.error?.code?.let {
            parseLinkTwitchAccountErrorCode(it)
        }
        return LinkTwitchAccountResponse(user, errorCode)
    }
}
