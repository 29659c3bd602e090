/*
 * Drives the drop claim prompt for the current chat broadcaster: while active, each claim update
 * for that channel becomes ClaimAvailable. setParentView must run first to register a
 * view-delegate factory, which inflates the delegate once a non-Hidden state arrives. attach
 * routes delegate events to tracking, claim requests, inventory navigation or detaching, and the
 * init block maps every state to a delegate state and toggles visibility.
 */
package tv.twitch.android.shared.drops.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.Unit
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.drops.analytics.DropsTracker
import tv.twitch.android.shared.drops.analytics.InventoryTracker
import tv.twitch.android.shared.drops.model.DropsClaim
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.DropClaimStatus

class DropsClaimPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val inventoryProvider: DropsInventoryProvider,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val inventoryRouter: InventoryRouter,
    private val dropsTracker: DropsTracker,
    private val inventoryTracker: InventoryTracker,
    private val viewDelegateFactoryFactory: DropsClaimsViewDelegateFactory.Factory
) : RxPresenter<DropsClaimPresenter.State, DropsClaimsViewDelegate>() {

    /**
     * Each state becomes a delegate state in init; only Hidden leaves the view uninflated and
     * hidden.
     */
    sealed class State : PresenterState {
        object Hidden : State()
        data class ClaimAvailable(val dropClaim: DropsClaim) : State()
        data class Claimed(val dropClaimResponse: DropClaimResponse) : State()
        data class ClaimFailure(val dropClaim: DropsClaim) : State()
    }

    /**
     * Kept so SnackbarDismissed can detach it; while null, because setParentView has not run,
     * dismissal does nothing.
     */
    private var viewDelegateFactory: DropsClaimsViewDelegateFactory? = null
    private val inventoryClickDispatcher = EventDispatcher<Unit>()

    fun inventoryClickObserver(): Flowable<Unit> = inventoryClickDispatcher.eventObserver()

    override fun onActive() {
        super.onActive()
        // switchMap drops the previous channel's claim stream when the broadcaster changes, so
        // only the current channel's claims reach the state; the subscription is disposed when the
        // presenter goes inactive.
        directSubscribe(chatPropertiesProvider.chatBroadcaster().switchMap { broadcaster ->
            inventoryProvider.subscribeToClaimUpdates(broadcaster.channelInfo.id)
        }, DisposeOn.INACTIVE) { claim ->
            pushState(State.ClaimAvailable(claim))
        }
    }

    override fun onDestroy() {
        // Hidden maps to the delegate's Hidden state and hide() if a delegate is still bound.
        pushState(State.Hidden)
        super.onDestroy()
    }

    fun setParentView(parent: View) {
        val factory = viewDelegateFactoryFactory.create(parent)
        registerViewFactory(factory)
        // inflate is called for every non-Hidden state, not just the first one.
        directSubscribe(stateObserver()) { state -> if (state !is State.Hidden) factory.inflate() }
        viewDelegateFactory = factory
    }

    override fun attach(viewDelegate: DropsClaimsViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is DropsClaimsViewDelegate.Event.ClaimSelected -> {
                    inventoryTracker.onDropClaimedFromChannelCallOut(event.state.dropId)
                    dropsTracker.onClaimMWDrop(event.state.dropId)
                    requestClaim(event.state)
                }
                is DropsClaimsViewDelegate.Event.InventoryClick -> {
                    inventoryRouter.showInventory(activity)
                    inventoryClickDispatcher.pushEvent(Unit)
                }
                is DropsClaimsViewDelegate.Event.SnackbarDismissed -> viewDelegateFactory?.detach()
            }
        }
    }

    private fun requestClaim(claim: DropsClaim) {
        // The claim runs asynchronously; its result is dropped if the presenter goes inactive
        // before it arrives.
        asyncSubscribe(inventoryProvider.claimDrop(
                claim.dropInstanceId), DisposeOn.INACTIVE) {
            // Any status other than CLAIM_SUCCESS becomes ClaimFailure with the original claim, so
            // the failure render still has its dropId.
            val newState =
                if (it.status == DropClaimStatus.CLAIM_SUCCESS) State.Claimed(it)
                else State.ClaimFailure(claim)
            pushState(newState)
        }
    }

    init {
        // Every emission renders, runs the branch's tracking call and then shows or hides the
        // delegate.
        directSubscribe(viewAndStateObserver()) { (delegate, state) ->
            delegate.render(when (state) {
                State.Hidden -> DropsClaimsViewDelegate.State.Hidden
                is State.ClaimAvailable -> {
                    inventoryTracker.onClaimButtonShownLiveChannel(
                        state.dropClaim.dropId,
                        state.dropClaim.channelId
                    )
                    dropsTracker.onRenderMWClaimAvailable(state.dropClaim.dropId)
                    DropsClaimsViewDelegate.State.ClaimAvailable(state.dropClaim)
                }
                is State.Claimed -> {
                    // The tracker is skipped when the response has no dropID.
                    state.dropClaimResponse.dropID?.let { dropsTracker.onRenderMWDropClaimed(it) }
                    DropsClaimsViewDelegate.State.ClaimedExternal(
                        state.dropClaimResponse.isUserAccountConnected
                    )
                }
                is State.ClaimFailure -> {
                    dropsTracker.onRenderMWClaimFailed(state.dropClaim.dropId)
                    DropsClaimsViewDelegate.State.ClaimFailure}
            })
            // Hidden hides the delegate; any other state shows it after rendering.
            if (state is State.Hidden) {
                delegate.hide()
            } else {
                delegate.show()
            }
        }
    }
}
