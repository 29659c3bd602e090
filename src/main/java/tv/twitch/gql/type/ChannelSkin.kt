/*
 * Exposes the Apollo ObjectType descriptor for ChannelSkin and lists SponsoredActivity as an
 * interface it implements.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ChannelSkin {
    companion object {
        val type: ObjectType = ObjectType.Builder("ChannelSkin")
                .interfaces(listOf(SponsoredActivity.type))
                .build()
    }
}
