/*
 * Converts GraphQL results for Q&A sessions and submissions into the app's own models, as
 * transformers for the session query and the submission mutation. The injected
 * ChatMessageGqlParser parses submission authors and message content. The GraphQL status and
 * error-code enums are collapsed into smaller model enums, with unrecognised values folded into
 * Ended or Unknown.
 */
package tv.twitch.android.shared.qna.network.gql

import tv.twitch.android.shared.chat.network.messages.ChatMessageGqlParser
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionErrorCode
import tv.twitch.android.shared.qna.pub.models.CreateQnaSubmissionResponse
import tv.twitch.android.shared.qna.pub.models.QnaSession
import tv.twitch.android.shared.qna.pub.models.QnaSessionResponse
import tv.twitch.android.shared.qna.pub.models.QnaSessionStatus
import tv.twitch.android.shared.qna.pub.models.QnaSubmission
import tv.twitch.gql.CreateQnaSubmissionMutation
import tv.twitch.gql.GetActiveQuestionAndAnswerSessionQuery
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionErrorCode
import tv.twitch.gql.type.QuestionAndAnswerSessionStatus
import javax.inject.Inject

class QnaSessionParser @Inject constructor(private val chatMessageGqlParser: ChatMessageGqlParser) {

    /**
     * Returns null when the submission has no message or the message has no sender; otherwise both
     * author and content are parsed against channelId.
     */
    private fun parseQnaSubmission(channelId: String, submission: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.QnaSubmission): tv.twitch.android.shared.qna.pub.models.QnaSubmission? {
        return submission.message?.let {
            // This return leaves the whole function, not just the let block, so a missing sender
            // makes the result null.
            val sender = it.chatMessageSender.sender ?: return null
            tv.twitch.android.shared.qna.pub.models.QnaSubmission(
                id = submission.id,
                author = chatMessageGqlParser.parseSender(channelId, sender),
                messageContent = chatMessageGqlParser.parseMessageContent(it.chatMessageContent)
            )
        }

    }

    /**
     * MESSAGE_IS_COMMAND and MESSAGE_REJECTED share MessageRejected, the two session codes share
     * SessionNotActive, and FORBIDDEN, UNKNOWN and UNKNOWN__ become Unknown; with no else branch,
     * a new enum constant stops this compiling until it is mapped.
     */
    private fun parseQnaSubmissionError(code: CreateQuestionAndAnswerSubmissionErrorCode) = when (code) {
        CreateQuestionAndAnswerSubmissionErrorCode.AUTOMOD_HELD -> CreateQnaSubmissionErrorCode.AutoModHeld
        CreateQuestionAndAnswerSubmissionErrorCode.CHANNEL_SETTINGS -> CreateQnaSubmissionErrorCode.ChannelSettings
        CreateQuestionAndAnswerSubmissionErrorCode.EMOTE_ONLY -> CreateQnaSubmissionErrorCode.EmoteOnly
        CreateQuestionAndAnswerSubmissionErrorCode.FOLLOWERS_ONLY -> CreateQnaSubmissionErrorCode.FollowersOnly
        CreateQuestionAndAnswerSubmissionErrorCode.FOLLOWERS_ONLY_ZERO -> CreateQnaSubmissionErrorCode.FollowersOnlyZero
        CreateQuestionAndAnswerSubmissionErrorCode.MESSAGE_IS_COMMAND,
        CreateQuestionAndAnswerSubmissionErrorCode.MESSAGE_REJECTED -> CreateQnaSubmissionErrorCode.MessageRejected
        CreateQuestionAndAnswerSubmissionErrorCode.MSG_DUPLICATE -> CreateQnaSubmissionErrorCode.DuplicateMessage
        CreateQuestionAndAnswerSubmissionErrorCode.RATE_LIMITED -> CreateQnaSubmissionErrorCode.RateLimited
        CreateQuestionAndAnswerSubmissionErrorCode.SESSION_NOT_ACTIVE,
        CreateQuestionAndAnswerSubmissionErrorCode.SESSION_NOT_FOUND -> CreateQnaSubmissionErrorCode.SessionNotActive
        CreateQuestionAndAnswerSubmissionErrorCode.SLOW_MODE -> CreateQnaSubmissionErrorCode.SlowMode
        CreateQuestionAndAnswerSubmissionErrorCode.SUBS_ONLY -> CreateQnaSubmissionErrorCode.SubscribersOnly
        CreateQuestionAndAnswerSubmissionErrorCode.USER_BANNED -> CreateQnaSubmissionErrorCode.UserBanned
        CreateQuestionAndAnswerSubmissionErrorCode.USER_SUSPENDED -> CreateQnaSubmissionErrorCode.UserSuspended
        CreateQuestionAndAnswerSubmissionErrorCode.USER_TIMED_OUT -> CreateQnaSubmissionErrorCode.UserTimedOut
        CreateQuestionAndAnswerSubmissionErrorCode.VERIFIED_ACCOUNT -> CreateQnaSubmissionErrorCode.VerifiedAccount
        CreateQuestionAndAnswerSubmissionErrorCode.FORBIDDEN,
        CreateQuestionAndAnswerSubmissionErrorCode.UNKNOWN,
        CreateQuestionAndAnswerSubmissionErrorCode.UNKNOWN__ -> CreateQnaSubmissionErrorCode.Unknown
    }

    /**
     * Only STARTED counts as started; ENDED and any value the client does not recognise
     * (UNKNOWN__) both become Ended.
     */
    private fun parseSessionStatus(status: QuestionAndAnswerSessionStatus) = when (status) {
        QuestionAndAnswerSessionStatus.STARTED -> QnaSessionStatus.Started
        QuestionAndAnswerSessionStatus.ENDED,
        QuestionAndAnswerSessionStatus.UNKNOWN__ -> QnaSessionStatus.Ended
    }

    /**
     * Settings unavailable gives NoSession(false), available with no active session gives
     * NoSession(true), and available with a session gives ActiveSession.
     */
    fun parseQnaSession(data: GetActiveQuestionAndAnswerSessionQuery.Data): QnaSessionResponse {
        // Comparing with true makes null settings or a null isAvailable count as unavailable.
        return if (data.channelQuestionAndAnswerSettings?.isAvailable == true) {
            data.user?.channel?.activeQuestionAndAnswerSession
                ?.let {
                    // currentSpotlight is always left null by this parser.
                    val session = QnaSession(
                        id = it.id,
                        status = parseSessionStatus(it.status),
                        prompt = it.prompt,
                        currentSpotlight = null
                    )
                    QnaSessionResponse.ActiveSession(session)
                }
                ?: QnaSessionResponse.NoSession(true)
        } else {
            QnaSessionResponse.NoSession(false)
        }
    }

    /**
     * An error field wins even if a submission is also present. Otherwise a submission that parses
     * yields SubmissionCreated, and a missing payload, submission, message or sender falls through
     * to Error(Unknown).
     */
    fun parseQnaSubmissionResponse(channelId: String, data: CreateQnaSubmissionMutation.Data): CreateQnaSubmissionResponse {
        return data.createQuestionAndAnswerSubmission?.error?.let { error ->
            CreateQnaSubmissionResponse.Error(parseQnaSubmissionError(error.code))
        } ?: data.createQuestionAndAnswerSubmission?.submission?.qnaSubmission?.let { submission ->
            parseQnaSubmission(channelId, submission)?.let {
                // Only the id is kept; the author and content parsed above are dropped.
                CreateQnaSubmissionResponse.SubmissionCreated(it.id)
            }
        } ?: CreateQnaSubmissionResponse.Error(CreateQnaSubmissionErrorCode.Unknown)
    }
}
