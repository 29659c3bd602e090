package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Configuration for enabling an extension for a channel.
 */
public class ExtensionActivationConfig {
  /**
   * The name string must match the server's type name exactly for this configuration type to be
   * recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExtensionActivationConfig").build()
  }
}
