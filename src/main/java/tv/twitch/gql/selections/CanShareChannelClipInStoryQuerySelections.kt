/*
 * Asks whether a clip from the channel given as channelId may be shared in a story, as Apollo
 * compiled selections. __channel is nested in __canShareChannelClipInStory, which __root places
 * under its field. The result holds a required isAllowed flag and an optional errorCode of the
 * clip-specific enum.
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
import tv.twitch.gql.type.StoryClipPermissionEligibility
import tv.twitch.gql.type.StoryClipPermissionEligibilityErrorCode

public object CanShareChannelClipInStoryQuerySelections {
  /**
   * The channel's required id is the only field read from it, echoing which channel the answer
   * covers.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel and isAllowed must be present. errorCode uses StoryClipPermissionEligibilityErrorCode
   * and may be null.
   */
  private val __canShareChannelClipInStory: List<CompiledSelection> = listOf(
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
      type = StoryClipPermissionEligibilityErrorCode.type
    ).build()
  )

  /**
   * channelID is bound to the channelId variable. The eligibility result as a whole is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "canShareChannelClipInStory",
      type = StoryClipPermissionEligibility.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelId")
      ).build()
    ))
    .selections(__canShareChannelClipInStory)
    .build()
  )
}
