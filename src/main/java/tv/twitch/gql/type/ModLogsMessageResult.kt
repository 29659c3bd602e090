/*
 * Declares the GraphQL union ModLogsMessageResult, whose value is either an AutoModCaughtMessage
 * or a ModLogsMessage.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

/**
 * A mod log message
 */
class ModLogsMessageResult {
  companion object {
    /**
     * The spread operator passes the array to the vararg members parameter.
     */
    val type: UnionType = UnionType(
        name = "ModLogsMessageResult",
        members = *arrayOf(AutoModCaughtMessage.type,
        ModLogsMessage.type)
    )
  }
}
