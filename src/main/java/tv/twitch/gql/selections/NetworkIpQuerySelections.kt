/*
 * Reads the non-null requestInfo object and its ipAddress string, which, unlike its parent, is
 * nullable. A response may therefore hold requestInfo with no address. No variables are used.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RequestInfo

public object NetworkIpQuerySelections {
  private val __requestInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ipAddress",
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestInfo",
      type = RequestInfo.type.notNull()
    ).selections(__requestInfo).build()
  )
}
