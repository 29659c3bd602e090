/*
 * Represents the states of a drop item as a sealed hierarchy, so a `when` over DropItemChange can
 * cover every case; each state exposes the drop object id and a nullable campaign id through the
 * base class.
 */
package tv.twitch.android.shared.drops.pub.models

sealed class DropItemChange(
    open val dropObjectId: String,
    open val campaignId: String?
) {

    data class Claimed(
        override val dropObjectId: String,
        val dropInstanceId: String,
        val isUserAccountConnected: Boolean,
        override val campaignId: String?
    ) : DropItemChange(dropObjectId, campaignId)

    data class Claimable(
        override val dropObjectId: String,
        val dropInstanceId: String,
        val expirationTimeStamp: Long,
        val receiptTimeStamp: Long,
        override val campaignId: String?
    ) : DropItemChange(dropObjectId, campaignId)

    data class Available(
        override val dropObjectId: String,
        override val campaignId: String?
    ) : DropItemChange(dropObjectId, campaignId)

    /**
     * Takes its ids from the wrapped Claimable rather than from its own fields, so they always
     * match the claim being attempted; ClaimFailed does the same with its claimState.
     */
    data class Claiming(val claimingState: Claimable) :
        DropItemChange(claimingState.dropObjectId, claimingState.campaignId)

    data class ClaimFailed(
        val claimState: Claimable
    ) : DropItemChange(claimState.dropObjectId, claimState.campaignId)

    data class NoNewAvailable(
        override val dropObjectId: String,
        val expirationTimeStamp: Long,
        val receiptTimeStamp: Long,
        override val campaignId: String?
    ) : DropItemChange(dropObjectId, campaignId)

    /**
     * dismissingState defaults to null, so a dismissal may carry no earlier state.
     */
    data class Dismissed(
        override val dropObjectId: String,
        val dismissingState: DropItemChange? = null,
        override val campaignId: String?
    ) : DropItemChange(dropObjectId, campaignId)
}
