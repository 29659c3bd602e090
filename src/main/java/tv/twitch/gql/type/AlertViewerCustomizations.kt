/*
 * Exposes a schema ObjectType descriptor named AlertViewerCustomizations through a
 * companion-object constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class AlertViewerCustomizations {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AlertViewerCustomizations").build()
  }
}
