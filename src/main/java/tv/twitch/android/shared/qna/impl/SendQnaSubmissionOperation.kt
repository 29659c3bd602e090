/*
 * Sends a viewer's chat-box text as a Q&A submission and turns the outcome into chat UI updates.
 * createSendMessageOperation calls the submission API, wrapped with async(); a created submission
 * clears the tray and input, a returned error code goes through handleQnaSubmissionError, and a
 * failed call is handled as the Unknown code. Each handled code either shows an error tray with a
 * title and description, or hides the tray, resets the input and posts a system chat message. The
 * returned Completable drops the response value, so callers see only completion or the original
 * error.
 */
package tv.twitch.android.shared.qna.impl

import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.SendChatMessageGqlOperation
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayType
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode
import tv.twitch.android.shared.qna.pub.api.QnaSubmissionApi
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionErrorCode
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionResponse
import tv.twitch.android.util.async

class SendQnaSubmissionOperation @Inject constructor(
    private val chatTrayRequestDispatcher: DataUpdater<ChatTrayRequest>,
    private val chatMessageInputRequestDispatcher: DataUpdater<ChatMessageInputRequest>,
    private val qnaSubmissionApi: QnaSubmissionApi,
    private val chatMessagesDispatcher: ChatMessagesDispatcher
) : SendChatMessageGqlOperation<SendQnaSubmissionInputMode> {

    /**
     * Used for the duplicate, rejected and rate-limited codes, where the input is cleared and the
     * notice appears in the chat log rather than in a tray.
     */
    private fun collapseTrayAndSendSystemMessage(message: StringResource) {
        resetMessageInput()
        chatMessagesDispatcher.addSystemMessage(message, false)
    }

    private fun handleQnaSubmissionError(errorCode: CreateQnaSubmissionErrorCode) {
        // Each handled code picks either a tray or a chat notice; for example SlowMode shows a
        // tray titled with the slow label and the slow-mode description. Codes that pass only a
        // description get the default title from showErrorTray. Codes not listed fall through to
        // the empty else, so the tray and text input stay as they were.
        when (errorCode) {
            CreateQnaSubmissionErrorCode.AutoModHeld -> {
                showErrorTray(description = StringResource.fromStringId(R.string.copo_automatic_redemption_error_automod_held))
            }
            CreateQnaSubmissionErrorCode.ChannelSettings -> {
                showErrorTray(description = StringResource.fromStringId(R.string.copo_automatic_redemption_error_channel_settings))
            }
            CreateQnaSubmissionErrorCode.DuplicateMessage -> {
                collapseTrayAndSendSystemMessage(StringResource.fromStringId(R.string.chat_error_notice_msg_duplicate))
            }
            CreateQnaSubmissionErrorCode.EmoteOnly -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_emote),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_emote_only)
                )
            }
            CreateQnaSubmissionErrorCode.FollowersOnly -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_follower),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_followers_only)
                )
            }
            CreateQnaSubmissionErrorCode.FollowersOnlyZero -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_follower),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_followers_only_zero)
                )
            }
            CreateQnaSubmissionErrorCode.MessageRejected -> {
                collapseTrayAndSendSystemMessage(StringResource.fromStringId(R.string.chat_error_msg_rejected))
            }
            CreateQnaSubmissionErrorCode.RateLimited -> {
                collapseTrayAndSendSystemMessage(StringResource.fromStringId(R.string.chat_error_notice_msg_ratelimit))
            }
            CreateQnaSubmissionErrorCode.SessionNotActive -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.qna_session_ended_tray_title),
                    StringResource.fromStringId(R.string.qna_session_ended_tray_description)
                )
            }
            CreateQnaSubmissionErrorCode.SlowMode -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_slow),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_slow_mode)
                )
            }
            CreateQnaSubmissionErrorCode.SubscribersOnly -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_subscriber),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_subs_only)
                )
            }
            CreateQnaSubmissionErrorCode.UserBanned -> {
                showErrorTray(description = StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_banned))
            }
            CreateQnaSubmissionErrorCode.UserSuspended -> {
                showErrorTray(description = StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_suspended))
            }
            CreateQnaSubmissionErrorCode.UserTimedOut -> {
                showErrorTray(description = StringResource.fromStringId(R.string.copo_automatic_redemption_error_user_timed_out))
            }
            CreateQnaSubmissionErrorCode.VerifiedAccount -> {
                showErrorTray(
                    StringResource.fromStringId(R.string.chat_input_label_verified_phone),
                    StringResource.fromStringId(R.string.copo_automatic_redemption_error_verified_account)
                )
            }
            CreateQnaSubmissionErrorCode.Unknown -> {
                showErrorTray(description = StringResource.fromStringId(R.string.generic_something_went_wrong))
            }
            // other codes are ignored
            else -> {
            }
        }
    }

    /**
     * Shared by the success path and by collapseTrayAndSendSystemMessage; it hides the tray first
     * and then pushes a reset of the text input view.
     */
    private fun resetMessageInput() {
        // dismiss tray
        chatTrayRequestDispatcher.pushUpdate(ChatTrayRequest.HideChatTray)
        // reset text input view
        chatMessageInputRequestDispatcher.pushUpdate(
            ChatMessageInputRequest.ResetMessageInputView(true)
        )
    }

    /**
     * Each call replaces the tray through the same dispatcher, so a newer error tray is pushed
     * over any earlier one. The title defaults to the generic send-error title whenever a caller
     * names only the description.
     */
    private fun showErrorTray(
        title: StringResource =
            StringResource.fromStringId(R.string.generic_send_copo_message_error_title),
        description: StringResource
    ) {
        chatTrayRequestDispatcher.pushUpdate(
            ChatTrayRequest.ShowChatTray(
                ChatTrayConfiguration.ErrorTray(
                    title = title,
                    description = description,
                    type = ChatTrayType.Generic(
                        false,
                        false
                    )
                )
            )
        )
    }

    /**
     * The entered text is sent unchanged as the submission message, and the session id comes from
     * the input mode, so the mode must carry the active session.
     */
    override fun createSendMessageOperation(
        channel: ChannelInfo,
        input: SendQnaSubmissionInputMode,
        enteredText: String
    ): Completable {
        // The channel id is converted to a string for the API. Because doOnError only observes the
        // failure, the Unknown tray is shown and the error still reaches the subscriber after
        // ignoreElement.
        return qnaSubmissionApi.createSubmission(
            channelId = channel.id.toString(),
            sessionId = input.sessionId,
            message = enteredText
        ).async()
            .doOnSuccess { result ->
                when (result) {
                    is CreateQnaSubmissionResponse.SubmissionCreated -> {
                        // Clearing the tray and text on success leaves the question out of the
                        // input box once it has been submitted.
                        resetMessageInput()
                    }
                    is CreateQnaSubmissionResponse.Error -> {
                        // An Error response comes back as a success value, so server-side
                        // rejections are handled here rather than in doOnError.
                        handleQnaSubmissionError(result.code)
                    }
                }
            }
            .doOnError { handleQnaSubmissionError(CreateQnaSubmissionErrorCode.Unknown) }
            .ignoreElement()
    }
}
