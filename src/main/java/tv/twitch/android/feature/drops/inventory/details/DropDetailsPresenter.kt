/*
 * Drives a drop-details screen by choosing one display state from the injected drop model and
 * pushing it for the view to render. Claiming is delegated to a lifecycle-registered claim
 * sub-presenter. Its Claimed state replaces the screen state with JustClaimed. Once a view is
 * attached, its events are turned into analytics calls, claim requests, in-app navigation or
 * browser launches. The claim presenter is attached to the nested claims view inside the same
 * attach call, after the base attach.
 */
package tv.twitch.android.feature.drops.inventory.details

import androidx.fragment.app.FragmentActivity
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.drops.R
import tv.twitch.android.feature.drops.inventory.InventoryDropsClaimsPresenter
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.drops.analytics.InventoryTracker

class DropDetailsPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val inventoryRouter: InventoryRouter,
    private val claimPresenter: InventoryDropsClaimsPresenter,
    private val dropModel: DropDetailsModel,
    private val inventoryTracker: InventoryTracker,
    private val browserRouter: BrowserRouter
) : RxPresenter<DropDetailsPresenter.State, DropDetailsViewDelegate>() {

    /**
     * Each variant narrows the model type, so the view can read earnable- or claimed-only fields
     * without casting.
     */
    sealed class State(open val dropModel: DropDetailsModel) : PresenterState, ViewDelegateState {
        data class ClaimAvailable(override val dropModel: DropDetailsModel.EarnableDrop) :
            State(dropModel)

        data class Blocked(override val dropModel: DropDetailsModel.EarnableDrop) :
            State(dropModel)

        data class InProgress(override val dropModel: DropDetailsModel.EarnableDrop) :
            State(dropModel)

        data class AlreadyClaimed(override val dropModel: DropDetailsModel.ClaimedDrop) :
            State(dropModel)

        /**
         * Accepts either model subtype, because a claim can finish from any state; the connection
         * flag comes from the claim response, not the model.
         */
        data class JustClaimed(override val dropModel: DropDetailsModel, val isConnected: Boolean) :
            State(dropModel)
    }

    init {
        renderViewOnStateChange()
        registerSubPresenterForLifecycleEvents(claimPresenter)
        // The order of checks matters: claimability is tested first, so a claimable drop never
        // shows InProgress. For example, with preconditions met but a start date tomorrow, the
        // second test fails and the state is Blocked.
        when (dropModel) {
            is DropDetailsModel.EarnableDrop -> {
                if (dropModel.isClaimable()) {
                    // Logged only when the initial state is ClaimAvailable, once per presenter
                    // instance.
                    inventoryTracker.onClaimButtonShownDropDetails(
                        dropModel.dropId,
                        dropModel.campaignId
                    )
                    pushState(State.ClaimAvailable(dropModel))
                } else if (dropModel.hasMetPreconditions && dropModel.startDate <= Date()) {
                    pushState(State.InProgress(dropModel))
                } else {
                    pushState(State.Blocked(dropModel))
                }
            }
            is DropDetailsModel.ClaimedDrop -> {
                pushState(State.AlreadyClaimed(dropModel))
            }
        }

        // Only the Claimed state is handled; every other claim presenter state leaves the current
        // screen state unchanged.
        directSubscribe(claimPresenter.stateObserver()) { state ->
            when (state) {
                is InventoryDropsClaimsPresenter.State.Claimed -> {
                    pushState(
                        State.JustClaimed(
                            dropModel,
                            state.dropClaimResponse.isUserAccountConnected
                        )
                    )
                }
                else -> Unit
            }
        }
    }

    private fun trackAccountLink() {
        // A non-claimable earnable drop is reported as InProgress even when the screen shows
        // Blocked, since this mapping does not repeat the precondition and date checks.
        val claimStatus = when (dropModel) {
            is DropDetailsModel.ClaimedDrop -> InventoryTracker.ClaimStatus.AlreadyClaimed
            is DropDetailsModel.EarnableDrop -> {
                if (dropModel.isClaimable()) InventoryTracker.ClaimStatus.Claimable else InventoryTracker.ClaimStatus.InProgress
            }
        }
        // The campaign id is null for claimed drops, because only the earnable subtype has it.
        inventoryTracker.onConnectAccountLink(
            claimStatus,
            dropModel.dropId,
            (dropModel as? DropDetailsModel.EarnableDrop)?.campaignId
        )
    }

    fun onInfoMenuItemSelected() {
        browserRouter.launchBrowserWithUrl(
            fragmentActivity,
            R.string.drops_help_url
        )
    }

    /**
     * Subscribes to view events on each attach, so events from a view are handled only while that
     * view is attached.
     */
    override fun attach(viewDelegate: DropDetailsViewDelegate) {
        super.attach(viewDelegate)
        // Lets the claim sub-presenter render claim progress into the nested claims view.
        claimPresenter.attach(viewDelegate.dropsClaimsViewDelegate)
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is DropDetailsViewDelegate.Event.OnClaimButton -> {
                    // Logged before the request is made, so it records the tap whatever the claim
                    // result.
                    inventoryTracker.onDropClaimedFromDetails(
                        dropModel.dropId,
                        (dropModel as? DropDetailsModel.EarnableDrop)?.campaignId,
                        dropModel.isConnected
                    )
                    claimPresenter.requestClaim(event.dropInstanceId)
                }
                is DropDetailsViewDelegate.Event.OnCampaignDetailsButton -> inventoryRouter.showDropsCampaign(
                    fragmentActivity,
                    event.campaignId
                )
                is DropDetailsViewDelegate.Event.OnSeeChannelsButton -> inventoryRouter.showDropsEnabledChannels(
                    fragmentActivity,
                    event.gameName
                )
                is DropDetailsViewDelegate.Event.OnConnectAccountButton -> {
                    // Tracks the link before leaving the app for the connection page.
                    trackAccountLink()
                    browserRouter.launchBrowserWithUrl(fragmentActivity, event.connectionUrl)
                }
                is DropDetailsViewDelegate.Event.OnManageConnectionsLink -> {
                    browserRouter.launchBrowserWithUrl(fragmentActivity, event.linkUrl)
                }
            }
        }
    }
}
