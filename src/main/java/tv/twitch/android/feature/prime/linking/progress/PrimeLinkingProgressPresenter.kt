/*
 * Runs the Prime linking flow as a chain of states: construction subscribes to the presenter's own
 * state stream and starts a Prime Gaming sign-up request, and each state pushed afterwards sets
 * off the next step. A sign-up that has started is polled until it settles, while an account that
 * is already Prime goes straight to linking the Twitch account to Amazon. A successful link leads
 * to polling the Amazon connection, whose result decides whether a Prime subscription is offered.
 * Every failure becomes an Error state, which is tracked and routed to the error screen, so the
 * order of pushState calls alone moves the flow forward.
 */
package tv.twitch.android.feature.prime.linking.progress

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.prime.linking.PrimeLinkingTracker
import tv.twitch.android.feature.prime.linking.api.PrimeLinkingApi
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter
import tv.twitch.android.models.primelinking.LinkTwitchAccountResponse
import tv.twitch.android.models.primelinking.PrimeGamingSignUpStatus
import tv.twitch.android.models.primelinking.PrimeGamingSignupErrorCode
import tv.twitch.android.models.primelinking.PrimeLinkingErrorCode
import tv.twitch.android.models.primelinking.PrimeLinkingStatus
import tv.twitch.android.models.primelinking.SignUpForPrimeResponse
import tv.twitch.android.network.repeatWithInterval
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus

/**
 * Dependencies are injected; the router is the only way out of this screen, taken at the two
 * terminal states.
 */
