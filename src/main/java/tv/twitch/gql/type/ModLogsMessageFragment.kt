package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A string of text, along with any fragment metadata
 */
class ModLogsMessageFragment {
  /**
   * Holds only the schema type name "ModLogsMessageFragment", built once on first companion
   * access.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("ModLogsMessageFragment").build()
  }
}
