/*
 * Drives a bottom-sheet confirmation for claiming a moment: show inflates the view through the
 * factory, and hide detaches it. At construction, the factory is registered both with the
 * presenter and with the bottom-sheet behavior delegate, before any show call. Once a view
 * attaches, the presenter listens to its events, and a confirm click hides the sheet.
 */
package tv.twitch.android.shared.callouts

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class ConfirmMomentClaimPresenter @Inject constructor(
    private val viewDelegateFactory: ConfirmMomentClaimViewDelegateFactory,
    private val bottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate
) : RxPresenter<ConfirmMomentClaimPresenter.State, ConfirmMomentClaimViewDelegate>() {
    init {
        registerViewFactory(viewDelegateFactory)
        registerBottomSheetWithViewDelegateFactory(
            viewDelegateFactory,
            bottomSheetBehaviorViewDelegate
        )
    }

    override fun attach(viewDelegate: ConfirmMomentClaimViewDelegate) {
        super.attach(viewDelegate)
        observeViewEvents(viewDelegate)
    }

    private fun observeViewEvents(viewDelegate: ConfirmMomentClaimViewDelegate) {
        // The subscription is scoped with DisposeOn.VIEW_DETACHED, so each attach sets up its own
        // listener for that view. Only ConfirmClicked is acted on, and any other event is ignored.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            if (event is ConfirmMomentClaimViewDelegate.Event.ConfirmClicked) {
                hide()
            }
        }
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * State has no subclasses, so no State value can exist. It only fills the type parameters of
     * the presenter and the view delegate.
     */
    sealed class State : PresenterState, ViewDelegateState
}
