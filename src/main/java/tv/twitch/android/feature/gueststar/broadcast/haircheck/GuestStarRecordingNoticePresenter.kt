/*
 * Drives the recording notice: its init registers with the view factory, renders on each state
 * change, listens for view events and pushes the one State object. show and hide inflate and
 * detach the view through the factory. An acknowledgement hides the notice and then emits Unit on
 * recordingNoticeAcknowledgedObserver, while the learn-more link opens a web view.
 * registerBottomSheet hands the same factory to a bottom sheet delegate so both share one view.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

private typealias RecordingNoticeEvent = GuestStarRecordingNoticeViewDelegate.Event

class GuestStarRecordingNoticePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val viewDelegateFactory: GuestStarRecordingNoticeViewDelegateFactory,
) : RxPresenter<GuestStarRecordingNoticePresenter.State, GuestStarRecordingNoticeViewDelegate>() {
    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        directSubscribe(viewEventObserver(), onNext = ::onViewEvent)

        // State is an object with no data, so this push exists only to trigger the first render.
        pushState(State)
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    private fun onViewEvent(event: RecordingNoticeEvent) {
        when (event) {
            GuestStarRecordingNoticeViewDelegate.Event.RecordingNoticeAcknowledged -> {
                // The notice is detached before listeners hear of the acknowledgement.
                hide()
                recordingNoticeEventDispatcher.pushEvent(Unit)
            }
            GuestStarRecordingNoticeViewDelegate.Event.LearnMoreClicked -> {
                // Opens the learn-more URL string resource in a web view activity hosted by the
                // injected activity.
                webViewRouter.showWebViewActivity(
                    activity,
                    R.string.recording_notice_learn_more_url,
                    null,
                    false
                )
            }
        }
    }

    /**
     * Carries Unit because an acknowledgement has no payload; subscribers only learn that it
     * happened.
     */
    private val recordingNoticeEventDispatcher = EventDispatcher<Unit>()
    fun recordingNoticeAcknowledgedObserver(): Flowable<Unit> =
        recordingNoticeEventDispatcher.eventObserver()

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheetViewDelegate)
    }

    object State : PresenterState, ViewDelegateState
}
