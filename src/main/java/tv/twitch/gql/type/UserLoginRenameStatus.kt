package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * UserLoginRenameStatus represents the status of an update to rename the login of a user account.
 */
class UserLoginRenameStatus {
  /**
   * The builder is given only the name, so this type descriptor lists no interfaces or fields.
   */
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserLoginRenameStatus").build()
  }

}
