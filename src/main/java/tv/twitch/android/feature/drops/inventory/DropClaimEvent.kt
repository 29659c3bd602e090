/*
 * Success or failure signal sent out after a drop claim result is rendered.
 */
package tv.twitch.android.feature.drops.inventory

sealed class DropClaimEvent {
    object ClaimSucceeded : DropClaimEvent()
    object ClaimFailed : DropClaimEvent()
}
