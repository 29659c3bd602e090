package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Class for sending signals about the user's consent status.
 */
class ConsentSignal {
  companion object {
    /**
     * Only the schema type name is recorded here; the builder adds no fields or interfaces.
     */
    val type: ObjectType = ObjectType.Builder("ConsentSignal").build()
  }
}
