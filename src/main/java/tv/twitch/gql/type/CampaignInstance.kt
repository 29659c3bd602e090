/*
 * Holds the Apollo ObjectType descriptor named CampaignInstance, built with only its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CampaignInstance {
    companion object {
        val type: ObjectType = ObjectType.Builder("CampaignInstance").build()
    }
}
