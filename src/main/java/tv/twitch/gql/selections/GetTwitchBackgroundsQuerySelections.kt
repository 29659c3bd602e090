/*
 * Describes a query, with no arguments, that lists the provided backgrounds, each with an asset
 * key, an asset URL, an optional expiry time and a background type.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.TwitchProvidedBackground
import tv.twitch.gql.type.TwitchProvidedBackgroundType

public object GetTwitchBackgroundsQuerySelections {
  /**
   * expiresAt is the only optional field, so a background may have no expiry time, while the other
   * three must always be present.
   */
  private val listTwitchProvidedBackgrounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetkey",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "assetURL",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = Time.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = TwitchProvidedBackgroundType.type.notNull()
    )
    .build()
  )

  /**
   * The root field takes no arguments; its list may be null but none of its entries may be.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listTwitchProvidedBackgrounds",
      type = TwitchProvidedBackground.type.notNull().list()
    )
    .selections(
      selections = listTwitchProvidedBackgrounds
    )
    .build()
  )
}