class PrimeLinkingProgressPresenter @Inject constructor(
    private val router: InternalPrimeLinkingRouter,
    private val primeLinkingApi: PrimeLinkingApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val tracker: PrimeLinkingTracker,
    private val amazonAccountConnectionFetcher: AmazonAccountConnectionFetcher,
    private val purchaseTracker: CommercePurchaseTracker
) : RxPresenter<PrimeLinkingProgressPresenter.State, PrimeLinkingProgressViewDelegate>() {

    /**
     * Each state is both presenter and view state, and the observer in init maps each one to
     * exactly one action: a network step for the three objects, routing for the two data classes.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object PrimeSignUpStatusPending : State()
        object PrimeGamingSignUpSuccess : State()
        object PrimeLinkingSuccess : State()

        /**
         * True only when the Amazon connection is Connected with both hasPrime and
         * hasPrimeCreditAvailable; every other outcome, including a polling error, gives false.
         */
        data class PrimeSubAvailabilityFinalized(val isPrimeSubAvailable : Boolean) : State()
        data class Error(val errorType: PrimeLinkingErrorType) : State()
    }

    /**
     * The observer is registered before initiatePrimeGamingSignUp runs, so the first state
     * produced by the sign-up response has a subscriber to act on it.
     */
    init {
        directSubscribe(stateObserver()) { state ->
            when (state) {
                is State.PrimeSignUpStatusPending -> pollPrimeGamingSignUpStatus()
                is State.PrimeLinkingSuccess -> pollAmazonConnectionStatus()
                is State.PrimeGamingSignUpSuccess -> linkTwitchAccountToAmazon()
                is State.PrimeSubAvailabilityFinalized -> {
                    // A success session event is tracked before routing, even when no Prime
                    // subscription is available.
                    purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkSuccess)
                    router.routeToPrimeLinkingSubscribe(state.isPrimeSubAvailable)
                }
                is State.Error -> {
                    // The error type's tracking string goes with the failure event, so each
                    // PrimeLinkingErrorType reaches tracking under its own label.
                    purchaseTracker.trackPrimeLinkingEvent(CommercePurchaseEventType.Session.PrimeLinkFailure(StringResource.fromString(state.errorType.trackingString)))
                    router.routeToPrimeLinkingError(state.errorType)
                }
            }
        }
        initiatePrimeGamingSignUp()
    }

    /**
     * The page view is tracked each time the presenter becomes active, not once per flow.
     */
    override fun onActive() {
        super.onActive()
        tracker.trackPageViewLinkingProgress()
    }

    /**
     * A non-null currentUser alone marks success; when it is null the errorCode is mapped
     * one-to-one onto a PrimeLinkingErrorType.
     */
    private fun processAccountLinkingResponse(response: LinkTwitchAccountResponse) {
        if (response.currentUser != null)
            pushState(State.PrimeLinkingSuccess)
        else
            pushState(
                State.Error(
                    when (response.errorCode) {
                        // A missing error code is treated the same as UNKNOWN, so a response with
                        // neither a user nor a code still ends in a linking error.
                        null,
                        PrimeLinkingErrorCode.UNKNOWN ->
                            PrimeLinkingErrorType.LinkingAccountUnknownError

                        PrimeLinkingErrorCode.TWITCH_ACCOUNT_ALREADY_LINKED ->
                            PrimeLinkingErrorType.TwitchAccountAlreadyLinked

                        PrimeLinkingErrorCode.ACCOUNT_UNAVAILABLE ->
                            PrimeLinkingErrorType.AccountUnavailable

                        PrimeLinkingErrorCode.INVALID_TOKEN ->
                            PrimeLinkingErrorType.InvalidToken

                        PrimeLinkingErrorCode.NOT_SIGNED_IN ->
                            PrimeLinkingErrorType.NotSignedIn

                        PrimeLinkingErrorCode.NO_TOKEN_PROVIDED ->
                            PrimeLinkingErrorType.NoTokenProvided

                        PrimeLinkingErrorCode.TOO_MANY_LINKS ->
                            PrimeLinkingErrorType.TooManyLinks

                        PrimeLinkingErrorCode.INVALID_PARAMETER ->
                            PrimeLinkingErrorType.InvalidParameter
                    }
                )
            )
    }

    /**
     * Called once from init; any response, success or error, is turned into exactly one pushed
     * state.
     */
    fun initiatePrimeGamingSignUp() {
        asyncSubscribe(
            primeLinkingApi.signUpForPrimeGaming(),
            onSuccess = {
                val state = when (it) {
                    is SignUpForPrimeResponse.Success -> {
                        when (it.status) {
                            // SIGN_UP_STARTED means the outcome is not yet known, so the pending
                            // state starts polling; IS_ALREADY_TWITCH_PRIME skips polling and goes
                            // directly to account linking.
                            PrimeGamingSignUpStatus.SIGN_UP_STARTED -> State.PrimeSignUpStatusPending
                            PrimeGamingSignUpStatus.IS_ALREADY_TWITCH_PRIME -> State.PrimeGamingSignUpSuccess
                            PrimeGamingSignUpStatus.UNKNOWN -> State.Error(PrimeLinkingErrorType.PrimeSignupUnknownError)
                        }
                    }
                    is SignUpForPrimeResponse.Error -> {
                        // Sign-up error codes map one-to-one onto linking error types, with
                        // UNKNOWN sharing the same type as an UNKNOWN success status.
                        val linkingErrorType = when (it.error) {
                            PrimeGamingSignupErrorCode.NOT_SIGNED_UP_FOR_AMAZON_PRIME ->
                                PrimeLinkingErrorType.NotPrimeMemberError

                            PrimeGamingSignupErrorCode.NOT_SIGNED_IN ->
                                PrimeLinkingErrorType.NotSignedIn

                            PrimeGamingSignupErrorCode.INVALID_MARKETPLACE ->
                                PrimeLinkingErrorType.InvalidMarketplace

                            PrimeGamingSignupErrorCode.UNKNOWN ->
                                PrimeLinkingErrorType.PrimeSignupUnknownError
                        }
                        State.Error(linkingErrorType)
                    }
                }
                pushState(state)
            }
        )
    }

    /**
     * Sends the current user's auth token; the response is handled by
     * processAccountLinkingResponse, which either pushes PrimeLinkingSuccess or an error.
     */
    fun linkTwitchAccountToAmazon() {
        asyncSubscribe(
            primeLinkingApi.linkTwitchAccountToAmazon(twitchAccountManager.getAuthToken()),
            onSuccess = ::processAccountLinkingResponse
        )
    }

    /**
     * The filter passes a status only when it is Connected with Prime or when retryCount equals 5,
     * and firstOrError takes the first status that passes. If the stream ends without one,
     * firstOrError signals an error, which is tracked as a timeout and still finalizes with no
     * Prime subscription available.
     */
    fun pollAmazonConnectionStatus() {
        var retryCount = 0
        val flowable =
            amazonAccountConnectionFetcher.singleForAmazonConnectionStatus()
                .toObservable()
                .repeatWithInterval(5, 2000)
                .doOnSubscribe { retryCount++ }
                .filter { (it is AmazonConnectionStatus.Connected && it.hasPrime) || retryCount == 5 }
                .firstOrError()
        // For example, Connected with hasPrime true but hasPrimeCreditAvailable false yields
        // isPrimeSubAvailable false, and the router is told no subscription is available.
        asyncSubscribe(flowable,
            onSuccess = {
                pushState(
                    State.PrimeSubAvailabilityFinalized(
                        isPrimeSubAvailable = when(it) {
                            is AmazonConnectionStatus.Connected -> it.hasPrime && it.hasPrimeCreditAvailable
                            is AmazonConnectionStatus.NotConnected,
                            is AmazonConnectionStatus.Unknown -> false
                        }
                    )
                )
            },
            onError = {
                tracker.trackPrimeStatusUpdateTimeout()
                pushState(State.PrimeSubAvailabilityFinalized(false))
            }
        )
    }

    /**
     * Refetches the current Amazon user, passing any status other than PENDING, or a PENDING one
     * once retryCount equals 5; firstOrError keeps the first one passed.
     */
    fun pollPrimeGamingSignUpStatus() {
        var retryCount = 0
        val single = primeLinkingApi.fetchAmazonCurrentUser()
            .toObservable()
            .repeatWithInterval(5, 2000)
            .doOnSubscribe { retryCount++ }
            .filter { it.primeLinkingStatus != PrimeLinkingStatus.PENDING || retryCount == 5 }
            .firstOrError()

        asyncSubscribe(
            single,
            onSuccess = {
                val finalState = when (it.primeLinkingStatus) {
                    // SUCCEEDED reaches the same state as IS_ALREADY_TWITCH_PRIME in sign-up, so
                    // linking follows in both paths.
                    PrimeLinkingStatus.SUCCEEDED -> State.PrimeGamingSignUpSuccess
                    PrimeLinkingStatus.MOBILE_VERIFICATION_REQUIRED -> State.Error(PrimeLinkingErrorType.MobileVerificationRequired)
                    // A PENDING status only gets through the filter by the retryCount condition,
                    // so it is reported as a timeout, the same as a stream that errors.
                    PrimeLinkingStatus.PENDING -> State.Error(PrimeLinkingErrorType.PrimeSignupTimeoutError)
                    PrimeLinkingStatus.FAILED -> State.Error(PrimeLinkingErrorType.PrimeSignupFailedError)
                    PrimeLinkingStatus.UNKNOWN -> State.Error(PrimeLinkingErrorType.PrimeSignupUnknownError)
                }
                pushState(finalState)
            },
            onError = {
                pushState(State.Error(PrimeLinkingErrorType.PrimeSignupTimeoutError))
            }
        )
    }

    companion object
}
