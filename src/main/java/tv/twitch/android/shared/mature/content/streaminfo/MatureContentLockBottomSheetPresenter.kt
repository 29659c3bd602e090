/*
 * Shows a bottom sheet explaining a locked content label. Callers wire the sheet through
 * registerBottomSheet, then call show. Only time-locked and category-locked labels inflate the
 * view and push a State. View events come back through the init subscription: Dismiss detaches the
 * view, and LearnMoreClicked opens a policy page in the browser.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.mature.content.streaminfo.MatureContentLockBottomSheetViewDelegate.Event
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class MatureContentLockBottomSheetPresenter @Inject constructor(
    private val viewDelegateFactory: MatureContentLockBottomSheetViewDelegateFactory,
    private val browserRouter: BrowserRouter,
    private val activity: FragmentActivity,
    ) : RxPresenter<MatureContentLockBottomSheetPresenter.State, MatureContentLockBottomSheetViewDelegate>() {

    /**
     * Holds only the label's display name and lock kind, which the view turns into its title and
     * body.
     */
    data class State (
        val lockedContent: String,
        val lockType: ContentLabelLock
    ) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe {
            when (it) {
                // Dismiss only detaches the view; a later show inflates it again.
                Event.Dismiss -> viewDelegateFactory.detach()
                Event.LearnMoreClicked -> {
                    browserRouter.launchBrowserWithUrl(
                        activity,
                        "https://safety.example/s/article/Content-Classification-Guidelines"
                    )
                }
            }
        }
    }

    private fun displayContentLabel(label: ContentLabel) {
        // Inflating before pushState means a view exists when the new State is rendered.
        viewDelegateFactory.inflate()
        pushState(State(label.localizedName, label.lock))
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        // Auto-hide is turned off so the sheet stays up until the user dismisses it.
        bottomSheetViewDelegate.disableAutoHide()
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheetViewDelegate)
    }

    fun show(contentLabel: ContentLabel) {
        // A NotLocked label falls to the empty branch, so show does nothing for it.
        when (contentLabel.lock) {
            is ContentLabelLock.TimeLocked,
            is ContentLabelLock.CategoryLocked -> {
                displayContentLabel(contentLabel)
            }
            else -> {}
        }
    }
}
