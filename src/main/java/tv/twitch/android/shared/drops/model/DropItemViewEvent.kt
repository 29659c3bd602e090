/*
 * User actions raised by a drop item's view, each carrying the DropItemChange state it acted on,
 * so the receiver gets that state with the event.
 */
package tv.twitch.android.shared.drops.model

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.drops.pub.models.DropItemChange

sealed class DropItemViewEvent : ViewDelegateEvent {
    object BannerClicked : DropItemViewEvent()

    /**
     * Carries the claimable state together with the number of seconds that had passed when the
     * claim was made.
     */
    data class Claim(
        val claimingState: DropItemChange.Claimable,
        val secondsPassedUntilClaim: Int
    ) : DropItemViewEvent()

    data class ResumeClaimable(
        val claimableState: DropItemChange.Claimable
    ) : DropItemViewEvent()

    /**
     * isManual separates a dismissal the user made from any other dismissal of the same state.
     */
    data class Dismiss(
        val currentState: DropItemChange,
        val isManual: Boolean
    ) : DropItemViewEvent()

    data class DismissError(
        val claimFailedState: DropItemChange.ClaimFailed
    ) : DropItemViewEvent()

    data class ViewClaimedDrop(
        val claimedState: DropItemChange.Claimed
    ) : DropItemViewEvent()
}
