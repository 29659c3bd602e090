/*
 * Runs the Amazon login step of linking. A login click records tracking, starts the auth flow and
 * pushes AwaitingAuthStatus. While active, the presenter watches its own states and, on
 * AwaitingAuthStatus, follows the auth consumer's stream. Authorized moves to linking progress
 * with the token, Canceled returns to Idle on this screen, and Error opens the error screen with
 * LoginError. Back press and cancel both record a cancellation and leave the flow.
 */
package tv.twitch.android.feature.prime.linking.login

import javax.inject.Inject

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.prime.linking.PrimeLinkingTracker
import tv.twitch.android.feature.prime.linking.R
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter
import tv.twitch.android.shared.map.sdk.auth.MAPAuthConsumer
import tv.twitch.android.shared.map.sdk.auth.MAPAuthFetcher
import tv.twitch.android.shared.map.sdk.auth.MAPAuthState
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker

class PrimeLinkingLoginPresenter @Inject constructor(
    private val mapAuthFetcher: MAPAuthFetcher,
    private val mapAuthConsumer: MAPAuthConsumer,
    private val router: InternalPrimeLinkingRouter,
    private val tracker: PrimeLinkingTracker,
    backPressManager: BackPressManager,
    private val purchaseTracker: CommercePurchaseTracker,
) : RxPresenter<PrimeLinkingLoginPresenter.State, PrimeLinkingLoginViewDelegate>() {

    /**
     * Idle means no login is pending; only AwaitingAuthStatus makes onActive subscribe to auth
     * results.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Idle : State()
        object AwaitingAuthStatus : State()
    }

    init {
        // Back press records the same cancellation as the cancel button before leaving.
        backPressManager.enableBackPressFor(this) {
            purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkCancelled)
            router.routeBackToPrimaryActivity()
        }
        pushState(State.Idle)
    }

    /**
     * The flow is started before the state push, so the auth stream is subscribed only after the
     * request has been made.
     */
    private fun launchMAPLogin() {
        mapAuthFetcher.startAmazonAccountAuthFlow()
        pushState(State.AwaitingAuthStatus)
    }

    override fun onActive() {
        super.onActive()
        tracker.trackPageViewLoginWithAmazon()

        // ofType ignores Idle, so pushing Idle does not end the auth subscription; switchMap
        // replaces it only on a new AwaitingAuthStatus, and DisposeOn.INACTIVE ends it when the
        // presenter becomes inactive.
        stateObserver()
            .ofType(State.AwaitingAuthStatus::class.java)
            .switchMap { mapAuthConsumer.mapAuthStateObserver() }
            .asyncSubscribe(DisposeOn.INACTIVE) { event ->
                when (event) {
                    is MAPAuthState.Authorized -> {
                        // Idle is pushed before routing, so the screen is back at rest if the user
                        // returns to it.
                        pushState(State.Idle)
                        router.routeToPrimeLinkingProgress(event.accessToken)
                    }
                    // A canceled login is recorded as a failure with the canceled reason, and the
                    // user stays here to try again.
                    MAPAuthState.Canceled -> {
                        purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkFailure(
                            StringResource.fromStringId(R.string.map_auth_canceled)))
                        pushState(State.Idle)
                    }
                    // Unlike Canceled, an auth error leaves this screen; LoginError is not
                    // NotPrimeMemberError, so the error screen shows the cannot-connect text.
                    MAPAuthState.Error -> {
                        purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkFailure(
                            StringResource.fromStringId(R.string.map_auth_error)))
                        router.routeToPrimeLinkingError(PrimeLinkingErrorType.LoginError)
                    }
                    MAPAuthState.InProgress -> {
                        // Nothing to do while authentication is in progress
                    }
                }
            }
    }

    override fun attach(viewDelegate: PrimeLinkingLoginViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { event ->
            if (event == PrimeLinkingLoginViewDelegate.Event.CancelButtonClicked) {
                // Cancel records the cancellation before leaving, the same pair of steps as back
                // press.
                purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkCancelled)
                router.routeBackToPrimaryActivity()
            } else if (event == PrimeLinkingLoginViewDelegate.Event.LoginButtonClicked) {
                // Two trackers are told of the tap before the flow starts, so both record it
                // whatever the auth outcome.
                purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkStart)
                tracker.trackTapLoginWithAmazon()
                launchMAPLogin()
            }
        }
    }
}
