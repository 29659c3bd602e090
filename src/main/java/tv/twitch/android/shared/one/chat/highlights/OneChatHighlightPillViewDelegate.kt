/*
 * Displays one highlight pill and reports taps on it as PillClicked events. render sets the icon
 * and text from State on every call and re-applies the click handling each time, so a pill that
 * stops being expandable stops emitting events on its next render.
 */
package tv.twitch.android.shared.one.chat.highlights

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.one.chat.databinding.OneChatHighlightPillBinding

class OneChatHighlightPillViewDelegate(
    context: Context,
    private val binding: OneChatHighlightPillBinding = OneChatHighlightPillBinding.inflate(LayoutInflater.from(context))
) :
    RxViewDelegate<OneChatHighlightPillViewDelegate.State, OneChatHighlightPillViewDelegate.Event>(binding.root) {

    override fun render(state: State) {

        // The listener is set for expandable states and cleared otherwise, so only expandable
        // pills push PillClicked.
        if (state.isExpandable) {
            binding.root.setOnClickListener {
                pushEvent(Event.PillClicked)
            }
        } else {
            binding.root.setOnClickListener(null)
            // setOnClickListener marks the view clickable even when given null, so clickability
            // has to be switched off explicitly here.
            binding.root.isClickable = false
        }

        // highlightIcon must be a drawable resource id, as the @DrawableRes annotation on State
        // requires.
        binding.newEventPillIcon.setImageResource(state.highlightIcon)
        binding.newEventPillText.setText(state.highlightText)
    }

    sealed class Event : ViewDelegateEvent {
        object PillClicked : Event()
    }

    data class State(
        @DrawableRes val highlightIcon: Int,
        val highlightText: CharSequence,
        val isExpandable: Boolean
    ) : ViewDelegateState
}
