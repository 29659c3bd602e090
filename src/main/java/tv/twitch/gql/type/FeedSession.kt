package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds only the schema type descriptor named "FeedSession" for Apollo; no fields are modeled
 * here.
 */
class FeedSession {
    companion object {
        val type: ObjectType = ObjectType.Builder("FeedSession").build()
    }
}
