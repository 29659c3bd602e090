/*
 * Sends analytics for the drops inventory, campaign lists, drop details and claim buttons. Public
 * handlers read ids, account-link flags and claim status from drop, reward and campaign models, or
 * take them as arguments. They pass these to private builders that fill a property map and send it
 * to AnalyticsTracker under one of three event names. Nested enums supply the strings written for
 * action, claim status and claim location. The class holds no state of its own, so its methods can
 * be called in any order.
 */
package tv.twitch.android.shared.drops.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

class InventoryTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * The serialized string, not the enum name, is written under the action key.
     */
    enum class InventoryActions(val value: String) {
        Render("render"),
        Click("click"),
        ConnectAccount("connect_account"),
        Claim("claim")
    }

    /**
     * Written under ui_context by claim impressions; Inventory and DropDetails serialize to
     * strings unlike their names.
     */
    enum class ClaimLocations(val value: String) {
        Chat("chat"),
        Inventory("inventory_page"),
        DropDetails("reward_details")
    }

    /**
     * AlreadyClaimed is sent as claimed; the other statuses keep snake-case forms of their names.
     */
    enum class ClaimStatus(val value: String) {
        AlreadyClaimed("claimed"),
        InProgress("in_progress"),
        Blocked("blocked"),
        Claimable("claimable")
    }

    /**
     * Checks run in priority order. A drop that is both claimed and claimable reports claimed, and
     * one that is locked but claimable reports claimable. A drop with none of the three flags
     * reports in progress.
     */
    private fun getClaimStatus(model: TimeBasedDropModel): ClaimStatus {
        return when {
            model.isClaimed -> ClaimStatus.AlreadyClaimed
            model.isClaimable -> ClaimStatus.Claimable
            model.isLocked -> ClaimStatus.Blocked
            else -> ClaimStatus.InProgress
        }
    }

    /**
     * Uses its own event name and sends no drop id or claim status, only the campaign id, the
     * account-link flag and the render action.
     */
    fun onAvailableCampaignRendered(campaign: UserDropCampaignModel) {
        analyticsTracker.trackEvent(eventName = DROPS_AVAILABLE_ACTIONS_EVENT_NAME, eventProperties = hashMapOf(
            CAMPAIGN_ID_PROPERTY to campaign.id,
            IS_ACCOUNT_CONNECTED_PROPERTY to campaign.isAccountConnected,
            ACTION_PROPERTY to InventoryActions.Render.value,
        ))
    }

    /**
     * Claim status is worked out from the drop at call time, so the same drop can report different
     * statuses across calls.
     */
    fun onCampaignDropClicked(drop: TimeBasedDropModel, campaign: UserDropCampaignModel) {
        trackDropAction(
            action = InventoryActions.Click,
            claimStatus = getClaimStatus(drop),
            dropId = drop.id,
            campaignId = campaign.id,
            accountLinked = campaign.isAccountConnected
        )
    }

    fun onCampaignDropRenderedInList(drop: TimeBasedDropModel, campaign: UserDropCampaignModel) {
        trackDropAction(
            action = InventoryActions.Render,
            claimStatus = getClaimStatus(drop),
            dropId = drop.id,
            campaignId = campaign.id,
            accountLinked = campaign.isAccountConnected
        )
    }

    fun onInventoryRewardDropRenderedInList(drop: DropRewardModel) {
        trackRewardAction(
            action = InventoryActions.Render,
            rewardId = drop.benefitId,
            accountLinked = drop.isConnected
        )
    }

    fun onRewardDropClicked(drop: DropRewardModel) {
        trackRewardAction(
            action = InventoryActions.Click,
            rewardId = drop.benefitId,
            accountLinked = drop.isConnected
        )
    }

    /**
     * accountLinked is hard-coded to false whatever the real link state is, and the claim status
     * comes from the caller rather than a model.
     */
    fun onConnectAccountLink(
        claimStatus: ClaimStatus,
        dropId: String,
        campaignId: String?
    ) {
        trackDropAction(
            action = InventoryActions.ConnectAccount,
            claimStatus = claimStatus,
            dropId = dropId,
            campaignId = campaignId,
            accountLinked = false
        )
    }

    /**
     * The status is fixed to Claimable rather than read from a model, and the account link may be
     * passed as null.
     */
    fun onDropClaimedFromDetails(dropId: String, campaignId: String?, accountLinked: Boolean?) =
        trackDropAction(InventoryActions.Claim, ClaimStatus.Claimable, dropId, campaignId, accountLinked)

    fun onDropClaimedFromInventory(drop: TimeBasedDropModel, campaign: UserDropCampaignModel) {
        trackDropAction(
            action = InventoryActions.Claim,
            claimStatus = getClaimStatus(drop),
            dropId = drop.id,
            campaignId = campaign.id,
            accountLinked = campaign.isAccountConnected
        )
    }

    /**
     * Call-out claims know only the drop id, so campaign id and account link go out as null
     * values.
     */
    fun onDropClaimedFromChannelCallOut(dropId: String) {
        trackDropAction(
            action = InventoryActions.Claim,
            claimStatus = ClaimStatus.Claimable,
            dropId = dropId,
            campaignId = null,
            accountLinked = null
        )
    }

    /**
     * Only the live channel variant fills channel_id; the inventory and details variants send it
     * as null.
     */
    fun onClaimButtonShownInventory(
        drop: TimeBasedDropModel,
        campaign: UserDropCampaignModel
    ) {
        trackClaimImpression(
            locations = ClaimLocations.Inventory,
            dropId = drop.id,
            campaignId = campaign.id,
            channelId = null,
        )
    }

    fun onClaimButtonShownLiveChannel(
        dropId: String,
        channelId: Int
    ) {
        trackClaimImpression(
            locations = ClaimLocations.Chat,
            dropId = dropId,
            campaignId = null,
            channelId = channelId,
        )
    }

    fun onClaimButtonShownDropDetails(
        dropId: String,
        campaignId: String
    ) {
        trackClaimImpression(
            locations = ClaimLocations.DropDetails,
            dropId = dropId,
            campaignId = campaignId,
            channelId = null,
        )
    }

   /**
    * Every key is written even when its value is null, so the event carries explicit nulls, such
    * as campaign_id from a call-out claim.
    */
   private fun trackDropAction(
        action: InventoryActions,
        claimStatus: ClaimStatus,
        dropId: String?,
        campaignId: String?,
        accountLinked: Boolean?
    ) {
        analyticsTracker.trackEvent(
            eventName = DROPS_INVENTORY_REWARD_ACTIONS_EVENT_NAME,
            eventProperties = hashMapOf(
                DROP_ID_PROPERTY to dropId,
                CAMPAIGN_ID_PROPERTY to campaignId,
                ACTION_PROPERTY to action.value,
                CLAIM_STATUS_PROPERTY to claimStatus.value,
                IS_ACCOUNT_CONNECTED_PROPERTY to accountLinked
            ))
    }

    private fun trackRewardAction(
        action: InventoryActions,
        rewardId: String?,
        accountLinked: Boolean?
    ) {
        // The event data is built but not sent to the analytics tracker.
        hashMapOf(
            REWARD_ID_PROPERTY to rewardId,
            ACTION_PROPERTY to action.value,
            CLAIM_STATUS_PROPERTY to ClaimStatus.AlreadyClaimed,
            IS_ACCOUNT_CONNECTED_PROPERTY to accountLinked
        )
    }

    /**
     * The location enum's string goes under ui_context; there is no separate location key.
     */
    private fun trackClaimImpression(
        locations: ClaimLocations,
        dropId: String?,
        campaignId: String?,
        channelId: Int?
    ) {
        analyticsTracker.trackEvent(
            eventName = DROPS_CLIENT_CLAIMABLE_IMPRESSION_EVENT,
            eventProperties = hashMapOf(
                DROP_ID_PROPERTY to dropId,
                CAMPAIGN_ID_PROPERTY to campaignId,
                CHANNEL_ID_PROPERTY to channelId,
                UI_CONTEXT_PROPERTY to locations.value
            ))
    }

    /**
     * IS_ACCOUNT_CONNECTED_PROPERTY maps to account_linked; the action, campaign_id, drop_id and
     * channel_id key strings match those used in DropsTracker.
     */
    companion object {
        private const val DROPS_INVENTORY_REWARD_ACTIONS_EVENT_NAME = "drops_inventory_reward_actions"
        private const val DROPS_AVAILABLE_ACTIONS_EVENT_NAME = "drops_available_actions"
        private const val DROPS_CLIENT_CLAIMABLE_IMPRESSION_EVENT = "drops_client_claimable_impression"
        private const val IS_ACCOUNT_CONNECTED_PROPERTY = "account_linked"
        private const val ACTION_PROPERTY = "action"
        private const val CAMPAIGN_ID_PROPERTY = "campaign_id"
        private const val DROP_ID_PROPERTY = "drop_id"
        private const val REWARD_ID_PROPERTY = "reward_id"
        private const val CHANNEL_ID_PROPERTY = "channel_id"
        private const val UI_CONTEXT_PROPERTY = "ui_context"
        private const val CLAIM_STATUS_PROPERTY = "claim_status"
    }
}
