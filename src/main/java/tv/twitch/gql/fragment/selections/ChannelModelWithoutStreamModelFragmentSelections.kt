/*
 * Describes, as Apollo compiled selections, the fields a channel fragment asks for: the channel
 * id, follower count, text and image fields, roles, the last broadcast start and the mature flag.
 * The private lists hold the nested sub-selections that __root attaches to its object fields.
 * Apollo walks this tree level by level to know which fields, aliases, arguments and conditions
 * apply, for instance when the normalized cache writes or reads records.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.FollowerConnection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UserRoles

public object ChannelModelWithoutStreamModelFragmentSelections {
  /**
   * Kotlin runs object property initializers top to bottom, so every nested list sits above
   * __root; if one were moved below it, __root would capture null in place of that list.
   */
  private val __followers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * isParticipatingDJ carries an include condition with inverted set to false, so it is selected
   * only when the operation variable includeIsParticipatingDJ is true; when that variable is false
   * the field is left out and never read.
   */
  private val __roles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPartner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isAffiliate",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isParticipatingDJ",
      type = GraphQLBoolean.type
    )
    .condition(
      listOf(
        CompiledCondition("includeIsParticipatingDJ", false)
      )
    )
    .build()
  )

  private val __lastBroadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type
    ).build()
  )

  private val __broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isMature",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * id is aliased, so its value arrives under the key channelId while the field is still named id.
   * profileImageURL passes the literal width 300, which becomes part of that field's cache key, so
   * a URL read at another width is a separate entry.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).alias("channelId")
    .build(),
    CompiledField.Builder(
      name = "followers",
      type = FollowerConnection.type
    ).selections(__followers)
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 300
      ).build()))
    .build(),
    CompiledField.Builder(
      name = "bannerImageURL",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "roles",
      type = UserRoles.type
    ).selections(__roles)
    .build(),
    CompiledField.Builder(
      name = "lastBroadcast",
      type = Broadcast.type
    ).selections(__lastBroadcast)
    .build(),
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(__broadcastSettings)
    .build()
  )
}
