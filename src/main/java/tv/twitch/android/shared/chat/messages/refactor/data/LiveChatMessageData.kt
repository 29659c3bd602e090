/*
 * Groups in one data class the shared inputs for live chat messages: an optional cheermote helper
 * and creator color, follower emotes, a moderator flag, community points data and Q&A session
 * state.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

data class LiveChatMessageData(
    val cheermotesHelper: CheermotesHelper?,
    val communityPointsMessageData: CommunityPointsMessageData,
    val creatorColor: Int?,
    val followerEmotes: Set<EmoteModel.WithOwner>,
    val isModerator: Boolean,
    val qnaSessionState: QnaSessionState,
)
