/*
 * Result of linking: an optional current user and an optional error code.
 */
package tv.twitch.android.models.primelinking

data class LinkTwitchAccountResponse(val currentUser: AmazonCurrentUser?, val errorCode: PrimeLinkingErrorCode?)
