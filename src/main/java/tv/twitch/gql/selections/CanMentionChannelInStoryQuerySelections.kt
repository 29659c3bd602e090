/*
 * Asks whether the channel given as channelId may be mentioned in a story, as Apollo compiled
 * selections. __channel is nested in __canMentionChannelInStory, which __root places under the
 * canMentionChannelInStory field. The result pairs a required isAllowed flag with an optional
 * errorCode enum.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.StoryMentionPermissionEligibility
import tv.twitch.gql.type.StoryMentionPermissionEligibilityErrorCode

public object CanMentionChannelInStoryQuerySelections {
  /**
   * Only the channel's required id is read back, so the answer can be tied to the channel it
   * refers to.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel and isAllowed are required. errorCode is nullable, so a response may carry no code at
   * all.
   */
  private val __canMentionChannelInStory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    )
    .selections(__channel)
    .build(),
    CompiledField.Builder(
      name = "isAllowed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errorCode",
      type = StoryMentionPermissionEligibilityErrorCode.type
    ).build()
  )

  /**
   * The channelID argument is bound to the variable channelId, which differs from it only in
   * letter case. The root result itself is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canMentionChannelInStory",
      type = StoryMentionPermissionEligibility.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelId")
      ).build()
    ))
    .selections(__canMentionChannelInStory)
    .build()
  )
}
