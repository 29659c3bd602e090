/*
 * Describes for Apollo the storyPreviewForChannel query: it passes capabilities and channelID,
 * then reads the preview's id, hasUnseenStory and the story itself through StoryFragment. __story
 * is nested into __storyPreviewForChannel, which __root wraps.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StoryFragmentSelections
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Story
import tv.twitch.gql.type.StoryPreview

public object ChannelBriefPreviewQuerySelections {
  /**
   * __typename is read alongside the Story fragment so its type condition can be matched; only
   * Story is listed as a possible type.
   */
  private val __story: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
      typeCondition = "Story",
      possibleTypes = listOf("Story")
    ).selections(StoryFragmentSelections.__root).build()
  )


  /**
   * story is nullable while id and hasUnseenStory are required, so a preview may carry the flag
   * with no story body.
   */
  private val __storyPreviewForChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "hasUnseenStory",
        type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "story", type = Story.type)
        .selections(__story)
        .build()
  )


  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "storyPreviewForChannel", type = StoryPreview.type)
        .arguments(listOf(
          CompiledArgument.Builder("capabilities", CompiledVariable("capabilities")).build(),
          CompiledArgument.Builder("channelID", CompiledVariable("channelID")).build()
        ))
        .selections(__storyPreviewForChannel)
        .build()
  )
}
