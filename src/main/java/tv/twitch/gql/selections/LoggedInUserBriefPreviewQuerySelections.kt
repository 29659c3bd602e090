/*
 * Describes what a brief preview query reads for the logged-in viewer. It calls
 * storyPreviewsWithOrder with a fixed input object and takes only its creatorSelfPreview entry.
 * From that entry it reads the id, whether there is an unseen story, and the story itself through
 * a shared fragment. Child lists sit above the lists that use them because the object initializes
 * its properties in order.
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
import tv.twitch.gql.type.StoryPreviewsWithOrder

public object LoggedInUserBriefPreviewQuerySelections {
  private val __story: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Story",
      possibleTypes = listOf("Story")
    ).selections(StoryFragmentSelections.__root).build()
  )

  /**
   * id and hasUnseenStory are non-null whenever a preview is present. story is nullable, so a
   * preview can arrive without a story.
   */
  private val __creatorSelfPreview: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasUnseenStory",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "story",
      type = Story.type
    ).selections(__story).build()
  )

  private val __storyPreviewsWithOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "creatorSelfPreview",
      type = StoryPreview.type
    ).selections(__creatorSelfPreview).build()
  )

  /**
   * The input argument is an object literal: limit and offset are the constant 0 written into the
   * selection, and only capabilities is read from the operation variables. Changing limit or
   * offset means editing this map, not passing a variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storyPreviewsWithOrder",
      type = StoryPreviewsWithOrder.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf("limit" to 0, "offset" to 0,
            "capabilities" to CompiledVariable("capabilities"))
      ).build()
    )).selections(__storyPreviewsWithOrder).build()
  )
}
