/*
 * Exposes the Apollo ObjectType descriptor named ChangeUsernamePayload, built with only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ChangeUsernamePayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("ChangeUsernamePayload").build()
    }
}
