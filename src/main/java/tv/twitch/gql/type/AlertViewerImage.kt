/*
 * Holds one companion constant, an ObjectType built once under the name AlertViewerImage.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * an alert viewer image
 */
public class AlertViewerImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AlertViewerImage").build()
  }
}
