/*
 * Shows the beta notice through a view delegate made by the injected factory, and removes it when
 * the user continues. The init block registers with the factory, renders on state changes and
 * detaches the factory on any view event. show() inflates the notice, and registerBottomSheet ties
 * it to a bottom sheet.
 */
package tv.twitch.android.feature.gueststar.onboarding

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class GuestStarBetaNoticePresenter @Inject constructor(
    private val viewDelegateFactory: GuestStarBetaNoticeViewDelegateFactory
) : RxPresenter<GuestStarBetaNoticePresenter.State, GuestStarBetaNoticeViewDelegate>() {

    /**
     * A singleton with no fields, so every render gets the same value.
     */
    object State : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // The delegate's only event is ContinueToBetaClicked, so any event closes the notice.
        directSubscribe(viewEventObserver()) {
            viewDelegateFactory.detach()
        }
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheetViewDelegate)
    }

    fun show() {
        viewDelegateFactory.inflate()
    }
}
