/*
 * Runs the postal code prompt by checking a typed code against the format for the IP-derived
 * country, sending valid codes to UserResidenceApi and turning the outcome into states. Every
 * pushed state goes through the subscription set up in init, which renders the view and records a
 * tracking event. A completed store also notifies PostalCodeEventDispatcher and asks the host to
 * dismiss. attach pushes Init and subscribes to the debounced clicks; the host calls onDismiss
 * when the sheet closes.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.api.pub.billing.SetUserResidenceMutationResponse
import tv.twitch.android.shared.api.pub.billing.UserResidenceApi
import tv.twitch.android.shared.fused.locale.FusedLocaleProvider
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType.Session
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker

class PostalCodeCaptureDialogPresenter @Inject constructor(
    private val localeProvider: FusedLocaleProvider,
    private val accountManager: TwitchAccountManager,
    private val userResidenceApi: UserResidenceApi,
    private val postalCodeEventDispatcher: PostalCodeEventDispatcher,
    private val postalCodeExperiment: CollectPostalCodeExperiment,
    private val purchaseTracker: CommercePurchaseTracker,
    private val productType: CommerceProductType
) :
    RxPresenter<PostalCodeCaptureDialogPresenter.State, PostalCodeCaptureDialogViewDelegate>() {

    /**
     * Set by the host fragment and invoked to close the dialog after a successful store or a skip.
     */
    var dismissListener: (() -> Unit)? = null

    /**
     * Only a skip click sets this, so onDismiss does not record a dismissal on top of the skip.
     */
    private var promptSkipped = false

    init {
        // When the IP country is outside the taxable list, listeners are told that no postal code
        // is needed.
        if (localeProvider.countryCodeFromIp !in UserResidenceApi.TAXABLE_COUNTRIES_LIST) {
            postalCodeEventDispatcher.pushEvent(Event.PostalCodeNotRequired)
            dismissListener?.invoke()
        }
        renderViewOnStateChange()
        // Runs for each pushed state: the first when handles side effects, and the second picks
        // the tracking event for that state.
        directSubscribe(stateObserver()) { state ->
            when (state) {
                State.StoringCompleted -> {
                    postalCodeEventDispatcher.pushEvent(Event.PostalCodeCaptured)
                    dismissListener?.invoke()
                }
                else -> {}
            }
            when (state) {
                State.Init -> purchaseTracker.trackPostalCodePromptEvent(
                    productType,
                    Session.PostalCodePrompt
                )
                State.StoringCompleted -> purchaseTracker.trackPostalCodePromptEvent(
                    productType,
                    Session.PostalCodePromptSuccess
                )
                is State.StoringError -> purchaseTracker.trackPostalCodePromptEvent(
                    productType,
                    Session.PostalCodePromptFailure
                )
                State.StoringInProgress -> { /* no-op */
                }
            }
        }
    }

    /**
     * Country codes are matched in lowercase, so only us and ca are accepted and any other code
     * throws IllegalStateException. For us, 12345 passes but 12345-6789 fails. For ca, the code
     * needs uppercase letter-digit-letter, a space, then digit-letter-digit, so K1A 0B6 passes but
     * k1a 0b6 fails.
     */
    internal fun isValidPostalCode(countryCode: String, postalCode: String) =
        when (countryCode) {
            Locale.US.country.lowercase(Locale.ROOT) -> {
                "^\\d{5}\$".toRegex().matches(input = postalCode)
            }
            Locale.CANADA.country.lowercase(Locale.ROOT) -> {
                "^[A-Z]\\d[A-Z] \\d[A-Z]\\d\$".toRegex().matches(input = postalCode)
            }
            else -> throw IllegalStateException("countryCode is not that in the eligible country codes list")
        }

    /**
     * The fragment calls this whenever the sheet closes, including after a successful store, so
     * only a skip suppresses the dismissal event.
     */
    fun onDismiss() {
        if (promptSkipped.not()) {
            purchaseTracker.trackPostalCodePromptEvent(
                productType,
                Session.PostalCodePromptDismiss
            )
        }
    }

    internal fun storePostalCode(postalCode: String) {
        // An invalid code is rejected locally with an error state and no network call.
        if (isValidPostalCode(localeProvider.countryCodeFromIp, postalCode).not()) {
            pushState(
                State.StoringError(
                    canSkipDialog = postalCodeExperiment.isLenientVariant(),
                )
            )
            return
        }
        // StoringInProgress is pushed before the request. A Failure response and a thrown error
        // both end in StoringError, and only Success reaches StoringCompleted.
        pushState(State.StoringInProgress)
        asyncSubscribe(
            single = userResidenceApi.storeUserResidence(
                localeProvider.countryCodeFromIp,
                accountManager.userId.toString(),
                postalCode,
            ),
            onSuccess = { response ->
                when (response) {
                    SetUserResidenceMutationResponse.Failure -> pushState(
                        State.StoringError(
                            canSkipDialog = postalCodeExperiment.isLenientVariant()
                        )
                    )
                    SetUserResidenceMutationResponse.Success -> pushState(State.StoringCompleted)
                }
            },
            onError = {
                pushState(
                    State.StoringError(
                        canSkipDialog = postalCodeExperiment.isLenientVariant()
                    )
                )
            }
        )
    }

    override fun attach(viewDelegate: PostalCodeCaptureDialogViewDelegate) {
        super.attach(viewDelegate)
        pushState(State.Init)
        // The debounce passes only the last event of a burst on the main thread. For example, two
        // Submit taps 200 ms apart give one submission 500 ms after the second tap.
        directSubscribe(
            viewDelegate.eventObserver().debounce(
                DEFAULT_DEBOUNCE_INTERVAL_MS,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
        ) { event ->
            when (event) {
                is PostalCodeCaptureDialogViewDelegate.Event.SubmitClicked -> {
                    purchaseTracker.trackPostalCodePromptEvent(
                        productType,
                        Session.PostalCodePromptSubmit
                    )
                    storePostalCode(event.postalCode)
                }
                is PostalCodeCaptureDialogViewDelegate.Event.SkipClicked -> {
                    purchaseTracker.trackPostalCodePromptEvent(
                        productType,
                        Session.PostalCodePromptSkip
                    )
                    postalCodeEventDispatcher.pushEvent(Event.PostalCodePromptSkipped)
                    // This is set before dismissListener runs so the flag is already true when
                    // dismissing leads to onDismiss.
                    promptSkipped = true
                    dismissListener?.invoke()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_DEBOUNCE_INTERVAL_MS: Long = 500
    }

    sealed class Event {
        object PostalCodeCaptured : Event()
        object PostalCodeNotRequired : Event()
        object PostalCodePromptSkipped : Event()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object StoringCompleted : State()
        /**
         * canSkipDialog defaults to false, but the presenter always sets it from the lenient
         * variant.
         */
        data class StoringError(val canSkipDialog: Boolean = false) : State()
        object StoringInProgress : State()
    }
}
