/*
 * Holds the result of claiming a drop; dropID may be null.
 */
package tv.twitch.android.shared.drops.pub

data class DropClaimResponse(
    val dropID: String?,
    val status: DropClaimStatus,
    val isUserAccountConnected: Boolean
)
