/*
 * Holds only the schema object type descriptor for UpdatePhoneNumberError; the class carries no
 * data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdatePhoneNumberError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatePhoneNumberError").build()
  }
}
