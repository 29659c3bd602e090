/*
 * Records drop callout interactions as analytics events, all sent under one event name through
 * AnalyticsTracker. Each public entry point either fixes a location and action itself or derives
 * them from a DropItemChange or DropsState. It then builds the shared property map in
 * trackCommonData, may add extra keys such as drop instance id, CTA detail or time to claim, and
 * hands the map to track. The channel id from updateChannelId is the only state held, and it is
 * copied into every event built after it is set.
 */
package tv.twitch.android.shared.drops.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.drops.view.DropsState

class DropsTracker @Inject constructor(
    private val mAnalyticsTracker: AnalyticsTracker
) {

    /**
     * Null until updateChannelId runs, so events tracked before that carry a null channel_id
     * value.
     */
    private var channelId: Int? = null

    fun updateChannelId(id: Int) {
        this.channelId = id
    }

    /**
     * Claiming and Dismissed throw IllegalStateException, so onDismissDrop and onRenderDrop must
     * never be given those two kinds of change.
     */
    private fun getLocationByState(change: DropItemChange): DropsLocation {
        return when (change) {
            is DropItemChange.Available -> DropsLocation.DropsInfo
            is DropItemChange.Claimable -> DropsLocation.DropsClaimable
            is DropItemChange.Claimed -> DropsLocation.DropsClaimed
            is DropItemChange.ClaimFailed -> DropsLocation.DropsClaimFailed
            is DropItemChange.NoNewAvailable -> DropsLocation.NoNewDrops
            is DropItemChange.Claiming, is DropItemChange.Dismissed ->
                throw IllegalStateException("Unexpected state when get drops location: $change")
        }
    }

    /**
     * An expression when with no else branch, so a new DropsState value will not compile until it
     * is given an action here.
     */
    private fun getActionFromDropState(
        state: DropsState
    ): DropsAction = when (state) {
        DropsState.ShowBanner -> DropsAction.Render
        DropsState.ShowDetails -> DropsAction.Expand
        DropsState.HideDetails -> DropsAction.Minimize
        DropsState.HideAll -> DropsAction.Dismiss
    }

    /**
     * Adds to eventData in place rather than returning a map. Only Claimable, Claimed and
     * ClaimFailed carry an instance id, and ClaimFailed reads it from claimState. When the id is
     * null, the key is left out entirely, unlike drop_id, which is written even as null.
     */
    private fun maybeTrackDropInstanceId(change: DropItemChange, eventData: HashMap<String, Any?>) {
        val dropInstanceId = when (change) {
            is DropItemChange.Claimable -> change.dropInstanceId
            is DropItemChange.Claimed -> change.dropInstanceId
            is DropItemChange.ClaimFailed -> change.claimState.dropInstanceId
            else -> null
        }

        if (dropInstanceId != null) {
            eventData[DROP_INSTANCE_ID_PROPERTY] = dropInstanceId
        }
    }

    private fun track(
        eventData: Map<String, Any?>
    ) {
        mAnalyticsTracker.trackEvent(
            eventName = DROPS_COMMUNITY_CALLOUT_ACTIONS_EVENT_NAME,
            eventProperties = eventData
        )
    }

    private fun trackCommonData(
        location: DropsLocation,
        action: DropsAction,
        dropId: String?,
        campaignId: String? = null
    ): HashMap<String, Any?> {
        // drop_id and channel_id keys are always present, even with null values, while campaign_id
        // appears only when non-null. For example, the MW render methods pass no campaignId and so
        // send exactly four keys.
        val eventData = HashMap<String, Any?>()

        eventData[LOCATION_PROPERTY] = location.value
        eventData[ACTION_PROPERTY] = action.value
        eventData[CHANNEL_ID_PROPERTY] = channelId
        eventData[DROP_ID_PROPERTY] = dropId

        // campaignId is optional
        campaignId?.let { eventData[CAMPAIGN_ID_PROPERTY] = it }

        return eventData
    }

    /**
     * Takes the location from the change type and the drop id from dropObjectId, so it throws in
     * the same cases as getLocationByState.
     */
    private fun trackCommonDataWithAction(
        change: DropItemChange,
        action: DropsAction,
        campaignId: String?
    ) = trackCommonData(
        location = getLocationByState(change),
        action = action,
        dropId = change.dropObjectId,
        campaignId = campaignId
    )

    /**
     * The MW methods take a bare drop id and a fixed location, so their events never include
     * campaign_id or drop_instance_id.
     */
    fun onRenderMWClaimAvailable(dropId: String) {
        track(
            trackCommonData(
                location = DropsLocation.DropsClaimable,
                action = DropsAction.Render,
                dropId = dropId
            )
        )
    }

    fun onRenderMWClaimFailed(dropId: String) {
        track(
            trackCommonData(
                location = DropsLocation.DropsClaimFailed,
                action = DropsAction.Render,
                dropId = dropId
            )
        )
    }

    fun onRenderMWDropClaimed(dropId: String) {
        track(
            trackCommonData(
                location = DropsLocation.DropsClaimed,
                action = DropsAction.Render,
                dropId = dropId
            )
        )
    }

    fun onClaimMWDrop(dropId: String) {
        val eventData = trackCommonData(
            location = DropsLocation.DropsClaimable,
            action = DropsAction.ClickCTA,
            dropId = dropId
        )

        // Added after the common map is built; unlike onClaimDrop, no time_to_claim or campaign
        // data goes with it.
        eventData[CTA_DETAIL_PROPERTY] = CTA_DETAIL_CLAIM

        track(eventData)
    }

    fun onInfoBannerChange(
        dropsState: DropsState,
        campaignModel: UserDropCampaignModel
    ) {
        val action = getActionFromDropState(dropsState)

        // Banner events always use the DropsInfo location whatever the state, and send the
        // campaign id with a null drop_id.
        val eventData = trackCommonData(
            location = DropsLocation.DropsInfo,
            action = action,
            campaignId = campaignModel.id,
            dropId = null
        )

        track(eventData)
    }

    /**
     * The location is fixed to DropsClaimable rather than derived from the change, and timeToClaim
     * is stored exactly as passed.
     */
    fun onClaimDrop(state: DropItemChange.Claimable, timeToClaim: Int) {
        val eventData = trackCommonData(
            location = DropsLocation.DropsClaimable,
            action = DropsAction.ClickCTA,
            dropId = state.dropObjectId,
            campaignId = state.campaignId
        )
        maybeTrackDropInstanceId(state, eventData)

        eventData[CTA_DETAIL_PROPERTY] = CTA_DETAIL_CLAIM
        eventData[TIME_TO_CLAIM_PROPERTY] = timeToClaim

        track(eventData)
    }

    /**
     * Passing state.campaignId means campaign_id appears only when the change has one; no instance
     * id is attached here.
     */
    fun onDismissDrop(state: DropItemChange) {
        track(
            trackCommonDataWithAction(
                change = state,
                action = DropsAction.Dismiss,
                campaignId = state.campaignId
            )
        )
    }

    fun onRenderDrop(state: DropItemChange) {
        val eventData = trackCommonDataWithAction(
            change = state,
            action = DropsAction.Render,
            campaignId = state.campaignId
        )
        // Render events also attach the instance id for claimable, claimed and failed changes,
        // which dismiss events do not.
        maybeTrackDropInstanceId(state, eventData)

        track(eventData)
    }

    /**
     * Property keys used by every event this class sends.
     */
    companion object {
        private const val DROPS_COMMUNITY_CALLOUT_ACTIONS_EVENT_NAME = "drops_community_callout_actions"
        private const val LOCATION_PROPERTY = "location"
        private const val ACTION_PROPERTY = "action"
        private const val DROP_ID_PROPERTY = "drop_id"
        private const val CHANNEL_ID_PROPERTY = "channel_id"
        private const val CAMPAIGN_ID_PROPERTY = "campaign_id"
        private const val TIME_TO_CLAIM_PROPERTY = "time_to_claim"
        private const val CTA_DETAIL_PROPERTY = "cta_detail"
        private const val DROP_INSTANCE_ID_PROPERTY = "drop_instance_id"
        private const val CTA_DETAIL_CLAIM = "claim"
    }
}
