/*
 * Wraps the ineligibility layout. It displays the presenter's message and turns support-button
 * clicks into GoToSupportClicked events. The secondary constructor inflates the layout without
 * attaching it to the container, so the fragment can return the root itself.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class GameBroadcastStreamIneligibilityViewDelegate(context: Context, root: View) : RxViewDelegate<GameBroadcastStreamIneligibilityPresenter.StreamIneligibilityViewModel, GameBroadcastStreamIneligibilityViewDelegate.Event>(context, root) {

    constructor(inflater: LayoutInflater, container: ViewGroup?) : this(inflater.context, inflater.inflate(R.layout.game_broadcast_stream_ineligibility_fragment, container, false))

    private val messageText: TextView = findView(R.id.game_broadcast_stream_ineligibility_subtitle)
    private val supportButton: TextView = findView(R.id.game_broadcast_stream_ineligibility_support)

    init {
        // LinkMovementMethod makes clickable spans in the message respond to taps. Without it the
        // links would render but do nothing.
        messageText.movementMethod = LinkMovementMethod.getInstance()
        supportButton.setOnClickListener {
            pushEvent(Event.GoToSupportClicked)
        }
    }

    override fun render(state: GameBroadcastStreamIneligibilityPresenter.StreamIneligibilityViewModel) {
        messageText.text = state.message
    }

    sealed class Event : ViewDelegateEvent {
        /**
         * This is the only event, and the presenter selects it with ofType.
         */
        object GoToSupportClicked : Event()
    }
}
