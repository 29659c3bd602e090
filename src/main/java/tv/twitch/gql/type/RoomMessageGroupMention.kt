package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A type representing a mention.
 */
class RoomMessageGroupMention {
  companion object {
    /**
     * Holds only the schema type name; the class has no fields or instances of its own.
     */
    val type: ObjectType = ObjectType.Builder("RoomMessageGroupMention").build()
  }
}
