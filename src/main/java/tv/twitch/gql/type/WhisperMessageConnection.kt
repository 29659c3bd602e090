/*
 * Names the GraphQL object type "WhisperMessageConnection" for Apollo's type metadata.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class WhisperMessageConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("WhisperMessageConnection").build()
  }
}
