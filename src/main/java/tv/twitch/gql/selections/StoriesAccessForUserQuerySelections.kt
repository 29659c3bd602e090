/*
 * Describes a query that reads, for one user, two eligibility lists side by side, one under
 * storiesViewAccess and one under storiesCreationAccess. Both root fields take the same userID
 * variable, so one value drives both lookups.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.StoriesCreationAccess
import tv.twitch.gql.type.StoriesCreationEligibility
import tv.twitch.gql.type.StoriesViewAccess
import tv.twitch.gql.type.StoriesViewEligibility

object StoriesAccessForUserQuerySelections {
  /**
   * eligibilities is a nullable list of non-null values, so a response may hold no list at all but
   * never a null entry inside one.
   */
  private val __storiesViewAccess: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "eligibilities",
      type = StoriesViewEligibility.type.notNull().list()
    ).build()
  )

  private val __storiesCreationAccess: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "eligibilities",
      type = StoriesCreationEligibility.type.notNull().list()
    ).build()
  )

  /**
   * Each access object is nullable on its own, so one can be present while the other is missing.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storiesViewAccess",
      type = StoriesViewAccess.type
    ).arguments(listOf(
      CompiledArgument.Builder("userID", CompiledVariable("userID")).build()
    )).selections(__storiesViewAccess).build(),
    CompiledField.Builder(
      name = "storiesCreationAccess",
      type = StoriesCreationAccess.type
    ).arguments(listOf(
      CompiledArgument.Builder("userID", CompiledVariable("userID")).build()
    )).selections(__storiesCreationAccess).build()
  )
}
