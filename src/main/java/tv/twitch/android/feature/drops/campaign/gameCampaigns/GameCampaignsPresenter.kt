/*
 * Shows an injected, fixed list of one game's drop campaigns in a content list, opens a campaign's
 * detail screen on tap, and reports the first impression of each campaign. On attach the presenter
 * gives the view its adapter and impression tracker, then pushes Empty or Loaded depending on
 * whether the injected list is empty. The view-and-state subscription set up in init turns each
 * state into adapter sections plus a ListViewState. Every row built shares the one click
 * dispatcher, so row taps come back here through its event stream. The impression listener's id
 * set lives as long as the presenter.
 */
package tv.twitch.android.feature.drops.campaign.gameCampaigns

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.drops.R
import tv.twitch.android.feature.drops.campaign.EmptyActiveCampaignsRecyclerItem
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.drops.analytics.InventoryTracker
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.util.CoreDateUtil

class GameCampaignsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val browserRouter: BrowserRouter,
    private val inventoryTracker: InventoryTracker,
    private val listAdapter: TwitchSectionAdapter,
    private val impressionTracker: ImpressionTracker,
    private val inventoryRouter: InventoryRouter,
    private val coreDateUtil: CoreDateUtil,
    private val campaignClickEventDispatcher: EventDispatcher<GameCampaignsRecyclerItem.ClickEvent>,
    @Named("gameCampaigns")
    private val gameCampaigns: List<UserDropCampaignModel>,
) : RxPresenter<GameCampaignsPresenter.GameCampaignsPresenterState, ContentListViewDelegate>() {

    /**
     * The dedupe set is never cleared, so a campaign scrolled away and back is reported once. For
     * example, scrolls showing ids A,B then A,C produce reports for A, B and C only.
     */
    private val impressionTrackerListener = object : ImpressionTracker.Listener {
        private val alreadyTrackedImpressions = mutableSetOf<String>()

        override fun onScrollFinished(viewedItems: Set<ImpressionTracker.Item>) {
            // only track impressions while the presenter is active
            if (!isActive()) return

            // Rows that are not campaign rows, such as the empty-state row, have no campaign model
            // and are skipped.
            viewedItems.forEach { item ->
                val viewedCampaign =
                    (item.recyclerAdapterItem as? GameCampaignsRecyclerItem)
                        ?.campaignModel ?: return@forEach

                // Set.add returns false for an id already seen, so only the first sighting reaches
                // the tracker.
                if (alreadyTrackedImpressions.add(viewedCampaign.id)) {
                    inventoryTracker.onAvailableCampaignRendered(viewedCampaign)
                }
            }
        }
    }

    init {
        directSubscribe(viewAndStateObserver(), onNext = { (delegate, presenterState) ->
            delegate.render(
                when (presenterState) {
                    is GameCampaignsPresenterState.Loaded -> {
                        // Binding clears all sections first, so a repeated Loaded state replaces
                        // the rows rather than appending a second copy.
                        bindCampaignsToAdapter(presenterState.campaigns)
                        ListViewState.Loaded
                    }
                    is GameCampaignsPresenterState.Empty -> ListViewState.Empty
                },
            )
        })

        // Only events of the OnCampaignClicked type are routed; any other ClickEvent subtype is
        // ignored.
        directSubscribe(
            campaignClickEventDispatcher.eventObserver(),
            onNext = {
                if (it is GameCampaignsRecyclerItem.ClickEvent.OnCampaignClicked) {
                    inventoryRouter.showDropsCampaign(
                        activity,
                        it.campaignModel.id,
                    )
                }
            },
        )

        impressionTracker.setListener(impressionTrackerListener)
    }

    /**
     * A Loaded state with an empty list still gets one empty-state row rather than
     * ListViewState.Empty. The section header is never shown.
     */
    private fun bindCampaignsToAdapter(campaigns: List<UserDropCampaignModel>) {
        listAdapter.clearSections()

        val items = if (campaigns.isEmpty()) {
            listOf(EmptyActiveCampaignsRecyclerItem(activity))
        } else {
            campaigns.map {
                GameCampaignsRecyclerItem(
                    activity,
                    it,
                    campaignClickEventDispatcher,
                    coreDateUtil,
                )
            }
        }

        listAdapter.addContentSection(
            "GameCampaigns",
            items,
            HeaderConfig(headerMode = SectionHeaderDisplayConfig.NEVER_SHOW),
        )
    }

    /**
     * The help URL is passed as a string resource id, not a resolved string.
     */
    fun onInfoMenuItemSelected() {
        browserRouter.launchBrowserWithUrl(activity, R.string.drops_help_url)
    }

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(listAdapter)
        viewDelegate.addImpressionTracker(impressionTracker)

        // The state is chosen only from the injected list, on each attach, with no fetch. An empty
        // list gives Empty, otherwise Loaded with the same list.
        if (gameCampaigns.isEmpty()) {
            pushState(GameCampaignsPresenterState.Empty)
        } else {
            pushState(GameCampaignsPresenterState.Loaded(gameCampaigns))
        }
    }

    sealed class GameCampaignsPresenterState : PresenterState {
        object Empty : GameCampaignsPresenterState()
        data class Loaded(val campaigns: List<UserDropCampaignModel>) : GameCampaignsPresenterState()
    }
}
