/*
 * Exposes the Apollo ObjectType descriptor named ChangeUsernameCodeError, built with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ChangeUsernameCodeError {
    companion object {
        val type: ObjectType = ObjectType.Builder("ChangeUsernameCodeError").build()
    }
}
