/*
 * Publishes an ObjectType named AlertViewerSound, built once when the companion object
 * initializes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * an alert viewer sound
 */
public class AlertViewerSound {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AlertViewerSound").build()
  }
}
