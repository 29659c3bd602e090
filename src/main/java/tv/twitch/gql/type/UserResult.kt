/*
 * Declares the UserResult union, whose members are the User, UserDoesNotExist and UserError types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class UserResult {
  companion object {
    val type: UnionType = UnionType("UserResult", *arrayOf(User.type,
        UserDoesNotExist.type, UserError.type))
  }

}
