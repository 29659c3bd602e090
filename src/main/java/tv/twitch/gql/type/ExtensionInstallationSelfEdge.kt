package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An ExtensionInstallationSelfEdge is the link between a User and an Extension they have installed
 */
public class ExtensionInstallationSelfEdge {
  /**
   * This is an edge type, separate from ExtensionInstallation, and its name string must match the
   * server's type name exactly.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExtensionInstallationSelfEdge").build()
  }
}
