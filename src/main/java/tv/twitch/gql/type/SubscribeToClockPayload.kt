/*
 * Holds the schema object type SubscribeToClockPayload, the result type of the subscribeToClock
 * field.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class SubscribeToClockPayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SubscribeToClockPayload").build()
  }
}
