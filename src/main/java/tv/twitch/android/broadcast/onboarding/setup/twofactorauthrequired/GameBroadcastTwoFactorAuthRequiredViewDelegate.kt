/*
 * Inflates the two-factor-required layout and turns taps on its single button into
 * EnableTwoFactorAuthClicked events for the presenter to observe.
 */
package tv.twitch.android.broadcast.onboarding.setup.twofactorauthrequired

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Inflated with attachToRoot false, so the container only supplies layout params and the fragment
 * returns contentView itself.
 */
class GameBroadcastTwoFactorAuthRequiredViewDelegate constructor(inflater: LayoutInflater, container: ViewGroup?) :
    RxViewDelegate<ViewDelegateState, GameBroadcastTwoFactorAuthRequiredViewDelegate.Event>(
        inflater.inflate(R.layout.game_broadcast_two_factor_auth_required_fragment, container, false)
    ) {

    sealed class Event : ViewDelegateEvent {
        object EnableTwoFactorAuthClicked : Event()
    }

    private val enableTwoFactorAuthButton: TextView = findView(R.id.game_broadcast_two_factor_auth_required_button)

    init {
        enableTwoFactorAuthButton.setOnClickListener {
            pushEvent(Event.EnableTwoFactorAuthClicked)
        }
    }

    /**
     * Does nothing, because this screen has no state to draw from ViewDelegateState.
     */
    override fun render(state: ViewDelegateState) {}
}
