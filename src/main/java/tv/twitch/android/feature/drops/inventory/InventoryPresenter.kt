/*
 * Drives the drops inventory screen. It loads claimed rewards and in-progress campaigns, lists
 * them, opens a details screen for clicked items and reports analytics. Each activation runs
 * updateInventory, whose result becomes a Loaded or Empty state that the view subscription binds
 * into the adapter. Claim button clicks go to the claim sub-presenter, and every claim event it
 * emits triggers another inventory load. attach wires the adapter, the claim view and the
 * impression tracker to the view.
 */
package tv.twitch.android.feature.drops.inventory

import androidx.fragment.app.FragmentActivity
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.feature.drops.inventory.adapter.ClaimedDropRecyclerItem
import tv.twitch.android.feature.drops.inventory.adapter.InventoryAdapterBinder
import tv.twitch.android.feature.drops.inventory.adapter.MinutesWatchedDropBenefitRecyclerItem
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.drops.analytics.InventoryTracker
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.models.DropBenefitModel
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.list.ListViewState

class InventoryPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val inventoryApi: DropsInventoryProvider,
    private val adapterBinder: InventoryAdapterBinder,
    private val claimPresenter: InventoryDropsClaimsPresenter,
    private val inventoryTracker: InventoryTracker,
    private val impressionTracker: ImpressionTracker,
    private val inventoryRouter: InventoryRouter
) : RxPresenter<InventoryPresenterState, InventoryViewDelegate>() {

    /**
     * Reports list impressions to the inventory tracker at most once per id for the life of this
     * presenter. The set is never cleared, so a reload or a return to the screen does not report
     * an item again.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        private val alreadyTrackedImpressions = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            // Scroll callbacks that arrive while inactive are dropped and not recorded, so those
            // items can still be reported on a later scroll.
            if (!isActive()) return

            viewedItems.forEach { item ->
                val campaignItem = item.recyclerAdapterItem as? MinutesWatchedDropBenefitRecyclerItem
                if (campaignItem != null) {
                    // Campaign drops are keyed by drop id and claimed rewards by benefit id, both
                    // in the one shared set.
                    if (!alreadyTrackedImpressions.contains(campaignItem.dropModel.id)) {
                        alreadyTrackedImpressions.add(campaignItem.dropModel.id)
                        inventoryTracker.onCampaignDropRenderedInList(
                            campaignItem.dropModel,
                            campaignItem.campaignModel
                        )
                        // The claim-button impression is sent only together with the first render
                        // impression, so a drop that becomes claimable after it was already seen
                        // is not reported.
                        if (campaignItem.dropModel.isClaimable) {
                            inventoryTracker.onClaimButtonShownInventory(
                                campaignItem.dropModel,
                                campaignItem.campaignModel
                            )
                        }
                    }
                }

                val inventoryItem = item.recyclerAdapterItem as? ClaimedDropRecyclerItem
                if (inventoryItem != null) {
                    if (!alreadyTrackedImpressions.contains(inventoryItem.dropModel.benefitId)) {
                        alreadyTrackedImpressions.add(inventoryItem.dropModel.benefitId)
                        inventoryTracker.onInventoryRewardDropRenderedInList(inventoryItem.dropModel)
                    }
                }
            }
        }
    }

    init {
        // Loaded binds both lists before marking the list loaded; Empty clears the adapter before
        // showing the empty view.
        directSubscribe(viewAndStateObserver(), onNext = { (viewDelegate, state) ->
            when (state) {
                is InventoryPresenterState.Loaded -> {
                    adapterBinder.bindDropsAndCampaigns(state.drops, state.campaigns)
                    viewDelegate.render(ListViewState.Loaded)
                }
                is InventoryPresenterState.Empty -> {
                    adapterBinder.clear()
                    viewDelegate.render(ListViewState.Empty)
                }
            }
        })

        // Registered so the claim presenter receives lifecycle events from this one; its Hidden
        // reset and its claim disposal both depend on going inactive.
        registerSubPresenterForLifecycleEvents(claimPresenter)
        impressionTracker.setListener(impressionTrackerListener)

        // Success and failure both reload the inventory; the event type is not inspected.
        directSubscribe(
            claimPresenter.observeClaimEvents(),
            onNext = {
                updateInventory()
            }
        )

        directSubscribe(adapterBinder.eventObserver(), onNext = {
            when (it) {
                is InventoryAdapterBinder.ClickEvent.InventoryDropClicked -> {
                    onInventoryItemClicked(it.dropModel)
                }
                is InventoryAdapterBinder.ClickEvent.CampaignDropClicked -> {
                    onCampaignItemClicked(it.campaignModel, it.dropModel, it.benefitModel)
                }
                is InventoryAdapterBinder.ClickEvent.ClaimButtonClicked -> {
                    // The tracker is called before the request is made, so the attempt is recorded
                    // whether or not the claim succeeds.
                    inventoryTracker.onDropClaimedFromInventory(
                        it.dropModel, it.campaignModel
                    )
                    claimPresenter.requestClaim(it.dropInstanceId)
                }
            }
        })
    }

    /**
     * Builds a details model from the clicked campaign drop and routes to it. A claimed drop gets
     * a ClaimedDrop with no quantity or award time; any other drop gets an EarnableDrop carrying
     * its progress and subscription counts.
     */
    private fun onCampaignItemClicked(
        campaign: UserDropCampaignModel,
        drop: TimeBasedDropModel,
        benefit: DropBenefitModel
    ) {
        inventoryTracker.onCampaignDropClicked(drop, campaign)
        val detailsModel = if (drop.isClaimed) {
            DropDetailsModel.ClaimedDrop(
                dropName = benefit.name,
                dropId = drop.id,
                gameName = benefit.gameName,
                iconUrl = benefit.imageAssetUrl,
                isConnected = campaign.isAccountConnected,
                linkAccountUrl = campaign.connectionUrl,
                dropQuantity = null,
                lastAwarded = null
            )
        } else {
            // isExpired compares the drop's end time with the clock at click time, so a drop that
            // ended a minute ago shows as expired even if the list was loaded while it was still
            // running.
            DropDetailsModel.EarnableDrop(
                dropName = benefit.name,
                dropId = drop.id,
                gameName = benefit.gameName,
                iconUrl = benefit.imageAssetUrl,
                isConnected = campaign.isAccountConnected,
                linkAccountUrl = campaign.connectionUrl,
                dropInstanceId = drop.dropInstanceId,
                isExpired = drop.endAt < Date(),
                campaignId = campaign.id,
                minutesWatched = drop.minutesWatched,
                minutesRequired = drop.minutesRequired,
                hasMetPreconditions = drop.hasMetPreconditions,
                startDate = drop.startAt,
                currentDropsSubs = drop.currentDropsSubs,
                requiredDropsSubs = drop.requiredDropsSubs
            )
        }
        inventoryRouter.showDropDetails(this.activity, detailsModel)
    }

    /**
     * Claimed rewards always open as ClaimedDrop, with the benefit id as dropId and the reward's
     * total count and last award time filled in.
     */
    private fun onInventoryItemClicked(reward: DropRewardModel) {
        inventoryTracker.onRewardDropClicked(reward)
        val detailsModel = DropDetailsModel.ClaimedDrop(
            dropName = reward.dropName,
            dropId = reward.benefitId,
            gameName = reward.gameName,
            iconUrl = reward.imageUrl,
            isConnected = reward.isConnected,
            linkAccountUrl = reward.accountLinkUrl,
            dropQuantity = reward.totalCount,
            lastAwarded = reward.lastAwardedAt
        )
        inventoryRouter.showDropDetails(this.activity, detailsModel)
    }

    /**
     * The load is disposed when the presenter goes inactive, so a late result pushes no state.
     */
    private fun updateInventory() {
        asyncSubscribe(
            inventoryApi.getCombinedInventoryAndInProgressCampaigns(),
            DisposeOn.INACTIVE
        ) { (drops, campaigns) ->
            if (drops.isEmpty() && campaigns.isEmpty()) {
                // Empty only when both lists are empty; a single non-empty list is enough for
                // Loaded.
                pushState(InventoryPresenterState.Empty)
            } else {
                pushState(InventoryPresenterState.Loaded(drops, campaigns))
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Reloads on every activation, so returning to the screen fetches fresh data.
        updateInventory()
    }

    override fun attach(viewDelegate: InventoryViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is handed to the view here, and later state updates bind their lists into
        // this same adapter.
        viewDelegate.setAdapter(adapterBinder.adapter)
        claimPresenter.attach(viewDelegate.claimsViewDelegate)
        viewDelegate.addImpressionTracker(impressionTracker)
    }
}
