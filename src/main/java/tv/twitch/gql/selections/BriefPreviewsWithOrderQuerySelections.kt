/*
 * Describes, as Apollo compiled selections, which fields a storyPreviewsWithOrder request reads,
 * nested from the root field down to each story. The private lists are built bottom-up. __story
 * feeds __previews, which feeds __storyPreviewsWithOrder, which __root attaches under its
 * argument. Order matters here because an object's properties initialize top to bottom, so each
 * list must be declared after every list it references.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StoryFragmentSelections
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Story
import tv.twitch.gql.type.StoryPreview
import tv.twitch.gql.type.StoryPreviewsWithOrder

public object BriefPreviewsWithOrderQuerySelections {
  /**
   * __typename is fetched beside the fragment so the response can be matched against the "Story"
   * type condition before StoryFragmentSelections.__root is applied.
   */
  private val __story: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Story",
      possibleTypes = listOf("Story")
    )
    .selections(StoryFragmentSelections.__root)
    .build()
  )

  /**
   * Each preview has a required id and unseen flag. Its story field is nullable, so a preview can
   * arrive with no story attached.
   */
  private val __previews: List<CompiledSelection> = listOf(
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
    )
    .selections(__story)
    .build()
  )

  /**
   * previews may itself be null, but any entries it holds are non-null. isFresh and hasNextPage
   * are required booleans.
   */
  private val __storyPreviewsWithOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "previews",
      type = StoryPreview.type.notNull().list()
    )
    .selections(__previews)
    .build(),
    CompiledField.Builder(
      name = "isFresh",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The single input argument is an object whose three keys, limit, offset and capabilities, are
   * each bound to the operation variable of the same name. The root field's own type is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storyPreviewsWithOrder",
      type = StoryPreviewsWithOrder.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, CompiledVariable>(
          "limit" to CompiledVariable("limit"),
          "offset" to CompiledVariable("offset"),
          "capabilities" to CompiledVariable("capabilities")
        )
      ).build()
    ))
    .selections(__storyPreviewsWithOrder)
    .build()
  )
}
