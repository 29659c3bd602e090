/*
 * The three possible outcomes of a drop claim, carried by DropClaimResponse.
 */
package tv.twitch.android.shared.drops.pub

enum class DropClaimStatus {
    CLAIM_SUCCESS, ALREADY_CLAIMED, CANNOT_CLAIM
}
