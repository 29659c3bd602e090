package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An Installation connects a Twitch user to an Extension.
 */
public class ExtensionInstallation {
  /**
   * The name string must match the server's type name exactly for this installation type to be
   * recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExtensionInstallation").build()
  }
}
