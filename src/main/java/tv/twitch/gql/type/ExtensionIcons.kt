package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Many different icons that may be used for different extension providers like app stores.
 */
public class ExtensionIcons {
  /**
   * The name string must match the server's type name exactly for this icons type to be
   * recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExtensionIcons").build()
  }
}
