/*
 * Turns the account connection query response into an AccountConnectionSet. A null anywhere in the
 * path from the current user to the connection fragment counts as "not linked", so parsing never
 * fails on missing data.
 */
package tv.twitch.android.shared.account.connection.network

import javax.inject.Inject

import tv.twitch.android.shared.account.connection.data.AccountConnectionSet
import tv.twitch.gql.AccountConnectionSetQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AccountConnectionSetFragment

class AccountConnectionsParser @Inject constructor() {
    /**
     * Both a null fragment and a null flag give false.
     */
    private fun parseAmazonConnection(accountConnectionsFragment: AccountConnectionSetFragment?): Boolean {
        return accountConnectionsFragment?.hasConnectedAmazon ?: false
    }

    /**
     * A missing current user or missing connections give hasConnectedAmazon false, the same as an
     * unlinked account.
     */
    fun parseAccountConnectionSet(response: AccountConnectionSetQuery.Data): AccountConnectionSet {
        val hasConnectedAmazon =
            parseAmazonConnection(response.currentUser?.accountConnections?.accountConnectionSetFragment)
        return AccountConnectionSet(hasConnectedAmazon)
    }
}
