/*
 * Binds the guest star call overlay layout to its presenter's state and reports taps as view
 * events. Rendering sets the overlay views' visibility, the stream title and the category inside a
 * delayed transition, so the change animates. A tap anywhere on the root pushes a toggle event.
 * The snackbar, the controls and the two callout containers are built once, in the init block,
 * from views in the binding.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

import android.view.View
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsViewDelegate
import tv.twitch.android.feature.gueststar.databinding.GuestCallOverlayLayoutBinding
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class GuestStarCallOverlayViewDelegate(
    private val viewBinding: GuestCallOverlayLayoutBinding,
    transitionHelper: TransitionHelper
) :
    RxViewDelegate<GuestStarCallOverlayPresenter.State, GuestStarCallOverlayPresenter.Event.View>(viewBinding.root) {
    private val snackbarViewDelegate: DefaultSnackBarViewDelegate
    private val transitionHelper: TransitionHelper
    /**
     * Internal so that code in the same module can reach the controls and callout containers built
     * in init.
     */
    internal val guestStarControlsViewDelegate: GuestStarControlsViewDelegate
    internal val calloutContainer: ViewDelegateContainer
    internal val liveCalloutContainer: ViewDelegateContainer

    fun hideSnackbar() {
        snackbarViewDelegate.render(DefaultSnackBarViewDelegate.State.Hidden)
    }

    fun showSnackbar(state: DefaultSnackBarViewDelegate.State) {
        snackbarViewDelegate.render(state)
    }

    fun snackbarEventObserver(): Flowable<DefaultSnackBarViewDelegate.Event> {
        return snackbarViewDelegate.eventObserver()
    }

    override fun render(state: GuestStarCallOverlayPresenter.State) {
        // Must run before the visibility and text changes below, so the transition records the
        // starting layout and animates to the new one.
        transitionHelper.beginDelayedTransition(viewBinding.root, null)
        viewBinding.overlayViews.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        viewBinding.streamTitle.text = state.title
        viewBinding.streamCategory.text = state.category
    }

    init {
        this.transitionHelper = transitionHelper
        // The snackbar receives the call controls container's root as its third argument.
        snackbarViewDelegate = DefaultSnackBarViewDelegate(context, contentView, viewBinding.callControlsContainer.root)
        guestStarControlsViewDelegate = GuestStarControlsViewDelegate(context, viewBinding.callControlsContainer)
        calloutContainer = viewBinding.guestStarCallout.toContainer()
        liveCalloutContainer = viewBinding.guestStarLiveCallout.toContainer()
        viewBinding.root.setOnClickListener {
            pushEvent(
                GuestStarCallOverlayPresenter.Event.View.ToggleOverlayVisibility
            )
        }
    }
}
