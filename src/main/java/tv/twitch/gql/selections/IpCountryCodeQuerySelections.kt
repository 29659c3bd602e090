/*
 * Describes a query with no variables that reads the non-null requestInfo field and, under it, the
 * nullable countryCodeAlpha2 string; __requestInfo is declared first so that it is initialized
 * before __root nests it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RequestInfo

public object IpCountryCodeQuerySelections {
  private val __requestInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countryCodeAlpha2",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestInfo",
      type = CompiledNotNullType(RequestInfo.type)
    ).selections(__requestInfo).build()
  )
}
