package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An arbitrary Object blob type pre-marshaled into JavaScript
 */
public class DropObject {
  /**
   * The schema type name string must match the server's type name exactly, since it is used to
   * identify this type.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("DropObject").build()
  }
}
