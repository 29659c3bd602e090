/*
 * Reads two fields of the non-null requestInfo object, countryCode and isFromEEA, with no
 * arguments or variables. Both are declared non-null, so a successful response carries a string
 * and a boolean for them. __requestInfo is declared first because __root nests it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RequestInfo

public object OmnibusEligibilityQuerySelections {
  private val __requestInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countryCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isFromEEA",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestInfo",
      type = RequestInfo.type.notNull()
    ).selections(__requestInfo).build()
  )
}
