/*
 * Exposes the Apollo ObjectType descriptor named CancelGuestStarDropInError, built with only a
 * name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CancelGuestStarDropInError {
    companion object {
        val type: ObjectType = ObjectType.Builder("CancelGuestStarDropInError").build()
    }
}
