/*
 * Exposes the schema object type FreeformTag through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FreeformTag {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FreeformTag").build()
  }
}
