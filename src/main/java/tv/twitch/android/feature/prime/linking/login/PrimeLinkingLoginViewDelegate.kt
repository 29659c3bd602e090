/*
 * Turns taps on the login and cancel buttons into events for a presenter to observe. The layout is
 * inflated from the given inflater unless a binding is passed in, and its root becomes the content
 * view.
 */
package tv.twitch.android.feature.prime.linking.login

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.prime.linking.databinding.PrimeLinkingLoginLayoutBinding

class PrimeLinkingLoginViewDelegate
constructor(
    layoutInflater: LayoutInflater,
    viewBinding: PrimeLinkingLoginLayoutBinding = PrimeLinkingLoginLayoutBinding.inflate(
        layoutInflater
    )
) : RxViewDelegate<PrimeLinkingLoginPresenter.State,
                    PrimeLinkingLoginViewDelegate.Event>(viewBinding.root) {

    // Each event is an object, so every tap pushes the same instance and subscribers can match on
    // it directly.
    sealed class Event : ViewDelegateEvent {
        object LoginButtonClicked: Event()
        object CancelButtonClicked: Event()
    }

    init {
        viewBinding.primeLinkingLoginButton.setOnClickListener {
            pushEvent(Event.LoginButtonClicked)
        }

        viewBinding.primeLinkingCancelButton.setOnClickListener {
            pushEvent(Event.CancelButtonClicked)
        }
    }

    // Left empty, so no state changes this layout.
    override fun render(state: PrimeLinkingLoginPresenter.State) {
    }

}
