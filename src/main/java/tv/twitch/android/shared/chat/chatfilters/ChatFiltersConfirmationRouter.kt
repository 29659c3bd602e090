/*
 * Opens the chat filter confirmation sheet from an activity and forwards a confirm tap to the
 * caller's callback. The result listener is set on the new fragment before the fragment is handed
 * to the router.
 */
package tv.twitch.android.shared.chat.chatfilters

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

class ChatFiltersConfirmationRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    fun showChatFilterConfirmationBottomSheet(
        channel: ChannelInfo,
        messageId: String,
        trackingInfo: CensoredMessageTrackingInfo,
        onConfirmClicked: () -> Unit
    ) {
        ChatFilterConfirmationFragment.create(
            channel,
            messageId,
            trackingInfo
        ).also {
            // TapConfirmed is the only result, so dismissing the sheet never reaches
            // onConfirmClicked.
            it.setOnFragmentResultListener { result ->
                when (result) {
                    ChatFilterConfirmationFragment.FragmentResult.TapConfirmed -> onConfirmClicked()
                }
            }
            // Every sheet opened here carries this same fixed tag.
            fragmentRouter.showDialogFragmentIfEmpty(
                activity,
                it,
                "ChatFilterConfirmationFragmentTag"
            )
        }
    }
}
