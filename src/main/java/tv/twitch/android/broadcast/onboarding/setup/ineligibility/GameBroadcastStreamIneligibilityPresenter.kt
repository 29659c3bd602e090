/*
 * Drives the ineligibility screen. On attach it renders the stored message with clickable links,
 * logs a page view with the current permission state, and opens the support page when the support
 * button is tapped. State flows one way: pushState emits a StreamIneligibilityViewModel, and the
 * hookup made in init forwards each state to the delegate's render. Links inside the message open
 * in the external browser, while the support button opens an in-app web view.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.creator.broadcast.stream.key.StreamKeyErrorParser

class GameBroadcastStreamIneligibilityPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val tracker: GameBroadcastSetupTracker,
    private val errorParser: StreamKeyErrorParser,
    private val streamIneligibilityModel: GameBroadcastStreamIneligibilityModel,
    private val webViewRouter: WebViewRouter,
    private val permissionHelper: BroadcastPermissionHelper,
    private val browserRouter: BrowserRouter,
    @Named("medium") private val trackingMedium: String?)
    : RxPresenter<GameBroadcastStreamIneligibilityPresenter.StreamIneligibilityViewModel, GameBroadcastStreamIneligibilityViewDelegate>() {

    init {
        // This links state changes to the view's render, so the pushState in attach redraws the
        // message.
        renderViewOnStateChange()
    }

    /**
     * The parser receives the message, the URLs and a click callback. Any link it makes invokes
     * the callback with its URL, which opens the external browser.
     */
    private fun toClickableLink(streamIneligibilityModel: GameBroadcastStreamIneligibilityModel) = errorParser.getErrorMessageWithClickableLinks(
            localizedMessage = streamIneligibilityModel.localizedMessage,
            links = streamIneligibilityModel.links) { url ->
        browserRouter.launchBrowserWithUrl(activity, url)
    }

    private fun trackState() {
        tracker.trackStreamIneligibilityPageView(trackingMedium)
        // On this page twoFactor is always reported as true and eligible as false. The mic and
        // overlay values reflect the live permission state.
        tracker.trackPermissionsGranted(
                mic = permissionHelper.hasMicrophonePermissionsEnabled(),
                drawOverApps = permissionHelper.hasOverlayPermissionEnabled(activity),
                twoFactor = true,
                eligible = false
        )
    }

    override fun attach(viewDelegate: GameBroadcastStreamIneligibilityViewDelegate) {
        super.attach(viewDelegate)
        // The message is rendered and the page view tracked as soon as the view's events are subscribed to.
        directSubscribe(viewDelegate.eventObserver()
                .ofType(GameBroadcastStreamIneligibilityViewDelegate.Event.GoToSupportClicked::class.java)
                .doOnSubscribe {
                    pushState(StreamIneligibilityViewModel(toClickableLink(streamIneligibilityModel)))
                }
                .doOnSubscribe {
                    // This runs after the state push, because chained doOnSubscribe callbacks fire
                    // in chain order.
                    trackState()
                }
                .doOnNext {
                    tracker.trackGoToSupportTapped()
                }) {
            // Each tap is first tracked in doOnNext, then opens the support URL in an in-app web
            // view titled with the contact-support string.
            webViewRouter.showWebViewActivity(activity, R.string.game_broadcast_contact_support_url, tv.twitch.android.core.strings.R.string.contact_support)
        }
    }

    data class StreamIneligibilityViewModel(val message: CharSequence) : PresenterState, ViewDelegateState
}
