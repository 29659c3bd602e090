/*
 * Asks for two root fields in one request: whether Q&A is available for a channel, and that
 * channel's active Q&A session. The one channelId variable feeds both, so the answers always refer
 * to the same channel. The session path runs from user to channel to
 * activeQuestionAndAnswerSession, with lists declared before the parents that use them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelQuestionAndAnswerSettings
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.QuestionAndAnswerSession
import tv.twitch.gql.type.QuestionAndAnswerSessionStatus
import tv.twitch.gql.type.User

public object GetActiveQuestionAndAnswerSessionQuerySelections {
  /**
   * isAvailable is non-null, so when the settings object itself comes back, it always holds a
   * definite true or false.
   */
  private val __channelQuestionAndAnswerSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isAvailable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * All three session fields are non-null, but the session itself is nullable; no active session
   * gives null here rather than empty fields.
   */
  private val __activeQuestionAndAnswerSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prompt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = QuestionAndAnswerSessionStatus.type.notNull()
    ).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activeQuestionAndAnswerSession",
      type = QuestionAndAnswerSession.type
    ).selections(__activeQuestionAndAnswerSession).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * channelId is passed as channelID to the settings field and as id to user, so a channel's id is
   * taken to be its user id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channelQuestionAndAnswerSettings",
      type = ChannelQuestionAndAnswerSettings.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "channelID",
          value = CompiledVariable("channelId")
        ).build()
      )).selections(__channelQuestionAndAnswerSettings).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build()
      )).selections(__user).build()
  )
}
