package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * EmoteBitsBadgeTierSummarySelfEdge is an edge entry from the Emote type to an EmoteBitsBadgeTierSummary Bits Badge tier node.
 */
public class EmoteBitsBadgeTierSummarySelfEdge {
  /**
   * This is a separate type from the summary it points to; keep the two names distinct.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EmoteBitsBadgeTierSummarySelfEdge").build()
  }
}
