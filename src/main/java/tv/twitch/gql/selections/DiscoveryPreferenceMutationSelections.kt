/*
 * Describes the selection tree of the setDiscoveryPreference mutation. The whole input object
 * comes from a single input variable, and the payload yields an optional error code plus the
 * updated preference. The preference's fields are not listed here but taken from
 * ContentDiscoveryPreferenceFragmentSelections, so this mutation and the discoveryPreference query
 * read the same shape.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ContentDiscoveryPreferenceFragmentSelections
import tv.twitch.gql.type.DiscoveryPreference
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetDiscoveryPreferenceError
import tv.twitch.gql.type.SetDiscoveryPreferenceErrorCode
import tv.twitch.gql.type.SetDiscoveryPreferencePayload

public object DiscoveryPreferenceMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "code",
        type = SetDiscoveryPreferenceErrorCode.type.notNull()
      ).build()
  )

  /**
   * __typename is selected next to the fragment so the response names its concrete type, which is
   * matched against typeCondition before the fragment's fields apply; DiscoveryPreference is the
   * only possible type.
   */
  private val __preference: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("DiscoveryPreference"),
        typeCondition = "DiscoveryPreference",
      ).selections(ContentDiscoveryPreferenceFragmentSelections.__root).build()
  )

  private val __setDiscoveryPreference: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "error",
        type = SetDiscoveryPreferenceError.type
      ).selections(__error).build(),
      CompiledField.Builder(
        name = "preference",
        type = DiscoveryPreference.type
      ).selections(__preference).build()
  )

  /**
   * Unlike the account mutations, input is passed through as one variable rather than built field
   * by field, so the caller sets its whole shape.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "setDiscoveryPreference",
        type = SetDiscoveryPreferencePayload.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )).selections(__setDiscoveryPreference).build()
  )
}
