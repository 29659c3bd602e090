/*
 * Holds the named Apollo ObjectType descriptor for the GraphQL ModLogsMessage type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ModLogsMessage {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ModLogsMessage").`build`()
  }
}
