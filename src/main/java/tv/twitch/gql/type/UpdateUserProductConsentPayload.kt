/*
 * Holds only the schema object-type descriptor for this payload, built once in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateUserProductConsentPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateUserProductConsentPayload").build()
  }
}
