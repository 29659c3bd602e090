package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A Relay edge containing a `ModLogsMessage` and its cursor.
 */
class ModLogsMessageEdge {
  /**
   * Holds only the schema type name "ModLogsMessageEdge", built once when the companion is first
   * accessed.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("ModLogsMessageEdge").build()
  }
}
