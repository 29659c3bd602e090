package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * BitsBadgeTierSummary conveys information about an emote that is granted to users who have
 * achieved a certain Bits Badge tier in a channel. It also contains some information
 * about whether a client can use the emote or emote modifier.
 */
public class EmoteBitsBadgeTierSummary {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EmoteBitsBadgeTierSummary").build()
  }
}
