/*
 * Describes what the shareViewerMilestone mutation reads back: an optional milestone, whose fields
 * come from the shared ViewerMilestoneFragmentSelections, and an optional error with a required
 * code. Lists are built from the leaves up and nested through selections(), and __root binds the
 * mutation's input argument to the operation variable named input. Changes to which milestone
 * fields are read belong in the fragment, not here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ViewerMilestoneFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ShareViewerMilestoneError
import tv.twitch.gql.type.ShareViewerMilestoneErrorCode
import tv.twitch.gql.type.ShareViewerMilestonePayload
import tv.twitch.gql.type.ViewerMilestone

object ShareViewerMilestoneMutationSelections {
  /**
   * __typename sits beside the fragment so each returned object can be checked against the
   * fragment's condition, which matches only the ViewerMilestone type.
   */
  private val milestone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ViewerMilestone",
      possibleTypes = listOf(
        "ViewerMilestone"
      )
    ).selections(selections = ViewerMilestoneFragmentSelections.__root).build()
  )

  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ShareViewerMilestoneErrorCode.type.notNull()
    ).build()
  )

  /**
   * milestone and error are siblings and both nullable, so a response may carry either, both or
   * neither.
   */
  private val shareViewerMilestone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "milestone",
      type = ViewerMilestone.type
    ).selections(selections = milestone).build(),
    CompiledField.Builder(
      name = "error",
      type = ShareViewerMilestoneError.type
    ).selections(selections = error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shareViewerMilestone",
      type = ShareViewerMilestonePayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = shareViewerMilestone).build()
  )
}
