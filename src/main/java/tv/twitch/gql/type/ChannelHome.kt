/*
 * Exposes the Apollo ObjectType descriptor for the schema type named ChannelHome.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ChannelHome {
    companion object {
        val type: ObjectType = ObjectType.Builder("ChannelHome").build()
    }
}
