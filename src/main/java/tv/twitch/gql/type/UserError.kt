package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that occurred to fetch some user data.
 */
class UserError {
    /**
     * The name string must match the schema's UserError type exactly.
     */
    companion object {
        val type: ObjectType = ObjectType.Builder("UserError").build()
    }
}
