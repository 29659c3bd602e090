/*
 * Adapts one WhisperThreadModel to a whisper_list_item row. The other participant is found once,
 * when the item is built. bindToViewHolder fills the row from that participant and the thread,
 * reattaches the shared avatar presenter to the row, and installs click handlers that report the
 * row's current adapter position. lastMessagePreview reads and fills messageCache, a map passed in
 * and keyed by thread id, so a built preview outlives rebinding and new items made for the same
 * thread.
 */
package tv.twitch.android.feature.social.list

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.social.MessageIdAndSpan
import tv.twitch.android.feature.social.R
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.shared.chat.messagefactory.ChatMessageFactory
import tv.twitch.android.shared.user.impl.UserProfileIconPresenter
import tv.twitch.android.shared.user.impl.UserProfileViewDelegate
import tv.twitch.android.util.ChatUserColorUtil
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.FixedSizeHashMap

/**
 * One whisper thread in the list: the other participant's avatar and name, a preview of the last
 * message, when it was sent, and an unread marker. The preview span is kept in the shared cache per
 * thread and rebuilt only when the last message changes.
 */
class WhisperListRecyclerItem(
    private val activity: FragmentActivity,
    private val thread: WhisperThreadModel,
    private val listener: Listener?,
    private val messageCache: FixedSizeHashMap<String, MessageIdAndSpan>,
    private val chatMessageFactory: ChatMessageFactory,
    private val userProfileIconPresenter: UserProfileIconPresenter,
    private val twitchAccountManager: TwitchAccountManager
) : RecyclerAdapterItem {

    /**
     * Row callbacks; the long-click one returns whether it consumed the event.
     */
    interface Listener {
        fun onThreadClicked(thread: WhisperThreadModel, position: Int)
        fun onChannelAvatarClicked(userInfo: WhisperParticipantModel, position: Int)
        fun onThreadLongClicked(view: View, thread: WhisperThreadModel): Boolean
    }

    /**
     * The participant who is not the signed-in user.
     */
    private val otherParticipant: WhisperParticipantModel? =
        thread.participants.find { !twitchAccountManager.isCurrentLoginUser(it.userId) }

    override fun getViewHolderResId(): Int = R.layout.whisper_list_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> WhisperThreadViewHolder(view) }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is left untouched instead of failing on the cast.
        val holder = viewHolder as? WhisperThreadViewHolder ?: return
        val participant = otherParticipant
        // displayName is used when set, otherwise username; with no other participant the name is
        // set to null.
        holder.name.text = participant?.displayName ?: participant?.username
        holder.message.text = lastMessagePreview()
        holder.timestamp.text = thread.lastMessage?.let {
            // Converts seconds to the milliseconds DateUtils expects: timestampSeconds 90 becomes
            // 90000, which is then shown relative to now.
            DateUtils.getRelativeTimeSpanString(it.timestampSeconds * 1000L)
        }
        holder.unreadIndicator.visibility = if (thread.unreadMessages > 0) View.VISIBLE else View.GONE

        // One presenter is shared and reattached to whichever row is bound last; without another
        // participant it is not attached to this row.
        participant?.let {
            userProfileIconPresenter.attach(UserProfileViewDelegate(activity, holder.itemView, R.id.whisper_thread_avatar))
            userProfileIconPresenter.setup(UserProfileIconPresenter.SetupInfo.SetupForUser(it.username))
        }
        holder.itemView.findViewById<View>(R.id.whisper_thread_avatar).setOnClickListener {
            // The position is read when the tap happens, so a row that moved since binding reports
            // where it is now.
            participant?.let { user -> listener?.onChannelAvatarClicked(user, holder.bindingAdapterPosition) }
        }
        holder.itemView.setOnClickListener {
            listener?.onThreadClicked(thread, holder.bindingAdapterPosition)
        }
        // With no listener the long click returns false and is not consumed.
        holder.itemView.setOnLongClickListener { view ->
            listener?.onThreadLongClicked(view, thread) ?: false
        }
    }

    /**
     * The cached span is reused while the thread's last message is the one it was built from.
     */
    private fun lastMessagePreview(): CharSequence? {
        val lastMessage = thread.lastMessage ?: return null
        val cached = messageCache[thread.threadId]
        // A hit needs both the thread id and the exact last message id; a newer message misses and
        // replaces the entry.
        if (cached != null && cached.messageId == lastMessage.id) {
            return cached.span
        }
        // The message's userId is turned into a string before comparing, since participant ids are
        // compared as strings.
        val sender = thread.participants.find { it.userId == lastMessage.userId.toString() }
        // The sender's hex color is used when it parses; with no sender, no hex, or a null from
        // safeParseColor, a color derived from the message's user name is used instead.
        val usernameColor = ColorUtil().safeParseColor(sender?.nameColorHex)
            ?: ChatUserColorUtil().chatColorForUser(lastMessage.userName)
        val span = chatMessageFactory.createWhisperPreviewSpan(lastMessage, usernameColor, true)
        // Written under the thread id, replacing that thread's older span.
        messageCache[thread.threadId] = MessageIdAndSpan().apply {
            messageId = lastMessage.id
            this.span = span
        }
        return span
    }

    /**
     * Holds the row's views, looked up once per holder so that later binds reuse them.
     */
    private class WhisperThreadViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val name: TextView = view.findViewById(R.id.whisper_thread_name)
        val message: TextView = view.findViewById(R.id.whisper_thread_message)
        val timestamp: TextView = view.findViewById(R.id.whisper_thread_timestamp)
        val unreadIndicator: View = view.findViewById(R.id.whisper_thread_unread_indicator)
    }
}
