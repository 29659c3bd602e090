/*
 * Renders the quick actions panel and reports taps: the edit stream info and share stream buttons
 * each push one ViewEvent to the presenter. The panel has no state to render. Its only visual work
 * is choosing constraints for the current orientation, once during init and again on every
 * configuration change.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.broadcast.overlay.quick.actions.databinding.BroadcastOverlayQuickActionsPortraitLayoutBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BroadcastOverlayQuickActionsViewDelegate(
    binding: BroadcastOverlayQuickActionsPortraitLayoutBinding,
    private val experience: Experience,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<ViewDelegateState, BroadcastOverlayQuickActionsViewDelegate.ViewEvent>(
    binding.root
) {

    private val rootContainer: ConstraintLayout = binding.quickActionsRoot

    init {
        // The binding is always the portrait layout, so constraints are applied here to fix the
        // arrangement when the panel is created in landscape.
        applyOrientationConstraints()
        binding.editStreamInfoQuickAction.setOnClickListener {
            pushEvent(ViewEvent.GoToEditStreamInfo)
        }
        binding.shareStreamQuickAction.setOnClickListener {
            pushEvent(ViewEvent.ShareStream)
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object GoToEditStreamInfo : ViewEvent()
        object ShareStream : ViewEvent()
    }

    override fun render(state: ViewDelegateState) = Unit

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        applyOrientationConstraints()
    }

    private fun applyOrientationConstraints() {
        val constraintId = if (experience.isLandscapeMode(context))
            R.layout.broadcast_overlay_quick_actions_landscape_layout
        else R.layout.broadcast_overlay_quick_actions_portrait_layout

        // Constraints loaded from the chosen layout resource are matched to rootContainer's
        // children by view id.
        with(ConstraintSet()) {
            clone(context, constraintId)
            applyTo(rootContainer)
            transitionHelper.beginDelayedTransition(rootContainer, null)
        }
    }
}
