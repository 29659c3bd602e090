/*
 * Holds the ObjectType descriptor for DeleteClipsPayload, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteClipsPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("DeleteClipsPayload").build()
    }
}
