/*
 * Declares a union type whose possible members are exactly the Game and User object types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class CommunityCardAsset {
    companion object {
        val type: UnionType = UnionType(
            "CommunityCardAsset",
            Game.type,
            User.type
        )
    }
}
