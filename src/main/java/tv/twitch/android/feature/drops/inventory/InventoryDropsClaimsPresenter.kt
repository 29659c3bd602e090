/*
 * Claims one drop through the inventory provider and turns the outcome into a view state plus an
 * outward event. requestClaim maps the network response to Claimed or ClaimFailure. The
 * view-and-state subscription then renders that state and pushes a matching DropClaimEvent to
 * observers of observeClaimEvents. Going inactive pushes Hidden, and any claim request still in
 * flight is disposed at that same point.
 */
package tv.twitch.android.feature.drops.inventory

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.drops.network.inventory.DropsInventoryProvider
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.DropClaimStatus
import tv.twitch.android.shared.drops.view.DropsClaimsViewDelegate

class InventoryDropsClaimsPresenter @Inject constructor(
    private val inventoryProvider: DropsInventoryProvider
) : RxPresenter<InventoryDropsClaimsPresenter.State, DropsClaimsViewDelegate>() {

    sealed class State : PresenterState {
        data class Claimed(val dropClaimResponse: DropClaimResponse) : State()
        object ClaimFailure : State()
        object Hidden : State()
    }

    /**
     * Backs observeClaimEvents; InventoryPresenter listens here and reloads its inventory after
     * each claim result.
     */
    private val claimEventDispatcher = EventDispatcher<DropClaimEvent>()
    fun observeClaimEvents(): Flowable<DropClaimEvent> {
        return claimEventDispatcher.eventObserver()
    }

    init {
        // Claim states only render and signal; Hidden only renders and pushes no event.
        directSubscribe(viewAndStateObserver()) { (delegate, state) ->
            val newViewState = when (state) {
                // Every branch renders its own view state.
                State.Hidden -> delegate.render(DropsClaimsViewDelegate.State.Hidden)
                is State.Claimed -> {
                    // Of the whole response, only the account-connected flag reaches the view.
                    delegate.render(
                        DropsClaimsViewDelegate.State.ClaimedFromInventory(
                            state.dropClaimResponse.isUserAccountConnected
                        )
                    )
                    // A response with ALREADY_CLAIMED also reaches this branch, so listeners count
                    // it as a success.
                    claimEventDispatcher.pushEvent(DropClaimEvent.ClaimSucceeded)
                }
                State.ClaimFailure -> {
                    delegate.render(DropsClaimsViewDelegate.State.ClaimFailure)
                    claimEventDispatcher.pushEvent(DropClaimEvent.ClaimFailed)
                }
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Replaces the last claim result with Hidden when the presenter goes inactive, which
        // clears the claim view.
        pushState(State.Hidden)
    }

    fun requestClaim(dropInstanceId: String) {
        // The request is disposed on going inactive, so a response that arrives after that pushes
        // no state.
        asyncSubscribe(
            inventoryProvider.claimDrop(dropInstanceId),
            onSuccess = { response ->
                if (response.status in listOf(
                        DropClaimStatus.CLAIM_SUCCESS,
                        DropClaimStatus.ALREADY_CLAIMED
                    )
                ) {
                    pushState(State.Claimed(response))
                } else {
                    // Any status other than the two accepted ones ends here, and so does any
                    // network error through onError.
                    pushState(State.ClaimFailure)
                }
            },
            onError = {
                pushState(State.ClaimFailure)
            },
            DisposeOn.INACTIVE
        )
    }
}
