/*
 * Holds the ObjectType descriptor for DeleteDeviceTokenPayload, built from the name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteDeviceTokenPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder("DeleteDeviceTokenPayload").build()
    }
}
