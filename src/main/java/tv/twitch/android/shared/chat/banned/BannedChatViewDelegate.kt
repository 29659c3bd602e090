/*
 * Renders BannedChatPresenter states onto a fixed overlay layout and turns taps on the request
 * button into RequestUnbanClicked events for the presenter. The title is set on every render.
 * While loading, the subtext and button are hidden; once loaded, they are chosen from the last
 * request's status.
 */
package tv.twitch.android.shared.chat.banned

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequestStatus
import tv.twitch.android.core.strings.R as StringsR

/**
 * Shown in place of the chat input while the viewer is banned: what the ban means and, when no
 * request is waiting for an answer, a button to ask for an unban.
 */
class BannedChatViewDelegate(
    context: Context,
    contentView: View = LayoutInflater.from(context).inflate(R.layout.banned_chat_overlay, null, false)
) : RxViewDelegate<BannedChatPresenter.State, BannedChatViewDelegate.Event>(context, contentView) {

    sealed class Event : ViewDelegateEvent {
        object RequestUnbanClicked : Event()
    }

    private val bannedText: TextView = findView(R.id.banned_text)
    private val bannedSubtext: TextView = findView(R.id.banned_subtext)
    private val requestButton: View = findView(R.id.button_request)

    init {
        requestButton.setOnClickListener { pushEvent(Event.RequestUnbanClicked) }
    }

    override fun render(state: BannedChatPresenter.State) {
        bannedText.setText(StringsR.string.banned_chat_title)
        when (state) {
            BannedChatPresenter.State.Loading -> {
                bannedSubtext.visibility = View.GONE
                requestButton.visibility = View.GONE
            }
            is BannedChatPresenter.State.Loaded -> {
                // PENDING shows a fixed waiting message. DENIED prefers the moderator's
                // resolverMessage and falls back to a generic denial. Any other status, or null,
                // has no subtext. Example: DENIED with a null resolverMessage shows the generic
                // text and, since the status isn't PENDING, the request button too.
                val subtext = when (state.lastRequestStatus) {
                    UnbanRequestStatus.PENDING -> context.getString(StringsR.string.banned_chat_unban_request_pending)
                    UnbanRequestStatus.DENIED ->
                        state.resolverMessage ?: context.getString(StringsR.string.banned_chat_unban_request_denied)
                    else -> null
                }
                // Visibility follows the subtext, so a null subtext hides the view instead of
                // leaving an empty line.
                bannedSubtext.visibilityForBoolean(subtext != null)
                bannedSubtext.text = subtext
                requestButton.visibilityForBoolean(state.canRequestUnban)
            }
        }
    }
}
