/*
 * Holds only the Apollo ObjectType descriptor for StartAdPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payload for StartAd
 */
public class StartAdPayload {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("StartAdPayload").build()
  }
}
