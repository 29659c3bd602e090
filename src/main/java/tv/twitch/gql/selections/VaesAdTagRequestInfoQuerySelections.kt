/*
 * Describes, as Apollo compiled selections, what the ad-tag request-info query reads: a required
 * requestInfo object holding a required countryCode and an optional ipAddress.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RequestInfo

public object VaesAdTagRequestInfoQuerySelections {
  /**
   * Kept above __root because object properties initialize top to bottom, and __root reads this
   * list.
   */
  private val __requestInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countryCode",
      type = GraphQLString.type.notNull()
    ).build(),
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
