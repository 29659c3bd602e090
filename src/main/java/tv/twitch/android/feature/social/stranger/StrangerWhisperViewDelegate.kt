/*
 * Wraps the inflated whisper dialog layout and lets the presenter switch its message between a
 * blocked notice and a stranger warning that has a confirmation button.
 */
package tv.twitch.android.feature.social.stranger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.chat.R as ChatR

/**
 * The dialog that either tells the user they can't whisper the other user or
 * that the other user is a "stranger"
 */
class StrangerWhisperViewDelegate : BaseViewDelegate {

    private val strangerExplanation: TextView
    private val confirmationButton: TextView

    /**
     * Inflates against the container so the layout's parameters resolve, but does not attach the
     * view to it.
     */
    constructor(context: Context, container: ViewGroup) : this(
        context,
        LayoutInflater.from(context).inflate(ChatR.layout.stranger_whisper_dialogue, container, false))

    constructor(context: Context, root: View) : super(context, root) {
        strangerExplanation = root.findViewById(ChatR.id.stranger_whisper_dialogue_explanation)
        confirmationButton = root.findViewById(ChatR.id.stranger_whisper_confirmation)
    }

    fun setBlockedExplanation() {
        strangerExplanation.text = context.getString(tv.twitch.android.core.strings.R.string.stranger_whisper_cannot_send)
        // The blocked notice has nothing to confirm, so the button is removed from the layout
        // rather than only made invisible.
        confirmationButton.visibility = View.GONE
    }

    fun setConfirmationOnClickListener(listener: View.OnClickListener) {
        confirmationButton.setOnClickListener(listener)
    }

    fun setStrangerExplanation(displayName: String) {
        strangerExplanation.text = context.getString(
            tv.twitch.android.core.strings.R.string.stranger_whisper_dialogue,
            displayName)
        // Restored explicitly because the same delegate may have shown the blocked notice earlier,
        // which left the button GONE.
        confirmationButton.visibility = View.VISIBLE
    }
}
