package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Client credentials for an extension.
 */
public class ExtensionClient {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExtensionClient").build()
  }
}
