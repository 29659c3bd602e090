package tv.twitch.android.shared.emotes.emotepicker.models

import android.view.View

/**
 * A click or long click on an emote cell of a picker.
 */
sealed class EmoteClickedEvent {
    abstract val clickedEmote: ClickedEmote

    data class Click(override val clickedEmote: ClickedEmote) : EmoteClickedEvent()

    data class LongClick(val anchorView: View, val emote: ClickedEmote) : EmoteClickedEvent() {
        override val clickedEmote: ClickedEmote
            get() = emote
    }
}
