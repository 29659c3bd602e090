package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * This class definition defines an edge in a connection to the VIP class.
 */
class VIPEdge {
  /**
   * Only the type name is registered; no fields are declared on this descriptor.
   */
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("VIPEdge").build()
  }

}
