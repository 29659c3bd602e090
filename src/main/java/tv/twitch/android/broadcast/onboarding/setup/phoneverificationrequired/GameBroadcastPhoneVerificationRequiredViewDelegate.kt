/*
 * Inflates the phone verification required layout through its view binding and emits
 * VerifyPhoneNumberClicked when the button is tapped. A caller can pass in a binding instead of
 * having one inflated, which by default is not attached to the container. The screen has no state
 * to draw, so render does nothing with the state it is given.
 */
package tv.twitch.android.broadcast.onboarding.setup.phoneverificationrequired

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.broadcast.databinding.GameBroadcastPhoneVerificationRequiredFragmentBinding
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class GameBroadcastPhoneVerificationRequiredViewDelegate constructor(
    inflater: LayoutInflater,
    container: ViewGroup?,
    binding: GameBroadcastPhoneVerificationRequiredFragmentBinding = GameBroadcastPhoneVerificationRequiredFragmentBinding
        .inflate(inflater, container, false)
) : RxViewDelegate<ViewDelegateState, GameBroadcastPhoneVerificationRequiredViewDelegate.Event>(binding.root) {

    init {
        binding.gameBroadcastPhoneVerificationRequiredButton.setOnClickListener {
            pushEvent(Event.VerifyPhoneNumberClicked)
        }
    }

    override fun render(state: ViewDelegateState) = Unit

    sealed class Event : ViewDelegateEvent {
        object VerifyPhoneNumberClicked : Event()
    }
}
