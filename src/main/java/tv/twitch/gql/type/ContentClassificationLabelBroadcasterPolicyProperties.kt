/*
 * Holds no instance state; its companion builds a single Apollo ObjectType from the GraphQL type
 * name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *
 * Broadcaster policy properties
 */
class ContentClassificationLabelBroadcasterPolicyProperties {
  companion object {
    val type: ObjectType =
        ObjectType.Builder("ContentClassificationLabelBroadcasterPolicyProperties").build()
  }
}
