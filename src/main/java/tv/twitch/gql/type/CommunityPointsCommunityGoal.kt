/*
 * Keeps a companion ObjectType named "CommunityPointsCommunityGoal", built without anything but
 * that name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CommunityPointsCommunityGoal {
    companion object {
        val type: ObjectType = ObjectType.Builder(
            name = "CommunityPointsCommunityGoal"
        ).build()
    }
}
