/*
 * Models an AutoMod-caught message with an id and a status, plus a log message that pairs its
 * __typename with chat history fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.AutoModCaughtMessageStatus

data class AutoModCaughtChatHistoryMessageFragment(
  val id: String,
  val status: AutoModCaughtMessageStatus,
  val modLogsMessage: ModLogsMessage
) : Executable.Data {
  data class ModLogsMessage(
    val __typename: String,
    val chatHistoryMessageFragment: ChatHistoryMessageFragment
  )
}
