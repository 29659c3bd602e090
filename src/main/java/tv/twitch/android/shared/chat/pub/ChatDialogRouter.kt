/*
 * Declares how chat code opens its dialogs: an emote card for an emote seen in chat, and a dialog
 * asking why a user is ignored.
 */
package tv.twitch.android.shared.chat.pub

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.UserModel
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

interface ChatDialogRouter {
    /**
     * Only activity, emoteId, messageSource and screenName must be non-null; metadata defaults to
     * null and onFragmentResult to a no-op.
     */
    fun showEmoteCardDialog(
        activity: FragmentActivity,
        emoteId: String,
        channelId: Int?,
        channelName: String?,
        messageId: String?,
        userId: Int?,
        messageSource: String,
        screenName: String,
        metadata: ChatModeMetadata? = null,
        onFragmentResult: (Any) -> Unit = {},
    )

    fun showIgnoreReasonDialog(
        activity: FragmentActivity,
        user: UserModel,
    )
}
