/*
 * Holds a user's account connections, reduced to one flag for whether an Amazon account is linked.
 */
package tv.twitch.android.shared.account.connection.data

data class AccountConnectionSet(val hasConnectedAmazon: Boolean)
