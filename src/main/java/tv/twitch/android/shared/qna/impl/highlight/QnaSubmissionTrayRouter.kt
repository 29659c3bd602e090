/*
 * Shows a chat tray that asks for a Q&A submission and switches the message input into submission
 * mode for one session. One call pushes two requests in order: first the tray, then the input
 * mode. The tray's action later pushes a reset of the message input view.
 */
package tv.twitch.android.shared.qna.impl.highlight

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayType
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode

class QnaSubmissionTrayRouter @Inject constructor(
    private val chatMessageInputRequestDispatcher: DataUpdater<ChatMessageInputRequest>,
    private val chatTrayRequestDispatcher: DataUpdater<ChatTrayRequest>
) {
    /**
     * prompt becomes the tray title as a raw string, the description comes from a string resource,
     * and sessionId only goes into the input mode.
     */
    fun setupQnaSubmissionTray(sessionId: String, prompt: String) {
        // The action lambda runs when the tray action fires, not during this call, and only pushes
        // ResetMessageInputView(false).
        chatTrayRequestDispatcher.pushUpdate(
            ChatTrayRequest.ShowChatTray(
                ChatTrayConfiguration.GenericChatTrayWithIcon(
                    title = StringResource.fromString(prompt),
                    description = StringResource.fromStringId(R.string.qna_chat_tray_description),
                    icon = Icon.LocalIcon(drawable.question),
                    action = {
                        chatMessageInputRequestDispatcher.pushUpdate(ChatMessageInputRequest.ResetMessageInputView(false))
                    },
                    type = ChatTrayType.Generic(false, false)
                )
            )
        )
        // Pushed after the tray request, through a different updater, so the input mode is set
        // right after the tray is requested.
        chatMessageInputRequestDispatcher.pushUpdate(
            ChatMessageInputRequest.SetMessageInputMode(
                SendQnaSubmissionInputMode(sessionId)
            )
        )
    }
}
