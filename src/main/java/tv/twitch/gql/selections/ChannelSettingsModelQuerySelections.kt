/*
 * Describes a query that loads a user by channelId with a fixed lookupType of ALL and reads only
 * the maximum ad break length from its ad properties.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.AdProperties
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.User

object ChannelSettingsModelQuerySelections {
  /**
   * maxAdBreakLength is a nullable int, so a missing value must be handled apart from zero.
   */
  private val __adProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxAdBreakLength",
      type = GraphQLInt.type
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "adProperties",
      type = AdProperties.type
    ).selections(__adProperties).build()
  )

  /**
   * Two arguments are sent. id is bound to the channelId variable at run time, while lookupType is
   * the literal ALL written into the query and cannot be changed by callers.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build(),
      CompiledArgument.Builder(
        name = "lookupType",
        value = "ALL"
      ).build()
    )).selections(__user).build()
  )
}
