/*
 * Shows a channel's chat rules bottom sheet from a ChatRulesModel and emits a RulesAccepted event
 * when the accept button is tapped. create inflates the layout and wraps it in a delegate. Each
 * render fills the rules text, channel icon and name, and shows or hides the rules and unban-note
 * groups. The click listener is rebound on every render, so the event always carries the ids from
 * the most recent state.
 */
package tv.twitch.android.shared.chat.chatrules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.rules.ChatRulesModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ChatRulesViewDelegate(context: Context, view: View) :
    RxViewDelegate<ChatRulesViewDelegate.State, ChatRulesViewDelegate.RulesAccepted>(
    context,
    view
) {

    private val rulesText: TextView = findView(R.id.chat_rules_text_view)
    private val acceptRulesButton: TextView = findView(R.id.chat_rules_accept)
    private val profileImage: NetworkImageWidget = findView(R.id.profile_image)
    private val channelName: TextView = findView(R.id.channel_name)
    private val unbanNote: TextView = findView(R.id.unban_note)
    private val unbanNoteGroup: Group = findView(R.id.unban_group)
    private val rulesGroup: Group = findView(R.id.rules_group)

    override fun render(state: State) {
        val rules = state.rulesModel
        // Replacing the listener on each render keeps the pushed channel id and unban request id
        // in step with the latest model; the request id is null when there is no approved unban
        // request.
        acceptRulesButton.setOnClickListener {
            pushEvent(RulesAccepted(rules.id, rules.approvedUnbanRequest?.requestId))
        }
        // The whole rules group is hidden when the model has no rules, so an empty list never
        // shows a blank rules area.
        rulesGroup.visibilityForBoolean(rules.rules.isNotEmpty())
        // Rules are shown one per line, so ["Be kind", "No spam"] becomes "Be kind\nNo spam".
        rulesText.text = rules.rules.joinToString("\n")

        profileImage.setImageURL(rules.channelIconUrl)

        channelName.text = rules.channelName
        // The note is visible only when there is an approved unban request that has a non-null
        // resolver message; otherwise the text below is set to null as well.
        unbanNoteGroup.visibilityForBoolean(rules.approvedUnbanRequest?.resolverMessage != null)
        unbanNote.text = rules.approvedUnbanRequest?.resolverMessage
    }

    data class RulesAccepted(
        val channelId: String,
        val unbanRequestId: String?
    ) : ViewDelegateEvent

    data class State(val rulesModel: ChatRulesModel) : ViewDelegateState

    companion object {
        fun create(context: Context, container: ViewGroup?): ChatRulesViewDelegate {
            // attachToRoot is false, so the container, which may be null, only supplies layout
            // params and the caller decides where the view goes.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.chat_rules_bottomsheet, container, false)
            return ChatRulesViewDelegate(context, view)
        }
    }
}
