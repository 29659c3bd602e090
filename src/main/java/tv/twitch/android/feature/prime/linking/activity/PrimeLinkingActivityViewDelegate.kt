/*
 * Inflates the linking activity's layout and exposes one event stream, whose only event,
 * DismissButtonClicked, is pushed when the dismiss button is tapped.
 */
package tv.twitch.android.feature.prime.linking.activity

import android.view.LayoutInflater

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.prime.linking.databinding.ActivityPrimeLinkingBinding

/**
 * The binding's root becomes the base view; passing a binding replaces the default inflation.
 */
class PrimeLinkingActivityViewDelegate(
    layoutInflater: LayoutInflater,
    viewBinding: ActivityPrimeLinkingBinding = ActivityPrimeLinkingBinding.inflate(layoutInflater)
) : RxViewDelegate<ViewDelegateState, PrimeLinkingActivityViewDelegate.Event>(viewBinding.root) {

    sealed class Event : ViewDelegateEvent {
        object DismissButtonClicked : Event()
    }

    init {
        viewBinding.dismissButton.setOnClickListener { pushEvent(Event.DismissButtonClicked) }
    }

    /**
     * There is no state to draw, so rendering does nothing.
     */
    override fun render(state: ViewDelegateState) {
        // NOOP
    }
}
