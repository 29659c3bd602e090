/*
 * Loads the user's game-mapped drops campaigns when a view attaches and pushes either a Loaded
 * state, sorted by first start time, or an Empty state. A view-and-state observer rebuilds the
 * section adapter, grouped by campaign status, and renders the matching list state. Click events
 * open one campaign directly, or a list of a game's campaigns when a tile holds several. An
 * impression listener reports each single-campaign tile once, the first time it is seen.
 */
package tv.twitch.android.feature.drops.campaign

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.drops.analytics.InventoryTracker
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.models.DropsCampaignStatus
import tv.twitch.android.shared.drops.pub.models.GameMappedCampaignModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.SimpleTextRecyclerItem
import tv.twitch.android.util.CoreDateUtil

class AvailableCampaignsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val inventoryProvider: DropsInventoryProvider,
    private val listAdapter: TwitchSectionAdapter,
    private val campaignClickEventDispatcher: EventDispatcher<AvailableCampaignsRecyclerItem.ClickEvent>,
    private val inventoryTracker: InventoryTracker,
    private val impressionTracker: ImpressionTracker,
    private val inventoryRouter: InventoryRouter,
    private val coreDateUtil: CoreDateUtil,
    private val buildConfigUtil: BuildConfigUtil,
) : RxPresenter<AvailableCampaignsPresenter.AvailableCampaignPresenterState, ContentListViewDelegate>() {

    sealed class AvailableCampaignPresenterState : PresenterState {
        data class Loaded(val campaigns: List<GameMappedCampaignModel>) : AvailableCampaignPresenterState()
        object Empty : AvailableCampaignPresenterState()
    }

    /**
     * Tracks only tiles whose model holds exactly one campaign; tiles that group several campaigns
     * of a game are never reported. The id set lives as long as the presenter, so an id is
     * reported once across every scroll and every reload.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        private val alreadyTrackedImpressions = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            if (!isActive()) return

            viewedItems.forEach {
                val campaignModel = (it.recyclerAdapterItem as? AvailableCampaignsRecyclerItem)
                    ?.takeIf { it.campaignModel.campaigns.size == 1 }
                    ?.campaignModel
                    ?.campaigns
                    ?.first()
                    ?.let { it as UserDropCampaignModel }?.takeIf {
                        // Set.add returns false for an id already present, so takeIf yields null
                        // and a repeated sighting produces no tracking call.
                        alreadyTrackedImpressions.add(it.id)
                    }

                campaignModel?.let(inventoryTracker::onAvailableCampaignRendered)
            }
        }
    }

    init {
        // Fires once both a view and a state exist. For Loaded, the adapter is rebuilt before
        // Loaded is rendered, so the list shows the new sections. Empty leaves the adapter's
        // sections untouched.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            val listState = when (state) {
                is AvailableCampaignPresenterState.Loaded -> {
                    bindCampaignsToAdapter(state.campaigns)
                    ListViewState.Loaded
                }
                AvailableCampaignPresenterState.Empty -> ListViewState.Empty
            }
            viewDelegate.render(listState)
        }

        directSubscribe(campaignClickEventDispatcher.eventObserver()) {
            if (it is AvailableCampaignsRecyclerItem.ClickEvent.OnCampaignClicked) {
                // A tile with one campaign opens that campaign by id. A tile with, say, three
                // campaigns of one game passes all three to the game-campaigns screen through the
                // bundle key below.
                if (it.campaignModel.campaigns.size == 1) {
                    inventoryRouter.showDropsCampaign(
                        activity,
                        it.campaignModel.campaigns.first().id
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        "parcelableGameCampaigns",
                        ArrayList(it.campaignModel.campaigns)
                    )
                    inventoryRouter.showGameCampaigns(activity, bundle)
                }
            }
        }

        impressionTracker.setListener(impressionTrackerListener)
    }

    /**
     * Adds one section for a single status. Its tag is the status string and its header is always
     * shown. Callers check that at least one campaign has this status, so the section is never
     * empty.
     */
    private fun addContentSectionByStatus(
        status: DropsCampaignStatus,
        campaigns: List<GameMappedCampaignModel>,
    ) {
        val sectionTag = status.toString()
        val filteredCampaigns = campaigns.filter { it.status == status }
        val items = filteredCampaigns.map {
            AvailableCampaignsRecyclerItem(it, campaignClickEventDispatcher, coreDateUtil)
        }
        listAdapter.addContentSection(
            sectionTag,
            items,
            HeaderConfig(
                SectionHeaderDisplayConfig.ALWAYS_SHOW,
                getContentSectionTitle(status)
            )
        )
    }

    /**
     * Reuses the ACTIVE tag and title, so the open-campaigns header still appears, with a
     * placeholder row, when no campaign is active.
     */
    private fun addEmptyActiveSection() {
        val sectionTag = DropsCampaignStatus.ACTIVE.toString()
        listAdapter.addContentSection(
            sectionTag,
            listOf(EmptyActiveCampaignsRecyclerItem(activity)),
            HeaderConfig(
                SectionHeaderDisplayConfig.ALWAYS_SHOW,
                getContentSectionTitle(DropsCampaignStatus.ACTIVE)
            )
        )
    }

    private fun addTextHeader() {
        val textItem = SimpleTextRecyclerItem(activity.getString(R.string.region_drops_unavailable))
        listAdapter.addSection(ContentAdapterSection(listOf(textItem)))
    }

    /**
     * Clears the adapter, then adds sections in a fixed order: the region notice, TEST (debug
     * config only), ACTIVE or its placeholder, then EXPIRED. Example: if every campaign is
     * expired, the list shows the notice, the empty-open placeholder and the expired section.
     */
    private fun bindCampaignsToAdapter(campaigns: List<GameMappedCampaignModel>) {
        listAdapter.clearSections()

        addTextHeader()

        if (buildConfigUtil.isDebugConfigEnabled()) {
            if (campaigns.any { it.status == DropsCampaignStatus.TEST }) {
                addContentSectionByStatus(DropsCampaignStatus.TEST, campaigns)
            }
        }
        if (campaigns.any { it.status == DropsCampaignStatus.ACTIVE }) {
            addContentSectionByStatus(DropsCampaignStatus.ACTIVE, campaigns)
        } else {
            addEmptyActiveSection()
        }
        if (campaigns.any { it.status == DropsCampaignStatus.EXPIRED }) {
            addContentSectionByStatus(DropsCampaignStatus.EXPIRED, campaigns)
        }
    }

    /**
     * Only TEST, ACTIVE and EXPIRED have titles. Any other status throws, so new section types
     * need a branch here.
     */
    private fun getContentSectionTitle(status: DropsCampaignStatus): String {
        return when (status) {
            DropsCampaignStatus.TEST -> activity.getString(R.string.test_campaigns)
            DropsCampaignStatus.ACTIVE -> activity.getString(R.string.open_campaigns)
            DropsCampaignStatus.EXPIRED -> activity.getString(R.string.expired_campaigns)
            else -> throw IllegalStateException("Invalid content section: $status")
        }
    }

    /**
     * The adapter and impression tracker are set before the fetch starts, so the first Loaded
     * state binds into a list that is already attached. Each attach starts a fresh subscription.
     */
    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(listAdapter)
        viewDelegate.addImpressionTracker(impressionTracker)
        asyncSubscribe(inventoryProvider.getGameMappedCampaigns()) { campaigns ->
            if (campaigns.isEmpty()) {
                pushState(AvailableCampaignPresenterState.Empty)
            } else {
                // The provider returns a map; only its values are kept, ordered by firstStartAt in
                // ascending order, and the keys are dropped.
                pushState(AvailableCampaignPresenterState.Loaded(campaigns.values.sortedBy { it.firstStartAt }))
            }
        }
    }
}
