package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Next-gen specific node type for an event-based drop
 */
public class EventBasedDrop {
  /**
   * Declaring DropType here lets fragments written on DropType also match this object.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EventBasedDrop")
    .interfaces(listOf(DropType.type))
    .build()
  }
}
