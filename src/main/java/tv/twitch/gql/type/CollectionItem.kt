/*
 * Declares the CollectionItem union type, whose only possible member is Video's type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class CollectionItem {
    companion object {
        val type: UnionType = UnionType(
            "CollectionItem",
            Video.type
        )
    }
}
