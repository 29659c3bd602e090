/*
 * Exposes the Apollo ObjectType descriptor named CancelUnbanRequestPayload, built with only a
 * name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelUnbanRequestPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelUnbanRequestPayload").build()
    }
}
