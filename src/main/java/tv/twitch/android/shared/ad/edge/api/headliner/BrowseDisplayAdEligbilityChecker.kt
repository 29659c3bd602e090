/*
 * Tracks whether the logged-in user has Turbo and turns that into an eligibility verdict for
 * browse display ads. A state machine starts from the account manager's Turbo flag and is then fed
 * by the user info provider's Turbo stream. Subscribers to canShowBrowseDisplayAd receive the
 * verdict derived from each state, emitted again only when it changes.
 */
package tv.twitch.android.shared.ad.edge.api.headliner

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdEligibilityCheck
import javax.inject.Inject

class BrowseDisplayAdEligbilityChecker @Inject constructor(
    twitchAccountManager: TwitchAccountManager,
    loggedInUserInfoProvider: LoggedInUserInfoProvider,
) : RxPresenter<BrowseDisplayAdEligbilityChecker.State, BaseViewDelegate>() {

    data class State(val isTurbo: Boolean) : PresenterState {

        /**
         * Computed on each read rather than stored, so it always follows isTurbo: true gives
         * Ineligible.Turbo and false gives Eligible.
         */
        val eligibility: BrowseDisplayAdEligibilityCheck
            get() = if (isTurbo) {
                BrowseDisplayAdEligibilityCheck.Ineligible.Turbo
            } else {
                BrowseDisplayAdEligibilityCheck.Eligible
            }
    }

    sealed class Event : StateUpdateEvent {
        data class TurboUpdate(val isTurbo: Boolean) : Event()
    }

    private val stateMachine =
        StateMachine<State, Event, PresenterAction>(
            initialState = State(isTurbo = twitchAccountManager.hasTurbo),
            stateUpdater = { state, event ->
                when (event) {
                    is Event.TurboUpdate -> state.copy(isTurbo = event.isTurbo).noAction()
                }
            },
        )

    init {
        registerStateMachine(stateMachine)
        // Each Turbo status emission becomes a TurboUpdate event, and the updater copies the flag
        // into a new state without emitting any action.
        directSubscribe(loggedInUserInfoProvider.hasTurboStatus) { stateMachine.pushEvent(Event.TurboUpdate(it)) }
    }

    /**
     * distinctUntilChanged drops repeats, so a Turbo update that leaves the flag unchanged (false
     * then false) emits no second Eligible.
     */
    fun canShowBrowseDisplayAd(): Flowable<BrowseDisplayAdEligibilityCheck> = stateObserver()
        .map { it.eligibility }
        .distinctUntilChanged()
}
