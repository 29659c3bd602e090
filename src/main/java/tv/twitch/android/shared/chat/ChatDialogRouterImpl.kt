/*
 * Opens chat dialogs through the injected fragment router. The emote card dialog is shown only to
 * logged-in users and receives the emote id, tracking metadata, optional chat mode metadata and
 * screen name as fragment arguments, with the caller's result callback attached. The ignore-reason
 * dialog is handed to IgnoreReasonDialogController together with the user's localised display
 * name, login name, id and a fixed source label.
 */
package tv.twitch.android.shared.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragment
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogController
import tv.twitch.android.shared.chat.pub.ChatDialogRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

class ChatDialogRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val accountManager: TwitchAccountManager
) : ChatDialogRouter {

    private fun getEmoteCardTrackingMetadata(
        channelId: Int?,
        channelName: String?,
        messageId: String?,
        userId: Int?,
        messageSource: String
    ): EmoteCardTrackingMetadata {
        // Null ids and names become empty strings, e.g. channelId 123 becomes "123" and null
        // becomes "", while a null userId stays null.
        return EmoteCardTrackingMetadata(
            channelId?.toString() ?: "",
            channelName ?: "",
            messageSource,
            messageId ?: "",
            userId?.toString()
        )
    }

    override fun showEmoteCardDialog(
        activity: FragmentActivity,
        emoteId: String,
        channelId: Int?,
        channelName: String?,
        messageId: String?,
        userId: Int?,
        messageSource: String,
        screenName: String,
        metadata: ChatModeMetadata?,
        onFragmentResult: (Any) -> Unit
    ) {
        // For a logged-out user nothing is shown and onFragmentResult is never called.
        if (accountManager.isLoggedIn()) {
            val fragment = EmoteCardDialogFragment()

            val args = Bundle().apply {
                putString("emoteId", emoteId)
                putParcelable(
                    "parcelableEmoteCardTrackingMetadata",
                    getEmoteCardTrackingMetadata(
                        channelId,
                        channelName,
                        messageId,
                        userId,
                        messageSource
                    )
                )
                // The chat mode metadata may be null and is then stored as a null argument under
                // this key.
                putParcelable(
                    "parcelableChatModeMetadata",
                    metadata
                )
                putString("screenName", screenName)
            }
            fragment.arguments = args

            // The result listener is attached before the dialog is handed to the router, so a
            // result from the shown dialog reaches the caller.
            fragment.setOnFragmentResultListener(onFragmentResult)
            fragmentRouter.showDialogFragmentIfEmpty(
                activity,
                fragment,
                "EmoteCardDialogTag"
            )
        }
    }

    override fun showIgnoreReasonDialog(activity: FragmentActivity, user: UserModel) {
        // The display name is resolved with the activity before the controller is created, and
        // "chat_command" is passed as the fixed source label.
        IgnoreReasonDialogController(
            fragmentRouter,
            activity,
            user.internationalDisplayName(activity),
            user.name,
            user.id,
            "chat_command"
        ).showDialog()
    }
}
