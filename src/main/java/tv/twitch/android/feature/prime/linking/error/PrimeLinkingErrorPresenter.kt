/*
 * Drives the linking error screen from the injected PrimeLinkingErrorType. The init block picks a
 * title and text pair, pushes it once as state, and sets back press to leave the flow. Each
 * activation records a page view for the error type. attach listens to the delegate's events, and
 * a close click routes back to the primary activity, like back press.
 */
package tv.twitch.android.feature.prime.linking.error

import javax.inject.Inject

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.prime.linking.PrimeLinkingTracker
import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter

class PrimeLinkingErrorPresenter @Inject constructor(
    private val router: InternalPrimeLinkingRouter,
    private val errorType: PrimeLinkingErrorType,
    private val tracker: PrimeLinkingTracker,
    backPressManager: BackPressManager
) : RxPresenter<PrimeLinkingErrorPresenter.State, PrimeLinkingErrorViewDelegate>() {

    data class State(val titleResId: Int, val textResId: Int) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()

        // Back press and the close button share one exit, so both leave the linking flow entirely
        // rather than returning to an earlier linking screen.
        backPressManager.enableBackPressFor(this) {
            router.routeBackToPrimaryActivity()
        }

        // Only NotPrimeMemberError gets its own strings; every other type, e.g. InvalidToken or
        // LoginError, falls to the cannot-connect title and text.
        when (errorType) {
            PrimeLinkingErrorType.NotPrimeMemberError -> State(
                R.string.prime_linking_error_title_not_prime_member,
                R.string.prime_linking_error_text_not_prime_member,
            )
            else -> State(
                R.string.prime_linking_error_title_cannot_connect,
                R.string.prime_linking_error_text_cannot_connect
            )
        }.apply {
            // The state is fixed at construction, because errorType never changes, so no later
            // push is needed.
            pushState(this)
        }
    }

    override fun onActive() {
        super.onActive()
        // This runs on each activation, so returning to the screen records another page view with
        // the same error type.
        tracker.trackPageViewLinkingError(errorType)
    }

    override fun attach(viewDelegate: PrimeLinkingErrorViewDelegate) {
        super.attach(viewDelegate)

        directSubscribe(viewDelegate.eventObserver()) { event ->
            if (event == PrimeLinkingErrorViewDelegate.Event.CloseButtonClicked) {
                router.routeBackToPrimaryActivity()
            }
        }
    }
}
