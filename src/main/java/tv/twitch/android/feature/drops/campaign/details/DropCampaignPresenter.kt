/*
 * Shows the details of one drops campaign. When the presenter becomes active, it fetches the
 * campaign for the injected id from the inventory provider. It then pushes either a Loaded state
 * carrying the model or an Error state, and the view delegate renders that state. Once a view is
 * attached, its click events become navigation: the inventory screen, channels for the campaign's
 * game, or the browser for account-connection and marketing links. The help menu action opens a
 * fixed help URL in the browser.
 */
package tv.twitch.android.feature.drops.campaign.details

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.drops.R
import tv.twitch.android.feature.drops.campaign.details.CampaignViewEvent.ConnectAccount
import tv.twitch.android.feature.drops.campaign.details.CampaignViewEvent.ViewChannels
import tv.twitch.android.feature.drops.campaign.details.CampaignViewEvent.ViewInventory
import tv.twitch.android.feature.drops.campaign.details.CampaignViewEvent.ViewMarketing
import tv.twitch.android.feature.drops.campaign.details.DropCampaignPresenter.DropCampaignPresenterState
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

class DropCampaignPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val inventoryApi: DropsInventoryProvider,
    private val browserRouter: BrowserRouter,
    private val inventoryRouter: InventoryRouter,
    @Named("dropCampaignId") private val campaignId: String
) : RxPresenter<DropCampaignPresenterState, DropCampaignViewDelegate>() {
    init {
        // This is set up once at construction, before onActive can push any state.
        renderViewOnStateChange()
    }

    private fun updateCampaignDetails() {
        // A failed fetch ends in Error rather than leaving the view unchanged, and either result
        // replaces the previous state.
        asyncSubscribe(inventoryApi.getUserDropCampaign(campaignId), {
            pushState(DropCampaignPresenterState.Loaded(it))
        }, {
            pushState(DropCampaignPresenterState.Error)
        })
    }

    override fun onActive() {
        super.onActive()

        // Fetching here rather than in the constructor means the details are reloaded each time
        // the presenter becomes active again.
        updateCampaignDetails()
    }

    fun onInfoMenuItemSelected() {
        browserRouter.launchBrowserWithUrl(activity, R.string.drops_help_url)
    }

    override fun attach(viewDelegate: DropCampaignViewDelegate) {
        super.attach(viewDelegate)

        // ViewChannels passes its gameName so the router can list channels for that game, while
        // ConnectAccount and ViewMarketing each carry their own URL to open.
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is ViewInventory -> inventoryRouter.showInventory(activity)
                is ViewChannels -> inventoryRouter.showDropsEnabledChannels(
                    activity,
                    it.gameName
                )
                is ConnectAccount -> browserRouter.launchBrowserWithUrl(activity, it.linkUrl)
                is ViewMarketing -> browserRouter.launchBrowserWithUrl(activity, it.url)
            }
        }
    }

    sealed class DropCampaignPresenterState : PresenterState, ViewDelegateState {
        object Error : DropCampaignPresenterState()
        data class Loaded(val campaign: UserDropCampaignModel) : DropCampaignPresenterState()
    }
}
